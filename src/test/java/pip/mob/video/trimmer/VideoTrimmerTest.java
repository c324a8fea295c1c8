/*
 * Exercises VideoTrimmerActivity from start to finish. The trimmer is opened on a 6 s video and
 * the handles are dragged to about 1 s and 4 s. The slice is played until it stops at the right
 * handle. The save dialog's empty-name hint and character count are checked. A save then starts
 * the trimming service with second-based extras and shows a progress dialog, and back leads to
 * SelectVideoActivity.
 */
package pip.mob.video.trimmer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimmerTest {

    /**
     * Sends a down, one move and an up at y 10 with one timestamp. VideoSliceSeekBar picks the
     * handle nearer fromX, sets it at fromX, then at toX, and releases it on the up.
     */
    static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    /**
     * Opens the trimmer on a 6 s video, the prepared listener fired as the player would.
     */
    static VideoTrimmerActivity openPrepared(String input) {
        // The albumId "7" is required input for the activity but is not checked by this test.
        Intent intent = new Intent().putExtra("inputFileName", input).putExtra("albumId", "7");
        VideoTrimmerActivity trimmer =
                Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup().get();
        // Robolectric never prepares the video, so the test calls the activity's listener with a
        // 6000 ms player; after that the right label reads 00:00:06.
        shadowOf(trimmer.videoView).getOnPreparedListener()
                .onPrepared(TestMedia.preparedPlayer(6000));
        return trimmer;
    }

    /**
     * Drags the handles to about 1 s and 4 s of the 6 s video.
     */
    static void chooseOneToFour(VideoTrimmerActivity trimmer) {
        // Requires the bar to be laid out with a nonzero width.
        float width = trimmer.seekBar.getWidth();
        // A down at x 0 picks LEFT and clamps to 0. With a width of 1000 and a radius of 30, 0.2w
        // gives round(170 * 6000 / 940) = 1085 ms, and the drag from the right end to 0.7w gives
        // 4277 ms.
        drag(trimmer.seekBar, 0, width * 0.2f);
        drag(trimmer.seekBar, width, width * 0.7f);
    }

    static void save(VideoTrimmerActivity trimmer, String name) {
        // The save ripple opens the name dialog, and getLatestDialog returns the one shown most
        // recently.
        trimmer.findViewById(R.id.rvSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtInput)).setText(name);
        dialog.findViewById(R.id.btnOk).performClick();
    }

    private static int backgroundId(View view) {
        // The resource the background was inflated from tells play from pause.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void choosesTheRangeAndStartsTheTrim() {
        String input = Environment.getExternalStorageDirectory() + "/Movies/sample.mp4";
        VideoTrimmerActivity trimmer = openPrepared(input);
        TextView left = trimmer.findViewById(R.id.tvLeftSeek);
        TextView right = trimmer.findViewById(R.id.tvRightSeek);
        assertEquals("00:00:00", left.getText().toString());
        assertEquals("00:00:06", right.getText().toString());
        chooseOneToFour(trimmer);
        assertEquals("00:00:01", left.getText().toString());
        assertEquals("00:00:04", right.getText().toString());

        View play = trimmer.findViewById(R.id.btnPlay);
        play.performClick();
        // Running the queued main-thread work lets the play state and the button drawable update.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.pause, backgroundId(play));
        assertTrue(trimmer.videoView.isPlaying());
        // Playback starts at the left handle.
        assertEquals(trimmer.seekBar.getLeftProgress(), trimmer.videoView.getCurrentPosition());
        // After a jump to the right handle and 100 ms of looper time, playback has stopped and the
        // button shows play again.
        trimmer.videoView.seekTo((int) trimmer.seekBar.getRightProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(trimmer.videoView.isPlaying());
        assertEquals(R.drawable.play, backgroundId(play));

        trimmer.findViewById(R.id.rvSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edtInput);
        // OK with an empty name starts no service; instead the hint text is set and turned red.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("Plase enter the project name", name.getHint().toString());
        assertEquals(Color.RED, name.getCurrentHintTextColor());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        name.setText("clip");
        // Shows the length as two digits over the 30-character limit, so "clip" gives 04/30.
        assertEquals("04/30", ((TextView) dialog.findViewById(R.id.txtCharCount)).getText().toString());
        dialog.findViewById(R.id.btnCancle).performClick();
        // Cancel dismisses the dialog, so no dialog remains under that id.
        assertNull(shadowOf(trimmer).getDialogById(VideoTrimmerActivity.DIALOG_INPUT_FIELD_OPTIONS));

        save(trimmer, "clip");
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(input, service.getStringExtra("inputFileName"));
        assertEquals(Environment.getExternalStorageDirectory() + "/Video Trimmer/clip.mp4",
                service.getStringExtra("outputFileName"));
        // Handles near 1 s and 4 s give whole seconds: start 1 and duration 3.
        assertEquals(1L, service.getLongExtra("start", -1));
        assertEquals(3L, service.getLongExtra("duration", -1));
        // VideoTrimmingService sends its result text to this messenger.
        assertNotNull(service.getParcelableExtra("messenger"));
        // After the save, the latest dialog is a progress dialog showing while the trim runs.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Video Trimming", shadowOf(progress).getMessage().toString());

        // Back leads to the picker, not to HomeScreen, and finishes the trimmer.
        trimmer.findViewById(R.id.rvBack).performClick();
        assertEquals(SelectVideoActivity.class.getName(),
                shadowOf(trimmer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(trimmer.isFinishing());
    }
}
