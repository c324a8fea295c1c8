/*
 * Cancel button of the delete dialog. removeDialog(1) dismisses it and drops the managed instance,
 * so the next showDialog(1) rebuilds it.
 */
package pip.mob.video.trimmer;

import android.view.View;

class VideoViewDialogCancelListener implements View.OnClickListener {
    final VideoViewActivity activity;

    VideoViewDialogCancelListener(VideoViewActivity viewActivity) {
        activity = viewActivity;

    }

    public void onClick(View v) {
        activity.removeDialog(1);
    }
}
