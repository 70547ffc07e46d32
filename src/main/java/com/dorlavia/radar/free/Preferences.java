package com.dorlavia.radar.free;

import unnamed.MarketLinkClickListener;
import unnamed.PreferenceControllerFactory;
import unnamed.PreferenceSetup;
import unnamed.SettingsActivity;

public class Preferences extends SettingsActivity {

	@Override
	public final void onCreatePreferences() {
		super.onCreatePreferences();
		this.getPreference(0, "paid.version").setOnPreferenceClickListener(new MarketLinkClickListener(this));
	}

	@Override
	public final void onCreateContent() {
		super.onCreateContent();
		if (this.adController == null) {
			PreferenceSetup.instance.configure(this);
			this.adController = PreferenceControllerFactory.getInstance().createController(false, this);	
		}
		if (this.adController != null){
			this.adController.addPreferences(getPreferenceScreen());
		}
	}

}
