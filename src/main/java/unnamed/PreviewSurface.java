/*
 * Draws the bitmap in the one-slot array, if there is one, at a quarter of the view's width in the
 * lower left corner. Callers fill the slot and call refresh, which only invalidates so that onDraw
 * runs again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Shows the last radar photo as a thumbnail in the lower left corner.
 */
public final class PreviewSurface extends View {

    public final Bitmap[] bitmaps = new Bitmap[1];

    public PreviewSurface(Context context) {
        super(context);
    }

    public final void refresh() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bitmap = bitmaps[0];
        if (bitmap != null) {
            int width = getWidth() / 4;
            // The height keeps the bitmap's aspect ratio: a view 1080 wide and a 640x480 bitmap
            // give a width of 270 and a height of 202.
            int height = width * bitmap.getHeight() / bitmap.getWidth();
            canvas.drawBitmap(bitmap, null, new Rect(0, getHeight() - height, width, getHeight()), null);
        }
    }
}
