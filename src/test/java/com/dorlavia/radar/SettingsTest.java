/*
 * Covers the settings screens reached from the radar screen and the picker dialogs in
 * ControlActivity's list. open shows a dialog by list position and press confirms or clears it;
 * each dialog is a PreferenceBase whose view field is the Android widget being edited. Values go
 * through SharedPreferences, and a MainActivity built afterwards reads them into its picker views,
 * which is how the tests check that settings reach the radar screen.
 */
package com.dorlavia.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorlavia.radar.free.MainActivity;
import com.dorlavia.radar.free.Preferences;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CodePreferenceScreen;
import unnamed.ControlActivity;
import unnamed.DatePickerPreference;
import unnamed.Navigation;
import unnamed.PickerView;
import unnamed.PreferenceBase;
import unnamed.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"deprecation", "unchecked"})
public class SettingsTest {

    // The settings icon is the first child of the first child of controlLayout; its click starts
    // the intent from which Preferences is built.
    public static Preferences openPreferences() {
        Host.setUp(true);
        MainActivity radar = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) radar.controlLayout.getChildAt(0)).getChildAt(0).performClick();
        return Robolectric.buildActivity(Preferences.class, shadowOf(radar).getNextStartedActivity()).setup().get();
    }

    /**
     * The settings icon's Preferences and the MENU key's SettingsActivity.
     */
    @Test
    public void thePaidVersionOpensItsMarketPageWhereAMarketIsThere() {
        Preferences preferences = openPreferences();
        // A second radar screen is built for the MENU key path; the key's release is expected to
        // start SettingsActivity.
        MainActivity radar = Robolectric.buildActivity(MainActivity.class).setup().get();
        radar.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        Intent menu = shadowOf(radar).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), menu.getComponent().getClassName());
        // Preferences is used as a SettingsActivity, so both screens go through the same checks.
        SettingsActivity[] screens = {preferences, Robolectric.buildActivity(SettingsActivity.class, menu).setup().get()};
        for (SettingsActivity settings : screens) {
            // Clears the log so get(0) below is this screen's message, not the previous one's.
            ShadowLog.clear();
            Preference paid = settings.getPreference(0, "paid.version");
            paid.getOnPreferenceClickListener().onPreferenceClick(paid);
            // With no app resolving the store link, the click starts nothing and logs instead.
            assertNull(shadowOf(settings).getNextStartedActivity());
            assertEquals("Market google not available", ShadowLog.getLogsForTag(Navigation.TAG).get(0).msg);
        }

        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "market";
        market.activityInfo.name = "Market";
        // Activities share the application's package manager, so one registered resolver serves
        // both screens; it is registered for the free package's link, while the started link names
        // the package without the .free suffix.
        shadowOf(preferences.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dorlavia.radar.free")), market);
        for (SettingsActivity settings : screens) {
            Preference paid = settings.getPreference(0, "paid.version");
            paid.getOnPreferenceClickListener().onPreferenceClick(paid);
            assertEquals(Uri.parse("market://details?id=com.dorlavia.radar"), shadowOf(settings).getNextStartedActivity().getData());
        }
    }

    // Clicks the row at index, used as both position and id, and returns the latest dialog cast
    // unchecked to the caller's type, so a wrong type fails only where the result is assigned.
    public static <D extends PreferenceBase<?>> D open(ListView list, int index) {
        list.performItemClick(null, index, index);
        return (D) ShadowDialog.getLatestDialog();
    }

    public static void press(PreferenceBase<?> dialog, int button) {
        // Dialogs with an enable switch have it checked before the button is pressed; those
        // without skip this step.
        if (dialog.enabledSwitch != null) {
            dialog.enabledSwitch.setChecked(true);
        }
        dialog.getButton(button).performClick();
        // Lets work posted by the button click finish before the caller reads preferences.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachPickerStoresAndClearsItsValueForTheRadarScreen() throws Exception {
        Host.setUp(true);
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class).setup().get();
        ListView list = (ListView) control.centerView.getChildAt(0);
        SharedPreferences prefs = control.prefs;

        // Rows 0 to 5 are time, date, speed, limit, unit and code, the same order as the keys
        // below.
        PreferenceBase<android.widget.TimePicker> time = open(list, 0);
        time.view.setCurrentHour(14);
        time.view.setCurrentMinute(5);
        press(time, AlertDialog.BUTTON_POSITIVE);
        PreferenceBase<android.widget.DatePicker> date = open(list, 1);
        // DatePicker months count from 0, so month 1 is the one named by "-02-" in the string
        // parsed below.
        date.view.updateDate(2020, 1, 29);
        press(date, AlertDialog.BUTTON_POSITIVE);
        PreferenceBase<android.widget.NumberPicker> speed = open(list, 2);
        speed.view.setValue(87);
        press(speed, AlertDialog.BUTTON_POSITIVE);
        PreferenceBase<android.widget.NumberPicker> limit = open(list, 3);
        limit.view.setValue(50);
        press(limit, AlertDialog.BUTTON_POSITIVE);
        PreferenceBase<android.widget.RadioGroup> unit = open(list, 4);
        // The argument 1 is the value expected under the unit key.
        unit.view.check(1);
        press(unit, AlertDialog.BUTTON_POSITIVE);
        PreferenceBase<android.widget.EditText> code = open(list, 5);
        code.view.setText("AB12");
        press(code, AlertDialog.BUTTON_POSITIVE);

        assertEquals(87, prefs.getInt("preference.speed.picker", 0));
        assertEquals(50, prefs.getInt("preference.limit.picker", 0));
        assertEquals(1, prefs.getInt("preference.speed.unit.picker", 0));
        // Locale.US keeps the parse independent of the machine's locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2020-02-29"), DatePickerPreference.getSavedDate(prefs));
        MainActivity radar = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The radar screen shows the time as hours:minutes and the date as day/month/year with
        // slashes.
        assertEquals("14:05", radar.picker.views.get(PickerView.TIME_PICKER).getText().toString());
        assertEquals("29/02/2020", radar.picker.views.get(PickerView.DATE_PICKER).getText().toString());
        assertEquals("AB12", radar.picker.views.get("preference.code.picker").getText().toString());

        String[] keys = {"preference.time.picker", "preference.date.picker", "preference.speed.picker",
                "preference.limit.picker", "preference.speed.unit.picker", "preference.code.picker"};
        for (int i = 0; i < keys.length; i++) {
            // BUTTON_NEUTRAL clears; each key must be gone from the preferences afterwards.
            press(open(list, i), AlertDialog.BUTTON_NEUTRAL);
            assertFalse(keys[i], prefs.contains(keys[i]));
        }

        PreferencesListActivity other = Robolectric.buildActivity(PreferencesListActivity.class).setup().get();
        // Row 5 of PreferencesListActivity's list opens a CodePreferenceScreen.
        assertTrue(open((ListView) other.preferencesList.getChildAt(0), 5) instanceof CodePreferenceScreen);
    }
}
