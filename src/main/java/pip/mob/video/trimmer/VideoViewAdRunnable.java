/*
 * Delayed ad task: removes its own pending posts from the activity's handler, then shows the
 * interstitial only if it has finished loading.
 */
package pip.mob.video.trimmer;

class VideoViewAdRunnable implements Runnable {
    final VideoViewActivity activity;

    VideoViewAdRunnable(VideoViewActivity viewActivity) {
        activity = viewActivity;

    }

    public void run() {
        activity.handler.removeCallbacks(activity.adDelayRunnable);

        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();

        }
    }
}
