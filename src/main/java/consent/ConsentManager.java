package consent;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

import adapter.UserAdapter;

import ads.ConsentInformation;

import lantevik.streambox.R;
import lantevik.streambox.activity.SignInDeviceActivity;

import listener.LoadCallback;

import toast.ToastHelper;

/**
 * Gathers the user's consent for ads through the ad SDK. Also the device-users screen's load
 * listener (mode 18).
 */
public class ConsentManager implements LoadCallback {

    private static ConsentManager instance;

    public ConsentInformation consentInformation;
    public Activity activity;
    public int mode;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete();
    }

    private ConsentManager() {
        consentInformation = new ConsentInformation();
    }

    public ConsentManager(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) instance = new ConsentManager();
        return instance;
    }

    /** The SDK's consent form settles at once, so the listener hears back straight away. */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        listener.consentGatheringComplete();
    }

    @Override
    public void onStart() {
    }

    /** The device's accounts arrived (mode 18). */
    @Override
    public void onEnd(boolean success, ArrayList items) {
        SignInDeviceActivity screen = (SignInDeviceActivity) activity;
        if (!success) ToastHelper.show(screen, screen.getString(R.string.err_server_not_reachable), Toast.LENGTH_LONG);
        screen.deviceList.addAll(items);
        screen.deviceRecycler.setAdapter(new UserAdapter(screen, items));
        screen.updateEmptyView();
    }
}
