/*
 * Converts dp to whole pixels, rounding: 10 dp at density 1.5 gives 15.
 */
package unnamed;

import android.content.Context;

public final class DimensionHelper {

    public static int toPixels(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
