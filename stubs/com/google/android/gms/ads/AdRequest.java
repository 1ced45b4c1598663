/*
 * Stand-in for the Google Mobile Ads SDK's ad request, which no registry serves. An ad service is
 * not rebuilt here: a request carries nothing, since no ad is ever loaded.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error code a load reports: the stand-in never has an ad to fill a slot with. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * The id is ignored here. In the SDK it makes that device receive test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
