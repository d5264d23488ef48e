package com.alrerix.englishurduvoicetranslator;

/**
 * What GoogleAds tells a screen about its interstitial.
 */
public interface InterstitialAdListener {
    void adClosed();

    void adLoaded();

    void AdFailed();
}
