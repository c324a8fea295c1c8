/*
 * Reads the ad switch from the private "ad_settings" preferences. isAdEnabled returns the stored
 * "ad_enabled" flag, or true when nothing is stored.
 */
package pip.mob.video.trimmer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored ad setting: ads are on unless it has been set off.
 */
public class AdSettings {
    private final SharedPreferences preferences;

    public AdSettings(Context context) {
        preferences = context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public boolean isAdEnabled() {
        return preferences.getBoolean("ad_enabled", true);
    }
}
