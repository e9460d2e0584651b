// Stand-in for the ad SDK's app-open ad manager: no ad is ever shown; each "show" completes at once.
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class AdManager {

    /** The ad network name the app is configured with. */
    public static String adType;

    /** True while an ad is showing; the stand-in never shows one. */
    public boolean isShowingAd = false;
    public boolean loaded = false;

    public AdManager(Application application) {
    }

    public void loadAd(Context context) {
        loaded = true;
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdComplete) {
        onShowAdComplete.onShowAdComplete();
    }
}
