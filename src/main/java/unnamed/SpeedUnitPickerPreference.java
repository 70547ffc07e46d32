/*
 * Preference backed by a RadioGroup with one button each for KMH and MPH, whose button ids are the
 * units' ids. The checked id is stored as an int in SharedPreferences; loadSpeedUnit reads it back
 * and falls back to a country-based default when nothing is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorlavia.radar.data.SpeedUnit;

import java.util.Locale;

public final class SpeedUnitPickerPreference extends PreferenceBase<RadioGroup> {

	public SpeedUnitPickerPreference(Context context, SharedPreferences preferences) {
		super(context, preferences);
	}

	@Override
	public final void createView() {
		view = new RadioGroup(getContext());
		view.setGravity(Gravity.CENTER);
		{
			SpeedUnit unit = SpeedUnit.KMH;
			RadioButton rb = new RadioButton(getContext());
			// The button id equals the unit id, so getCheckedRadioButtonId maps straight back to a
			// unit.
			rb.setId(unit.getId());
			rb.setText(unit.getValue());
			view.addView(rb);
		}
		{
			SpeedUnit unit = SpeedUnit.MPH;
			RadioButton rb = new RadioButton(getContext());
			rb.setId(unit.getId());
			rb.setText(unit.getValue());
			view.addView(rb);
		}
	}

	@Override
	public final void saveValue() {
		SharedPreferences.Editor editor = preferences.edit();

		// With no button checked RadioGroup returns -1, and that value is stored as is.
		editor.putInt("preference.speed.unit.picker", view.getCheckedRadioButtonId());

		// commit writes synchronously, so the caller waits until the value is stored.
		editor.commit();
	}

	@Override
	public final void restoreValue() {
		view.check(loadSpeedUnit(getContext(), preferences).getId());
	}

	@Override
	public final void clearValue() {
		preferences.edit()
				.remove("preference.speed.unit.picker")
				.commit();
	}

	public static SpeedUnit loadSpeedUnit(Context context, SharedPreferences preferences) {
		String country = context.getResources().getConfiguration().locale.getCountry();
		// Default is MPH for US, GB, IM, JE, LR and MM; a device set to Germany (DE) gets KMH
		// unless an id is already stored.
		SpeedUnit defaultSpeedUnit = country.equals(Locale.US.getCountry()) ||
				country.equals(Locale.UK.getCountry()) ||
				country.equals("IM") ||
				country.equals("JE") ||
				country.equals("LR") ||
				country.equals("MM") ?
				SpeedUnit.MPH :
				SpeedUnit.KMH;
		// A stored id always wins over the locale default.
		int id = preferences.getInt("preference.speed.unit.picker", defaultSpeedUnit.getId());
		return SpeedUnit.fromId(id);
	}

}
