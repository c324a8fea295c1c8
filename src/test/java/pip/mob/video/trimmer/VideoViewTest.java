/*
 * Tests VideoViewActivity once it is opened on a saved clip. openSaved copies the sample into the
 * Video Trimmer folder, adds a matching row to the stub media store, and starts the activity with
 * the path as "videopath". It then fires the prepared callback by hand, since Robolectric's
 * VideoView never prepares on its own. The first test follows playback, seeking, completion,
 * sharing and a cancelled then confirmed delete. The second covers a delete that fails and leaving
 * with back during playback. openSaved stores the copied file and the controller in fields so the
 * tests can delete, check and pause them later.
 */
package pip.mob.video.trimmer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {
    /**
     * Replaced by each openSaved call; the tests check it exists or delete it to make the in-app
     * delete fail.
     */
    private File saved;
    /**
     * Kept so a test can drive the lifecycle, as the pause in the second test does.
     */
    private ActivityController<VideoViewActivity> controller;

    private VideoViewActivity openSaved() throws Exception {
        TestMedia.registerMediaStore();
        saved = TestMedia.copySample(new File(Environment.getExternalStorageDirectory(), "Video Trimmer/clip.mp4"));
        // The media row gives the delete step something to remove; the first test later expects no
        // rows.
        TestMedia.insertVideo(saved.getPath(), 9, "Video Trimmer", 6000, 100);
        controller = Robolectric.buildActivity(VideoViewActivity.class,
                new Intent().putExtra("videopath", saved.getPath())).setup();
        VideoViewActivity viewer = controller.get();
        // The player passed here reports 6000 ms, which is why the right label reads 00:00:06.
        shadowOf(viewer.videoView).getOnPreparedListener().onPrepared(TestMedia.preparedPlayer(6000));
        return viewer;
    }

    /**
     * Gives the resource id the background was inflated from, so the play and pause icons are told
     * apart by id.
     */
    private static int backgroundId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Each call takes one queued intent off the list, so calls must match the launches.
     */
    private static String nextScreen(VideoViewActivity viewer) {
        return shadowOf(viewer).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void playsSharesAndDeletes() throws Exception {
        VideoViewActivity viewer = openSaved();
        assertEquals("00:00:06", viewer.rightSeekText.getText().toString());
        viewer.playButton.performClick();
        assertEquals(R.drawable.pause2, backgroundId(viewer.playButton));
        viewer.videoView.seekTo(2000);
        // Idling 100 ms lets posted updates run, which moves the bar to 2000 and the left label to
        // 00:00:02 after the seek.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2000, viewer.seekBar.getProgress());
        assertEquals("00:00:02", viewer.leftSeekText.getText().toString());
        // fromUser is true, so this acts as a drag and must seek the video to 4000.
        shadowOf(viewer.seekBar).getOnSeekBarChangeListener().onProgressChanged(viewer.seekBar, 4000, true);
        assertEquals(4000, viewer.videoView.getCurrentPosition());
        shadowOf(viewer.videoView).getOnCompletionListener().onCompletion(null);
        // Completion rewinds to 100 rather than 0 and puts back the play icon.
        assertEquals(100, viewer.videoView.getCurrentPosition());
        assertEquals(R.drawable.play2, backgroundId(viewer.playButton));

        viewer.findViewById(R.id.rvShare).performClick();
        // Share starts a wrapping intent whose EXTRA_INTENT carries the SEND intent.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Equal sizes show that the content URI opens the saved file itself.
        assertEquals(saved.length(), viewer.getContentResolver().openFileDescriptor(stream, "r").getStatSize());

        viewer.findViewById(R.id.rvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancle).performClick();
        // After cancel, dialog 1 is no longer showing and the file is kept.
        assertNull(shadowOf(viewer).getDialogById(1));
        assertTrue(saved.exists());
        viewer.findViewById(R.id.rvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertFalse(saved.exists());
        Cursor rows = viewer.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        // Confirming removes both the file and its media row.
        assertEquals(0, rows.getCount());
        rows.close();
        assertEquals(HomeScreen.class.getName(), nextScreen(viewer));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aFailedDeleteAndBackWhilePlayingGoHome() throws Exception {
        VideoViewActivity viewer = openSaved();
        // Removing the file first makes the in-app delete fail, which brings up the error alert.
        saved.delete();
        viewer.findViewById(R.id.rvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals("Error in deleting file", shadowOf(error).getMessage().toString());
        // Takes the intent already queued, so the assertion after the OK click sees only what that
        // click started.
        nextScreen(viewer);
        error.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeScreen.class.getName(), nextScreen(viewer));

        // A fresh open replaces saved and controller for the back-button check.
        viewer = openSaved();
        viewer.playButton.performClick();
        viewer.findViewById(R.id.rvBack).performClick();
        controller.pause();
        assertEquals(HomeScreen.class.getName(), nextScreen(viewer));
        // By the time the activity is paused after back, playback has stopped.
        assertFalse(viewer.videoView.isPlaying());
    }
}
