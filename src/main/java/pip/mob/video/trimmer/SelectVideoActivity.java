/*
 * Lists the device's videos in a grid, grouped by storage folder, and returns to the home screen
 * on back. onCreate configures the image loader first. It then queries MediaStore once for the
 * distinct folders and once per folder for that folder's videos, and passes the resulting
 * VideoFolder list and the loader to SectionAdapter. The interstitial loads on create, a delayed
 * task is posted 1500 ms later, and a loaded ad is also shown on resume and on back.
 */
package pip.mob.video.trimmer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import pip.mob.video.trimmer.adapter.SectionAdapter;
import pip.mob.video.trimmer.model.VideoFolder;
import pip.mob.video.trimmer.model.VideoItem;
import pip.mob.video.trimmer.util.AdSettings;
import pip.mob.video.trimmer.customview.RippleView;
import pip.mob.video.trimmer.customview.RippleClickListener;

public class SelectVideoActivity extends Activity implements
        RippleClickListener {


    ImageLoader imageLoader;
    RippleView backButton;
    /**
     * Raw list of VideoFolder objects, one per folder row, filled by loadVideoFolders; the same
     * list object is handed to SectionAdapter in onCreate.
     */
    ArrayList videoFolders;
    private AdView bannerAd;
    //InterstitialAd
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    Handler handler = new Handler();
    AdListener adListener = new SelectVideoAdListener(this);
    Runnable adDelayRunnable = new SelectVideoShowAdTask(this);
    AdSettings adSettings;

    /**
     * Configures the ImageLoader singleton, so it must run before SectionAdapter receives the
     * loader. Images are cached in memory and on disc, decoded as RGB_565 (2 bytes per pixel
     * instead of 4 for ARGB_8888) and faded in over 400 ms; the weak memory cache lets the garbage
     * collector reclaim bitmaps.
     */
    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400)).build();
        ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(
                this.getApplicationContext()).memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(imageConfig);
    }

    protected void loadInterstitialAd() {
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public void onRippleClick(RippleView v) {
       onBackPressed();
    }

    /**
     * For each folder row it runs a second query for that folder's videos and builds one VideoItem
     * per row from id, file path and duration. A folder with no matching videos is still added
     * with an empty list. If the folder cursor has no rows, videoFolders stays unchanged.
     */
    void loadVideoFolders() {
        Cursor cur = queryFolderCursor();
        String folderName = null;
        int folderId;

        ArrayList<VideoItem> list;
        if (cur.getCount() > 0) {

            String selection = null;
            String selectionArgs[] = null;
            String sortOrder = null;
            String id = null; // video id
            String filepath = null; //video path
            long videoDuration;
            Cursor videoCursor;
            while (cur.moveToNext()) {
                folderName = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                folderId = cur.getInt(cur.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID));

                // Videos are matched by folder display name, not bucket id, so two folders that
                // share a name each receive the videos of both.
                selection = MediaStore.Video.Media
                        .BUCKET_DISPLAY_NAME + " = ? ";
                selectionArgs = new String[]{
                        folderName
                };
                // DATE_ADDED descending puts the most recently added videos of each folder first.
                sortOrder = MediaStore.Video.Media
                        .DATE_ADDED
                        + " DESC";

                videoCursor = getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        null, selection, selectionArgs, sortOrder);
                list = new ArrayList();

                if (videoCursor.getCount() > 0) {
                    while (videoCursor.moveToNext()) {
                        id = videoCursor
                                .getString(videoCursor
                                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        filepath = videoCursor
                                .getString(videoCursor
                                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        videoDuration = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                        list.add(new VideoItem(id, filepath, videoDuration));

                    }
                    Log.d("Video Count in Section", list.size() + "");
                }
                videoCursor.close();
                // The copy is needed because list is cleared on the next line; passing list itself
                // would leave this folder empty.
                videoFolders.add(new VideoFolder(folderId, folderName, new ArrayList<>(list)));
                list.clear();
                Log.d("folder name", folderName + "");
            }
            Log.d("Video Count", videoFolders.size() + "");
            Log.d("folder Count", cur.getCount() + "");
        }
        cur.close();
    }

    /**
     * Projects only the bucket id and display name. The keyword prefixed to the first column turns
     * the provider's SELECT into SELECT DISTINCT over both columns, so each folder yields one row
     * however many videos it holds.
     */
    protected Cursor queryFolderCursor() {
        final String[] projection = new String[]{
                "Distinct " + MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        };
        return getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, null);
    }

    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * super.onBackPressed runs first and, by default, finishes this activity. The method still
     * goes on to show a loaded interstitial, open HomeScreen and call finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        Intent backIntent = new Intent(this.getApplicationContext(), HomeScreen.class);
        startActivity(backIntent);
        finish();
    }

    /**
     * Order matters: the loader is initialised before the adapter, and videoFolders is filled
     * before SectionAdapter is built from it. The column count comes from the grid_span integer
     * resource, and the adapter gets the same layout manager as the RecyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        adSettings = new AdSettings(getApplicationContext());


        initImageLoader();
        videoFolders = new ArrayList();
        backButton = (RippleView) findViewById(R.id.rvBack);
        backButton.setOnRippleClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        loadVideoFolders();
        SectionAdapter adapter = new SectionAdapter(this, videoFolders, imageLoader);
        GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.grid_span));
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        bannerAd = (AdView) findViewById(R.id.ad_view);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.setAdListener(adListener);

        // The banner loads only when AdSettings reports ads enabled; otherwise it is set to GONE
        // and takes no space. The interstitial loads in both cases.
        if (adSettings.isAdEnabled()) {
            bannerAd.setVisibility(View.VISIBLE);
            bannerAd.loadAd(adRequest);
        } else {
            bannerAd.setVisibility(View.GONE);
        }
        loadInterstitialAd();
        handler.postDelayed(adDelayRunnable, 1500);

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
}
