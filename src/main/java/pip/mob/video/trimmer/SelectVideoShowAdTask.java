package pip.mob.video.trimmer;

class SelectVideoShowAdTask implements Runnable {
    final SelectVideoActivity activity;

    SelectVideoShowAdTask(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Queued adDelayRunnable posts are dropped before showing. Nothing is shown if the ad has not
        // loaded.
        activity.handler.removeCallbacks(activity.adDelayRunnable);
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
