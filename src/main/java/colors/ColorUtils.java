package colors;

import android.content.Context;

/**
 * The theme's colours.
 */
public final class ColorUtils {

    public static int getTextColor(Context context) {
        throw new UnsupportedOperationException("settings");
    }
}
