/*
 * Holds one media store bucket as an immutable record: its numeric id, its display title and the
 * VideoItem list shown under it. The list is stored as given, not copied.
 */
package pip.mob.video.trimmer.model;

import java.util.ArrayList;

/**
 * One media store folder (bucket) and its videos, a section of the picker.
 */
public class VideoFolder {
    public final int id;
    public final String title;
    public final ArrayList<VideoItem> videos;

    public VideoFolder(int id, String title, ArrayList<VideoItem> videos) {
        this.id = id;
        this.title = title;
        this.videos = videos;
    }
}
