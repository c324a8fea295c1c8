/*
 * Click listener for the play button that passes each tap to the activity's togglePlayback,
 * reached through the prepared listener.
 */
package pip.mob.video.trimmer;

import android.view.View;

class PlayClickListener implements android.view.View.OnClickListener {
    final VideoPreparedListener owner;

    PlayClickListener(VideoPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.togglePlayback();
    }
}
