/*
 * Holds the views of one saved-video grid cell, looked up once when the holder is created:
 * thumbnail, second image, duration text, cell frame and row layout.
 */
package pip.mob.video.trimmer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pip.mob.video.trimmer.R;

public class VideoGridViewHolder extends RecyclerView.ViewHolder {
	final ImageView thumbView;
	final ImageView secondThumbView;
	final TextView durationView;
	final FrameLayout cellView;
	/**
	 * Receives the same square size as the thumbnail in VideoGridAdapter.bindVideo.
	 */
	final LinearLayout rowLayout;

	public VideoGridViewHolder(View itemView) {
		super(itemView);
		this.thumbView = ((ImageView) itemView
				.findViewById(R.id.ivPhotoThumb));
		this.secondThumbView = ((ImageView) itemView
				.findViewById(R.id.imageView1));
		this.cellView = ((FrameLayout) itemView.findViewById(R.id.flGridRowCell));
		this.rowLayout = ((LinearLayout) itemView.findViewById(R.id.ll));
		this.durationView = ((TextView) itemView
				.findViewById(R.id.cuTxtduration));
	}
}
