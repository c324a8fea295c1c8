/*
 * Checks that MyVideoListActivity lists only rows under the app folder, newest first, and that
 * both a cell tap and back lead to the right screen. SplashActivity is set up first so the folder
 * path exists before the query. Three rows are inserted, two of them in that folder. The newest
 * one is opened in VideoViewActivity and the list then finishes. A fresh list's back ripple starts
 * HomeScreen.
 */
package pip.mob.video.trimmer;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyVideoListTest {

    @Test
    public void listsOnlyTheAppFolderAndOpensAVideo() {
        TestMedia.registerMediaStore();
        // Setup alone runs the splash's onCreate, which sets the folder path that the list query
        // uses.
        Robolectric.buildActivity(SplashActivity.class).setup();
        String root = Environment.getExternalStorageDirectory().getPath();
        // Takes the path, bucket id, bucket name, duration in ms and date added. second.mp4 has
        // the later date, so it comes first.
        TestMedia.insertVideo(root + "/Video Trimmer/first.mp4", 9, "Video Trimmer", 6000, 100);
        TestMedia.insertVideo(root + "/Video Trimmer/second.mp4", 9, "Video Trimmer", 3000, 200);
        TestMedia.insertVideo(root + "/Movies/other.mp4", 1, "Movies", 9000, 300);

        MyVideoListActivity myVideos = Robolectric.buildActivity(MyVideoListActivity.class).setup().get();
        RecyclerView list = myVideos.findViewById(R.id.list);
        // other.mp4 lies outside the folder, leaving two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        // 3000 ms is shown as 00:00:03.
        assertEquals("00:00:03", ((TextView) newest.itemView.findViewById(R.id.cuTxtduration)).getText().toString());
        // The click goes to the cell's frame, which opens the viewer with the path in the
        // "videopath" extra.
        newest.itemView.findViewById(R.id.flGridRowCell).performClick();
        Intent viewer = shadowOf(myVideos).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(root + "/Video Trimmer/second.mp4", viewer.getStringExtra("videopath"));
        assertTrue(myVideos.isFinishing());

        // A new activity is needed, because the first one is already finishing.
        myVideos = Robolectric.buildActivity(MyVideoListActivity.class).setup().get();
        myVideos.findViewById(R.id.rvBack).performClick();
        assertEquals(HomeScreen.class.getName(),
                shadowOf(myVideos).getNextStartedActivity().getComponent().getClassName());
    }
}
