/*
 * Builds one grant result per permission with PermissionCheck and passes them, with the request
 * code, to the activity's onRequestPermissionsResult. The activity must implement
 * PermissionCompat.PermissionResultCallback, or run throws ClassCastException.
 */
package unnamed;

import android.app.Activity;

/**
 * Hands the activity the current grant state of each permission, where the platform asks no one.
 */
public final class PermissionResultDispatcher implements Runnable {

    public final int requestCode;
    public final Activity activity;
    public final String[] permissions;

    public PermissionResultDispatcher(int requestCode, Activity activity, String[] permissions) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        // The results are index-aligned with permissions, as the callback expects.
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = PermissionCheck.checkSelfPermission(activity, permissions[i]);
        }
        ((PermissionCompat.PermissionResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
