package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Drives a screen's content through the activity's lifecycle: builds it, resumes and pauses it,
 * tells it when it is laid out and when the MENU key goes up.
 */
public final class ActivityHelper {

    public interface HelperListener {

        boolean hasInfosAds();

        void onHelperReady();

        void onReady();

        void onHelperClosed();

        void resume();

        void pause();

        void destroy();
    }

    public final Activity activity;
    public final HelperListener content;
    public final SharedPreferences prefs;

    /**
     * True until the content is built, so content that never was is not destroyed.
     */
    public boolean stopped = true;
    /**
     * True when the activity paused for a configuration change.
     */
    public boolean retained;

    public <A extends Activity & HelperListener> ActivityHelper(A activity) {
        this.activity = activity;
        this.content = activity;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public final void onCreate() {
        content.onHelperReady();
        stopped = false;
        onReady();
    }

    public final void onResume() {
        retained = false;
        content.resume();
    }

    public final void onPause() {
        retained = activity.isChangingConfigurations();
        content.pause();
    }

    /**
     * Tells the content it is ready once its window is next laid out.
     */
    public final void onReady() {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                content.onReady();
            }
        });
    }

    public final void onKeyUp(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            content.onHelperClosed();
        }
    }
}
