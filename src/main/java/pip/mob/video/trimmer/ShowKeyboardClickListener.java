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
        // Closes the name dialog and toggles the soft keyboard. The input manager may be null, so
        // it is checked first.
        activity.removeDialog(VideoTrimmerActivity.DIALOG_INPUT_FIELD_OPTIONS);

        InputMethodManager imm = ((InputMethodManager) activity
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE));
        if (imm != null)
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
