/*
 * RippleView calls this with itself, so one listener can tell several views apart.
 */
package pip.mob.video.trimmer.customview;

/**
 * Told when a RippleView is clicked.
 */
public interface RippleClickListener {
    void onRippleClick(RippleView v);
}
