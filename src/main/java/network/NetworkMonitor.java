/*
 * Keeps one shared LiveData of whether the device is online. It is seeded from
 * AppUtils.isNetworkAvailable, then updated by a default-network callback whose onAvailable and
 * onLost both go through update.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import utils.AppUtils;

/**
 * Watches the network for the browsers: holds whether the device is online, and tells its
 * observers when that changes.
 */
public class NetworkMonitor extends LiveData<NetworkState> {

    private static NetworkMonitor instance;

    public NetworkState state;

    private NetworkMonitor(Context context) {
        super(new NetworkState(AppUtils.isNetworkAvailable(context)));
        // state mirrors the LiveData value so callers can read it directly, even before any
        // observer is attached.
        state = getValue();
        context.getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                update(true);
            }

            @Override
            public void onLost(@NonNull Network network) {
                update(false);
            }
        });
    }

    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) instance = new NetworkMonitor(context);
        return instance;
    }

    private void update(boolean connected) {
        state = new NetworkState(connected);
        // postValue is used because the network callbacks run off the main thread; observers
        // receive the value on the main thread.
        postValue(state);
    }
}
