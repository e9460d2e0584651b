// Stand-in for the ad SDK's "app-open ad shown" callback; the stand-in shows no ad.
package ads;

public final class OnShowAdCompleteListener {

    public final int mode;

    public OnShowAdCompleteListener(int mode) {
        this.mode = mode;
    }

    /** Called when showing the ad is over (at once, as no ad is shown). */
    public void onShowAdComplete() {
    }
}
