package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public final class ViewUtils {

    /**
     * The view centred in a new frame of its own.
     */
    public static View wrap(View view) {
        FrameLayout frame = new FrameLayout(view.getContext());
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}
