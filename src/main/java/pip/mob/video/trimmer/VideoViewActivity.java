/*
 * Playback screen for one saved video, whose path comes from the "videopath" extra. A plain
 * SeekBar follows and controls the position, and the user can share or delete the file. Position
 * tracking is a loop: togglePlayback posts progressRunnable, which reposts itself every 100 ms.
 * The button, the ripple buttons, onPause and completion each remove it when they pause. Deleting
 * goes through a confirm dialog with id 1. Ads load on create, a delayed task shows a loaded
 * interstitial after 1500 ms, and onResume shows one too.
 */
package pip.mob.video.trimmer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

import pip.mob.video.trimmer.util.VideoSource;
import pip.mob.video.trimmer.customview.RippleView;
import pip.mob.video.trimmer.customview.RippleClickListener;

public class VideoViewActivity extends android.support.v7.app.AppCompatActivity implements
        SeekBar.OnSeekBarChangeListener, RippleClickListener {

    private VideoSource videoSource = new VideoSource();
    InterstitialAd interstitialAd;


    TextView leftSeekText, rightSeekText;


    RippleView backButton, shareButton, deleteButton;
    Button playButton;
    Handler handler = new Handler();
    Handler progressHandler = new Handler();
    /**
     * Posted to progressHandler rather than handler, so removing it leaves the ad task alone, and
     * the reverse also holds.
     */
    Runnable progressRunnable = new VideoViewProgressRunnable(this);
    Runnable adDelayRunnable = new VideoViewAdRunnable(this);
    Dialog dialog;
    Boolean isPlaying = false;
    Boolean autoResume = true;
    VideoView videoView;
    String videoPath;
    SeekBar seekBar;
    AdRequest adRequest;
    private AdView bannerAd;


    /**
     * int version of the same H:MM:SS formatter. Example: 59,000 ms gives hrs 0, mins 0 and
     * seconds 59, so "00:00:59" with hours true; 100 ms gives "00:00:00".
     */
    public static String formatTime(int milli, boolean hours) {
        int hrs = milli / 3600000;
        int mins = (milli / 60000);
        int seconds = (milli - mins * 60 * 1000) / 1000;

        // the hour part is always written; the flag only zero-pads it
        String text = (hours && hrs < 10 ? "0" : "") + hrs + ":";
        if (mins % 60 < 10) {
            text += "0" + mins % 60 + ":";
        } else text += mins % 60 + ":";
        if (seconds < 10) {
            text += "0" + seconds;
        } else text += seconds;
        return text;
    }

    /**
     * The dialog can be closed only through OK, which leaves the screen via onBackPressed.
     */
    private void showErrorDialog(CharSequence errorMessage) {
        new AlertDialog.Builder(this).setTitle("Error")
                .setMessage(errorMessage)
                .setPositiveButton("OK", new VideoViewExitListener(this))
                .setCancelable(false).show();
    }

    /**
     * Uses videoView and playButton, so it must follow initViews.
     */
    private void setupPlayer() {
        videoPath = getIntent().getStringExtra("videopath");
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new VideoViewPreparedListener(this));
        videoView.setOnCompletionListener(new VideoViewCompletionListener(this));
        playButton.setOnClickListener(new VideoViewPlayClickListener(this));
    }

    /**
     * Decides by the player's real state. Starting posts the first progress tick 100 ms later, and
     * pausing removes it so the seek bar stops updating.
     */
    final void togglePlayback() {

        if (videoView.isPlaying()) {
            videoView.pause();
            progressHandler.removeCallbacks(progressRunnable);
            playButton.setBackgroundResource(R.drawable.play2);
        } else {
            videoView.start();
            playButton.setBackgroundResource(R.drawable.pause2);
            progressHandler.postDelayed(progressRunnable, 100);
        }
    }

    private void showDeleteDialog() {
        showDialog(1);
    }

    /**
     * Whether or not File.delete succeeds, the path is rescanned, its MediaStore row is deleted by
     * path, and the screen is left through onBackPressed.
     */
    final void deleteVideo() {
        File file = new File(videoPath);
        boolean deleted = file.delete();
        if (deleted == false) {
            showErrorDialog("Error in deleting file");
        }
        MediaScannerConnection.scanFile(getApplicationContext(),
                new String[]{videoPath}, null, null);
        deleteFromMediaStore(this, videoPath);
        onBackPressed();
    }

    /**
     * Deletes the rows of the external video table whose _data column equals fullPath; if no row
     * matches, nothing is removed.
     */
    public void deleteFromMediaStore(Context context, String fullPath) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        context.getContentResolver().delete(uri, "_data=?", new String[]{fullPath});
    }

    @Override
    public void onRippleClick(RippleView v) {
        if (v == backButton) {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                progressHandler.removeCallbacks(progressRunnable);

            }
            onBackPressed();
        } else if (v == deleteButton) {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setBackgroundResource(R.drawable.play2);
                progressHandler.removeCallbacks(progressRunnable);
            }
            showDeleteDialog();
        } else if (v == shareButton) {
            if (videoView.isPlaying()) {
                videoView.pause();

                playButton.setBackgroundResource(R.drawable.play2);
                progressHandler.removeCallbacks(progressRunnable);
            }
            shareVideo();
        }
    }

    void initViews() {
        backButton = (RippleView) findViewById(R.id.rvBack);
        deleteButton = (RippleView) findViewById(R.id.rvDelete);
        shareButton = (RippleView) findViewById(R.id.rvShare);
        playButton = (Button) findViewById(R.id.btnPlay);
        backButton.setOnRippleClickListener(this);
        deleteButton.setOnRippleClickListener(this);
        shareButton.setOnRippleClickListener(this);

        videoView = (VideoView) findViewById(R.id.videoview);

        bannerAd = (AdView) findViewById(R.id.ad_view);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        leftSeekText = (TextView) findViewById(R.id.tvLeftSeek);
        rightSeekText = (TextView) findViewById(R.id.tvRightSeek);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        // The interstitial's listener is VideoViewAdListener; the banner below loads without
        // checking AdSettings.
        interstitialAd.setAdListener(new VideoViewAdListener(this));
        loadInterstitialAd();
        // adDelayRunnable runs 1500 ms after creation.
        handler.postDelayed(adDelayRunnable, 1500);


        bannerAd.loadAd(adRequest);

    }

    protected void loadInterstitialAd() {
        interstitialAd.loadAd(adRequest);

    }

    /**
     * The authority is the package name plus ".files" and must match a FileProvider declared for
     * the app. FileProvider throws IllegalArgumentException for a file outside its configured
     * paths, and any such failure is caught with nothing shown. Read permission is granted to
     * whichever app receives the content URI.
     */
    public void shareVideo() {
        try {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".files",
                    new File(videoPath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share File"));
        } catch (Exception e) {
        }

    }

    /**
     * finish only marks the activity to close, so startActivity still runs and HomeScreen opens in
     * its place.
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent backIntent = new Intent(this.getApplicationContext(), HomeScreen.class);
        startActivity(backIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        initViews();
        setupPlayer();

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 is the delete confirmation: OK runs deleteVideo, and cancel discards the dialog
        // through removeDialog(1).
        switch (id) {
            case 1:
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialog.setContentView(R.layout.aalertdialog);
                dialog.setCancelable(true);
                TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
                TextView btnCancle = (TextView) dialog
                        .findViewById(R.id.btnCancle);
                btnOk.setOnClickListener(new VideoViewDeleteClickListener(this));
                btnCancle.setOnClickListener(new VideoViewDialogCancelListener(this));
                break;
            default:
                break;
        }
        return dialog;
    }

    /**
     * Leaving the foreground pauses playback and stops the progress loop, so it does not keep
     * reposting while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setBackgroundResource(R.drawable.play2);
            progressHandler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            videoView.seekTo(progress);
            leftSeekText.setText(formatTime(progress, true));
        }
    }

    /**
     * Every resume shows the interstitial once it has loaded, so coming back to this screen can
     * show an ad.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
