/*
 * Requests runtime permissions after checking that every permission name is non-empty. On API 23
 * and up, it first hands the request code to an activity implementing
 * PermissionRequestCodeCallback, then passes the request to the platform helper. Below API 23,
 * only an activity implementing PermissionResultCallback receives anything: a
 * PermissionResultDispatcher is posted to the main looper. Other activities get no callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;

public final class PermissionCompat extends CompatBase
{
    public static final int NO_REQUEST_CODE = 0;
    
    public static void requestPermissions(final int requestCode, final Activity activity, final String[] permissions) {
        for (int length = permissions.length, i = 0; i < length; ++i) {
            // One null or empty entry rejects the whole request before anything is sent, because
            // TextUtils.isEmpty treats null as empty.
            if (TextUtils.isEmpty(permissions[i])) {
                throw new IllegalArgumentException(StringUtil.concat(new StringBuilder("Permission request for permissions "), Arrays.toString(permissions), " must not contain null or empty values"));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity instanceof PermissionRequestCodeCallback) {
                ((PermissionRequestCodeCallback)activity).onRequestCode(requestCode);
            }
            PlatformCompat.requestPermissionsWithCode(requestCode, activity, permissions);
        }
        else if (activity instanceof PermissionResultCallback) {
            new Handler(Looper.getMainLooper()).post(new PermissionResultDispatcher(requestCode, activity, permissions));
        }
    }
    
    public interface PermissionRequestCodeCallback
    {
        void onRequestCode(final int requestCode);
    }
    
    public interface PermissionResultCallback
    {
        void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults);
    }
}
