/*
 * Thin static wrappers that each forward one call to an Android framework API: clearing a window's
 * exit transition, checking the UPDATE_DEVICE_STATS permission, setting a drawable's layout
 * direction, tinting Icons, creating resource Icons, configuring a StaticLayout.Builder and
 * fetching the UserManager. The methods share no state; setMaxLines and setTextDirection change
 * the builder passed in, such as one returned by obtainStaticLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.UserManager;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.view.Window;

public final class CompatHelper {

    public static void clearExitTransition(Window window) {
        window.setExitTransition(null);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the given context.
     */
    public static int checkUpdateDeviceStats(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static void setLayoutDirection(Drawable icon, int layoutDirection) {
        icon.setLayoutDirection(layoutDirection);
    }

    public static void setIconTint(Icon icon, ColorStateList tint) {
        icon.setTintList(tint);
    }

    public static void setIconTintMode(Icon icon, PorterDuff.Mode tintMode) {
        icon.setTintMode(tintMode);
    }

    /**
     * The arguments are reordered: the resource id comes first here but second in
     * Icon.createWithResource.
     */
    public static Icon createIconFromResource(int resId, String resPackage) {
        return Icon.createWithResource(resPackage, resId);
    }

    /**
     * Layout always starts at index 0, so the range laid out is text[0, end).
     */
    public static StaticLayout.Builder obtainStaticLayout(CharSequence text, int end, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, /* start= */ 0, end, paint, width);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirection) {
        builder.setTextDirection(textDirection);
    }

    /**
     * Returned as Object, so callers must cast it to UserManager.
     */
    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }
}
