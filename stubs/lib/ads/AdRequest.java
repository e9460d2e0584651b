// Stand-in for the ad SDK's ad request.
package ads;

import request.AdRequestBuilder;

public class AdRequest {

    public AdRequest(AdRequestBuilder builder) {
    }
}
