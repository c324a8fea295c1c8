/*
 * Handles a tap on a video cell in the folder list. It looks up the tapped VideoItem, reads artist
 * and has-audio metadata from its file, and triggers the host activity's interstitial ad. It then
 * either opens VideoTrimmerActivity with the file path, id and artist and finishes the list, or,
 * when no audio key is reported, shows a toast and stays.
 */
package pip.mob.video.trimmer.adapter;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import pip.mob.video.trimmer.SelectVideoActivity;
import pip.mob.video.trimmer.VideoTrimmerActivity;
import pip.mob.video.trimmer.model.VideoFolder;
import pip.mob.video.trimmer.model.VideoItem;

class SectionChildClickListener implements android.view.View.OnClickListener {
    final SectionAdapter adapter;
    final int groupIndex;
    final int childIndex;

    SectionChildClickListener(SectionAdapter adapter, int groupIndex, int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onClick(View v) {
        try {
            VideoItem video = (VideoItem) ((VideoFolder) adapter.items.get(groupIndex)).videos
                    .get(childIndex);
            Intent intent = new Intent(adapter.context, VideoTrimmerActivity.class);

            Log.d("videoLength", "" + video.duration);

            intent.putExtra("inputFileName", video.path);
            intent.putExtra("albumId", video.id);

            String inputArtistName = null;
            // The retriever is released in the finally block, so it is freed even when reading the
            // file throws.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String hasAudio;
            try {
                retriever.setDataSource(video.path);
                inputArtistName = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            } finally {
                retriever.release();
            }

            // The adapter's context is cast to SelectVideoActivity, so this listener only works
            // when the adapter was built with that activity.
            SelectVideoActivity selectVideoActivity = (SelectVideoActivity) adapter.context;
            selectVideoActivity.showInterstitialAd();
            // extractMetadata gives null for an absent key, so a file without has-audio metadata
            // takes the toast branch and no activity starts.
            if (hasAudio == null) {
                Toast.makeText(adapter.context,
                        "! This video not contain audio ", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Concatenating with "" turns a null artist into the text "null".
                intent.putExtra("inputArtistName", "" + inputArtistName);
                adapter.context.startActivity(intent);
                selectVideoActivity.finish();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Rethrows any caught Throwable unchanged, including checked ones, because the cast to T is
     * erased. The RuntimeException return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
