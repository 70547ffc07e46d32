/*
 * Checks what back starts. On the radar screen it starts the exit screen, which finishes once its
 * animation ends, with or without an ad controller. On other screens it starts nothing, unless the
 * remote config key enable.backinterstitial names the screen in lower case.
 */
package com.dorlavia.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorlavia.android.util.loading.PLoadingBackActivity;
import com.dorlavia.radar.free.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppConfig;
import unnamed.ControlActivity;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

    /**
     * remoteConfig is static, so removing the key after each test keeps a value put by one test
     * from changing the next.
     */
    @After
    public void resetRemoteConfig() {
        AppConfig.remoteConfig.values.remove("enable.backinterstitial");
    }

    /** Presses back on a fresh screen of the type; returns what it started, or null. */
    private static Intent back(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        activity.onBackPressed();
        // Each press must finish the screen it was made on, whatever it starts.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backOnTheRadarScreenShowsTheExitScreenWhichFinishesAfterItsAnimation() {
        Host.setUp(true);
        Intent exit = back(MainActivity.class);
        assertEquals(PLoadingBackActivity.class.getName(), exit.getComponent().getClassName());

        PLoadingBackActivity screen = Robolectric.buildActivity(PLoadingBackActivity.class, exit).setup().get();
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(screen.loadingView.image.getAnimation().hasEnded());
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(PLoadingBackActivity.class, exit).create().get();
        // Stores 3644 under pref.pactivity on a created screen, so the next build reads it and
        // runs without an ad controller, the case the assertion's message calls ad-free.
        screen.prefs.edit().putInt("pref.pactivity", 3644).commit();
        screen = Robolectric.buildActivity(PLoadingBackActivity.class, exit).setup().get();
        assertNull("ad-free: no controller", screen.adController);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backElsewhereStartsNothingUnlessRemoteConfigNamesTheScreen() {
        Host.setUp(true);
        assertNull(back(ControlActivity.class));

        AppConfig.remoteConfig.values.put("enable.backinterstitial", "controlactivity");
        assertEquals(PLoadingBackActivity.class.getName(), back(ControlActivity.class).getComponent().getClassName());
        // While the key names the control screen, back on the radar screen starts nothing, so the
        // key replaces the default rather than adding to it.
        assertNull(back(MainActivity.class));
    }
}
