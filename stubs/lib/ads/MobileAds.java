// Stand-in for the ad SDK's entry point (initialisation): nothing to start.
package ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, Object onInitializationComplete) {
    }
}
