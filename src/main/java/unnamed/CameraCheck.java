/*
 * Reports whether the device has at least one camera.
 */
package unnamed;

import android.hardware.Camera;

public final class CameraCheck {

    public static Boolean hasCamera;

    public static boolean detectCamera() {
        return Camera.getNumberOfCameras() > 0;
    }
}
