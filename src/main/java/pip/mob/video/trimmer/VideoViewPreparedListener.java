/*
 * Once the video is prepared, sets the seek bar's range to the duration in milliseconds and writes
 * that total on the right label. It then starts both the player and the bar at 100 ms.
 */
package pip.mob.video.trimmer;

import android.media.MediaPlayer;
import android.util.Log;

class VideoViewPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoViewActivity activity;

    VideoViewPreparedListener(VideoViewActivity viewActivity) {
        activity = viewActivity;

    }

    public void onPrepared(MediaPlayer player) {
        int totalTime = player.getDuration();
        activity.rightSeekText.setText(VideoViewActivity.formatTime(totalTime,
                true));
        activity.videoView.seekTo(100);
        activity.seekBar.setMax(totalTime);
        activity.seekBar.setProgress(100);
        Log.d("TimeDu", player.getDuration() + "");
    }
}
