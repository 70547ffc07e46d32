/*
 * Preference click handler that opens the app-store page of this app's counterpart package, found
 * by removing ".free" from this app's own package name.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.preference.Preference;
import android.util.Log;

public final class MarketLinkClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity activity;

    public MarketLinkClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity activity = this.activity;
        // replace removes every occurrence, so "x.free" becomes "x".
        String targetPackage = activity.getPackageName().replace(".free", "");
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, MessageHelper.getMarketUri(activity, activity.getPackageName()));
        // Availability is tested with the store URI for this app's own package; the target
        // package's URI is built only afterwards.
        boolean marketAvailable = activity.getPackageManager().resolveActivity(marketIntent, 0) != null;
        String tag = Navigation.TAG;
        if (marketAvailable) {
            try {
                Intent targetIntent = new Intent(Intent.ACTION_VIEW, MessageHelper.getMarketUri(activity, targetPackage));
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(targetIntent);
            } catch (ActivityNotFoundException e) {
                MessageHelper.logError(tag, e);
            }
        } else {
            Log.i(tag, "Market " + MessageHelper.getMarketName(activity) + " not available");
        }
        // The click is always reported as handled, whether or not the store opened.
        return true;
    }
}
