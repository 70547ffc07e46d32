/*
 * Vertical stack of three red 20sp lines showing the time, date and photo code from shared
 * preferences, kept in views by their preference keys. update recomputes one line and sets its
 * text only when it changed. The constructor calls it once per key, and it can be called again to
 * refresh a line.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * The radar's HUD: the time, the date and the code that the next photo is stamped with.
 */
public final class PickerView extends LinearLayout {

    public static final String TIME_PICKER = "preference.time.picker";
    public static final String DATE_PICKER = "preference.date.picker";

    public final HashMap<String, TextView> views = new HashMap<>();

    public PickerView(Context context, SharedPreferences prefs) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // The array order is the on-screen order: time, date, code.
        for (String key : new String[] {TIME_PICKER, DATE_PICKER, CodePreferenceScreen.CODE_PICKER}) {
            TextView view = new TextView(context);
            view.setTextColor(Color.RED);
            view.setTextSize(20);
            views.put(key, view);
            addView(view);
            update(prefs, key);
        }
    }

    /**
     * Shows the current text of the value stored under the key.
     */
    public final void update(SharedPreferences prefs, String key) {
        // Any key other than the time and date keys is treated as the code.
        String text = TIME_PICKER.equals(key) ? getTime(prefs) : DATE_PICKER.equals(key) ? getDate(prefs) : getCode(prefs);
        TextView view = views.get(key);
        // Equal text is skipped, so the view is not reset when nothing changed.
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }

    /**
     * The enabled stored time ("minute:hour", as TimePickerPreference saves it), else the current
     * time, as HH:mm.
     */
    public static String getTime(SharedPreferences prefs) {
        String time = prefs.getString(TIME_PICKER, "");
        if (prefs.getBoolean(TIME_PICKER + ".enabled", false) && time.length() > 0) {
            String[] t = time.split(":");
            // The stored order is minute then hour, so t[1] is printed first: "5:14" becomes
            // "14:05".
            return String.format(Locale.US, "%02d:%02d", Integer.valueOf(t[1]), Integer.valueOf(t[0]));
        }
        // Falls back to the current time when the switch is off or no time is stored.
        return new SimpleDateFormat("HH:mm", Locale.US).format(Calendar.getInstance().getTime());
    }

    public static String getDate(SharedPreferences prefs) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(DatePickerPreference.getSavedDate(prefs));
    }

    public static String getCode(SharedPreferences prefs) {
        // A disabled code shows as empty, whatever text is stored.
        return prefs.getBoolean(CodePreferenceScreen.CODE_PICKER + ".enabled", false) ? prefs.getString(CodePreferenceScreen.CODE_PICKER, "") : "";
    }
}
