package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shared helpers: the app-wide toast, log tags, colours, market links, files and display facts.
 */
public final class MessageHelper {

    public static Toast toast;

    public MessageHelper(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static void register(Class<?> cls) {
        Log.d(tagOf(cls), "registered");
    }

    public static String tagOf(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    /**
     * The colour with its alpha replaced by the given fraction, e.g. 0.5 of black is 0x7F000000.
     */
    public static int applyAlpha(float alpha, int color) {
        return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static Uri getMarketUri(Context context, String packageName) {
        return Uri.parse("market://details?id=" + packageName);
    }

    /**
     * The market this build is for: FLAVOR_market of the package's BuildConfig.
     */
    public static String getMarketName(Context context) {
        try {
            return (String) Class.forName(context.getPackageName() + ".BuildConfig").getDeclaredField("FLAVOR_market").get(null);
        } catch (ReflectiveOperationException e) {
            logError(tagOf(MessageHelper.class), e);
            return "market";
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Distance between the first two pointers of the event.
     */
    public static float fingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public static int getDisplayRotation(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    public static FlashSupport getFlashSupport(Context context) {
        return new FlashSupport(context);
    }

    /**
     * True when the window has no animations of its own, so its transitions are already instant.
     */
    public static boolean wasInstantTransition(Activity activity) {
        return activity.getWindow().getAttributes().windowAnimations == 0;
    }
}
