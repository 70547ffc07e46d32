/*
 * A preference backed by a 24-hour TimePicker. saveValue stores the picker's minute and hour as
 * one string under "preference.time.picker", restoreValue parses that string back or falls back to
 * the current time, and clearValue removes it. getKey names a separate enabled key, and every
 * write is committed synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TimePicker;

import java.util.Calendar;

public final class TimePickerPreference extends PreferenceBase<TimePicker> {
    public TimePickerPreference(Context context, SharedPreferences prefs) {
        super(context, prefs);
    }

    @Override
    public final void createView() {
        view = new TimePicker(getContext());
        view.setIs24HourView(Boolean.TRUE);
    }

    @Override
    public final String getKey() {
        return "preference.time.picker.enabled";
    }

    @Override
    public final void clearValue() {
        // Only the stored time is removed; the enabled key returned by getKey is left unchanged.
        preferences.edit().remove("preference.time.picker").commit();
    }

    @Override
    public final void saveValue() {
        // The stored format is "minute:hour", minute first, e.g. "5:14" for 14:05; restoreValue must parse
        // in the same order.
        preferences.edit().putString("preference.time.picker", view.getCurrentMinute() + ":" + view.getCurrentHour()).commit();
    }

    @Override
    public final void restoreValue() {
        String time = preferences.getString("preference.time.picker", null);
        if (time != null && time.length() > 0) {
            // parts[0] is read as the minute and parts[1] as the hour, the order saveValue writes,
            // so "30:9" restores 09:30.
            String[] parts = time.split(":");
            view.setCurrentMinute(Integer.valueOf(parts[0]));
            view.setCurrentHour(Integer.valueOf(parts[1]));
        } else {
            // if no time preference was set, show the current time
            Calendar c = Calendar.getInstance();
            view.setCurrentMinute(c.get(Calendar.MINUTE));
            view.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        }
    }
}
