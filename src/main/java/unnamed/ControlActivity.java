/*
 * Screen that, once the inherited helper reports it is ready, shows a ControlLayout whose center
 * is a PreferenceListLayout built over the shared prefs. When the helper closes, it opens
 * SettingsActivity, and its window is kept awake while it is visible.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

public final class ControlActivity extends CameraFlashActivity {

    public ControlLayout contentView;
    public PreferenceListLayout centerView;

    @Override
    public final void onHelperReady() {
        centerView = new PreferenceListLayout(this, prefs);
        contentView = new ControlLayout(this);
        contentView.setCenter(centerView);
        setContentView(contentView);
    }

    @Override
    public final void onHelperClosed() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }
}
