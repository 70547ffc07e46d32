/*
 * Fills a map of defaults at construction: sizes as plain ints and colours as packed ARGB ints,
 * all stored as Number under dotted keys.
 */
package unnamed;

import android.graphics.Color;

import java.util.HashMap;

/**
 * Text sizes (sp) and colours by key.
 */
public final class StyleConfig {

    public final HashMap<String, Number> values = new HashMap<>();

    public StyleConfig() {
        values.put("style.text.size", 16);
        values.put("style.text.color", Color.WHITE);
        values.put("style.text.preference.data.size", 22);
        values.put("style.text.preference.data.color", Color.WHITE);
        values.put("style.background.color", Color.BLACK);
    }
}
