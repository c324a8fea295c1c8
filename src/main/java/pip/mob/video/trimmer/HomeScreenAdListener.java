/*
 * Reloads the home screen's interstitial whenever an ad is closed, so another one is ready for the
 * next show.
 */
package pip.mob.video.trimmer;

import com.google.android.gms.ads.AdListener;

class HomeScreenAdListener extends AdListener {
    final HomeScreen homeScreen;

    HomeScreenAdListener(HomeScreen screen) {
        homeScreen = screen;

    }

    public void onAdClosed() {
        super.onAdClosed();
        homeScreen.loadInterstitialAd();
    }
}
