/*
 * Tests VideoSliceSeekBar's value rules and touch handling. setUp lays the bar out 1024 px wide
 * with a range of 0 to 10000. It records each callback as "left-right" and clears the list, so
 * each test sees only its own changes. The 1024 px width gives a worked scale: x 512 maps to 5000.
 */
package pip.mob.video.trimmer.customview;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class VideoSliceSeekBarTest {
    private VideoSliceSeekBar bar;
    private final List<String> reported = new ArrayList<>();

    @Before
    public void setUp() {
        bar = new VideoSliceSeekBar(RuntimeEnvironment.getApplication(), null);
        bar.layout(0, 0, 1024, 48);
        bar.setRangeChangeCallback(new RangeChangeCallback() {
            @Override
            public void onRangeChanged(long leftValue, long rightValue) {
                reported.add(leftValue + "-" + rightValue);
            }
        });
        bar.setMaxValue(10000);
        bar.setRightProgress(10000);
        bar.setLeftProgress(0);
        // Drops the reports the setup calls made.
        reported.clear();
    }

    private boolean touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y 24 is the middle of the 48 px bar.
        return bar.onTouchEvent(MotionEvent.obtain(now, now, action, x, 24, 0));
    }

    @Test
    public void valuesStayOrderedWithinTheRangeAndEachChangeIsReported() {
        bar.setRightProgress(20000);
        bar.setLeftProgress(-5);
        bar.setRightProgress(3000);
        bar.setLeftProgress(4000);
        bar.setLeftProgress(1000);
        bar.setRightProgress(500);
        // Traced in order: 20000 clamps to 10000, -5 clamps to 0, right 3000, left 4000 is held at
        // right's 3000, left 1000, and right 500 is raised to left's 1000. Every call reports,
        // even one that changes nothing.
        assertEquals(Arrays.asList("0-10000", "0-10000", "0-3000", "3000-3000", "1000-3000",
                "1000-1000"), reported);
    }

    @Test
    public void aTouchDragsTheNearerHandleUnlessTheSliceIsBlocked() {
        touch(MotionEvent.ACTION_DOWN, 300);
        // The down at x 300 is nearer the left handle at 0, and moving to 5000, past the width,
        // clamps it to 10000.
        touch(MotionEvent.ACTION_MOVE, 5000);
        touch(MotionEvent.ACTION_UP, 5000);
        assertEquals(10000, bar.getLeftProgress());
        assertEquals(10000, bar.getRightProgress());

        touch(MotionEvent.ACTION_DOWN, 1000);
        // With both handles at 10000, the left one is dragged, and x 512 of 1024 gives 5000.
        touch(MotionEvent.ACTION_MOVE, 512);
        assertEquals(5000, bar.getLeftProgress());
        assertEquals(10000, bar.getRightProgress());

        bar.setSliceBlocked(true);
        // While blocked, touches return false and leave the values as they were.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 0));
        assertFalse(touch(MotionEvent.ACTION_MOVE, 0));
        assertEquals(5000, bar.getLeftProgress());
    }
}
