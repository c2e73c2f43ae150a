// Stand-in for the Google Mobile Ads AdRequest; does no real ads work; every load fails with no fill.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
