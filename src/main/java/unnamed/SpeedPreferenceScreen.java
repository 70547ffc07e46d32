/*
 * A number picker preference from 0 to 999. Its value is stored under getValueKey, and its on/off
 * flag under that key plus ".enabled", which is also the preference's own key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.NumberPicker;

/**
 * Picks the speed stamped on the photos.
 */
public class SpeedPreferenceScreen extends PreferenceBase<NumberPicker> {

    public SpeedPreferenceScreen(Context context, SharedPreferences preferences) {
        super(context, preferences);
    }

    /**
     * Not final, so a subclass can move both the value key and the flag key.
     */
    public String getValueKey() {
        return "preference.speed.picker";
    }

    /**
     * The stored value when it is enabled, else null.
     */
    public static Integer getSavedValue(SharedPreferences preferences, String valueKey) {
        // The flag must be true and the value must be present: a flag that is enabled with nothing
        // saved still yields null, not 0.
        return preferences.getBoolean(valueKey + ".enabled", false) && preferences.contains(valueKey) ? preferences.getInt(valueKey, 0) : null;
    }

    @Override
    public final void createView() {
        view = new NumberPicker(getContext());
        view.setMinValue(0);
        view.setMaxValue(999);
    }

    @Override
    public final String getKey() {
        return getValueKey() + ".enabled";
    }

    @Override
    public final void saveValue() {
        preferences.edit().putInt(getValueKey(), view.getValue()).commit();
    }

    @Override
    public final void restoreValue() {
        view.setValue(preferences.getInt(getValueKey(), 0));
    }

    @Override
    public final void clearValue() {
        preferences.edit().remove(getValueKey()).commit();
    }
}
