package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

import lantevik.streambox.R;

/**
 * The theme's colours.
 */
public final class ColorUtils {

    /** Text on the theme's cards that aren't chosen; the chosen one is white. */
    public static int getTextColor(Context context) {
        return ContextCompat.getColor(context, R.color.text_secondary);
    }
}
