/*
 * Maps millisecond values to x positions linearly between handleRadius and width minus
 * handleRadius; toValue inverts toX. Every setter clamps its value against the other handle and
 * against the ends, then redraws and notifies rangeChangeCallback. A touch picks a handle on down,
 * moves it on move and releases it on any other action. setSliceBlocked turns touch off entirely.
 * The playback line is a separate overlay that showPlaybackPosition and hidePlaybackPosition turn
 * on and off.
 */
package pip.mob.video.trimmer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of maxValue ms with two handles that choose a slice: left never past right, both within
 * 0..maxValue. Each change of either value is reported to the RangeChangeCallback. While the slice
 * is blocked the handles do not move; the playback position is drawn while it is shown.
 */
public class VideoSliceSeekBar extends View {
    private static final int NO_HANDLE = 0, LEFT_HANDLE = 1, RIGHT_HANDLE = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    /**
     * All values are in ms and start at 0. setMaxValue must come before setRightProgress, or the
     * right value is clamped to 0.
     */
    private long maxValue, leftProgress, rightProgress, playbackPosition;
    private boolean sliceBlocked, playbackShown;
    /**
     * Chosen on ACTION_DOWN and kept through the moves of that gesture.
     */
    private int draggedHandle = NO_HANDLE;
    private RangeChangeCallback rangeChangeCallback;

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels; it is also the inset at each end, so a handle at 0 or at maxValue is
        // drawn whole.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setRangeChangeCallback(RangeChangeCallback callback) {
        rangeChangeCallback = callback;
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public long getLeftProgress() {
        return leftProgress;
    }

    public long getRightProgress() {
        return rightProgress;
    }

    public void setLeftProgress(long value) {
        // Clamped to [0, rightProgress]. With right at 4000, a value of 5000 becomes 4000 and -300
        // becomes 0.
        leftProgress = Math.max(0, Math.min(value, rightProgress));
        rangeChanged();
    }

    public void setRightProgress(long value) {
        // Clamped to [leftProgress, maxValue]. With maxValue still 0, any value leaves right equal
        // to leftProgress.
        rightProgress = Math.max(leftProgress, Math.min(value, maxValue));
        rangeChanged();
    }

    /**
     * Notifies on every set, even when clamping left the value unchanged.
     */
    private void rangeChanged() {
        invalidate();
        if (rangeChangeCallback != null) {
            rangeChangeCallback.onRangeChanged(leftProgress, rightProgress);
        }
    }

    public void setSliceBlocked(boolean blocked) {
        // Only checked in onTouchEvent; no redraw is needed.
        sliceBlocked = blocked;
    }

    public void setPlaybackPosition(long position) {
        playbackPosition = position;
        invalidate();
    }

    public void showPlaybackPosition(long position) {
        // The flag is set before the position so that the redraw inside setPlaybackPosition
        // already shows the line.
        playbackShown = true;
        setPlaybackPosition(position);
    }

    public void hidePlaybackPosition() {
        playbackShown = false;
        invalidate();
    }

    public void onPlaybackStopped() {
        hidePlaybackPosition();
    }

    private float toX(long value) {
        // Math.max(maxValue, 1) avoids dividing by zero before a maximum is set. With a width of
        // 1000 px, a radius of 30 and a maximum of 6000, the value 3000 maps to 30 + 940 * 3000 /
        // 6000 = 500.
        return handleRadius + (getWidth() - 2 * handleRadius) * value / Math.max(maxValue, 1);
    }

    private long toValue(float x) {
        // Left unclamped; the setters clamp. With the numbers above, x 500 gives round(470 * 6000
        // / 940) = 3000, and an x left of the inset gives a negative value.
        return Math.round((x - handleRadius) * maxValue / (getWidth() - 2 * handleRadius));
    }

    /**
     * A touch takes the nearer handle, which then follows the finger until it is lifted.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down means this view receives none of the gesture's later events.
        if (sliceBlocked) {
            return false;
        }
        float x = event.getX();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The distances are signed, so a touch left of the left handle picks LEFT, and an
            // exact tie picks RIGHT. With handles at x 200 and 600, a touch at 400 compares 200 <
            // 200, which is false, so RIGHT. With both handles at 0, a touch to their right picks
            // RIGHT, so the range can open.
            draggedHandle = x - toX(leftProgress) < toX(rightProgress) - x ? LEFT_HANDLE : RIGHT_HANDLE;
        } else if (action != MotionEvent.ACTION_MOVE) {
            // UP and CANCEL clear the handle before the update below, so the lift moves nothing,
            // while the down itself already moves the chosen handle to the finger.
            draggedHandle = NO_HANDLE;
        }
        if (draggedHandle == LEFT_HANDLE) {
            setLeftProgress(toValue(x));
        } else if (draggedHandle == RIGHT_HANDLE) {
            setRightProgress(toValue(x));
        }
        // Every event is consumed while unblocked, so moves and the lift keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // The stroke is half the radius, for both the lines and the playback marker.
        paint.setStrokeWidth(handleRadius / 2);
        paint.setColor(Color.LTGRAY);
        // The grey track spans the inset full range; the blue slice and its handles are drawn over
        // it.
        canvas.drawLine(handleRadius, y, getWidth() - handleRadius, y, paint);
        paint.setColor(Color.rgb(33, 150, 243));
        canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
        canvas.drawCircle(toX(leftProgress), y, handleRadius, paint);
        canvas.drawCircle(toX(rightProgress), y, handleRadius, paint);
        if (playbackShown) {
            paint.setColor(Color.RED);
            // Drawn last, so the full-height red marker lies over the handles.
            canvas.drawLine(toX(playbackPosition), 0, toX(playbackPosition), getHeight(), paint);
        }
    }
}
