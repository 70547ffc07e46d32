// Stand-in for the analytics service (not rebuilt here): each event is only logged.
package unnamed;

import android.content.Context;
import android.util.Log;

public final class Analytics {

    public static final Analytics instance = new Analytics();

    public static final String TAG = "Analytics";

    public final void start(Context context) {
        Log.i(TAG, "start " + context.getClass().getSimpleName());
    }

    public final void onActivityStart() {
        Log.i(TAG, "activity start");
    }

    public final void track(String category, String action) {
        Log.i(TAG, category + " " + action);
    }

    public final void logEvent(String category, String action) {
        Log.i(TAG, category + " " + action);
    }

    public final void logNoMicrophone() {
        Log.i(TAG, "no microphone");
    }
}
