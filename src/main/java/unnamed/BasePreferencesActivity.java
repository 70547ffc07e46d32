/*
 * Base for settings screens: loads the default shared preferences, then has the subclass build its
 * view.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public abstract class BasePreferencesActivity extends Activity {

    public SharedPreferences preferences;

    public abstract void buildContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before buildContentView, so the subclass can use preferences while it builds.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        buildContentView();
    }
}
