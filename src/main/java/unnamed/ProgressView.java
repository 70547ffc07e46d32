/*
 * Draws a square view with side DimensionHelper.toPixels(context, 48), holding an open white
 * anti-aliased arc of 270 degrees. The stroke is one eighth of the side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A three-quarter ring; the overlay spins it while work is in progress.
 */
public final class ProgressView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int size;

    public ProgressView(Context context) {
        super(context);
        size = DimensionHelper.toPixels(context, 48);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 8f);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so insetting the arc's box by the full stroke width
        // keeps it inside the view: a side of 96 gives a stroke of 12 and a box from 12 to 84.
        float inset = paint.getStrokeWidth();
        canvas.drawArc(new RectF(inset, inset, size - inset, size - inset), 0, 270, false, paint);
    }
}
