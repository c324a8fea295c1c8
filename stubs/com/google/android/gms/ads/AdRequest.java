/*
 * Builds empty requests; addTestDevice ignores the id the SDK would record.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google's ads SDK, which is not served: an ad request. There is no ad server, so it
 * carries nothing.
 */
public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
