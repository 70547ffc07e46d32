package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Shows the help the first time the app starts and the main screen afterwards, then finishes.
 */
public abstract class BaseLauncherActivity extends Activity {

    public abstract void launchMain();

    public abstract void launchHelp();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean("launcher.started", false)) {
            launchMain();
        } else {
            prefs.edit().putBoolean("launcher.started", true).commit();
            launchHelp();
        }
        finish();
    }
}
