/*
 * Forwards every click, whatever the view, to the activity's openPreferences.
 */
package unnamed;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {

    public final RadarActivity activity;

    public SettingsClickListener(RadarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openPreferences();
    }
}
