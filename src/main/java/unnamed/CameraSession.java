package unnamed;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.MotionEvent;

import com.dorlavia.android.util.camera.flash.FlashMode;

/**
 * The radar's camera: flash from the stored FlashMode, pinch and scroll zoom, the radar lines
 * aimed where the screen is touched, and pictures handed to the StateController.
 */
@SuppressWarnings("deprecation")
public class CameraSession extends CameraPreview {

    public final CameraFlashActivity owner;
    public final SharedPreferences prefs;
    public final LoadingIndicatorView radarView;
    public final StateController stateController;
    public final CameraZoomTouchHandler zoomHandler = new CameraZoomTouchHandler();

    public CameraSession(CameraFlashActivity activity, SharedPreferences prefs, LoadingIndicatorView radarView, StateController stateController) {
        super(activity);
        this.owner = activity;
        this.prefs = prefs;
        this.radarView = radarView;
        this.stateController = stateController;
    }

    /**
     * FLASH fires on capture, TORCHE and the hidden torch stay lit, any other mode is off.
     */
    @Override
    public void configureParameters(Camera.Parameters parameters) {
        FlashMode flashMode = FlashPrefs.loadFlashMode(prefs, owner.getDefaultFlashMode());
        if (flashMode == FlashMode.TORCHE || owner.torchOn) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else if (flashMode == FlashMode.FLASH) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    /**
     * Subclass hook, called when a picture is asked for.
     */
    public void onCaptureStarted() {
    }

    public final void takePicture() {
        if (camera == null) {
            return;
        }
        onCaptureStarted();
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPictureSize();
                radarView.startTransition(1, 0, 0);
                stateController.process(data, size.width, size.height);
                camera.startPreview();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomHandler.handleTouch(event, this, camera) && event.getAction() == MotionEvent.ACTION_DOWN) {
            radarView.startTransition(0, (int) event.getX(), (int) event.getY());
        }
        return true;
    }
}
