/*
 * Ad listener that asks SelectVideoActivity to load a fresh interstitial each time the current one
 * is closed.
 */
package pip.mob.video.trimmer;

import com.google.android.gms.ads.AdListener;

class SelectVideoAdListener extends AdListener {
    final SelectVideoActivity activity;

    SelectVideoAdListener(SelectVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.loadInterstitialAd();
    }
}
