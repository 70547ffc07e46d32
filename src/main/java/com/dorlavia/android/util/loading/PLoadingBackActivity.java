/*
 * Exit screen that shrinks a LoadingView image to nothing and then finishes. In packages ending in
 * ".free" it first asks the ad controller for an APP_BACK interstitial and starts the shrink from
 * the ad's callback. Otherwise it sets pendingEntrance, and onReady starts the shrink once. The
 * view stays hidden until the shrink begins.
 */
package com.dorlavia.android.util.loading;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dorlavia.android.util.gps.AdPlacement;

import unnamed.AdCallback;
import unnamed.AdController;
import unnamed.CameraFlashActivity;
import unnamed.LoadingView;

public class PLoadingBackActivity extends CameraFlashActivity {

	public LoadingView loadingView;

	/**
	 * Marks a shrink waiting for onReady; cleared there so it runs only once.
	 */
	public boolean	pendingEntrance;
	
	@Override public final boolean hasInfosAds() {
		return true;
	}
	
	@Override public final void onHelperReady() {
		// créer interface de lancement
		loadingView = new LoadingView(this);
		loadingView.setVisibility(View.GONE);
		setContentView(loadingView);
		
		if (getPackageName().endsWith(".free")) {
			// afficher interstitial
			initAds(false);
			final AdController adController = this.adController;
			// Returns here when showAd returns true, and its callback starts the exit animation;
			// when it returns false, or there is no controller, the animation waits for onReady.
			if (adController != null && adController.showAd(this, AdPlacement.APP_BACK, new AdCallback() {
				@Override public final void onAdFinished() {
					startExitAnimation();					
				}
			})) {
				return;
			}
		}
		pendingEntrance = true;
	}
	
	public final void startExitAnimation() {
		// Scales both axes from 1 to 0 around the image's own center (pivots 0.5 relative to
		// self).
		final Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Keeps the image at zero size after the end, so it doesn't pop back before finish runs.
		animation.setFillAfter(true);
		// 500 ms delay plus 500 ms accelerating shrink: the activity finishes about one second
		// after this call.
		animation.setStartOffset(500);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setDuration(500);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}

			@Override public void onAnimationRepeat(Animation animation) {}

			@Override public void onAnimationEnd(Animation animation) {
				finish();
			}
		});
		
		// Shown only now, so it stayed hidden behind any ad.
		loadingView.setVisibility(View.VISIBLE);
		loadingView.image.startAnimation(animation);
	}
	
	@Override public final void onReady() {
		super.onReady();
		if (pendingEntrance) {
			pendingEntrance = false;
			startExitAnimation();
		}
	}
	
}
