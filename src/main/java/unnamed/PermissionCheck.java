/*
 * Checks whether this process's own pid and uid hold a permission, using Context.checkPermission.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

public final class PermissionCheck {

    /**
     * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
