package com.dorlavia.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.dorlavia.android.util.video.PHelpVideoActivity;
import com.dorlavia.radar.free.Launcher;
import com.dorlavia.radar.free.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void firstStartLeadsThroughTheHelpVideoToTheRadarScreen() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent help = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PHelpVideoActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        PHelpVideoActivity video = Robolectric.buildActivity(PHelpVideoActivity.class, help).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent main = shadowOf(video).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(video.isFinishing());

        MainActivity radar = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(radar.picker);
        assertNotNull(radar.captureButton);
    }
}
