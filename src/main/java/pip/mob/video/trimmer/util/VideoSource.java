/*
 * Holds the video path, the duration, the chosen range and the last result text as a plain mutable
 * object. Setters store values as given, with no check that startTime <= endTime or that either
 * lies within duration. duration and resultText can be set here but not read.
 */
package pip.mob.video.trimmer.util;

/**
 * The video being trimmed: its path and duration, the chosen range in ms and the text of the last
 * trim result.
 */
public class VideoSource {
    private String videoPath;
    private long duration;
    private long startTime;
    private long endTime;
    private String resultText;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }
}
