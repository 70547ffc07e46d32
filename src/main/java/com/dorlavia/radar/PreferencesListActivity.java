/*
 * Shows the preferences object it inherits as a list centered in a control layout, and keeps the
 * screen awake while this activity's window is visible.
 */
package com.dorlavia.radar;

import android.os.Bundle;
import android.view.WindowManager;

import unnamed.BasePreferencesActivity;
import unnamed.PreferenceListLayout;
import unnamed.ControlLayout;

public class PreferencesListActivity extends BasePreferencesActivity {
    public ControlLayout mainLayout;
    public PreferenceListLayout preferencesList;

    public PreferencesListActivity() {
    }

    // Builds the content view: the preference list placed in the center of the layout.
    @Override
    public final void buildContentView() {
        // Both fields are assigned here, not in the constructor, so they are null until this
        // method runs.
        preferencesList = new PreferenceListLayout(this, preferences);
        this.mainLayout = new ControlLayout(this);
        this.mainLayout.setCenter(preferencesList);
        this.setContentView(this.mainLayout);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before the base onCreate runs, so the flag is already on the window when setup
        // begins.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

}
