package pip.mob.video.trimmer;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardClickListener implements android.view.View.OnClickListener {
    final VideoTrimmerActivity activity;

    ShowKeyboardClickListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes dialog 2 and toggles the soft keyboard. The input manager may be null, so it is
        // checked first.
        activity.removeDialog(2);

        InputMethodManager imm = ((InputMethodManager) activity
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE));
        if (imm != null)
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
