/*
 * Trim screen: plays the chosen video, lets the user mark a slice on VideoSliceSeekBar, and on
 * save asks for a name. onCreate resolves the source, either a VideoSource kept across a
 * configuration change or the path from the intent. initViews then wires the buttons and ads, and
 * setupVideoPlayer loads the file. Playback always restarts from the slice's left edge, and slice
 * editing is blocked while it runs. The banner and interstitial load on create, and a delayed ad
 * task is posted 1500 ms later.
 */
package pip.mob.video.trimmer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import pip.mob.video.trimmer.util.AppStorage;
import pip.mob.video.trimmer.util.VideoSource;
import pip.mob.video.trimmer.customview.RippleView;
import pip.mob.video.trimmer.customview.VideoSliceSeekBar;
import pip.mob.video.trimmer.customview.RippleClickListener;
import pip.mob.video.trimmer.service.VideoTrimmingService;

public class VideoTrimmerActivity extends android.support.v7.app.AppCompatActivity implements
        RippleClickListener {

    VideoView videoView;
    Context context;
    private AdView bannerAd;
    VideoSliceSeekBar seekBar;
    TextView leftSeekText, rightSeekText;
    VideoSource videoSource = new VideoSource();
    Button playButton;
    Boolean isPlaying = false;
    String outputPath;
    RippleView backButton, saveButton;
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    Handler handler = new Handler();
    Runnable adDelayRunnable = new VideoTrimmerShowAdTask(this);
    AdListener adListener = new VideoTrimmerAdListener(this);
    long albumId;
    private PlaybackHandler seekUpdater = new PlaybackHandler(this);
    /**
     * Ids for the managed dialogs built in onCreateDialog; the save button shows
     * DIALOG_INPUT_FIELD_OPTIONS.
     */
    static final int DIALOG_PROGRESS = 1, DIALOG_INPUT_FIELD_OPTIONS = 2;
    Dialog dialog;
    Handler progressHandler = new Handler();
    Runnable exitRunnable = new ExitTask(this);
    protected Handler resultHandler = new ConversionResultHandler(this);


    /**
     * Builds H:MM:SS text. mins counts total minutes, so seconds is the remainder after whole
     * minutes and the display uses mins % 60. Example: 3,725,000 ms gives hrs 1, mins 62 and
     * seconds 5, so the result is "01:02:05" with hours true and "1:02:05" with false.
     */
    public static String formatTime(long milli, boolean hours) {
        long hrs = milli / 3600000L;
        long mins = (milli / 60000L);
        long seconds = (milli - mins * 60L * 1000L) / 1000L;

        // the hour part is always written; the flag only zero-pads it
        String text = (hours && hrs < 10L ? "0" : "") + hrs + ":";
        if (mins % 60L < 10L) {
            text += "0" + mins % 60L + ":";
        } else text += mins % 60L + ":";
        if (seconds < 10L) {
            text += "0" + seconds;
        } else text += seconds;
        return text;
    }

    private void initViews() {
        leftSeekText = (TextView) findViewById(R.id.tvLeftSeek);
        rightSeekText = (TextView) findViewById(R.id.tvRightSeek);
        seekBar = (VideoSliceSeekBar) findViewById(R.id.seekbarVideo);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        playButton = (Button) findViewById(R.id.btnPlay);

        videoView = (VideoView) findViewById(R.id.videoview);

        backButton = (RippleView) findViewById(R.id.rvBack);
        saveButton = (RippleView) findViewById(R.id.rvSave);
        backButton.setOnRippleClickListener(this);
        saveButton.setOnRippleClickListener(this);
        bannerAd = (AdView) findViewById(R.id.ad_view);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.setAdListener(adListener);
        // Unlike the folder list screen, this screen loads the banner without checking AdSettings.
        bannerAd.loadAd(adRequest);
        loadInterstitialAd();
        handler.postDelayed(adDelayRunnable, 1500);
    }

    /**
     * Needs videoView from initViews and the path chosen in onCreate. VideoPreparedListener is
     * called once the player has prepared the file.
     */
    private void setupVideoPlayer() {
        videoView.setVideoPath(videoSource.getVideoPath());
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoSource.setDuration(videoView.getDuration());
    }

    /**
     * Flips the isPlaying flag and the button icon, then lets updatePlayback pause or start
     * according to the player's own state rather than the flag.
     */
    final void togglePlayback() {
        if (!isPlaying) {
            playButton.setBackgroundResource(R.drawable.pause);
            isPlaying = true;
        } else {
            playButton.setBackgroundResource(R.drawable.play);
            isPlaying = false;
        }
        updatePlayback();
    }

    /**
     * Starting always seeks to the slice's left edge, so each play begins at the trim start. The
     * slice is locked while playing and unlocked on pause, and starting also calls
     * seekUpdater.scheduleTick.
     */
    private void updatePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            seekBar.setSliceBlocked(false);
            seekBar.hidePlaybackPosition();
        } else {
            videoView.seekTo((int) seekBar.getLeftProgress());
            videoView.start();
            seekBar.setSliceBlocked(true);
            seekBar.showPlaybackPosition(seekBar.getLeftProgress());
            seekUpdater.scheduleTick();
        }
    }

    final Intent createTrimIntent() {
        return new Intent(VideoTrimmerActivity.this,
                VideoTrimmingService.class);
    }

    /**
     * Save opens the name dialog and forces the soft keyboard up. It pauses through togglePlayback
     * so that the flag and the play icon stay in step with the player.
     */
    @Override
    public void onRippleClick(RippleView v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == saveButton) {
            showDialog(DIALOG_INPUT_FIELD_OPTIONS);
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
            if (videoView.isPlaying()) {
                togglePlayback();
            }
        }
    }

    protected void loadInterstitialAd() {
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        if (videoView.isPlaying()) {
            togglePlayback();
        }
        Intent backIntent = new Intent(VideoTrimmerActivity.this, SelectVideoActivity.class);
        startActivity(backIntent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_convert);
        context = this;
        // The output name is built from the current time, such as AUDIO_<millis>.mp4 in the
        // external storage root, so each creation gets a new path.
        outputPath = Environment.getExternalStorageDirectory()
                .getAbsoluteFile() + "/" + "AUDIO_"
                + System.currentTimeMillis() + ".mp4";
        // A non-null value is the VideoSource kept across a configuration change, and its path is
        // reused. Otherwise the starting intent must carry inputFileName and albumId as strings,
        // and albumId must be numeric or Long.parseLong throws NumberFormatException.
        Object obj = getLastNonConfigurationInstance();
        if (obj != null) {
            videoSource = (VideoSource) obj;
        } else {
            Bundle bundle = getIntent().getExtras();
            AppStorage.inputFileName = bundle.getString("inputFileName");
            albumId = Long.parseLong(bundle.getString("albumId"));
            videoSource.setVideoPath(AppStorage.inputFileName);
        }
        // initViews must come first because setupVideoPlayer uses videoView.
        initViews();
        setupVideoPlayer();
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_PROGRESS:
                dialog = new ProgressDialog(this);
                ((ProgressDialog) dialog).setMessage("Video Trimming");
                ((ProgressDialog) dialog).setIndeterminateDrawable(getResources().getDrawable(R.drawable.customprogress));
                // The back key can dismiss the progress dialog.
                dialog.setCancelable(true);
                break;
            case DIALOG_INPUT_FIELD_OPTIONS:
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);

                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialog.setContentView(R.layout.input_dialog);

                final EditText edtInput = (EditText) dialog
                        .findViewById(R.id.edtInput);
                final TextView txtChar = (TextView) dialog
                        .findViewById(R.id.txtCharCount);

                // NameCounterWatcher receives both the input field and the counter label and is
                // told of every text change.
                edtInput.addTextChangedListener(new NameCounterWatcher(this,
                        edtInput, txtChar));

                TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
                TextView btnCancle = (TextView) dialog
                        .findViewById(R.id.btnCancle);
                // OK passes the input field to SaveClickListener; cancel goes to
                // ShowKeyboardClickListener.
                btnOk.setOnClickListener(new SaveClickListener(this, edtInput));
                btnCancle.setOnClickListener(new ShowKeyboardClickListener(this));
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
}
