/*
 * Shows a toast with the given text and length from any context.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
