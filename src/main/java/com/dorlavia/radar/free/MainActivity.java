/*
 * Radar screen for this build: once the helper is ready it calls initAds(true), makes
 * controlLayout the listener of any resulting ad controller, and opens Preferences for settings.
 */
package com.dorlavia.radar.free;

import android.content.Intent;

import unnamed.RadarActivity;

public class MainActivity extends RadarActivity {

	@Override
	public final void onHelperReady() {
		super.onHelperReady();

		this.initAds(true);
		if (this.adController != null){
			this.adController.setListener(this.controlLayout);
		}
	}

	@Override
	public final void openPreferences() {
		startActivity(new Intent(this, Preferences.class));
	}

}
