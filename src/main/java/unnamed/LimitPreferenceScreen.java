/*
 * Speed-picker dialog built on SpeedPreferenceScreen that keeps its value under the
 * "preference.limit.picker" key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Picks the speed limit stamped on the photos.
 */
public final class LimitPreferenceScreen extends SpeedPreferenceScreen {

    public LimitPreferenceScreen(Context context, SharedPreferences preferences) {
        super(context, preferences);
    }

    @Override
    public final String getValueKey() {
        return "preference.limit.picker";
    }
}
