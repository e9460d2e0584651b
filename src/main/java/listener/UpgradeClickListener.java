package listener;

import android.view.View;

import action.ActionHandler;

/**
 * The upgrade notice's row (0) and retry button (1), handled by the notice's ActionHandler.
 */
public class UpgradeClickListener implements View.OnClickListener {

    private final ActionHandler handler;
    private final int mode;

    public UpgradeClickListener(ActionHandler handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(mode);
    }
}
