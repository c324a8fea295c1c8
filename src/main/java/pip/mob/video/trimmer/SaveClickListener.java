/*
 * Starts a trim when the save button is pressed with a non-empty name. It builds the output path
 * under the external storage "Video Trimmer" folder. It then passes input, output, start and
 * duration in seconds, plus a Messenger for resultHandler, to the trim service and shows the
 * progress dialog. With an empty name it only turns the hint into a red prompt.
 */
package pip.mob.video.trimmer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import pip.mob.video.trimmer.util.AppStorage;

class SaveClickListener implements android.view.View.OnClickListener {
    final VideoTrimmerActivity activity;
    final EditText editText;

    SaveClickListener(VideoTrimmerActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        if (editText.getText().length() > 0) {
            activity.removeDialog(VideoTrimmerActivity.DIALOG_INPUT_FIELD_OPTIONS);
            // The name is used as typed, so "clip" becomes <external storage>/Video
            // Trimmer/clip.mp4. The path is kept in AppStorage for the later scan and viewer
            // steps.
            AppStorage.outputPath = Environment.getExternalStorageDirectory() + "/Video Trimmer/"
                    + editText.getText() + ".mp4";
            Log.d("Save Path", "" + AppStorage.outputPath);
            Intent intent = activity.createTrimIntent();
            intent.putExtra("inputFileName", AppStorage.inputFileName);
            intent.putExtra("outputFileName", AppStorage.outputPath);
            Log.d("Start du", "" + activity.videoSource.getStartTime() / 1000L);
            Log.d("End du", "" + activity.videoSource.getEndTime());
            // Start and end are each divided by 1000 before subtracting, so fractions drop first:
            // start 1500 and end 4200 give start 1 and duration 4 - 1 = 3.
            intent.putExtra("start", activity.videoSource.getStartTime() / 1000L);
            intent.putExtra("duration", (activity.videoSource.getEndTime() / 1000L)
                    - (activity.videoSource.getStartTime() / 1000L));
            // The Messenger lets the service reply to resultHandler, which handles the finished
            // conversion.
            Messenger messenger = new Messenger(activity.resultHandler);
            intent.putExtra("messenger", messenger);
            activity.startService(intent);
            activity.showDialog(VideoTrimmerActivity.DIALOG_PROGRESS);
            InputMethodManager imm = ((InputMethodManager) activity
                    .getSystemService(android.content.Context.INPUT_METHOD_SERVICE));
            // getSystemService may return null, so the keyboard toggle runs only when an input
            // manager exists.
            if (imm != null)
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else {
            // The red prompt is set only while the hint is one of these two texts.
            if (editText.getHint().equals("Enter Video Name")
                    || editText.getHint().equals(
                    "Plase enter the project name")) {
                editText.setHint("Plase enter the project name");
                editText.setHintTextColor(Color.RED);
            }
        }
    }
}
