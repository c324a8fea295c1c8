/*
 * Routes the user from the main menu to one of two screens, and loads ads alongside. Two ripple
 * words share this activity as their listener, and onRippleClick starts SelectVideoActivity or
 * MyVideoListActivity, then finishes this screen. A banner and an interstitial are loaded with one
 * shared request. adDelayRunnable, built around this activity, is posted to run 1500 ms after
 * creation.
 */
package pip.mob.video.trimmer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import pip.mob.video.trimmer.customview.RippleClickListener;
import pip.mob.video.trimmer.customview.RippleView;

/**
 * The main menu: Select Video opens the picker and My Videos the saved videos.
 */
public class HomeScreen extends android.support.v7.app.AppCompatActivity implements
        RippleClickListener {

    RippleView selectVideoButton, myVideosButton;
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    /**
     * Created on the main thread with the activity, so posted runnables run there; onCreate posts
     * one runnable on it.
     */
    Handler handler = new Handler();
    Runnable adDelayRunnable = new HomeScreenAdRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        selectVideoButton = (RippleView) findViewById(R.id.rvSelectVideo);
        myVideosButton = (RippleView) findViewById(R.id.rvMyVideos);
        selectVideoButton.setOnRippleClickListener(this);
        myVideosButton.setOnRippleClickListener(this);

        bannerAd = (AdView) findViewById(R.id.ad_view);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // One request serves both the banner and the interstitial, and it marks the emulator as a
        // test device.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        // Set before the first load, so the listener receives that load's events as well.
        interstitialAd.setAdListener(new HomeScreenAdListener(this));
        bannerAd.loadAd(adRequest);
        loadInterstitialAd();
        // Runs adDelayRunnable 1500 ms after onCreate on the main looper.
        handler.postDelayed(adDelayRunnable, 1500);
    }

    protected void loadInterstitialAd() {
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Opens the chosen screen in place of this one.
     */
    @Override
    public void onRippleClick(RippleView v) {
        // Any other ripple falls through to MyVideoListActivity; only two ripples have this
        // listener, so that means myVideosButton.
        Class<?> next = v == selectVideoButton ? SelectVideoActivity.class
                : MyVideoListActivity.class;
        startActivity(new Intent(this, next));
        // Finishing here keeps the back stack one screen deep, so other screens come back by
        // starting a new HomeScreen rather than by popping to this one.
        finish();
    }
}
