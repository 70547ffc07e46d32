/*
 * Reports whether the device declares a camera flash, going by the system features listed by the
 * package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class FlashSupport {

    public final Context context;

    public FlashSupport(Context context) {
        this.context = context;
    }

    public final boolean isSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
