// Stand-in for the push SDK: records the app id it was started with; no push is received.
package com.onesignal.internal;

import android.content.Context;

public final class c_2 {

    public String appId;

    public void initWithContext(Context context, String appId) {
        this.appId = appId;
    }
}
