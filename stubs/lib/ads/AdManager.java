// Stand-in for the ad SDK's app-open ad manager: no ad is ever shown; each "show" completes at once.
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import a0.b_2;

public class AdManager {

    /** The ad network name the app is configured with. */
    public static String f;

    /** True while an ad is showing; the stand-in never shows one. */
    public boolean c = false;
    public boolean loaded = false;

    public AdManager(Application application) {
    }

    public void loadAd(Context context) {
        loaded = true;
    }

    public void b(Activity activity, b_2 onShowAdComplete) {
        onShowAdComplete.a();
    }
}
