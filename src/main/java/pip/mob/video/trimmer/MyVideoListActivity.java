/*
 * Shows the videos this app saved as a grid. In onCreate, loadVideos fills videos from a media
 * store query limited to AppStorage.appFolderPath, and only then is the same list handed to a
 * VideoGridAdapter together with the ImageLoader. The grid therefore shows what existed when the
 * screen was created. Ads are set up the same way as on HomeScreen. The back ripple and the system
 * Back both lead to a new HomeScreen and finish this screen.
 */
package pip.mob.video.trimmer;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import pip.mob.video.trimmer.adapter.VideoGridAdapter;
import pip.mob.video.trimmer.customview.RippleClickListener;
import pip.mob.video.trimmer.customview.RippleView;
import pip.mob.video.trimmer.model.VideoItem;
import pip.mob.video.trimmer.util.AppStorage;

/**
 * Shows the saved videos, those of the media store under the app folder, as a grid. Back returns
 * to HomeScreen.
 */
public class MyVideoListActivity extends android.support.v7.app.AppCompatActivity implements
        RippleClickListener {

    ImageLoader imageLoader;
    RippleView backButton;
    /**
     * Filled only by loadVideos and passed by reference to the adapter, which must not be built
     * before the query runs.
     */
    ArrayList<VideoItem> videos = new ArrayList<>();
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    Handler handler = new Handler();
    /**
     * Posted 1500 ms after onCreate on the main-thread handler.
     */
    Runnable adDelayRunnable = new MyVideoListShowAdTask(this);

    /**
     * The media store's videos whose path lies in the app folder, newest first.
     */
    void loadVideos() {
        // The LIKE pattern matches any path under the folder, subfolders included. With the folder
        // /sdcard/Video Trimmer, /sdcard/Video Trimmer/clip.mp4 matches and /sdcard/Movies/x.mp4
        // does not. appFolderPath must already be set; if it is null, the concatenation gives the
        // pattern "null/%".
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Video.Media.DATA + " LIKE ?",
                new String[]{AppStorage.appFolderPath + "/%"},
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null projection returns every column, so the column lookups below find _ID, DATA and
        // DURATION. The row order follows the DATE_ADDED DESC sort.
        while (cursor.moveToNext()) {
            videos.add(new VideoItem(
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));
        }
        // Closed once all rows are copied into VideoItems, so nothing keeps the cursor open.
        cursor.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_list);
        imageLoader = ImageLoader.getInstance();
        // The shared loader instance is initialised here, before the adapter that receives it is
        // created.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        backButton = (RippleView) findViewById(R.id.rvBack);
        backButton.setOnRippleClickListener(this);

        loadVideos();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        // The column count comes from the grid_span integer resource, so it can differ between
        // resource configurations.
        recyclerView.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(R.integer.grid_span)));
        recyclerView.setAdapter(new VideoGridAdapter(this, videos, imageLoader));

        bannerAd = (AdView) findViewById(R.id.ad_view);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        // The listener is attached before the first interstitial load.
        interstitialAd.setAdListener(new MyVideoListAdListener(this));
        bannerAd.loadAd(adRequest);
        loadInterstitialAd();
        handler.postDelayed(adDelayRunnable, 1500);
    }

    protected void loadInterstitialAd() {
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onRippleClick(RippleView v) {
        // The back ripple takes the same route as the system Back.
        onBackPressed();
    }

    /**
     * Always goes to HomeScreen, as the other screens do.
     */
    @Override
    public void onBackPressed() {
        // A new HomeScreen is started because HomeScreen finished itself when it opened this
        // screen, so none remains on the back stack.
        startActivity(new Intent(this, HomeScreen.class));
        finish();
    }
}
