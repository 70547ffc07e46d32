/*
 * Runs a self-driving animation. Each frame measures the time since the previous frame and uses it
 * to advance a rotating shaded circle near the right edge and a dark band that slides up and down.
 * It also moves a horizontal and a vertical red line whose crossing point can be relocated.
 * startTransition sets the crossing's start and target, and onDraw then moves it there over about
 * 250 ms. Every frame schedules the next with a 10 ms delayed invalidate, so the view keeps
 * redrawing itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Animated overlay drawing a rotating gradient circle, a sweeping shaded bar
 * and two gradient lines that move between positions.
 */
public class LoadingIndicatorView
        extends View
{
    public final Paint circlePaint;
    public final Paint barPaint;
    public final Paint horizontalPaint;
    public final Paint verticalPaint;
    /**
     * The circle radius is inset by half the offset. For example, outerRadius 100 and offset 40
     * give a radius of 80.
     */
    public final int radius;
    /**
     * This is the distance of the circle's centre from the right edge of the view.
     */
    public int offset;
    public final int strokeWidth;
    public final int barLength;
    /**
     * The resting position lies one stroke width outside the top and left. A line centred there
     * spans -1.5 to -0.5 stroke widths, so it is fully off-screen until moved in.
     */
    public final int minX;
    public final int minY;
    /**
     * This holds the circle's accumulated rotation in whole degrees, and it is never wrapped back
     * to 0.
     */
    public int rotation = 0;
    /**
     * This is the top edge of the dark band. It ranges from -barLength, with the band fully above
     * the view, to the view height, with the band below it.
     */
    public int translateY = 0;
    public boolean forward = true;
    /**
     * This is the current crossing point of the two red lines. The vertical line is centred on
     * barX and the horizontal line on barY.
     */
    public int barX;
    public int barY;
    public boolean animating;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    /**
     * This tracks transition progress from 0 at the start point to 1 at the target, and it is only
     * advanced while animating is true.
     */
    public float progress;
    /**
     * This holds the time the previous frame was drawn. The elapsed time between frames drives all
     * four motions, so speed does not depend on the frame rate.
     */
    public long lastFrameTime = System.currentTimeMillis();

    public LoadingIndicatorView(final Context context, final int offset, final int outerRadius) {
        super(context);
        this.offset = offset;
        this.radius = (int)(outerRadius - offset / 2.0f);
        final int fadedWhite = MessageHelper.applyAlpha(0.3f, Color.WHITE);
        // The sweep shader is transparent for the first three quarters of the turn, then fades to
        // white. Multiplied by the radial shader, which runs from white to 30% white, it gives a
        // fading tail. Both shaders are centred at the origin because onDraw translates the canvas
        // to the circle's centre.
        final SweepGradient sweepGradient = new SweepGradient(0.0f, 0.0f, new int[] { Color.TRANSPARENT, Color.WHITE }, new float[] { 0.75f, 1.0f });
        final RadialGradient radialGradient = new RadialGradient(0.0f, 0.0f, this.radius, Color.WHITE, fadedWhite, Shader.TileMode.CLAMP);
        final ComposeShader shader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.MULTIPLY);
        (this.circlePaint = new Paint()).setShader(shader);
        final int shadowColor = MessageHelper.applyAlpha(0.6f, Color.BLACK);
        this.barLength = DimensionHelper.toPixels(context, 200);
        // The band's shader runs vertically over barLength, from transparent to 60% black and
        // back. The band therefore has soft top and bottom edges.
        final LinearGradient barShader = new LinearGradient(0.0f, 0.0f, 0.0f, this.barLength, new int[] { Color.TRANSPARENT, shadowColor, Color.TRANSPARENT }, new float[] { 0.0f, 0.5f, 1.0f }, Shader.TileMode.CLAMP);
        (this.barPaint = new Paint()).setShader(barShader);
        this.strokeWidth = DimensionHelper.toPixels(context, 16);
        this.minX = -this.strokeWidth;
        this.barX = this.minX;
        this.minY = -this.strokeWidth;
        this.barY = this.minY;
        (this.horizontalPaint = new Paint()).setStrokeWidth(this.strokeWidth);
        // Each line's shader runs across the stroke, so the line is red in the middle and fades to
        // transparent at both edges. Coordinates are local, because onDraw translates the canvas
        // before drawing.
        this.horizontalPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, this.strokeWidth, new int[] { Color.TRANSPARENT, Color.RED, Color.TRANSPARENT }, new float[] { 0.0f, 0.5f, 1.0f }, Shader.TileMode.CLAMP));
        (this.verticalPaint = new Paint()).setStrokeWidth(this.strokeWidth);
        this.verticalPaint.setShader(new LinearGradient(0.0f, 0.0f, this.strokeWidth, 0.0f, new int[] { Color.TRANSPARENT, Color.RED, Color.TRANSPARENT }, new float[] { 0.0f, 0.5f, 1.0f }, Shader.TileMode.CLAMP));
        // Switch to a software layer through reflection
        if (ViewReflection.setLayerTypeMethod == null) {
            // The setLayerType method is looked up once and shared through a static field. If the
            // lookup fails, the error is ignored and the layer type is left unchanged.
            try {
                ViewReflection.setLayerTypeMethod = this.getClass().getMethod("setLayerType", int.class, Paint.class);
            } catch (Exception e) {}
        }
        final Method setLayerType = ViewReflection.setLayerTypeMethod;
        if (setLayerType != null) {
            try {
                setLayerType.invoke(this, View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                Logger.getLogger(ViewReflection.class.getName()).log(Level.SEVERE, null, e);
            }
        }
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsed = currentTimeMillis - this.lastFrameTime;
        this.lastFrameTime = currentTimeMillis;
        if (this.animating) {
            // Progress rises by 0.004 per millisecond, so a full transition takes 250 ms. For
            // example, a 16 ms frame adds 0.064.
            float clamp = elapsed * 0.004f + this.progress;
            if (clamp < 0.0f) {
                clamp = 0.0f;
            } else if (clamp > 1.0f) {
                clamp = 1.0f;
            }
            this.progress = clamp;
            // The transition stops as soon as progress is clamped to either end, leaving the
            // crossing at the exact target.
            if (clamp == 0.0f || clamp == 1.0f) {
                this.animating = false;
            }
            // The crossing point is interpolated linearly between the start and end points. The
            // result is truncated to whole pixels.
            this.barX = (int)(this.startX + (this.endX - this.startX) * clamp);
            this.barY = (int)(this.startY + (this.endY - this.startY) * clamp);
        }
        canvas.save();
        // Shifting by half the stroke width centres the horizontal line on barY, and the vertical
        // line on barX below.
        canvas.translate(0.0f, this.barY - this.strokeWidth / 2);
        canvas.drawRect(0.0f, 0.0f, this.getWidth(), this.strokeWidth, this.horizontalPaint);
        canvas.restore();
        canvas.save();
        canvas.translate(this.barX - this.strokeWidth / 2, 0.0f);
        canvas.drawRect(0.0f, 0.0f, this.strokeWidth, this.getHeight(), this.verticalPaint);
        canvas.restore();
        // The circle turns one degree every 5 ms, about 200 degrees per second. The int cast drops
        // fractions each frame: a 16 ms frame adds 3.2, which is stored as 3.
        this.rotation = (int)(elapsed / 5.0f + this.rotation);
        canvas.save();
        // The circle is centred offset pixels in from the right edge and halfway down the view.
        canvas.translate(this.getWidth() - this.offset, this.getHeight() / 2);
        canvas.rotate(this.rotation);
        canvas.drawCircle(0.0f, 0.0f, this.radius, this.circlePaint);
        canvas.restore();
        // The band moves half a pixel per millisecond, scaled by display density, upward or
        // downward according to forward. For example, 16 ms at density 2 moves it 16 pixels.
        this.translateY = (int)((this.forward ? elapsed : (-elapsed)) / 2.0f * this.getContext().getResources().getDisplayMetrics().density + this.translateY);
        // The direction reverses once the band's top passes the bottom edge, or once the whole
        // band has moved above the view.
        if (this.translateY > this.getHeight()) {
            this.forward = false;
        }
        else if (this.translateY < -this.barLength) {
            this.forward = true;
        }
        canvas.save();
        canvas.translate(0.0f, this.translateY);
        canvas.drawRect(0.0f, 0.0f, this.getWidth(), this.barLength, this.barPaint);
        canvas.restore();
        // Each frame schedules the next redraw 10 ms later, which keeps the animation running
        // without an outside timer.
        this.postInvalidateDelayed(10L);
    }
    
    /**
     * Modes 0 and 2 move the crossing to (x, y), and mode 1 returns it off-screen to the resting
     * position. Any other mode returns without changing state. Every transition starts from the
     * current crossing point, so a new call continues smoothly from wherever an unfinished one
     * left off.
     */
    public final void startTransition(final int mode, final int x, final int y) {
        if (mode != 0 && mode != 2) {
            if (mode == 1) {
                this.startX = this.barX;
                this.startY = this.barY;
                this.endX = this.minX;
                this.endY = this.minY;
            }
            else {
                return;
            }
        }
        else {
            this.startX = this.barX;
            this.startY = this.barY;
            this.endX = x;
            this.endY = y;
        }
        this.progress = 0.0f;
        this.animating = true;
    }
}
