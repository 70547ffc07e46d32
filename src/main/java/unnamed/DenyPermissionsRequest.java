/*
 * A PermissionRequest that refuses permissions without showing a prompt. perform registers the
 * callback under the request code, logs the denied list, then reports each denied permission as
 * PERMISSION_DENIED through PermissionUtil.handlePermissionResult. The superclass receives the
 * full requested list, but only deniedPermissions is reported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class DenyPermissionsRequest extends PermissionRequest {
    public DenyPermissionsRequest(Context context, ArrayList requestedPermissions, int requestCode, PermissionCallback callback, ArrayList deniedPermissions, Activity activity) {
        super(context, requestedPermissions);
        this.requestCode = requestCode;
        this.callback = callback;
        this.deniedPermissions = deniedPermissions;
        this.activity = activity;
    }

    public final int requestCode;
    public final PermissionCallback callback;
    public final List deniedPermissions;
    public final Activity activity;

    @Override
    public final void perform() {
        // The callback is registered before results are delivered, so it is already in the pending
        // map when handlePermissionResult receives the same code.
        PermissionUtil.pendingCallbacks.put(requestCode, callback);
        Log.i(PermissionUtil.TAG, "permissions disallow: " + deniedPermissions);
        int size = deniedPermissions.size();
        int[] results = new int[size];
        for (int i = 0; i < size; i++) {
            // Every listed permission is reported refused without prompting. An empty list yields
            // empty arrays.
            results[i] = PackageManager.PERMISSION_DENIED;
        }
        // The raw list must hold only Strings, otherwise toArray throws ArrayStoreException.
        PermissionUtil.handlePermissionResult(requestCode, (String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]), results);
    }
}
