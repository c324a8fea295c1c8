package pip.mob.video.trimmer;

class VideoTrimmerShowAdTask implements Runnable {
    final VideoTrimmerActivity activity;

    VideoTrimmerShowAdTask(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only a loaded ad is shown, and pending adRunnable posts are cleared either way.
        if (activity.mInterstitialAd.isLoaded()) {
            activity.mInterstitialAd.show();
        }
        activity.handler.removeCallbacks(activity.adRunnable);
    }
}
