/*
 * Seek-bar callback that shows the new left and right values as formatted times. It stores them as
 * the videoSource start and end in milliseconds.
 */
package pip.mob.video.trimmer;

import pip.mob.video.trimmer.customview.RangeChangeCallback;

class RangeChangeListener implements RangeChangeCallback {
    final VideoPreparedListener owner;

    RangeChangeListener(VideoPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRangeChanged(long leftValue, long rightValue) {
        owner.activity.leftSeekText.setText(VideoTrimmerActivity.formatTime(leftValue, true));
        owner.activity.rightSeekText.setText(VideoTrimmerActivity.formatTime(rightValue, true));
        // The save step later reads these stored values and divides each by 1000 for the trim
        // service.
        owner.activity.videoSource.setStartTime(leftValue);
        owner.activity.videoSource.setEndTime(rightValue);
    }
}
