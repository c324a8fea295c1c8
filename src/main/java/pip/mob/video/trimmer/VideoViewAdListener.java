/*
 * Ad listener that asks VideoViewActivity to load a fresh interstitial each time the current one
 * is closed.
 */
package pip.mob.video.trimmer;

import com.google.android.gms.ads.AdListener;

class VideoViewAdListener extends AdListener {
    final VideoViewActivity activity;

    VideoViewAdListener(VideoViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.loadInterstitialAd();
    }
}
