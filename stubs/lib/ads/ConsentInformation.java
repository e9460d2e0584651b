// Stand-in for the ad SDK's consent information: consent settles at once and lets ads be requested.
package ads;

public final class ConsentInformation {

    /** Whether ads may be requested. */
    public boolean canRequestAds() {
        return true;
    }
}
