package anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Cards fade in and out, without the flash of a change animation.
 */
public class FadeItemAnimator extends DefaultItemAnimator {

    public FadeItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
