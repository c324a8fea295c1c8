package pip.mob.video.trimmer;

import android.media.MediaPlayer;

/**
 * Runs at the end of playback. It stops the progress loop and rewinds both the player and the seek
 * bar to 100 ms. It then writes that time on the left label and resets the button to its play
 * icon.
 */
class VideoViewCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoViewActivity activity;

    VideoViewCompletionListener(VideoViewActivity viewActivity) {
        activity = viewActivity;
    }

    public void onCompletion(MediaPlayer player) {

        activity.progressHandler.removeCallbacks(activity.progressRunnable);
        activity.videoView.pause();
        activity.seekBar.setProgress(100);
        activity.videoView.seekTo(100);
        // 100 ms is under one second, so the label reads "00:00:00".
        activity.leftSeekText.setText(VideoViewActivity.formatTime(
                activity.seekBar.getProgress(), true));
        activity.playButton.setBackgroundResource(R.drawable.play2);
    }
}
