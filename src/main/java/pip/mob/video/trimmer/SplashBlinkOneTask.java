/*
 * Splash animation step that cancels its own pending dotAnimRunnable1 post. It shows the dot on
 * dotImage1 and schedules dotAnimRunnable2 500 ms later.
 */
package pip.mob.video.trimmer;

import pip.mob.video.trimmer.R;

class SplashBlinkOneTask implements Runnable {
    final SplashActivity activity;

    SplashBlinkOneTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeCallbacks(activity.dotAnimRunnable1);
        activity.dotImage1.setImageResource(R.drawable.dot);
        activity.handler.postDelayed(activity.dotAnimRunnable2, 500);
    }
}
