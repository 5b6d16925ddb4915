/*
 * Stand-in for AdMob's com.google.android.gms.ads.AdRequest; no ad network is reached. See README.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            // The id is dropped here, where AdMob's builder keeps it on the request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
