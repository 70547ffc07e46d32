/*
 * A switch preference that applies the shared Style to its row view each time it is bound, after
 * the framework's own binding.
 */
package unnamed;

import android.content.Context;
import android.preference.SwitchPreference;
import android.view.View;

import com.dorlavia.android.util.Style;

@SuppressWarnings("deprecation")
public final class StyledSwitchPreference extends SwitchPreference 
{
    public StyledSwitchPreference(Context context) { super(context); }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        Style.styleView(view);
    }
}
