// Stand-in for the ad SDK's consent information: consent settles at once and lets ads be requested.
package h4;

public final class O_2 {

    /** Whether ads may be requested. */
    public boolean a() {
        return true;
    }
}
