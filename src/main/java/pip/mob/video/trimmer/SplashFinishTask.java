/*
 * Final splash step: it cancels the pending dotAnimRunnable4 post and finishes the splash
 * activity. It then opens HomeScreen through an intent built from the application context.
 */
package pip.mob.video.trimmer;

import android.content.Intent;

class SplashFinishTask implements Runnable {
    final SplashActivity activity;

    SplashFinishTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeCallbacks(activity.dotAnimRunnable4);
        activity.finish();
        Intent intent = new Intent(activity.getApplicationContext(),
                HomeScreen.class);
        activity.startActivity(intent);
    }
}
