/*
 * Contract for showing a dialog over an activity and reporting its result through a callback.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

public interface ShowableDialog
{
    void show(@RecentlyNonNull final Activity activity, @RecentlyNonNull final ResultCallback callback);
    
    public interface ResultCallback
    {
        void onResult(final DialogResult result);
    }
}
