/*
 * Sets up process-wide state at app start: on VMs without native MultiDex it installs MultiDex in
 * attachBaseContext, then onCreate seeds preferences on first run and prepares consent, analytics,
 * the local database, push messaging and an AdManager. It registers itself for both activity
 * callbacks and the process lifecycle. onActivityStarted records the activity to show ads on, and
 * onStart and onMoveToForeground pass that activity to adManager.showAdIfAvailable.
 */
package lantevik.streambox.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import consent.ConsentManager;

import java.io.File;

import lantevik.streambox.R;

import database.AsyncLoader;

import ads.AdManager;
import ads.OnShowAdCompleteListener;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Static, so it is shared by every instance in the process; onStart clears it after its first
     * ad request.
     */
    public static boolean firstForeground = true;
    public ConsentManager consentManager;
    public AdManager adManager;
    /**
     * The last activity started while no ad was showing; null until onActivityStarted first runs.
     */
    public Activity currentActivity;

    // Installs MultiDex unless the VM already supports it natively
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i("MultiDex", "Installing application");
        if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                // A RuntimeException from getApplicationInfo is handled like a missing
                // ApplicationInfo, so patching is skipped instead of failing startup.
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    public final void initPreferences() {
        // Application.onCreate runs here because onCreate calls this method first instead of
        // calling super itself.
        super.onCreate();
        try {
            SharedPreferences preferences = getSharedPreferences(getString(R.string.preference_file_private), Context.MODE_PRIVATE);
            boolean firstTime = preferences.getBoolean(getString(R.string.first_time_playlist_in), true);
            // The flag defaults to true when absent, and it is set to false in the same apply, so
            // the two values are written only on the first run.
            if (firstTime) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(getString(R.string.key_mysql_username), "YOUR_USERNAME");
                editor.putString(getString(R.string.key_mysql_password), "YOUR_PASSWORD");
                editor.putBoolean(getString(R.string.first_time_playlist_in), false);
                editor.apply();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public final void onCreate() {
        initPreferences();
        consentManager = ConsentManager.getInstance(this.getApplicationContext());
        // Set before the AdManager is constructed at the end of onCreate.
        AdManager.adType = getString(R.string.pref_key_ad_type);
        FirebaseAnalytics.getInstance(this.getApplicationContext());

        // A VmPolicy built with no detect options replaces any earlier VM policy with one that
        // checks nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        try {
            AsyncLoader dbHelper;
            dbHelper = new AsyncLoader(this.getApplicationContext());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // onCreate is called explicitly on the writable database before the helper is closed;
            // any exception is printed and startup goes on.
            dbHelper.onCreate(db);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String ONESIGNAL_APP_ID = getString(R.string.onesignal_app_id);
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Both callbacks registered above dereference adManager, so it must be assigned before an
        // activity starts or the process reaches STARTED.
        adManager = new AdManager(this);
        // No activity has started yet at this point, so currentActivity is still null when it is
        // passed on.
        onMoveToForeground();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public final void  onActivityStarted(Activity activity) {
        // currentActivity is left unchanged while adManager.isShowingAd is set, so an activity started
        // during that state never becomes the target.
        if (!adManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) { }
    @Override
    public final void onActivityPaused(Activity activity) { }
    @Override
    public final void onActivityStopped(Activity activity) { }
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
    @Override
    public final void onActivityDestroyed(Activity activity) { }
    @Override
    public final void onCreate(LifecycleOwner owner) { }
    @Override
    public final void onResume(LifecycleOwner owner) { }
    @Override
    public final void onPause(LifecycleOwner owner) { }
    @Override
    public final void onStop(LifecycleOwner owner) { }
    @Override
    public final void onStart(LifecycleOwner owner) {
        // Only the first start in the process requests an ad here; the flag is cleared after the
        // call, so later starts skip it.
        if (firstForeground) {
            adManager.showAdIfAvailable(currentActivity, new OnShowAdCompleteListener(11));
            firstForeground = false;
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) { }

    /**
     * Also called directly at the end of onCreate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        adManager.showAdIfAvailable(currentActivity, new OnShowAdCompleteListener(11));
    }
}
