// Stand-in for the Google Mobile Ads AdListener; does no real ads work; every load fails with no fill.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
