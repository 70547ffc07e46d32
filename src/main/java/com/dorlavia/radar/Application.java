/*
 * Opens the help video screen with the bundled video, its border, a 640 by 360 cap, the caller's
 * class and the class to open afterward.
 */
package com.dorlavia.radar;

import android.app.Activity;
import android.content.Intent;

import com.dorlavia.android.util.video.PHelpVideoActivity;
import com.dorlavia.radar.free.R;

import unnamed.BaseApplication;

public class Application extends BaseApplication {

	/**
	 * Passing the caller's own class as targetActivity just returns to the caller.
	 */
	public static void startHelpVideo(final Activity caller, final Class targetActivity) {
		final Intent intent = new Intent(caller, PHelpVideoActivity.class);
		intent.putExtra("RESOURCE_ID", R.raw.help_video);
		intent.putExtra("VIDEO_BORDER", R.drawable.video_border);
		intent.putExtra("ACTIVITY_TO_START_CLASS", targetActivity);
		intent.putExtra("ACTIVITY_CALLER", caller.getClass());
		intent.putExtra("VIDEO_WIDTH_MAX", 640);
		intent.putExtra("VIDEO_HEIGHT_MAX", 360);
		caller.startActivity(intent);
	}

}
