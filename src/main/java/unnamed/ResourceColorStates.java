/*
 * Resolves a color resource id to a ColorStateList, with a separate path for platform versions
 * below Android M. On M and later it defers to the Context. Below M, lists inflated from XML are
 * cached per Context and stamped with the Configuration they were loaded under, and an entry whose
 * configuration no longer matches is dropped on lookup. Plain color values and failed inflations
 * are not cached and go to DefaultColorStates instead.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ResourceColorStates {

    /**
     * One reusable TypedValue per thread, so resolving a value neither allocates each time nor
     * shares the scratch object across threads.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    /**
     * Keys are held weakly, so a Context's entries go away once the Context itself is no longer
     * strongly reachable.
     */
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateListCache = new WeakHashMap<>(0);
    /**
     * Guards every access to colorStateListCache in this class.
     */
    public static final Object cacheLock = new Object();

    public static final class ColorStateListCacheEntry {

        @NonNull
        public final ColorStateList colorStateList;
        @NonNull
        public final Configuration configuration;

        public ColorStateListCacheEntry(@NonNull ColorStateList colorStateList,
                                        @NonNull Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }

    @Nullable
    public static ColorStateList loadColorStateList(@NonNull Context context, @ColorRes int id) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(id);
        }

        ColorStateList tint = null;

        ColorStateListCacheEntry entry;
        synchronized (cacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = colorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                entry = entries.get(id);
                if (entry != null) {
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        tint = entry.colorStateList;
                    } else {
                        // The configuration has changed since caching, for example after rotation,
                        // so the entry is discarded and the value is loaded and cached again
                        // below.
                        entries.remove(id);
                    }
                }
            }
        }


        if (tint != null) {
            return tint;
        }

        Resources resources = context.getResources();
        TypedValue value = typedValueCache.get();
        if (value == null) {
            value = new TypedValue();
            typedValueCache.set(value);
        }
        // The final true resolves references, so an id that points to another resource yields that
        // resource's value.
        resources.getValue(id, value, true);
        // A value typed between TYPE_FIRST_COLOR_INT and TYPE_LAST_COLOR_INT is a literal color,
        // not a selector file to inflate.
        final boolean isColorInt = value.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                value.type <= TypedValue.TYPE_LAST_COLOR_INT;

        if (!isColorInt) {

            // The resource is not a plain color value, so inflate it as a ColorStateList from XML.
            Resources res = context.getResources();
            XmlResourceParser parser = res.getXml(id);
            try {
                tint = ColorStateListInflater.inflate(res, parser,
                        context.getTheme());
            } catch (Exception e) {
                // Inflation errors are logged and swallowed, leaving tint null so the
                // DefaultColorStates path below handles the id.
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);

            }
        }
        if (tint != null) {
            addColorStateList(context, id, tint);
            return tint;
        }
        // Reached for literal colors and failed inflations; these results are not cached here.
        return DefaultColorStates.load(context, id);
    }

    public static void addColorStateList(@NonNull Context context, @ColorRes int resId,
                                         @NonNull ColorStateList tintList) {
        synchronized (cacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(context, entries);
            }
            // append replaces any entry already stored under the same id.
            entries.append(resId, new ColorStateListCacheEntry(tintList,
                    context.getResources().getConfiguration()));
        }
    }

    @Nullable
    public static Drawable loadDrawable(@NonNull Context context, @DrawableRes int resId) {
        return DrawableManager.get().getDrawable(context, resId);
    }
}
