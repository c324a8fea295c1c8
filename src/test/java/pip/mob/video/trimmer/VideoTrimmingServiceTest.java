/*
 * Tests VideoTrimmingService under Robolectric along two paths. In the first, the trimmer screen
 * queues a service start, and the test runs it and checks the toast, the dismissed progress
 * dialog, the media scan and the two 3-second tracks of the written MP4. It then feeds a scan
 * completion to the activity's result handler and expects the viewer to open on the output. In the
 * second, a nonexistent input sent with the test's own Messenger gets exactly one reply naming the
 * path. runService is the shared step that starts the service and pumps the main looper until the
 * test's condition holds.
 */
package pip.mob.video.trimmer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pip.mob.video.trimmer.service.VideoTrimmingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimmingServiceTest {

    /**
     * Runs the service, as the host would, and waits on the main looper until done says so.
     */
    private static void runService(Intent intent, BooleanSupplier done) throws InterruptedException {
        // create runs before startCommand, as on a device; flags 0 and start id 1 make this a
        // plain first start.
        Robolectric.buildService(VideoTrimmingService.class, intent).create().startCommand(0, 1);
        // At most 200 rounds of 50 ms, about 10 s; a timeout returns quietly and leaves the
        // caller's assertions to fail. Sleeping lets work off the main thread advance, and idle
        // then runs what it posted to the main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cutsTheRangeRepliesAndOpensTheResult() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File input = TestMedia.copySample(new File(root, "Movies/sample.mp4"));
        // The output folder is made up front because the expected output path below lies inside
        // it.
        new File(root, "Video Trimmer").mkdir();
        VideoTrimmerActivity trimmer = VideoTrimmerTest.openPrepared(input.getPath());
        VideoTrimmerTest.chooseOneToFour(trimmer);
        VideoTrimmerTest.save(trimmer, "clip");
        String output = root + "/Video Trimmer/clip.mp4";

        // Robolectric only records started services, so the intent queued by the save step is
        // taken here and run by hand.
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(),
                () -> ShadowToast.shownToastCount() > 0);
        assertEquals("Created", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(trimmer).getDialogById(VideoTrimmerActivity.DIALOG_PROGRESS));
        // The shadow keeps every path handed to the media scanner, so this proves the output was
        // scanned.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output));
        Movie movie = MovieCreator.build(output);
        assertEquals(2, movie.getTracks().size());
        for (Track track : movie.getTracks()) {
            // Duration over timescale gives seconds: a track of 270000 units at timescale 90000 is
            // 3.0 s, and each track must land between 2.85 and 3.15.
            assertEquals(3.0, track.getDuration() / (double) track.getTrackMetaData().getTimescale(), 0.15);
        }

        new MediaScanListener((ConversionResultHandler) trimmer.resultHandler).onScanCompleted(output, null);
        // This manager allows every permission but turns System.exit into a SecurityException, so
        // an exit reached while the looper idles ends only that idle call, not the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } catch (SecurityException expected) {
        } finally {
            // Runs on both paths, so later tests never inherit the manager.
            System.setSecurityManager(null);
        }
        Intent viewer = shadowOf(trimmer).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(output, viewer.getStringExtra("videopath"));
    }

    @Test
    public void aMissingInputIsReportedNotHung() throws Exception {
        final List<String> replies = new ArrayList<>();
        // Replies reach this main-looper handler only when runService idles the looper; each adds
        // the "text" entry of its data bundle.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.getData().getString("text"));
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimmingService.class)
                .putExtra("inputFileName", "/missing/in.mp4").putExtra("outputFileName", "/missing/out.mp4")
                .putExtra("start", 1L).putExtra("duration", 3L).putExtra("messenger", new Messenger(handler));
        runService(intent, () -> !replies.isEmpty());
        assertEquals(1, replies.size());
        // The reply itself is the failure message, so a wrong reply is shown in the report.
        assertTrue(replies.get(0), replies.get(0).contains("/missing/in.mp4"));
    }
}
