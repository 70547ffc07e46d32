/*
 * Flash settings, each with a fixed int id that FlashPrefs stores in preferences.
 */
package com.dorlavia.android.util.camera.flash;

public enum FlashMode {

	DISABLED(0),
	FLASH(1),
	TORCHE(2),
	NOT_SUPPORTED(3),
	NOT_AUTHORIZED(4);

	public final int id;

	FlashMode(final int id) {
		this.id = id;
	}

}
