package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The screen's frame: its content in the centre, room around it for the ad controller.
 */
public final class ControlLayout extends FrameLayout {

    public ControlLayout(Context context) {
        super(context);
    }

    public final void setCenter(View view) {
        addView(view);
    }
}
