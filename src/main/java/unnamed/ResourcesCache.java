/*
 * Holds two things: a color-state-list cache keyed by a Resources and Theme pair, where each
 * cached list records the Configuration in effect when it was stored, and a font callback base
 * that hands results to the main thread. Callers build a ResourcesKey and pass it to
 * cacheColorStateList, which updates the map under the shared lock.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.WeakHashMap;

public final class ResourcesCache {

    /**
     * Per-thread scratch TypedValue, so parallel lookups never share one instance.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public static final class ConfigCacheEntry {
        @NonNull
        public final ColorStateList colorStateList;

        @NonNull
        public final Configuration configuration;

        public ConfigCacheEntry(@NonNull ColorStateList colorStateList,
                                @NonNull Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }

    }

    /**
     * Two keys are equal when they hold equal Resources and equal themes, so keys created
     * separately for the same pair find the same cache entries.
     */
    public static final class ResourcesKey {

        @NonNull
        public final Resources resources;

        @NonNull
        public final Resources.Theme theme;

        public ResourcesKey(@NonNull Resources resources, @NonNull Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ResourcesKey that = (ResourcesKey) o;
            return resources.equals(that.resources) &&
                    Objects.equals(theme, that.theme);
        }

        @Override
        public int hashCode() {
            return Objects.hash(resources, theme);
        }
    }

    /**
     * Weak keys let an entry disappear once no strong reference to its key object remains.
     */
    public static final WeakHashMap<ResourcesKey, SparseArray<ConfigCacheEntry>>
            colorStateListCache = new WeakHashMap<>(0);

    public static final Object cacheLock = new Object();

    public static void cacheColorStateList(
            @NonNull ResourcesKey key,
            @ColorRes int resId,
            @NonNull ColorStateList tintList
    ) {
        synchronized (cacheLock) {
            SparseArray<ConfigCacheEntry> entries = colorStateListCache.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(key, entries);
            }
            // The stored configuration is read from the key's Resources at caching time, so a
            // later configuration change can be detected against it; an existing entry under the
            // same id is replaced.
            entries.append(
                    resId,
                    new ConfigCacheEntry(tintList, key.resources.getConfiguration())
            );
        }
    }

    /**
     * Subclasses receive the loaded font in onFontReady. onFontFailed and onFontRetrieved post
     * their work to the main looper, so they can be called from any thread.
     */
    public abstract static class FontCallback {

        public abstract void onFontReady(Typeface font);

        public final void onFontFailed() {
            new Handler(Looper.getMainLooper())
                    .post(new NullCheckRunnable(this));
        }

        public final void onFontRetrieved(final Typeface typeface) {
            new Handler(Looper.getMainLooper())
                    .post(new TypefaceApplier(this, typeface));
        }
    }
}
