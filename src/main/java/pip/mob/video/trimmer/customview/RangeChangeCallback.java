/*
 * Lets VideoSliceSeekBar hand its values, already clamped, to a listener after every set.
 */
package pip.mob.video.trimmer.customview;

/**
 * Told each time the left or right value of a VideoSliceSeekBar changes, both in ms.
 */
public interface RangeChangeCallback {
    void onRangeChanged(long leftValue, long rightValue);
}
