/*
 * A PermissionCallback that passes each permission result unchanged to the given
 * CameraFlashActivity's onPermissionResult.
 */
package unnamed;

public final class ForwardingCallback implements PermissionCallback {
    public ForwardingCallback(CameraFlashActivity activity) {
        this.activity = activity;
    }

    public final CameraFlashActivity activity;

    @Override
    public final void onPermissionResult(String permission, boolean granted) {
        activity.onPermissionResult(permission, granted);
    }
}
