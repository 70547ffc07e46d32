/*
 * Holds only a context and a dialog callback, both set once by the constructor; it has no
 * behaviour of its own.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The rating prompt shown in a context.
 */
public final class RatingHelper {

    public final Context context;
    public final DialogInterface ratingCallback;

    public RatingHelper(Context context, DialogInterface ratingCallback) {
        this.context = context;
        this.ratingCallback = ratingCallback;
    }
}
