/*
 * Routes touches on the four media control buttons to MediaControlsLayout callbacks by view id,
 * acting on the press rather than the release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ControlTouchListener implements View.OnTouchListener {

    public final MediaControlsLayout control;

    public ControlTouchListener(MediaControlsLayout control) {
        this.control = control;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN triggers a callback. Ids 1 to 4 are the ones MediaControlsLayout gives
        // to rewind, share, delete and forward, and any other id is ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (view.getId()) {
                    case 1:
                        control.onRewindClick();
                        break;
                    case 2:
                        control.onShareClick();
                        break;
                    case 3:
                        control.onDeleteClick();
                        break;
                    case 4:
                        control.onForwardClick();
                        break;
                }
                break;
        }
        // Returning true for every event consumes the whole gesture, so the view's own click
        // handling never sees it.
        return true;
    }
}
