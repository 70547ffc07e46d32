/*
 * Full-screen container with a semi-transparent bar of four equal-width buttons along its top:
 * rewind, share, delete and forward. Each button is a LinearLayout with an id from 1 to 4 and a
 * shared ControlTouchListener, which maps presses back to the abstract callbacks that subclasses
 * implement. Only the rewind and forward buttons are kept in fields, so setVisibleLeft and
 * setVisibleRight can toggle them, and both start hidden.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class MediaControlsLayout extends RelativeLayout {


    public final int buttonSize;

    public final LinearLayout leftControls;
    public final LinearLayout rightControls;

    public MediaControlsLayout(Context context) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ControlTouchListener listener = new ControlTouchListener(this);
        // Must be set before any createButton call, because createButton reads it for the icon's
        // maximum size; the bar height at the end uses it too.
        buttonSize = DimensionHelper.toPixels(getContext(), 50);

        LinearLayout controlsLayout = new LinearLayout(context);
        controlsLayout.setBackgroundColor(MessageHelper.applyAlpha(0.3f, Color.GRAY));

        leftControls = createButton(controlsLayout, 1, android.R.drawable.ic_media_rew, listener);

        createButton(controlsLayout, 2, android.R.drawable.ic_menu_share, listener);
        createButton(controlsLayout, 3, android.R.drawable.ic_menu_delete, listener);

        rightControls = createButton(controlsLayout, 4, android.R.drawable.ic_media_ff, listener);

        // INVISIBLE keeps each hidden button's slot, so share and delete do not move when rewind
        // or forward is shown.
        setVisibleLeft(false);
        setVisibleRight(false);

        RelativeLayout.LayoutParams controlsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonSize);
        controlsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        addView(controlsLayout, controlsParams);
    }

    public final LinearLayout createButton(LinearLayout controlsLayout, int id, int imageId, ControlTouchListener listener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imageId);

        // An ImageView honours its max height and width only while adjustViewBounds is on.
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(buttonSize);
        imageView.setMaxWidth(buttonSize);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setId(id);
        layout.setOnTouchListener(listener);
        layout.setGravity(Gravity.CENTER);
        layout.addView(imageView);

        // Every button gets the same weight and size spec, so the bar is split evenly among them.
        controlsLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        return layout;
    }

    public abstract void onRewindClick();

    public abstract void onForwardClick();

    public abstract void onShareClick();

    public abstract void onDeleteClick();

    public void setVisibleLeft(boolean visible) {
        leftControls.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setVisibleRight(boolean visible) {
        rightControls.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
