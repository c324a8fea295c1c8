/*
 * Holds one media store video row as an immutable value: the row id kept as a string, the file
 * path, and the DURATION column in milliseconds.
 */
package pip.mob.video.trimmer.model;

/**
 * One video of the media store: its media id, file path and duration in ms.
 */
public class VideoItem {
    public final String id;
    public final String path;
    public final long duration;

    public VideoItem(String id, String path, long duration) {
        this.id = id;
        this.path = path;
        this.duration = duration;
    }
}
