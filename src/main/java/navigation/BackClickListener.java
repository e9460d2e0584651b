package navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.SelectPlayerActivity;

/**
 * The back and close tiles of the screens, and the users list's add-user tile (mode 20).
 */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int mode;

    public BackClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 20:
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                break;
            case 21:
                activity.onBackPressed();
                break;
            default:
                // 14 to 16, 18, 19 and 23: the screen closes.
                activity.finish();
                break;
        }
    }
}
