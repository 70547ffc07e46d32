package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Turns the camera image again when the display's rotation no longer matches it.
 */
public final class PreviewOrientationListener extends OrientationEventListener {

    public final CameraPreview preview;

    public PreviewOrientationListener(CameraPreview preview, Context context) {
        super(context);
        this.preview = preview;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (preview.camera != null && MessageHelper.getDisplayRotation(preview.getContext()) != preview.displayRotation) {
            preview.updateDisplayOrientation();
        }
    }
}
