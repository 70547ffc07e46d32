/*
 * Dialog editing the photo code as a single-line EditText stored under CODE_PICKER, with its
 * enabled switch under CODE_PICKER + ".enabled"; PickerView reads both keys to show the code.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * Edits the code stamped on the photos.
 */
public final class CodePreferenceScreen extends PreferenceBase<EditText> {

    public static final String CODE_PICKER = "preference.code.picker";

    public CodePreferenceScreen(Context context, SharedPreferences preferences) {
        super(context, preferences);
    }

    @Override
    public final void createView() {
        view = new EditText(getContext());
        view.setSingleLine();
    }

    @Override
    public final String getKey() {
        // Returning a key makes PreferenceBase add the enabled switch and save its state under
        // this key.
        return CODE_PICKER + ".enabled";
    }

    @Override
    public final void saveValue() {
        preferences.edit().putString(CODE_PICKER, view.getText().toString()).commit();
    }

    @Override
    public final void restoreValue() {
        // An empty field is shown when no code is stored.
        view.setText(preferences.getString(CODE_PICKER, ""));
    }

    @Override
    public final void clearValue() {
        // Clear removes only the text; the enabled flag keeps its stored value.
        preferences.edit().remove(CODE_PICKER).commit();
    }
}
