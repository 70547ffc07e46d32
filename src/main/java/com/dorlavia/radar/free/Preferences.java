/*
 * Settings screen that, after building the base content, starts Analytics and creates an ad
 * controller when none exists yet, then lets any controller add entries to the preference screen.
 */
package com.dorlavia.radar.free;

import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.SettingsActivity;

public class Preferences extends SettingsActivity {

	@Override
	public final void onCreateContent() {
		super.onCreateContent();
		if (this.adController == null) {
			Analytics.instance.start(this);
			this.adController = AdManager.getInstance().createAdController(false, this);	
		}
		if (this.adController != null){
			this.adController.addPreferences(getPreferenceScreen());
		}
	}

}
