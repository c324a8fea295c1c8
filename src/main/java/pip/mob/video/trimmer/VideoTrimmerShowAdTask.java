package pip.mob.video.trimmer;

class VideoTrimmerShowAdTask implements Runnable {
    final VideoTrimmerActivity activity;

    VideoTrimmerShowAdTask(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only a loaded ad is shown, and pending adDelayRunnable posts are cleared either way.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
        activity.handler.removeCallbacks(activity.adDelayRunnable);
    }
}
