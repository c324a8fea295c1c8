/*
 * Checks the picker's flat list and its two exits. The list holds each folder title followed by
 * its videos, newest first. A tap opens VideoTrimmerActivity only for a video reported to have
 * audio; otherwise a toast is shown and the picker stays. Back starts HomeScreen. The media
 * provider is registered before each picker is built, and the audio flag comes from Robolectric's
 * metadata retriever.
 */
package pip.mob.video.trimmer;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoTest {

    /**
     * The holder must already be laid out; otherwise findViewHolderForAdapterPosition returns null
     * and this throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(id)).getText().toString();
    }

    @Test
    public void listsFoldersNewestFirstAndOpensOnlyVideosWithAudio() {
        TestMedia.registerMediaStore();
        String root = Environment.getExternalStorageDirectory().getPath();
        TestMedia.insertVideo(root + "/Movies/old.mp4", 1, "Movies", 6000, 100);
        // The row id is kept to compare with the trimmer's albumId extra.
        String newId = TestMedia.insertVideo(root + "/Movies/new.mp4", 1, "Movies", 65000, 200);
        TestMedia.insertVideo(root + "/Camera/silent.mp4", 2, "Camera", 3000, 300);
        // Only new.mp4 is given HAS_AUDIO, so the picker treats silent.mp4 as having no audio.
        ShadowMediaMetadataRetriever.addMetadata(root + "/Movies/new.mp4",
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");

        SelectVideoActivity picker = Robolectric.buildActivity(SelectVideoActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.list);
        // Position 0 is the Movies title, 1 and 2 are new.mp4 (65000 ms, shown as 00:01:05) and
        // old.mp4, 3 is the Camera title and 4 is silent.mp4.
        assertEquals("Movies", text(list, 0, R.id.title));
        assertEquals("00:01:05", text(list, 1, R.id.cuTxtduration));
        assertEquals("00:00:06", text(list, 2, R.id.cuTxtduration));
        assertEquals("Camera", text(list, 3, R.id.title));

        // A tap on the silent video shows the toast, starts nothing and leaves the picker open.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.flGridRowCell).performClick();
        assertEquals("! This video not contain audio ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());

        // A video with audio passes its path and media id to the trimmer, and the picker finishes.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flGridRowCell).performClick();
        Intent trimmer = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoTrimmerActivity.class.getName(), trimmer.getComponent().getClassName());
        assertEquals(root + "/Movies/new.mp4", trimmer.getStringExtra("inputFileName"));
        assertEquals(newId, trimmer.getStringExtra("albumId"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backOpensHome() {
        // Registered even with no rows, because the picker queries the media store in its setup.
        TestMedia.registerMediaStore();
        SelectVideoActivity picker = Robolectric.buildActivity(SelectVideoActivity.class).setup().get();
        picker.findViewById(R.id.rvBack).performClick();
        assertEquals(HomeScreen.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }
}
