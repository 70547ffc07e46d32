/*
 * Takes a picture through the activity's CameraSession when the capture button is enabled.
 */
package unnamed;

import android.view.View;

public final class CaptureClickListener implements View.OnClickListener {

    public final RadarActivity activity;

    public CaptureClickListener(RadarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks while the button is disabled do nothing.
        if (activity.captureButton.isEnabled()) {
            ((CameraSession) activity.cameraController).takePicture();
        }
    }
}
