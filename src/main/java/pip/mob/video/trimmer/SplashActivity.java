/*
 * Splash screen. On create it points AppStorage.appFolderPath at a Video Trimmer folder in
 * external storage and creates that folder if it is absent. After 500 ms it starts a chain of
 * delayed dot-blink tasks on one Handler; only the first task is posted here.
 */
package pip.mob.video.trimmer;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;

import pip.mob.video.trimmer.util.AppStorage;

public class SplashActivity extends android.support.v7.app.AppCompatActivity {
    Handler handler;
    ImageView dotImage1, dotImage2, dotImage3;
    Runnable dotAnimRunnable1 = new SplashBlinkOneTask(this);

    Runnable dotAnimRunnable2 = new SplashBlinkTwoTask(this);
    Runnable dotAnimRunnable3 = new SplashBlinkThreeTask(this);
    Runnable dotAnimRunnable4 = new SplashFinishTask(this);

    private void scheduleDotAnimation() {
        handler.postDelayed(dotAnimRunnable1, 500);
    }

    private void initViews() {
        dotImage1 = (ImageView) findViewById(R.id.dotpro1);
        dotImage2 = (ImageView) findViewById(R.id.dotpro2);
        dotImage3 = (ImageView) findViewById(R.id.dotpro3);
        AppStorage.appFolderPath = Environment.getExternalStorageDirectory() + "/Video Trimmer";
        File file = new File(AppStorage.appFolderPath);
        // mkdir creates only the final path element, and an existing folder is left untouched.
        if (!file.exists()) {
            file.mkdir();
        }
        // The handler is created here, so initViews must run before scheduleDotAnimation posts to
        // it and before onDestroy clears it.
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews();
        scheduleDotAnimation();
    }

    /**
     * Leaving the splash early drops the rest of the dot chain, so HomeScreen does not open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

}
