// Stand-in for the Google Mobile Ads AdSize; does no real ads work; every load fails with no fill.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
