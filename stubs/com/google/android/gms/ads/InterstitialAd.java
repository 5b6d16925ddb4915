/*
 * Stand-in for AdMob's InterstitialAd. With no ad network here, loadAd marks the ad loaded and
 * calls onAdLoaded; show calls onAdClosed and unloads it. See README.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** No ad network is reached, so the unit id goes nowhere. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // No unit id is needed here. AdMob's InterstitialAd throws when none was set before
        // loadAd.
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
