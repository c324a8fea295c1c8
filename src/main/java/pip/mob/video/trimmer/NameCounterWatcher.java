/*
 * Text watcher that shows the name field's length as a counter out of 30, padding lengths under
 * ten with a leading zero. Only onTextChanged does any work.
 */
package pip.mob.video.trimmer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class NameCounterWatcher implements TextWatcher {
    final VideoTrimmerActivity activity;
    final EditText editText;
    final TextView counterView;

    NameCounterWatcher(VideoTrimmerActivity activity, EditText editText, TextView counterView) {
        super();
        this.activity = activity;
        this.editText = editText;
        this.counterView = counterView;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is read from editText, not from s: 7 characters show "07/30" and 12 show
        // "12/30". The "/30" is fixed text, and nothing here limits input.
        if (editText.getText().length() >= 10) {
            counterView.setText(editText.getText().length() + "/30");
        } else {
            counterView.setText("0" + editText.getText().length() + "/30");
        }
    }
}
