/*
 * Stand-in for the ad SDK's InterstitialAd: the ad SDK is not served here and an ad service is
 * not rebuilt. There is no ad server, so no ad ever loads: isLoaded is false and show does
 * nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Drops the listener, unlike the real ad, which calls it.
     */
    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
