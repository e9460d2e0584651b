/*
 * Switches the sign-in form's password between visible and hidden on each tap. The visibility flag
 * lives on the activity, and this listener updates that flag, the field's transformation and the
 * eye icon together, so the three stay in step.
 */
package click;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import lantevik.streambox.R;
import lantevik.streambox.activity.SignInActivity;

/**
 * The sign-in form's password toggle (mode 2): shows or hides the password.
 */
public class ViewClickListener implements View.OnClickListener {

    private final SignInActivity activity;
    private final int mode;
    private final ImageView toggle;

    public ViewClickListener(SignInActivity activity, int mode, ImageView toggle) {
        this.activity = activity;
        this.mode = mode;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped first, and both lines below read its new value.
        activity.isPasswordVisible = !activity.isPasswordVisible;
        // A null transformation shows the text as typed, and the password transformation masks it.
        activity.passwordInput.setTransformationMethod(activity.isPasswordVisible ? null : PasswordTransformationMethod.getInstance());
        toggle.setImageResource(activity.isPasswordVisible ? R.drawable.ic_show_password : R.drawable.ic_hide_password);
    }
}
