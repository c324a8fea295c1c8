/*
 * OK button of the error dialog; it leaves through the activity's onBackPressed, which finishes
 * the screen and opens the home screen.
 */
package pip.mob.video.trimmer;

import android.content.DialogInterface;

class VideoViewExitListener implements DialogInterface.OnClickListener {
    final VideoViewActivity activity;

    VideoViewExitListener(VideoViewActivity viewActivity) {
        activity = viewActivity;

    }

    public void onClick(DialogInterface dialogInterface, int which) {
        activity.onBackPressed();
    }
}
