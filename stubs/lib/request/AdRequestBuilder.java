// Stand-in for the ad SDK's ad request builder.
package request;

public class AdRequestBuilder {

    public AdRequestBuilder(int mode) {
    }
}
