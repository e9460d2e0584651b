// Stand-in for the multidex support library: the VM here has multidex, so nothing is installed.
package F1;

import android.content.Context;

import java.io.File;

public final class a_2 {

    /** The VM supports multidex natively. */
    public static final boolean b = true;

    public static void b(Context context, File sourceApk, File dataDir) {
    }
}
