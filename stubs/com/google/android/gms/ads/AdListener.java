/*
 * Stand-in for AdMob's com.google.android.gms.ads.AdListener; no ad network is reached. See README.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
