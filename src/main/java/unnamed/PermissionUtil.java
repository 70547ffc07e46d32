/*
 * Static helper that filters a permission list and answers the easy cases at once. Otherwise it
 * either shows a rationale dialog or asks the system, storing the callback under its request code.
 * handlePermissionResult later routes the system's per-permission answers back to that stored
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class PermissionUtil {

    public static final String TAG = MessageHelper.tagOf(PermissionUtil.class);

    /**
     * Callbacks stay in the map after their results are handled; a new request with the same code
     * replaces the entry.
     */
    public static final HashMap<Integer, PermissionCallback> pendingCallbacks = new HashMap();

    public static void handlePermissionResult(int requestCode, String[] permissions,
        int[] grantResults) {
        // permissions and grantResults are read as parallel arrays; when no callback is stored for
        // the code, the results are only logged.
        PermissionCallback callback = pendingCallbacks.get(requestCode);
        for (int i = 0; i < permissions.length; i++) {
            Log.i(TAG,
                "request permissions result : " + permissions[i] + " -> " + (grantResults[i]
                    == PackageManager.PERMISSION_GRANTED)
                    + " " + callback);
            if (callback != null) {
                callback.onPermissionResult(permissions[i],
                    grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    public static void requestPermissions(Activity activity,
        final PermissionCallback callback, int requestCode,
        ArrayList<String> permissions) {
        // The caller's list is changed in place: entries already answered through the callback are
        // removed, so only unanswered permissions remain.
        Iterator<String> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            boolean keep = true;
            String permission = iterator.next();
            // Audio recording on a device with no microphone is reported as denied and logged to
            // analytics without asking the user.
            if ("android.permission.RECORD_AUDIO".equals(permission)) {
                boolean hardware = activity.getPackageManager()
                    .hasSystemFeature("android.hardware.microphone");
                if (!hardware) {
                    Analytics.instance.logNoMicrophone();
                }
                if (!hardware) {
                    callback.onPermissionResult(permission, false);
                    keep = false;
                }
            }
            if (!keep) {
                iterator.remove();
            } else if (PermissionCheck
                .checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionResult(permission, true);
                iterator.remove();
            }
        }
        // If any remaining permission needs a rationale (API 23 and above only), the whole set
        // goes to the DenyPermissionsRequest dialog instead of the system request, and no callback
        // is stored here.
        if (!permissions.isEmpty()) {
            boolean showRationale = false;
            for (String permission : permissions) {
                boolean shouldShowRequestPermissionRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.shouldShowRequestPermissionRationale(permission);
                if (shouldShowRequestPermissionRationale) {
                    showRationale = true;
                }
            }
            if (showRationale) {
                new DenyPermissionsRequest(activity, permissions, requestCode, callback, permissions,
                    activity).dialog.show();

            } else {
                pendingCallbacks.put(requestCode, callback);
                Log.i(TAG, "request permissions : " + permissions);

                PermissionCompat.requestPermissions(requestCode, activity,
                    permissions.toArray(new String[permissions.size()]));
            }
        }
    }
}
