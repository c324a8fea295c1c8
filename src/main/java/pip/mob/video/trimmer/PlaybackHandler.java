/*
 * Drives the playback position marker. Each handled message copies the video's current position
 * onto the seek bar. While the video plays and is still before the right handle, tickRunnable is
 * posted on progressHandler 50 ms later and calls scheduleTick again. Otherwise the video is
 * paused and the play controls are reset.
 */
package pip.mob.video.trimmer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class PlaybackHandler extends Handler {
    final VideoTrimmerActivity activity;
    /**
     * Keeps at most one message queued from scheduleTick; it is cleared when that message is
     * handled.
     */
    private boolean tickPending = false;
    private Runnable tickRunnable = new PlaybackTickRunnable(this);

    PlaybackHandler(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    final void scheduleTick() {
        if (!tickPending) {
            tickPending = true;
            sendEmptyMessage(0);
        }
    }

    @Override
    public void handleMessage(Message unused) {
        tickPending = false;
        activity.seekBar.setPlaybackPosition(activity.videoView.getCurrentPosition());
        // Reaching the right handle's position ends the loop, so playback stops at the trim end.
        if (activity.videoView.isPlaying()
                && activity.videoView.getCurrentPosition() < activity.seekBar.getRightProgress()) {
            activity.progressHandler.postDelayed(tickRunnable, 50);
        } else {
            if (activity.videoView.isPlaying()) {
                activity.videoView.pause();
                activity.isPlaying = false;
            }
            activity.seekBar.setSliceBlocked(false);
            activity.playButton.setBackgroundResource(R.drawable.play);
            activity.seekBar.onPlaybackStopped();
        }
    }
}
