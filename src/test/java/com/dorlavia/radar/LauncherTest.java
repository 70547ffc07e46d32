/*
 * Follows the launch flow by taking each started intent from the previous activity's shadow and
 * building the next activity from it. A first start goes Launcher, help video, radar screen; a
 * second Launcher in the same test must skip the video, so the first run has to leave state
 * behind. The second test checks that a touch on the video is ignored until three seconds of
 * looper time have passed.
 */
package com.dorlavia.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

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
    public void firstStartLeadsThroughTheHelpVideoToTheRadarScreenAndLaterStartsStraightThere() {
        Host.setUp(true);
        // setup runs create, start and resume, so the launcher has already chosen its target and
        // finished.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent help = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PHelpVideoActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        PHelpVideoActivity video = Robolectric.buildActivity(PHelpVideoActivity.class, help).setup().get();
        // Moves the looper clock three seconds on, past the 2000 ms length registered in Host,
        // before BACK is pressed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent main = shadowOf(video).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(video.isFinishing());

        MainActivity radar = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(radar.picker);
        assertNotNull(radar.captureButton);

        // Nothing is reset between the two launches, so this start sees what the first pass
        // stored.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTouchSkipsTheVideoOnlyAfterThreeSeconds() {
        Host.setUp(true);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        PHelpVideoActivity video = Robolectric.buildActivity(PHelpVideoActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // One second in, the video is still playing and the touch below must neither finish the
        // activity nor start another.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(video.videoView.isPlaying());
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(video.isFinishing());
        assertNull(shadowOf(video).getNextStartedActivity());

        // Two more seconds bring the total to three, from which point a touch leaves for the radar
        // screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(video.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }
}
