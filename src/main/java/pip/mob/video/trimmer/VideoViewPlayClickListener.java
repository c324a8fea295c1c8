/*
 * Play button handler; togglePlayback pauses or starts the video based on the player's actual
 * state.
 */
package pip.mob.video.trimmer;

import android.view.View;

class VideoViewPlayClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    VideoViewPlayClickListener(VideoViewActivity viewActivity) {
        activity = viewActivity;

    }

    public void onClick(View view) {
        activity.togglePlayback();
    }
}
