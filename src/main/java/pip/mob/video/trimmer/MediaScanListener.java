package pip.mob.video.trimmer;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ConversionResultHandler handler;

    MediaScanListener(ConversionResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Posts exitRunnable 100 ms after the saved file has been scanned, whatever the scan
        // returned.
        handler.activity.progressHandler.postDelayed(handler.activity.exitRunnable, 100);
    }
}
