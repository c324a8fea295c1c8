/*
 * Flat grid adapter for the saved videos list, where each position maps to one VideoItem in items.
 * Each cell shows the formatted duration and a MediaStore thumbnail built from the item id. Both
 * sit in a square a third of the screen width less 10 dp. A click listener opens the video in the
 * viewer.
 */
package pip.mob.video.trimmer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import pip.mob.video.trimmer.R;
import pip.mob.video.trimmer.model.VideoItem;
import pip.mob.video.trimmer.util.AppStorage;

/**
 * A flat grid of VideoItem entries from items; getItemCount() returns their count.
 */
public class VideoGridAdapter extends
		RecyclerView.Adapter {
	Context context;
	/**
	 * Raw list whose elements are cast to VideoItem both in bindVideo and in the click listener.
	 */
	ArrayList items;
	ImageLoader imageLoader;

	public VideoGridAdapter(Context context, ArrayList data,
			ImageLoader imageLoader) {

		this.context = context;
		this.items = data;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createVideoViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindVideo((VideoGridViewHolder) holder, position);
	}

	public void bindVideo(VideoGridViewHolder holder,
			int position) {
		VideoItem video = (VideoItem) items.get(position);
		holder.durationView.setText(formatTime(video.duration, true));
		Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				video.id);

		 // Rebuilt on every bind; the same placeholder image is used while loading, for an empty
		 // URI and on failure.
		 DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.video_images).showImageOnFail(R.drawable.video_images).cacheInMemory(true).showImageOnLoading(R.drawable.video_images).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// The same square size is given to both the thumbnail and the row layout; a 1080 px wide
		// screen gives 360 px minus 10 dp.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				AppStorage.screenWidth() / 3 - AppStorage.dpToPx(10), AppStorage.screenWidth() / 3 - AppStorage.dpToPx(10));
		holder.thumbView.setLayoutParams(params);
		holder.rowLayout.setLayoutParams(params);
		// The thumbnail is loaded from the MediaStore video URI built from video.id.
		imageLoader.displayImage("" + uri.toString(), holder.thumbView, defaultOptions);
		
		// The position is fixed at bind time, and the listener reads items at that index when
		// clicked.
		holder.cellView.setOnClickListener(new VideoItemClickListener(this, position));
	}


	public VideoGridViewHolder createVideoViewHolder(
			ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.mycustomvideorow, parent, false);
		return new VideoGridViewHolder(view);

	}

	/**
	 * Same arithmetic as SectionAdapter.formatTime: 59000 ms gives "00:00:59" when needDualDigit
	 * is true, and hours of ten or more print in full, so 360000000 ms gives "100:00:00".
	 */
	public static String formatTime(long millis, boolean needDualDigit) {
		// Converting duration to hour, minutes and seconds.
		long hours = millis / (1000 * 60 * 60);

		long minutes = millis / 60000;

		long seconds = (millis - minutes * 60 * 1000) / 1000;

		return (needDualDigit && hours < 10 ? "0" : "")
				+ hours
				+ (minutes % 60 < 10 ? ":0" + minutes % 60 : ":" + minutes % 60)
				+ (seconds < 10 ? ":0" + seconds : ":" + seconds);

	}

	

}
