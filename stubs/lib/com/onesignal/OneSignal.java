// Stand-in for the push SDK: records the app id it was started with; no push is received.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    public static String appId;

    private OneSignal() {
    }

    public static void initWithContext(Context context, String appId) {
        OneSignal.appId = appId;
    }
}
