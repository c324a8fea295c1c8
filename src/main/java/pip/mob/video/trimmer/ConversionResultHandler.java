/*
 * Handles the message a Messenger sends back when trimming ends. It reads the "text" string from
 * the message bundle and writes a label built from it onto the activity's videoSource. It then
 * closes the progress dialog and starts a media scan of AppStorage.outputPath. The scan's
 * completion leads on to the exit step.
 */
package pip.mob.video.trimmer;

import android.annotation.SuppressLint;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import pip.mob.video.trimmer.util.AppStorage;

class ConversionResultHandler extends Handler {
    final VideoTrimmerActivity activity;

    ConversionResultHandler(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        Log.i("VideoView", "Recieved message");
        Bundle returnData = msg.getData();
        String result = returnData.getString("text");

        // Everything before the first "VideotoMP3" is kept, and with no match parts[0] is the
        // whole string: "doneVideotoMP3x" gives "done", then "doneVideoTrimmer".
        String parts[] = result.split("VideotoMP3");
        activity.videoSource.setResultText(parts[0] + "VideoTrimmer");
        activity.removeDialog(VideoTrimmerActivity.DIALOG_PROGRESS);
        // When the scan completes, its callback posts exitRunnable.
        MediaScannerConnection.scanFile(activity.getApplicationContext(),
                new String[]{AppStorage.outputPath + ""}, null, new MediaScanListener(this));
        Toast.makeText(activity.context, "Created", Toast.LENGTH_SHORT).show();

    }
}
