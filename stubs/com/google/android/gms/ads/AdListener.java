/*
 * Only onAdClosed exists here, out of the SDK listener's callbacks.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google's ads SDK, which is not served: the listener the screens extend. No ad ever
 * loads here, so no callback is ever made.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
