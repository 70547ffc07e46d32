package unnamed;

import android.content.SharedPreferences;

import com.dorlavia.android.util.camera.flash.FlashMode;

public final class FlashPrefs {

    public static void saveFlashMode(SharedPreferences prefs, FlashMode flashMode) {
        prefs.edit().putInt("flash.key", flashMode.id).commit();
    }

    /**
     * The stored mode, or the default when none or an unknown id is stored.
     */
    public static FlashMode loadFlashMode(SharedPreferences prefs, FlashMode defaultMode) {
        int id = prefs.getInt("flash.key", defaultMode.id);
        for (FlashMode flashMode : FlashMode.values()) {
            if (flashMode.id == id) {
                return flashMode;
            }
        }
        return defaultMode;
    }
}
