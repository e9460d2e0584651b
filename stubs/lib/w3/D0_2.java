// Stand-in for the ad SDK's entry point (initialisation): nothing to start.
package w3;

import android.content.Context;

public final class D0_2 {

    private static final D0_2 INSTANCE = new D0_2();
    public boolean initialized;

    public static D0_2 j() {
        return INSTANCE;
    }

    public void o(Context context, Object onInitializationComplete) {
        initialized = true;
    }
}
