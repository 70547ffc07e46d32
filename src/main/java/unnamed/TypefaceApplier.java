/*
 * A Runnable that hands its typeface to the callback's onFontReady when run, so the delivery can
 * be posted as a task.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Hands the created typeface to the font callback.
 */
public final class TypefaceApplier implements Runnable {
    
    public final ResourcesCache.FontCallback callback;
    
    public final Typeface typeface;
    
    public TypefaceApplier(ResourcesCache.FontCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }
    
    @Override
    public void run() {
        callback.onFontReady(typeface);
    }
}
