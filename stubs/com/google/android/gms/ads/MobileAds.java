/*
 * initialize ignores both arguments here.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's ads SDK, which is not served: there is no ad server to set up.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
