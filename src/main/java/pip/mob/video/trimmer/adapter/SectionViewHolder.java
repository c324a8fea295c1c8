/*
 * Holds the views of one sectioned-list row: the title for headers, and the thumbnail, duration
 * and cell frame for video rows. Fields whose id is absent from the inflated layout are left null
 * by findViewById.
 */
package pip.mob.video.trimmer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import pip.mob.video.trimmer.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    final ImageView thumbView;
    final TextView durationView;
    final FrameLayout cellView;
    final TextView titleView;

    public SectionViewHolder(View itemView) {
        super(itemView);
        this.titleView = ((TextView) itemView.findViewById(R.id.title));
        this.thumbView = ((ImageView) itemView.findViewById(R.id.ivPhotoThumb));
        this.cellView = ((FrameLayout) itemView.findViewById(R.id.flGridRowCell));
        this.durationView = ((TextView) itemView.findViewById(R.id.cuTxtduration));
    }
}
