/*
 * Preference that edits one calendar date with a DatePicker and stores it in SharedPreferences as
 * a yyyy-MM-dd string. getSavedDate is the shared read path: a stored date counts only while the
 * enabled flag is true, and a missing or unparseable value falls back to the current time.
 * restoreValue loads that date into the picker, and saveValue writes the picker's date back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DatePickerPreference extends PreferenceBase<DatePicker> {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static final String DATE_PICKER_ENABLED = "preference.date.picker.enabled";
    private static final String DATE_PICKER = "preference.date.picker";

    /**
     * Returns the current moment whenever the enabled flag is false, the string is absent or
     * parsing fails; a parse failure is also logged.
     */
    public static Date getSavedDate(SharedPreferences preferences) {
        Date result;
        if (preferences.getBoolean(DATE_PICKER_ENABLED, false)) {
            String date = preferences.getString(DATE_PICKER, null);
            if (date != null) {
                try {
                    result = DATE_FORMAT.parse(date);
                } catch (ParseException ex) {
                    Logger.getLogger(DatePickerPreference.class.getName()).log(Level.SEVERE, null, ex);
                    result = new Date();
                }
            } else {
                result = new Date();
            }
        } else {
            result = new Date();
        }
        return result;
    }

    /**
     * Initialize a DatePickerPreference
     *
     * @param context     The Context this is associated with.
     * @param preferences The preferences the date is stored in
     */
    public DatePickerPreference(Context context, SharedPreferences preferences) {
        super(context, preferences);
    }

    @Override
    public final void createView() {
        // Spinner-only picker with the calendar pane hidden, at least 400 pixels tall.
        view = new DatePicker(getContext());
        view.setCalendarViewShown(false);
        view.setMinimumHeight(400);
    }

    /**
     * The key reported is the enabled flag's key, not the key that holds the date string.
     */
    @Override
    public final String getKey() {
        return DATE_PICKER_ENABLED;
    }

    @Override
    public final void clearValue() {
        preferences.edit()
                .remove(DATE_PICKER)
                .commit();
    }

    @Override
    public final void saveValue() {
        Calendar date = Calendar.getInstance();
        // Only year, month and day are replaced; the current time of day stays but is dropped by
        // the yyyy-MM-dd format. Months are zero-based in both DatePicker and Calendar, so month
        // index 0 is written as "01".
        date.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
        preferences.edit()
                .putString(DATE_PICKER, DATE_FORMAT.format(date.getTime()))
                .commit();
    }

    @Override
    public final void restoreValue() {
        Calendar date = Calendar.getInstance();
        date.setTime(getSavedDate(preferences));
        // The picker is initialised without a date-changed listener; Calendar.DATE is the day of
        // the month.
        view.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE), null);
    }
}
