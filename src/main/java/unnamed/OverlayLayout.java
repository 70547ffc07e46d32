package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavia.android.util.Style;

/**
 * Full-size overlay that centers a progress view above a message; both start hidden.
 */
public final class OverlayLayout extends LinearLayout {

	public final TextView messageView;

	public final ProgressView progressView = new ProgressView(getContext());

	public OverlayLayout(final Context context) {
		super(context);
		progressView.setVisibility(View.GONE);
		messageView = new TextView(getContext());
		messageView.setGravity(Gravity.CENTER);
		messageView.setVisibility(View.GONE);
		final StyleConfig config = Style.config;
		final LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(progressView);
		linearLayout.addView(messageView);
		// -1 is MATCH_PARENT for width and height, so the centered column fills the overlay.
		addView(linearLayout, new LayoutParams(-1, -1));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are consumed only while the message is shown
		return messageView.getVisibility() == View.VISIBLE;
	}
}
