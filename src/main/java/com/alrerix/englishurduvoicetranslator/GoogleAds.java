/*
 * Keeps at most one loaded interstitial for one Activity. Callers set the ad unit with
 * initializeInterstitialAd and the listener with setInterstitialAdListener, then
 * callInterstitialAds starts an asynchronous load, and showInterstitialAds later shows the ad. A
 * failed load only clears the ad, so the listener hears nothing until a show is attempted.
 */
package com.alrerix.englishurduvoicetranslator;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads and shows interstitials through the ad SDK for one screen, and tells its
 * InterstitialAdListener. With no ad to show it tells AdFailed, so what waits on the ad still goes
 * on. The boolean that callers pass (always false) changes nothing here.
 */
public class GoogleAds {
    private final Activity mActivity;
    private String mInterstitialAdId;
    private InterstitialAd mInterstitialAd;
    /**
     * Every callback calls this without a null check, so it must be set before a load completes or
     * a show is attempted.
     */
    private InterstitialAdListener mListener;

    public GoogleAds(Activity activity) {
        mActivity = activity;
    }

    public void initializeInterstitialAd(String adUnitId) {
        mInterstitialAdId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void callInterstitialAds(boolean flag) {
        InterstitialAd.load(mActivity, mInterstitialAdId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // A later successful load replaces any ad that has not been shown.
                mInterstitialAd = interstitialAd;
                mListener.adLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The listener is not told; the failure shows up only as AdFailed on the next
                // show.
                mInterstitialAd = null;
            }
        });
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null;
    }

    public void showInterstitialAds(boolean flag) {
        if (mInterstitialAd == null) {
            mListener.AdFailed();
            return;
        }
        // The callback is attached before show so that dismissal and show failure are both caught.
        // Both clear the ad, so each loaded ad is shown at most once and another load is needed.
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                mInterstitialAd = null;
                mListener.adClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mInterstitialAd = null;
                mListener.AdFailed();
            }
        });
        mInterstitialAd.show(mActivity);
    }
}
