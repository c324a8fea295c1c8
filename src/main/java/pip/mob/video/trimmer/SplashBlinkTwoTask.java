/*
 * Splash animation step that cancels its own pending dotAnimRunnable2 post. It shows the dot on
 * dotImage2 and schedules dotAnimRunnable3 500 ms later.
 */
package pip.mob.video.trimmer;

import pip.mob.video.trimmer.R;

class SplashBlinkTwoTask implements Runnable {
    final SplashActivity activity;

    SplashBlinkTwoTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeCallbacks(activity.dotAnimRunnable2);
        activity.dotImage2.setImageResource(R.drawable.dot);
        activity.handler.postDelayed(activity.dotAnimRunnable3, 500);
    }
}
