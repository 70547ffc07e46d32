/*
 * A preference click listener that clears the settings screen's values on each click, then returns
 * true to mark the click as handled.
 */
package unnamed;

import android.preference.Preference;

public final class ClearClickListener implements Preference.OnPreferenceClickListener {
    
    public final SettingsScreen target;
    
    public ClearClickListener(SettingsScreen target) { this.target = target; }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {
        target.clearValues();
        return true;
    }
}
