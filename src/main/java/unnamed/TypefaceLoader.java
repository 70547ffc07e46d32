/*
 * Resolves a font request to a Typeface. It checks a 16-entry cache first, then queries the font
 * provider and merges the provider status and per-font results into one code. A typeface is built
 * and cached only when that code is 0. Each result carries either the typeface with status 0, or a
 * nonzero status and no typeface. loadFont does not touch the lock, the pending-request map or the
 * executor, and it runs on the caller's thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads typefaces from a font provider and caches them by key.
 */
public final class TypefaceLoader {
    public static final Object lock = new Object();
    public static final BaseArrayMap<String, ArrayList<ResultConsumer<FontResult>>> pendingRequests = new BaseArrayMap<>();
    public static final BoundedCache<String, Typeface> typefaceCache = new BoundedCache<>(16);
    public static final ThreadPoolExecutor executor;

    static {
        WorkerThreadFactory threadFactory = new WorkerThreadFactory();
        // With no core threads, one maximum thread and an unbounded queue, tasks run one at a time
        // on a single thread. That thread exits after 10 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1,
                10000, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(),
                threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    public static FontResult loadFont(String cacheId,
            Context context, FontQuery request, int requestWeight) {
        // A cache hit returns immediately without contacting the provider.
        Typeface typeface = typefaceCache.get(cacheId);
        if (typeface != null) {
            return new FontResult(typeface);
        }

        FontFetchResult familyResult;
        try {
            familyResult = FontProvider.fetchFonts(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            // Unable to query fonts from a provider
            return new FontResult(-1);
        }

        int resultCode;
        FontEntry[] fonts = familyResult.fonts;
        // A provider status of 0 with no fonts gives 1, and all fonts reporting 0 gives 0. Status
        // 1 gives -2, and any other status gives -3. For example, font codes {0, 2, -1} give 2,
        // because the 2 is met first.
        switch (familyResult.statusCode) {
            case 0:
                resultCode = 1;
                if ((fonts != null) && (fonts.length != 0)) {
                    resultCode = 0;
                    // The first failing font decides the result; negative codes become -3
                    for (FontEntry font : fonts) {
                        int fontResult = font.resultCode;
                        if (fontResult != 0) {
                            resultCode = fontResult < 0 ? -3 : fontResult;
                            break;
                        }
                    }
                }
                break;
            case 1:
                resultCode = -2;
                break;
            default:
                resultCode = -3;
                break;
        }

        if (resultCode != 0) {
            return new FontResult(resultCode);
        }

        // A failed build gives -3 and nothing is cached, so the next call for this id queries the
        // provider again.
        Typeface cachedTypeface = TypefaceBuilder.impl.createFromFonts(context, fonts, requestWeight);
        if (cachedTypeface != null) {
            typefaceCache.put(cacheId, cachedTypeface);
            return new FontResult(cachedTypeface);
        } else {
            return new FontResult(-3);
        }
    }

    /**
     * Result of a font load: a typeface or an error status code.
     */
    public static final class FontResult {
        /**
         * A status of 0 means the typeface is set. Any other value means it is null.
         */
        public final int statusCode;
        public final Typeface typeface;

        public FontResult(int statusCode) {
            this.typeface = null;
            this.statusCode = statusCode;
        }

        @SuppressLint("WrongConstant")
        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.statusCode = 0;
        }
    }
}
