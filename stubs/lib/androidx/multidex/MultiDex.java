// Stand-in for the multidex support library: the VM here has multidex, so nothing is installed.
package androidx.multidex;

import android.content.Context;

import java.io.File;

public final class MultiDex {

    /** The VM supports multidex natively. */
    public static final boolean IS_VM_MULTIDEX_CAPABLE = true;

    private MultiDex() {
    }

    public static void doInstallation(Context context, File sourceApk, File dataDir) {
    }
}
