/*
 * Handles one trim per intent on the IntentService worker thread, one intent at a time.
 * onHandleIntent reads the extras and calls trim. It always replies through the Messenger extra,
 * with either the saved name or the exception text. trim loads the MP4 with mp4parser, moves the
 * start back to a sync time with syncTimeBefore, turns both ends into sample indices with
 * sampleAt, and writes CroppedTracks with DefaultMp4Builder.
 */
package pip.mob.video.trimmer.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Cuts the seconds [start, start + duration) of inputFileName into outputFileName without
 * re-encoding, off the main thread, then replies to the "messenger" extra with a Message whose
 * data holds "text": what was saved, or the error when the cut fails.
 */
public class VideoTrimmingService extends IntentService {

    public VideoTrimmingService() {
        super("VideoTrimmingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // start and duration are in whole seconds. If the extras are missing they default to 0,
        // which gives an empty cut.
        String outputFileName = intent.getStringExtra("outputFileName");
        String text;
        try {
            trim(intent.getStringExtra("inputFileName"), outputFileName,
                    intent.getLongExtra("start", 0), intent.getLongExtra("duration", 0));
            text = "Saved " + outputFileName;
        } catch (Exception e) {
            Log.e("VideoTrimmingService", "Trim failed", e);
            text = e.toString();
        }
        // Message.obtain takes a message from the platform's pool instead of allocating one.
        Message message = Message.obtain();
        Bundle data = new Bundle();
        data.putString("text", text);
        message.setData(data);
        // The sender must supply the messenger extra; without it the cast and send throw here and
        // the exception is not caught.
        try {
            ((Messenger) intent.getParcelableExtra("messenger")).send(message);
        } catch (RemoteException e) {
            // If the reply cannot be delivered, the result exists only in this log.
            Log.e("VideoTrimmingService", "Reply not delivered", e);
        }
    }

    /**
     * Every track is cropped to the same range, which starts at the video's last sync sample at or
     * before start, so that the cut begins on a key frame.
     */
    static void trim(String input, String output, long start, long duration) throws IOException {
        Movie movie = MovieCreator.build(input);
        // Begins at the requested time and is pulled earlier by each track that has sync samples.
        // With key frames every second, a start of 1.5 becomes 1.0.
        double startTime = start;
        for (Track track : movie.getTracks()) {
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                // Each track receives the value already adjusted by earlier tracks, so the result
                // is a sync time of the last such track and is never later than the requested
                // start.
                startTime = syncTimeBefore(track, startTime);
            }
        }
        List<Track> tracks = movie.getTracks();
        // The track list is emptied and each track added back wrapped in a CroppedTrack, so only
        // the cropped tracks are written.
        movie.setTracks(new ArrayList<Track>());
        for (Track track : tracks) {
            // The start uses the aligned time, but the end uses start + duration from the
            // requested start. With a start of 1.5, a duration of 3 and key frames every second,
            // the cut runs from 1.0 s to 4.5 s.
            movie.addTrack(new CroppedTrack(track, sampleAt(track, startTime),
                    sampleAt(track, start + duration)));
        }
        // try-with-resources closes the file even when building fails; the exception still goes to
        // onHandleIntent.
        try (FileOutputStream out = new FileOutputStream(output)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
    }

    /**
     * The index of the track's first sample that starts at or after the time in seconds.
     */
    private static int sampleAt(Track track, double seconds) {
        long[] durations = track.getSampleDurations();
        // Seconds become timescale units, so 2 s at a timescale of 90000 gives 180000.
        double limit = seconds * track.getTrackMetaData().getTimescale();
        long time = 0;
        int sample = 0;
        // Sums durations until the total reaches the limit. Samples of 3000 units at 90000 and 1 s
        // stop after 30 samples at 90000, giving index 30. A time past the end gives the sample
        // count, and 0 s gives 0.
        while (sample < durations.length && time < limit) {
            time += durations[sample++];
        }
        return sample;
    }

    /**
     * The start in seconds of the track's last sync sample (numbered from 1) at or before seconds.
     */
    private static double syncTimeBefore(Track track, double seconds) {
        long[] durations = track.getSampleDurations();
        long timescale = track.getTrackMetaData().getTimescale();
        // Stays 0 when no sync sample lies at or before the time.
        double syncTime = 0;
        long time = 0;
        // Counts 1-based, to match the sync sample numbers; time is always the start of this
        // sample.
        int sample = 1;
        for (long syncSample : track.getSyncSamples()) {
            // Advances to the start of syncSample. The loop never moves back, so the sync sample
            // numbers must ascend.
            for (; sample < syncSample; sample++) {
                time += durations[sample - 1];
            }
            // An equal time counts as at or before. With samples of 100 units at a timescale of
            // 1000, sync samples 1, 11 and 21 start at 0, 1.0 and 2.0 s, so a target of 1.5 s
            // breaks at 2.0 and returns 1.0.
            if (time > seconds * timescale) {
                break;
            }
            syncTime = (double) time / timescale;
        }
        return syncTime;
    }
}
