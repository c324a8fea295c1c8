/*
 * Checks the splash timing and the two home routes. Looper time advances in steps. At 1000 ms the
 * second progress dot is filled but not the third, and nothing has started. At 2500 ms HomeScreen
 * has started, the splash is finishing and the app folder exists under external storage. Each home
 * ripple is then tested on a fresh HomeScreen.
 */
package pip.mob.video.trimmer;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Test
    public void splashFillsTheDotsMakesTheFolderAndOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView dot2 = splash.findViewById(R.id.dotpro2);
        // Stays empty until the looper runs the splash's delayed tasks.
        assertNull(dot2.getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotNull(dot2.getDrawable());
        assertNull(((ImageView) splash.findViewById(R.id.dotpro3)).getDrawable());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The total is now 2500 ms of looper time since setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Video Trimmer").isDirectory());
    }

    @Test
    public void homeOpensSelectVideoAndMyVideos() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.rvSelectVideo).performClick();
        assertEquals(SelectVideoActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        // A new HomeScreen is needed, because the first one finished after the first click.
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.rvMyVideos).performClick();
        assertEquals(MyVideoListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
