// Stand-in for Google Mobile Ads, which no registry here serves: there is no ad network.
package com.google.android.gms.ads;

/** One request for an ad. */
public class AdRequest {
    /** The code a load reports when no ad can be had. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        /** Test devices only matter to an ad network, and there is none here. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            // The request carries no data, unlike the library's request, which holds the targeting
            // and the test devices.
            return new AdRequest();
        }
    }
}
