/*
 * Opens a tapped saved video by passing its path to VideoViewActivity as "videopath", then
 * finishes the list activity. The adapter's context is cast to MyVideoListActivity, so the adapter
 * must be built with that activity.
 */
package pip.mob.video.trimmer.adapter;

import android.content.Intent;
import android.view.View;

import pip.mob.video.trimmer.MyVideoListActivity;
import pip.mob.video.trimmer.VideoViewActivity;
import pip.mob.video.trimmer.model.VideoItem;

class VideoItemClickListener implements android.view.View.OnClickListener {
	final VideoGridAdapter adapter;
	final int position;

	VideoItemClickListener(VideoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		VideoItem video = (VideoItem) adapter.items.get(position);
		Intent viewerIntent = new Intent(adapter.context, VideoViewActivity.class);
		viewerIntent.putExtra("videopath", video.path);
		adapter.context.startActivity(viewerIntent);
		MyVideoListActivity myVideoListActivity = (MyVideoListActivity) adapter.context;
		myVideoListActivity.finish();
	}
}
