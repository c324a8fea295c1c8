package pip.mob.video.trimmer;

class MyVideoListShowAdTask implements Runnable {
    final MyVideoListActivity activity;

    MyVideoListShowAdTask(MyVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Queued adDelayRunnable posts are cancelled first. An ad that has not loaded is skipped, not
        // retried.
        activity.handler.removeCallbacks(activity.adDelayRunnable);
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
