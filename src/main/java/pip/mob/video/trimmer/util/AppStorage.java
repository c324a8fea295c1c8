/*
 * Passes paths between screens through static fields that any class can read or write, and gives
 * display sizes from the system resources so that no Context is needed.
 */
package pip.mob.video.trimmer.util;

import android.content.res.Resources;

/**
 * Paths shared by the screens and the display sizes the grids are cut from.
 */
public final class AppStorage {
    /**
     * The app folder, set by SplashActivity.
     */
    public static String appFolderPath;
    /**
     * The video being trimmed, set by VideoTrimmerActivity.
     */
    public static String inputFileName;
    /**
     * The file being saved, set by SaveClickListener and cleared by ExitTask.
     */
    public static String outputPath;

    private AppStorage() {
    }

    public static int screenWidth() {
        // Taken from the system Resources, which give the whole display's metrics without any
        // activity.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * For example, 10 dp on a screen of density 3 gives 30 px.
     */
    public static int dpToPx(int dp) {
        // Math.round rounds half up, so 5 dp at density 1.5 is 7.5 and becomes 8 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
