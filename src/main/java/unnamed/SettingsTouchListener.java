package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the settings icon while it is pressed; the click itself is left to the click listener.
 */
public final class SettingsTouchListener implements View.OnTouchListener {

    public final RadarActivity activity;

    public SettingsTouchListener(RadarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        view.setAlpha(action == MotionEvent.ACTION_DOWN ? 0.5f : action == MotionEvent.ACTION_MOVE ? view.getAlpha() : 1f);
        return false;
    }
}
