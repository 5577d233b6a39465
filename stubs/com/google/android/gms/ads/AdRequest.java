/*
 * Stand-in for the ad SDK's AdRequest: the ad SDK is not served here and an ad service is not
 * rebuilt. Only what the activities call.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        /**
         * Ignores deviceId, unlike the real builder, which records test devices.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
