// Stand-in for the Google Mobile Ads LoadAdError; does no real ads work; every load fails with no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
