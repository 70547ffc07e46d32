/*
 * A full-size overlay that centers a progress view above a message in a vertical column, with both
 * hidden at first. show sets the text, reveals both views, dims the background to half-transparent
 * black and starts an endless spin on the progress view. While the message is visible, the overlay
 * consumes touches, so the views beneath it receive none.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class OverlayLayout extends LinearLayout {

	public final TextView messageView;

	/**
	 * Field initializers run after super(context), so getContext() already returns the context
	 * here.
	 */
	public final ProgressView progressView = new ProgressView(getContext());

	/**
	 * The overlay itself: hiding it lets touches through to the views below.
	 */
	public final View backgroundView = this;

	public OverlayLayout(final Context context) {
		super(context);
		progressView.setVisibility(View.GONE);
		messageView = new TextView(getContext());
		messageView.setGravity(Gravity.CENTER);
		messageView.setVisibility(View.GONE);
		final LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(progressView);
		linearLayout.addView(messageView);
		// The centered column fills the overlay.
		addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows the spinning progress view over the message on a dimmed background.
	 */
	public final void show(final String text) {
		messageView.setText(text);
		messageView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.VISIBLE);
		backgroundView.setBackgroundColor(MessageHelper.applyAlpha(0.5f, 0xFF000000));
		backgroundView.setVisibility(View.VISIBLE);
		// The pivot is 0.5 of the view's own width and height, so the progress view spins about
		// its center.
		final Animation rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1000);
		rotation.setRepeatCount(Animation.INFINITE);
		// One full turn each 1000 ms, repeating forever, at constant speed because the
		// interpolator is linear.
		rotation.setInterpolator(new LinearInterpolator());
		progressView.startAnimation(rotation);
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Asks for a new measure and layout pass so the overlay fits the new configuration's
		// dimensions.
		requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are consumed only while the message is shown
		return messageView.getVisibility() == View.VISIBLE;
	}
}
