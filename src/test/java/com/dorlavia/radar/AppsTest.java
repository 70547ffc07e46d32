/*
 * Checks the radar screen's apps icon from start to finish. Its click starts the apps list, the
 * list fills to three rows within five seconds, and clicking the second row opens that app's
 * market page.
 */
package com.dorlavia.radar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorlavia.android.util.ads.infosapps.InfosAppsActivity;
import com.dorlavia.android.util.infosapps.InfosAppsServer;
import com.dorlavia.radar.free.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    /**
     * Stops the server after each test, even one that fails, so the next start does not find it
     * still running.
     */
    @After
    public void stopServer() {
        InfosAppsServer.stop();
    }

    @Test
    public void theAppsIconListsTheStandInsAppsAndARowOpensItsMarketPage() throws Exception {
        InfosAppsServer.main(new String[0]);
        Host.setUp(true);
        MainActivity radar = Robolectric.buildActivity(MainActivity.class).setup().get();
        radar.appsIcon.performClick();
        Intent apps = shadowOf(radar).getNextStartedActivity();
        assertEquals(InfosAppsActivity.class.getName(), apps.getComponent().getClassName());

        InfosAppsActivity list = Robolectric.buildActivity(InfosAppsActivity.class, apps).setup().get();
        // Polls with real sleeps as well as looper idling, every 20 ms, until rows appear or 5 s
        // pass; if it times out, the count assertion fails.
        for (long end = System.currentTimeMillis() + 5000; list.list.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, list.list.getChildCount());

        list.list.getChildAt(1).performClick();
        Intent market = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.dorlavia.speedcamera.free", market.getDataString());
    }
}
