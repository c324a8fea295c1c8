/*
 * Shared test helpers. They register the media provider under the "media" authority and insert
 * video rows with the columns the screens read, returning each new row id. They also make a
 * MediaPlayer that reports a set duration, and copy the bundled sample.mp4 resource to a file.
 */
package pip.mob.video.trimmer;

import android.content.ContentValues;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import com.android.providers.media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Test helpers: the media store stand-in, its rows, and copies of the sample MP4 (6 s, video and
 * audio, a key frame each second).
 */
final class TestMedia {
    private TestMedia() {
    }

    static MediaStoreProvider registerMediaStore() {
        // Call this before building any activity that queries the media store.
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    static String insertVideo(String path, int bucketId, String bucket, long duration, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Video.Media.DURATION, duration);
        values.put(MediaStore.Video.Media.DATE_ADDED, dateAdded);
        // The new row's id is the last segment of the URI returned by the insert.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values).getLastPathSegment();
    }

    /**
     * Robolectric prepares no media: a test fires the prepared listener with this player.
     */
    static MediaPlayer preparedPlayer(final int duration) {
        // An anonymous subclass that only overrides getDuration, in ms, which is what the prepared
        // listener reads here.
        return new MediaPlayer() {
            @Override
            public int getDuration() {
                return duration;
            }
        };
    }

    static File copySample(File file) throws Exception {
        // Parent directories are created first, and REPLACE_EXISTING lets a test copy onto the
        // same file again.
        file.getParentFile().mkdirs();
        // The path is absolute from the test classpath root; a missing resource gives a null
        // stream and Files.copy throws.
        try (InputStream in = TestMedia.class.getResourceAsStream("/sample.mp4")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
