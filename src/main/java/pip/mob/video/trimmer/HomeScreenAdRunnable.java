/*
 * Delayed ad task for the home screen. It shows the interstitial only if loading has finished,
 * then removes any pending posts of the screen's ad delay task.
 */
package pip.mob.video.trimmer;

class HomeScreenAdRunnable implements Runnable {
    final HomeScreen homeScreen;

    HomeScreenAdRunnable(HomeScreen screen) {
        homeScreen = screen;

    }

    public void run() {
        if (homeScreen.interstitialAd.isLoaded()) {
            homeScreen.interstitialAd.show();
        }
        homeScreen.handler.removeCallbacks(homeScreen.adDelayRunnable);
    }
}
