/*
 * Ad listener that asks MyVideoListActivity to load a fresh interstitial each time the current one
 * is closed.
 */
package pip.mob.video.trimmer;

import com.google.android.gms.ads.AdListener;

class MyVideoListAdListener extends AdListener {
    final MyVideoListActivity activity;

    MyVideoListAdListener(MyVideoListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.loadInterstitialAd();
    }
}
