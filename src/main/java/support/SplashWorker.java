/*
 * Waits one second, then starts LauncherActivity and finishes the splash so it leaves the back
 * stack.
 */
package support;

import android.content.Intent;
import android.os.CountDownTimer;

import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.SplashActivity;

/**
 * Shows the splash for a moment, then goes on to LauncherActivity.
 */
public class SplashWorker extends CountDownTimer {

    private final SplashActivity activity;

    public SplashWorker(SplashActivity activity) {
        // Total and interval are both 1000 ms, so onTick does nothing and only onFinish matters.
        super(1000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.startActivity(new Intent(activity, LauncherActivity.class));
        activity.finish();
    }
}
