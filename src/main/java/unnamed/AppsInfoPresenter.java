/*
 * Opens InfosAppsActivity from whatever activity is passed, through one shared instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dorlavia.android.util.ads.infosapps.InfosAppsActivity;

/**
 * Opens the list of the maker's other apps.
 */
public final class AppsInfoPresenter {

    public static final AppsInfoPresenter instance = new AppsInfoPresenter();

    public static AppsInfoPresenter getInstance() {
        return instance;
    }

    public final void show(Activity activity) {
        // The explicit intent starts the screen inside this app, with the caller's activity
        // staying below it.
        activity.startActivity(new Intent(activity, InfosAppsActivity.class));
    }
}
