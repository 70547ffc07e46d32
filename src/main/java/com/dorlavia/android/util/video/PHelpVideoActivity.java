/*
 * Plays a raw video resource in a bordered frame, then moves on. onHelperReady reads the launch
 * extras and builds the video view, a hidden skip label and a loading overlay. After three seconds
 * it shows skip and clears skipDisabled. Completion, back, a touch or skip each call
 * finishAndStartNext, which does nothing while skipDisabled is true. Otherwise it releases the
 * player, starts ACTIVITY_TO_START_CLASS unless that equals ACTIVITY_CALLER, and finishes.
 * onPrepared hides the overlay, and onReady starts playback or sets the video URI.
 */
package com.dorlavia.android.util.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavia.android.util.Style;

import unnamed.CameraFlashActivity;
import unnamed.MessageHelper;
import unnamed.OverlayLayout;
import unnamed.StringResources;
import unnamed.StyleConfig;
import unnamed.VideoPlayerView;
import unnamed.ViewUtils;

public class PHelpVideoActivity
extends CameraFlashActivity
implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	static {
		MessageHelper.register(PHelpVideoActivity.class);
	}

	/**
	 * While true, every exit path is a no-op, so the video can't be left during its first three
	 * seconds.
	 */
	public boolean skipDisabled = true;

	public Bundle extras;

	public VideoPlayerView videoView;
	public OverlayLayout loadingOverlay;
	/**
	 * Set once an exit goes through; onTouchEvent checks it so later touches don't call
	 * finishAndStartNext again.
	 */
	public boolean closing;

	/**
	 * The null check makes this a no-op once finishAndStartNext has already released the player.
	 */
	@Override public final void destroy() {
		super.destroy();
		final VideoPlayerView player = videoView;
		final MediaPlayer mediaPlayer = player.mediaPlayer;
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			// Drops the view's pending callback before release so it can't run against a released
			// player.
			player.handler.removeCallbacks(player.pendingRunnable);
			player.mediaPlayer.release();
			// Nulling the player and resetting both states leaves the view idle; a second release
			// is then skipped.
			player.mediaPlayer = null;
			player.currentState = VideoPlayerView.STATE_IDLE;
			player.targetState = VideoPlayerView.STATE_IDLE;
		}
	}

	public final void finishAndStartNext() {
		if (!skipDisabled) {
			closing = true;
			final VideoPlayerView player = videoView;
			final MediaPlayer mediaPlayer = player.mediaPlayer;
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				player.handler.removeCallbacks(player.pendingRunnable);
				player.mediaPlayer.release();
				player.mediaPlayer = null;
				player.currentState = VideoPlayerView.STATE_IDLE;
				player.targetState = VideoPlayerView.STATE_IDLE;
			}
			// Stored as class objects by Application.startHelpVideo. If caller and target are the
			// same class, nothing is started, and finish simply returns to the caller.
			final Class activityCaller = (Class) extras.get("ACTIVITY_CALLER");
			final Class activityToStart = (Class) extras.get("ACTIVITY_TO_START_CLASS");
			if (activityToStart != null && !activityCaller.equals(activityToStart)) {
				activityToStart.toString();
				final Intent intent = new Intent(PHelpVideoActivity.this, activityToStart);
				startActivity(intent);
			}
			finish();
		}
	}

	@Override public final boolean hasInfosAds() {
		return true;
	}

	@Override public final void onHelperReady() {
		// Reset each time so a rebuilt screen again waits three seconds.
		skipDisabled = true;
		extras = getIntent().getExtras();

		videoView = new VideoPlayerView(PHelpVideoActivity.this);
		videoView.setOnCompletionListener(this);	// la classe PHelpVideoActivity implemente l'interface MediaPlayer.OnCompletionListener, d'où "this"
		videoView.setOnPreparedListener(this);    // la classe implemente l'interface MediaPlayer.OnPreparedListener, d'où "this"

		loadingOverlay = new OverlayLayout(PHelpVideoActivity.this);

		final FrameLayout frameLayout = new FrameLayout(PHelpVideoActivity.this);
		frameLayout.setBackgroundColor(Color.BLACK);

		final StyleConfig styleConfig = Style.config;
		final LinearLayout linearLayout = new LinearLayout(PHelpVideoActivity.this);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		// skip
		final TextView skip = new TextView(PHelpVideoActivity.this);
		Style.applyTextStyle(skip, "style.text.size", "style.text.color");
		skip.setTextSize(20.0f);
		skip.setText(StringResources.getString("skip"));
		skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(final View v) {
				finishAndStartNext();
			}
		});
		skip.setVisibility(View.INVISIBLE);

		final LinearLayout videoBorder = new LinearLayout(PHelpVideoActivity.this);
		// Drawable id from the extras; getInt yields 0 when the key is absent.
		videoBorder.setBackgroundResource(extras.getInt("VIDEO_BORDER"));
		videoBorder.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayout.addView(ViewUtils.wrap(videoBorder), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayout.addView(skip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		frameLayout.addView(linearLayout);

		frameLayout.addView(loadingOverlay);

		setContentView(frameLayout);
		// Overlay stays up until onPrepared hides its background.
		loadingOverlay.show(StringResources.getString("loading"));

		// taille maximale de la vidéo selon l'orientation
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
			// With Application's 640 and 360, the cap is 640 by 360 here and swapped to 360 by 640
			// in sensor landscape.
			videoView.setMaxSize(new Point(extras.getInt("VIDEO_WIDTH_MAX"), extras.getInt("VIDEO_HEIGHT_MAX")));
		}
		else {
			videoView.setMaxSize(new Point(extras.getInt("VIDEO_HEIGHT_MAX"), extras.getInt("VIDEO_WIDTH_MAX")));
		}

		// afficher le bouton skip après 3 secondes
		new Handler().postDelayed(new Runnable() {
			@Override public void run() {
				skip.setVisibility(View.VISIBLE);
				// From now on, skip, back, touch and completion all lead to an exit.
				skipDisabled = false;
			}
		}, 3000);
	}

	/**
	 * A video ending before the three-second timer is ignored, so the screen stays put.
	 */
	@Override public final void onCompletion(final MediaPlayer mp) {
		finishAndStartNext();
	}

	@Override public final void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The overlay is not told of the change by itself, so the activity forwards it.
		loadingOverlay.onConfigurationChanged(newConfig);
	}

	@Override public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate. onHelperReady later reads this orientation to choose the size
		// cap.
		int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		switch (getRequestedOrientation()) {
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
				requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
				requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
				break;
			default:
				break;
		}
		if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
			setRequestedOrientation(requestedOrientation);
		}
	}

	@Override public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finishAndStartNext();
				// Back is always consumed, so during the first three seconds it does nothing.
				return true;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	@Override public final void onPrepared(final MediaPlayer mp) {
		final OverlayLayout overlay = loadingOverlay;
		// Stops the progress animation and hides the dimmed background; the overlay stays
		// attached.
		overlay.progressView.clearAnimation();
		final View backgroundView = overlay.backgroundView;
		backgroundView.setBackgroundColor(Color.TRANSPARENT);
		backgroundView.setVisibility(View.INVISIBLE);
	}

	@Override public final void onReady() {
		super.onReady();
		videoView.start();
		// If start did not begin playback, the resource is loaded by URI instead.
		if (!videoView.isPlaying()) {
			videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/" + extras.getInt("RESOURCE_ID")));
		}
	}

	@Override public final boolean onTouchEvent(final MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Before three seconds the call is a no-op, because skipDisabled is still true.
				if (!closing) {
					finishAndStartNext();
				}
		}
		return super.onTouchEvent(event);
	}

	@Override public final void pause() {
		super.pause();
		// Video playback pauses along with the activity.
		videoView.pause();
	}

}
