/*
 * Ad listener that asks VideoTrimmerActivity to load a fresh interstitial each time the current
 * one is closed.
 */
package pip.mob.video.trimmer;

import com.google.android.gms.ads.AdListener;

class VideoTrimmerAdListener extends AdListener {
    final VideoTrimmerActivity activity;

    VideoTrimmerAdListener(VideoTrimmerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.loadInterstitialAd();
    }
}
