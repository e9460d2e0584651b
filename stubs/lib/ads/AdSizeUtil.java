// Stand-in for the ad SDK's adaptive banner size.
package ads;

import android.content.Context;

public class AdSizeUtil {

    public final int widthDp;

    private AdSizeUtil(int widthDp) {
        this.widthDp = widthDp;
    }

    public static AdSizeUtil getAdSize(Context context, int widthDp) {
        return new AdSizeUtil(widthDp);
    }
}
