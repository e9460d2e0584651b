/*
 * Opens the private preferences file "streambox_order" and exposes it directly; callers read and
 * write the category order there.
 */
package order;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The category order's own preferences.
 */
public class OrderHelper {

    public SharedPreferences sharedPreferences;

    public OrderHelper(Context context) {
        sharedPreferences = context.getSharedPreferences("streambox_order", Context.MODE_PRIVATE);
    }
}
