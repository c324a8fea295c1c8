/*
 * Progress loop: copies the player's position into the seek bar and the left label, then reposts
 * itself 100 ms later until a pause path removes it.
 */
package pip.mob.video.trimmer;

class VideoViewProgressRunnable implements Runnable {
    final VideoViewActivity activity;

    VideoViewProgressRunnable(VideoViewActivity viewActivity) {
        activity = viewActivity;

    }

    public void run() {
        int time = activity.videoView.getCurrentPosition();
        activity.seekBar.setProgress(time);
        activity.leftSeekText.setText(VideoViewActivity.formatTime(time, true));
        activity.progressHandler.postDelayed(activity.progressRunnable, 100);
    }
}
