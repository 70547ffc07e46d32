/*
 * Shows a GalleryView built from the directory path in the "DIRECTORY_NAME" extra, created once
 * the base class calls onHelperReady. onCreate turns a fixed landscape or portrait orientation
 * into its sensor variant before base setup. finish frees the bitmap on screen.
 */
package com.dorlavia.android.util.gallery;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;

import unnamed.CameraFlashActivity;
import unnamed.GalleryView;

public class GalleryActivity extends CameraFlashActivity {

	public GalleryView gallery;
	
	@Override public final void finish() {
		super.finish();
		
		// recycler le bitmap courant
		final ImageView		imageView = gallery.imageView;
		// Assumes the view holds a BitmapDrawable or nothing; any other drawable type throws
		// ClassCastException here.
		final BitmapDrawable	bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
		if (bitmapDrawable != null) {
			final Bitmap			bitmapToRecycle = bitmapDrawable.getBitmap();
			if (bitmapToRecycle != null) {
				bitmapToRecycle.recycle();
			}
		}
		// Clearing after recycling keeps the view from drawing a recycled bitmap.
		imageView.setImageDrawable(null);
		
		System.gc();
	}
	
	@Override public final void onHelperReady() {
		// finish reads gallery.imageView, so it relies on this having run first.
		gallery = new GalleryView(this, new File(getIntent().getExtras().getString("DIRECTORY_NAME")));
		setContentView(gallery);
	}
			
    @Override public final void onCreate(final Bundle savedInstanceState) {
    	// E.g. LANDSCAPE becomes SENSOR_LANDSCAPE so the screen may flip 180 degrees; other values
    	// stay as set.
    	int	requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    	switch (getRequestedOrientation()) {
		case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
			break;
		case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
			break;
		}
    	if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)	setRequestedOrientation(requestedOrientation);
    	
    	super.onCreate(savedInstanceState);
	}
    
}
