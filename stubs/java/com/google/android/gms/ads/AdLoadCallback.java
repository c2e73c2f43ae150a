// Stand-in for the Google Mobile Ads AdLoadCallback; does no real ads work; every load fails with no fill.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
