/*
 * Walks the app's start chain under Robolectric. It starts the InfosAppsServer, then builds each
 * activity from the intent the previous one started, beginning with Launcher. It saves each drawn
 * screen and stops when an activity starts nothing more.
 */
package com.dorlavia.radar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.dorlavia.android.util.infosapps.InfosAppsServer;
import com.dorlavia.android.util.video.PHelpVideoActivity;
import com.dorlavia.radar.free.Launcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start in its host: Launcher, then each activity it starts in turn, each screen saved as
 * a PNG under target/screens. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        InfosAppsServer.main(new String[0]);
        Host.setUp(true);
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent next = new Intent(Host.context(), Launcher.class);
        // n numbers the screens from 1 in the order they appear, for example 1-Launcher.png.
        for (int n = 1; next != null; n++) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Idles the main looper so that posted work runs before drawing; the help video screen
            // gets three seconds instead of one.
            ShadowLooper.idleMainLooper(activity instanceof PHelpVideoActivity ? 3 : 1, TimeUnit.SECONDS);
            View screen = activity.getWindow().getDecorView();
            // A view that has not been laid out has zero size, and createBitmap rejects zero, so
            // each side is at least one pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File(screens, n + "-" + type.getSimpleName() + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath());
            if (activity instanceof PHelpVideoActivity) {
                // The help video screen gets a back key press before the activity it started next
                // is read.
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Runs only after the loop ends normally; an exception thrown earlier skips it.
        InfosAppsServer.stop();
    }
}
