/*
 * Splash animation step that cancels its own pending dotAnimRunnable3 post. It shows the dot on
 * dotImage3 and schedules dotAnimRunnable4 500 ms later.
 */
package pip.mob.video.trimmer;

import pip.mob.video.trimmer.R;

class SplashBlinkThreeTask implements Runnable {
    final SplashActivity activity;

    SplashBlinkThreeTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeCallbacks(activity.dotAnimRunnable3);
        activity.dotImage3.setImageResource(R.drawable.dot);
        activity.handler.postDelayed(activity.dotAnimRunnable4, 500);
    }
}
