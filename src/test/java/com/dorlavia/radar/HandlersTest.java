/*
 * Exercises three click handlers against real Robolectric preferences and activities. The first
 * test ties RefreshClickListener and ClearClickListener to one SettingsScreen built on the default
 * preferences, so a value written straight to storage must appear in screen.values after a refresh
 * and vanish from both after a clear. The second drives RatingClickListener with a shown dialog
 * and checks three effects: a store intent, a stored opt-out flag and a dismissed prompt.
 */
package com.dorlavia.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ClearClickListener;
import unnamed.RatingClickListener;
import unnamed.RatingHelper;
import unnamed.RefreshClickListener;
import unnamed.SettingsScreen;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class HandlersTest {

    @Test
    public void refreshRereadsAndClearEmptiesTheSettings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.context());
        SettingsScreen screen = new SettingsScreen(prefs);
        // commit writes synchronously, so the refresh below reads 87 rather than a pending edit.
        prefs.edit().putInt("preference.speed.picker", 87).commit();
        // The listeners are expected to cope with a null Preference and to report the click as
        // handled by returning true.
        assertTrue(new RefreshClickListener(screen).onPreferenceClick(null));
        assertEquals(87, screen.values.get("preference.speed.picker"));
        assertTrue(new ClearClickListener(screen).onPreferenceClick(null));
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(screen.values.isEmpty());
    }

    @Test
    public void ratingOpensTheStorePageAndOptsOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog prompt = new AlertDialog.Builder(activity).create();
        prompt.show();
        new RatingClickListener(new RatingHelper(activity, prompt), activity).onClick(prompt, 0);
        // The intent is read back from the activity's shadow, so nothing is actually launched.
        assertEquals(Uri.parse("market://details?id=com.dorlavia.radar.free"), shadowOf(activity).getNextStartedActivity().getData());
        // Reads the "RatingService" file in private mode (0); the default of false makes an absent
        // key fail the check.
        assertTrue(activity.getSharedPreferences("RatingService", 0).getBoolean("RATING_OPT_OUT", false));
        assertFalse(prompt.isShowing());
    }
}
