/*
 * The constructor fixes the call order subclasses rely on: createView must assign view, then
 * restoreValue fills it from preferences, and only then are the switch and view laid out. The
 * dialog is itself the listener of both buttons, so onClick tells OK and Clear apart.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

/**
 * Dialog editing one radar value: the subclass's view, an "enabled" switch where the subclass
 * has a key, OK saves and Clear clears.
 */
public abstract class PreferenceBase<V extends View> extends AlertDialog implements DialogInterface.OnClickListener {

    public final SharedPreferences preferences;
    public V view;
    public Switch enabledSwitch;

    public PreferenceBase(Context context, SharedPreferences preferences) {
        super(context);
        this.preferences = preferences;
        createView();
        restoreValue();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A null key means no switch is added and enabledSwitch stays null.
        String key = getKey();
        if (key != null) {
            enabledSwitch = new Switch(context);
            enabledSwitch.setText(StringResources.getString("enabled"));
            // With nothing stored, the switch starts off.
            enabledSwitch.setChecked(preferences.getBoolean(key, false));
            layout.addView(enabledSwitch);
        }
        layout.addView(view);
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEUTRAL, StringResources.getString("clear"), this);
    }

    public abstract void createView();

    /**
     * The key of the "enabled" switch, or null for a value that is always used.
     */
    public String getKey() {
        return null;
    }

    public abstract void saveValue();

    public abstract void restoreValue();

    public abstract void clearValue();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The only other button set is Clear, which clears the value and leaves the switch's
        // stored state alone.
        if (which == BUTTON_POSITIVE) {
            saveValue();
            if (enabledSwitch != null) {
                preferences.edit().putBoolean(getKey(), enabledSwitch.isChecked()).commit();
            }
        } else {
            clearValue();
        }
    }
}
