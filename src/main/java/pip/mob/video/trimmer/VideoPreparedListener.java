/*
 * Runs once the video is prepared. It attaches the range callback and sets the seek bar's maximum
 * to the duration in milliseconds, with the handles at 0 and at the full duration. It then seeks
 * the video to 100 ms and wires the play button to toggle playback.
 */
package pip.mob.video.trimmer;

import android.media.MediaPlayer;
import android.util.Log;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoTrimmerActivity activity;

    VideoPreparedListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.seekBar.setRangeChangeCallback(new RangeChangeListener(this));
        activity.seekBar.setMaxValue(mp.getDuration());
        activity.seekBar.setLeftProgress(0L);
        activity.seekBar.setRightProgress(mp.getDuration());
        Log.d("TimeDu", "" + mp.getDuration());
        activity.videoView.seekTo(100);

        activity.playButton.setOnClickListener(new PlayClickListener(this));

    }
}
