/*
 * Launcher for this build: the main action opens MainActivity, and help passes MainActivity to
 * Application.startHelpVideo.
 */
package com.dorlavia.radar.free;

import android.content.Intent;

import com.dorlavia.radar.Application;

import unnamed.BaseLauncherActivity;

public class Launcher extends BaseLauncherActivity {

	@Override
	public final void launchMain() {
		startActivity(new Intent(this,  MainActivity.class));
	}

	@Override
	public final void launchHelp() {
		Application.startHelpVideo(this, MainActivity.class);
	}

}
