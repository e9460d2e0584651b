package network;

import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * Watches the network for the browsers.
 */
public class NetworkMonitor extends LiveData<NetworkState> {

    public NetworkState state;

    public static NetworkMonitor getInstance(Context context) {
        throw new UnsupportedOperationException("live and movie browsers");
    }
}
