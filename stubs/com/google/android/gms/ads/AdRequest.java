// Stand-in for the Google Mobile Ads SDK's AdRequest, which can't be had here: a request that
// carries nothing, built the way the app builds it.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
