/*
 * Sectioned recycler adapter that shows one header per VideoFolder and one grid cell per video in
 * that folder. items holds VideoFolder objects, and the section count and per-section item counts
 * come from items and each folder's videos list. Each cell shows a formatted duration and is sized
 * to a third of the screen width. It also loads a thumbnail from the MediaStore video URI built
 * from the item id and gets a click listener carrying its section and position.
 */
package pip.mob.video.trimmer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import pip.mob.video.trimmer.R;
import pip.mob.video.trimmer.model.VideoFolder;
import pip.mob.video.trimmer.model.VideoItem;
import pip.mob.video.trimmer.util.AppStorage;

public class SectionAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter {
    Context context;
    /**
     * Raw list that must hold VideoFolder objects, because getItemCount, bindHeader and bindChild
     * cast each element to that type.
     */
    ArrayList items;
    ImageLoader imageLoader;

    public SectionAdapter(Context mContext, ArrayList myList,
                          ImageLoader imageLoader) {
        this.context = mContext;
        this.items = myList;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getSectionCount() {
        return this.items.size();
    }

    @Override
    public int getItemCount(int section) {
        VideoFolder itemSection = ((VideoFolder) items.get(section));
        Log.d("video size", "" + itemSection.videos.size());
        return itemSection.videos.size();
    }

    @Override
    public int getItemViewType(int section, int position, int absolutePosition) {
        // Delegates unchanged, so the view types that createHolder switches on come from the base
        // class.
        return super.getItemViewType(section, position, absolutePosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    /**
     * Every view type uses the same holder class. Ids missing from the inflated layout leave the
     * matching holder fields null.
     */
    public SectionViewHolder createHolder(ViewGroup parent, int type) {
        // A header type inflates the header, an item type the video row, and any other type the
        // bold item.
        int layout = type == VIEW_TYPE_HEADER ? R.layout.list_item_header
                : type == VIEW_TYPE_ITEM ? R.layout.custom_row_video
                : R.layout.list_item_main_bold;
        return new SectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        bindHeader((SectionViewHolder) holder, section);
    }

    public void bindHeader(SectionViewHolder holder, int section) {
        VideoFolder entry = (VideoFolder) items.get(section);
        holder.titleView.setText(entry.title);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int position,
                                 int absolutePosition) {
        bindChild((SectionViewHolder) holder, section, position, absolutePosition);
    }

    public void bindChild(SectionViewHolder holder, final int section,
                          final int position, int absolutePosition) {
        // position indexes the section's own videos list, not the absolute adapter position.
        VideoItem entry = (VideoItem) ((VideoFolder) items.get(section)).videos
                .get(position);
        holder.durationView.setText(formatTime(entry.duration, true));
        Uri uri = Uri.withAppendedPath(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, entry.id);

        // Rebuilt on every bind. One placeholder image covers loading, an empty URI and failure,
        // and images are cached in memory and on disk as RGB_565.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.video_images).showImageOnFail(R.drawable.video_images).cacheInMemory(true)
                .showImageOnLoading(R.drawable.video_images).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // The thumbnail is a third of the screen width minus 10 dp, inside a cell of exactly a
        // third with 2 dp padding; a 1080 px wide screen gives a 360 px square cell.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                AppStorage.screenWidth() / 3 - AppStorage.dpToPx(10),
                AppStorage.screenWidth() / 3 - AppStorage.dpToPx(10));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                AppStorage.screenWidth() / 3, AppStorage.screenWidth() / 3);
        holder.cellView.setLayoutParams(layoutParams);
        holder.cellView.setPadding(AppStorage.dpToPx(2), AppStorage.dpToPx(2),
                AppStorage.dpToPx(2), AppStorage.dpToPx(2));
        holder.thumbView.setLayoutParams(params);
        imageLoader.displayImage("" + uri.toString(), holder.thumbView,
                defaultOptions);

        // Section and position are captured at bind time; the listener looks the item up again
        // when clicked.
        holder.cellView.setOnClickListener(new SectionChildClickListener(this, section, position));
    }

    /**
     * Splits milliseconds into hours, total minutes and leftover seconds, printing minutes mod 60.
     * includeHours only adds a leading zero for hours under ten. For 3725000 ms, hours is 1,
     * minutes 62 and seconds 5, giving "01:02:05" when true and "1:02:05" when false.
     */
    public static String formatTime(long duration, boolean includeHours) {
        long hours = duration / 3600000L;
        long minutes = (duration / 60000L);
        long seconds = (duration - minutes * 60L * 1000L) / 1000L;
        return (includeHours && hours < 10L ? "0" : "") + hours
                + (minutes % 60L < 10L ? ":0" + minutes % 60L : ":" + minutes % 60L)
                + (seconds < 10L ? ":0" + seconds : ":" + seconds);
    }
}
