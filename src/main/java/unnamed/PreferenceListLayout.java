/*
 * A vertical layout holding a ListView of six preference entries. Each entry pairs a localized
 * title with the class of the dialog it opens. Three lists are kept aligned by index: pairs,
 * titles and prebuilt row views. A click takes the clicked position, looks up that pair's class,
 * constructs the matching dialog with the context and shared preferences, and shows it. To add an
 * entry, append one pair and add a matching branch in the click handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavia.android.util.Style;
import com.dorlavia.util.Pair;

import java.util.ArrayList;

public final class PreferenceListLayout extends LinearLayout {
	
	/**
	 * The order of entries here sets the on-screen order, and the list position is used directly
	 * as the index into this list.
	 */
	public final ArrayList<Pair<String,Class<?>>> pairs = new ArrayList<>();
	
	public final ArrayList<String> titles = new ArrayList<>();
	public final ArrayList<View> views = new ArrayList<>();
	
	public PreferenceListLayout(Context context, final SharedPreferences sharedPreferences) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.TOP);
		
		pairs.add(new Pair<>(StringResources.getString("pref.time"), TimePickerPreference.class));
		pairs.add(new Pair<>(StringResources.getString("pref.date"), DatePickerPreference.class));
		pairs.add(new Pair<>(StringResources.getString("pref.speed"), SpeedPreferenceScreen.class));
		pairs.add(new Pair<>(StringResources.getString("pref.limit"), LimitPreferenceScreen.class));
		pairs.add(new Pair<>(StringResources.getString("pref.unit"), SpeedUnitPickerPreference.class));
		pairs.add(new Pair<>(StringResources.getString("pref.code"), CodePreferenceScreen.class));

		// The loop fills titles and views in the same order as pairs, so index i means the same
		// entry in all three lists.
		for(final Pair<String, Class<?>> pair : pairs) {
			titles.add(pair.getFirst());
			
			final TextView view = Style.createTextView(context, "style.text.preference.data.size", "style.text.preference.data.color");
			view.setText(pair.getFirst());
			view.setGravity(Gravity.CENTER_HORIZONTAL);
			views.add(view);
		}
		
		final ListView listView = new ListView(context);
		Style.styleListView(listView);
		// Resource id 0 is never inflated, because getView is overridden. It returns the prebuilt
		// view for each position and ignores convertView, so every row is always the same View
		// instance.
		listView.setAdapter(new ArrayAdapter<String>(context, 0, titles) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return views.get(position);
			}
		});
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

				// Each branch compares the clicked pair's class with one dialog class. The six
				// classes differ, so one click matches at most one branch. Each click creates a
				// new dialog; for example, position 0 opens a new TimePickerPreference.
				if(pairs.get(index).getSecond().equals(TimePickerPreference.class)) {
					TimePickerPreference tpp = new TimePickerPreference(getContext(), sharedPreferences);
					tpp.show();
				}
				
				if(pairs.get(index).getSecond().equals(DatePickerPreference.class)) {
					DatePickerPreference tpp = new DatePickerPreference(getContext(), sharedPreferences);
					tpp.show();
				}
				
				if(pairs.get(index).getSecond().equals(SpeedPreferenceScreen.class)) {
					SpeedPreferenceScreen tpp = new SpeedPreferenceScreen(getContext(), sharedPreferences);
					tpp.show();
				}
				
				if(pairs.get(index).getSecond().equals(LimitPreferenceScreen.class)) {
					LimitPreferenceScreen tpp = new LimitPreferenceScreen(getContext(), sharedPreferences);
					tpp.show();
				}
				
				if(pairs.get(index).getSecond().equals(SpeedUnitPickerPreference.class)) {
					SpeedUnitPickerPreference pp = new SpeedUnitPickerPreference(getContext(), sharedPreferences);
					pp.show();
				}
				
				if(pairs.get(index).getSecond().equals(CodePreferenceScreen.class)) {
					CodePreferenceScreen pp = new CodePreferenceScreen(getContext(), sharedPreferences);
					pp.show();
				}
			}
			
		});
		addView(listView);
	}
	
}
