/*
 * onCreate builds the screen in two overridable steps: first the preferences from XML, then a
 * content hook that does nothing here. Subclasses therefore add their content after the
 * preferences exist.
 */
package unnamed;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

import com.dorlavia.radar.free.R;

/**
 * The settings of res/xml/preferences ("paid.version" opens the paid package's market page),
 * then the content hook of subclasses.
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {

    public AdController adController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatePreferences();
        onCreateContent();
    }

    public void onCreatePreferences() {
        addPreferencesFromResource(R.xml.preferences);
        this.getPreference(0, "paid.version").setOnPreferenceClickListener(new MarketLinkClickListener(this));
    }

    public void onCreateContent() {
    }

    public final Preference getPreference(int category, String key) {
        // Assumes the top-level preference at the given index is a PreferenceCategory; the lookup
        // returns null when the key is not inside it.
        return ((PreferenceCategory) getPreferenceScreen().getPreference(category)).findPreference(key);
    }
}
