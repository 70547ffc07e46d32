/*
 * A preference click listener that wraps the settings screen in a new PreferenceAction on each
 * click, executes its delegate and reports the click as handled.
 */
package unnamed;

import android.preference.Preference;

public final class RefreshClickListener implements Preference.OnPreferenceClickListener {
    
    public final SettingsScreen target;
    
    public RefreshClickListener(SettingsScreen target) { this.target = target; }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {
        new PreferenceAction(target).delegate.execute();
        return true;
    }
}
