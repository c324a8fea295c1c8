/*
 * Runnable that cancels its own post on progressHandler and opens VideoViewActivity on the output
 * path. It then clears that path, stops the trim service and ends the process.
 */
package pip.mob.video.trimmer;

import android.content.Intent;

import pip.mob.video.trimmer.util.AppStorage;

class ExitTask implements Runnable {
    final VideoTrimmerActivity activity;

    ExitTask(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressHandler.removeCallbacks(activity.exitRunnable);
        Intent viewerIntent = new Intent(activity, VideoViewActivity.class);
        // The path is copied into the intent before the shared AppStorage.outputPath is reset to
        // empty below.
        viewerIntent.putExtra("videopath", AppStorage.outputPath);
        AppStorage.outputPath = "";
        viewerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(viewerIntent);

        activity.stopService(activity.createTrimIntent());
        // Ends the whole process after the viewer start is requested and the service is stopped.
        System.exit(0);
    }
}
