/*
 * Confirm button of the delete dialog; it runs deleteVideo, which removes the file and leaves the
 * screen.
 */
package pip.mob.video.trimmer;

import android.view.View;

class VideoViewDeleteClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    VideoViewDeleteClickListener(VideoViewActivity viewActivity) {
        activity = viewActivity;

    }

    public void onClick(View v) {
        activity.deleteVideo();
    }
}
