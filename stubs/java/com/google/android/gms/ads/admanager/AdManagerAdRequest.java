// Stand-in for the Google Mobile Ads AdManagerAdRequest; does no real ads work; every load fails with no fill.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {

    private AdManagerAdRequest() {
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
