/*
 * Contract for an ad component driven by its host activity, which forwards lifecycle and
 * configuration events to it, polls isReady and isAdLoaded, and asks showAd to display an ad for a
 * placement.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.preference.PreferenceScreen;

import com.dorlavia.android.util.gps.AdPlacement;

public interface AdController {

    void destroy();

    void addPreferences(PreferenceScreen preferenceScreen);

    boolean isReady();

    void onReady();

    void onConfigurationChanged(Configuration newConfig);

    void onResume();

    void setListener(ControlLayout gpsAdLayout);

    void pause();

    boolean showAd(Activity activity, AdPlacement adPlacement, AdCallback adListener);

    boolean isAdLoaded();
}
