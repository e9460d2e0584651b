// Stand-in for the ad SDK's "app-open ad shown" callback; the stand-in shows no ad.
package a0;

public final class b_2 {

    public final int mode;

    public b_2(int mode) {
        this.mode = mode;
    }

    /** Called when showing the ad is over (at once, as no ad is shown). */
    public void a() {
    }
}
