/*
 * Stand-in for the ad SDK's AdListener: the ad SDK is not served here and an ad service is not
 * rebuilt. Only what the activities call.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
