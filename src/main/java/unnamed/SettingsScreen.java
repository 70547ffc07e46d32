package unnamed;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Stored settings and the values last read from them.
 */
public final class SettingsScreen {

    public final SharedPreferences preferences;
    public Map<String, ?> values = new HashMap<>();

    public SettingsScreen(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final void clearValues() {
        preferences.edit().clear().commit();
        execute();
    }

    /**
     * Reads the values again.
     */
    public final void execute() {
        values = new HashMap<>(preferences.getAll());
    }
}
