package actions;

import android.app.Activity;
import android.view.View;

/**
 * The settings screens' Save buttons: 3 the format, 4 multi-screen.
 */
public class SaveClickListener implements View.OnClickListener {

    public SaveClickListener(Activity activity, int mode, Object value) {
    }

    @Override
    public void onClick(View view) {
        throw new UnsupportedOperationException("settings");
    }
}
