/*
 * Loads and shows full-screen interstitial ads and inline banners, reading their unit ids from
 * Translator_AdsPref. Loading and showing interstitials share one static slot. A successful load
 * fills it, while a failed load or a dismissal empties it, so a new load is needed after each
 * dismissal. A show with an empty slot does nothing beyond the optional finish.
 */
package com.lanteno.hindidictionary.alltranslator;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Translator_AdsInter {

    private static InterstitialAd mInterstitialAd;

    public static void loadGoogleInterstitialAd(Activity activity, Context context) {
        // Loading is asynchronous, so a show called before this callback runs finds the slot
        // empty.
        InterstitialAd.load(context, Translator_AdsPref.LoadInterstitialString(context), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    public static void showGoogleInterstitialAd(final Activity activity, final boolean isFinish) {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    mInterstitialAd = null;
                    // With isFinish the activity closes only after the ad is dismissed, or at once
                    // when no ad is ready, so callers reach the same end state either way.
                    if (isFinish) {
                        activity.finish();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
            mInterstitialAd.show(activity);
        } else if (isFinish) {
            activity.finish();
        }
    }

    public static void showGoogleBannerAd(Activity activity, final FrameLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(Translator_AdsPref.LoadBannerString(activity));
        adView.setAdSize(AdSize.BANNER);
        // Clearing first keeps repeated calls from stacking banners in the same container.
        container.removeAllViews();
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed banner hides its container so it leaves no blank space.
                container.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
