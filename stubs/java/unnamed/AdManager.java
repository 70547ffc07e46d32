// Stand-in for the ad service (not rebuilt here): its controllers never have an ad to show.
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.preference.PreferenceScreen;
import android.util.Log;

import com.dorlavia.android.util.gps.AdPlacement;

public final class AdManager {

    public static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public final AdController createAdController(boolean banner, Activity activity) {
        return new NoAdController();
    }

    public final void reloadAds() {
        Log.i("AdManager", "no ads to reload");
    }

    /**
     * Answers that no ad is loaded; the lifecycle calls do nothing.
     */
    public static final class NoAdController implements AdController {

        @Override public void destroy() {}

        @Override public void addPreferences(PreferenceScreen preferenceScreen) {}

        @Override public boolean isReady() {
            return false;
        }

        @Override public void onReady() {}

        @Override public void onConfigurationChanged(Configuration newConfig) {}

        @Override public void onResume() {}

        @Override public void setListener(ControlLayout gpsAdLayout) {}

        @Override public void pause() {}

        @Override public boolean showAd(Activity activity, AdPlacement adPlacement, AdCallback adListener) {
            return false;
        }

        @Override public boolean isAdLoaded() {
            return false;
        }
    }
}
