/*
 * Debug is on only when AppConfig.debugEnabled is TRUE; null counts as off.
 */
package unnamed;

public final class DebugFlags {

    public static boolean isDebug() {
        return Boolean.TRUE.equals(AppConfig.debugEnabled);
    }
}
