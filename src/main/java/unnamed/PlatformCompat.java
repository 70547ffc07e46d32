/*
 * Thin one-line wrappers around framework calls from newer API levels; each passes its arguments
 * straight through.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.media.MediaDescription;
import android.net.Uri;
import android.security.NetworkSecurityPolicy;
import android.view.Window;

public final class PlatformCompat {

    public static void checkCleartextTraffic(final NetworkSecurityPolicy networkSecurityPolicy) {
        networkSecurityPolicy.isCleartextTrafficPermitted();
    }

    public static void applyMediaUri(final MediaDescription.Builder builder, final Uri mediaUri) {
        builder.setMediaUri(mediaUri);
    }

    public static void requestCameraPermissions(Activity activity, String[] permissions) {
        // Always uses request code 12345, whereas requestPermissionsWithCode takes the caller's
        // code.
        activity.requestPermissions(permissions, 12345);
    }

    public static void disableEnterTransition(Window window) {
        window.setEnterTransition(null);
    }

    public static Object getAppOpsService(Context context) {
        // Returns the AppOpsManager typed as Object, so callers must cast it.
        return context.getSystemService(AppOpsManager.class);
    }

    public static void requestPermissionsWithCode(int requestCode, Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }
}
