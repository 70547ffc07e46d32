/*
 * API level of the running platform, read once when the class loads.
 */
package unnamed;

import android.os.Build;

public final class DeviceInfo {

    public static final int sdkVersion = Build.VERSION.SDK_INT;
}
