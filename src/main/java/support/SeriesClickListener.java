/*
 * Handles SeriesActivity's tiles by mode: 0 closes the screen, 1 opens a dialog of the sort
 * orders, and any other mode shows or hides the category list.
 */
package support;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import lantevik.streambox.R;
import lantevik.streambox.activity.SeriesActivity;

/**
 * The tiles of SeriesActivity: 0 back, 1 sort, 2 the category list.
 */
public class SeriesClickListener implements View.OnClickListener {

    private final SeriesActivity activity;
    private final int mode;

    public SeriesClickListener(SeriesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            // Dialog choice 0 maps to row 2, so the first order follows Search at row 0 and All at
            // row 1.
            case 1:
                // The orders' rows, "01" to "03", follow Search and All in the category list.
                new AlertDialog.Builder(activity, R.style.NSAlertDialog)
                        .setItems(R.array.sort_orders, (dialog, which) -> activity.selectCategory(which + 2))
                        .show();
                break;
            default:
                // Toggles between VISIBLE and GONE; an INVISIBLE list counts as hidden and becomes
                // VISIBLE.
                activity.categoryRecycler.setVisibility(activity.categoryRecycler.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
