/*
 * Boots the app under Robolectric the way the launcher would and prints what the first real screen
 * shows. The media provider is registered under the "media" authority first, so screens that query
 * the media store find it. The launch activity is resolved from the manifest and the main looper
 * is idled for 3 s, so the splash's delayed work runs. The activity it started is then built and
 * its view tree walked for text.
 */
package pip.mob.video.trimmer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric hosts the app. It launches the activity that the manifest names
 * MAIN/LAUNCHER, lets the splash run out, starts the screen that it opened and prints that
 * screen and the words on it. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        MediaStoreProvider mediaStore =
                Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The launch intent's component names the MAIN/LAUNCHER activity, whose class is loaded by
        // reflection.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pip.mob.video.trimmer");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup().get();
        // 3 s of looper time covers the splash delays; StartAndHomeTest sees HomeScreen started
        // after 2.5 s.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Returns null if the splash started nothing, and the next line would then throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                next).setup().get();
        StringBuilder words = new StringBuilder();
        collectWords(screen.getWindow().getDecorView(), words);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\nWords:" + words);
        // The provider is shut down once the screen has been inspected.
        mediaStore.shutdown();
    }

    private static void collectWords(View view, StringBuilder words) {
        // Only visible TextViews with text are listed; a RippleView is a TextView, so its words
        // are included.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            words.append(" [").append(((TextView) view).getText()).append(']');
        }
        // Walks depth first in child order, so the words print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
