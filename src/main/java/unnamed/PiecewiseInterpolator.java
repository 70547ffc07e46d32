/*
 * Maps an input in [0, 1] through evenly spaced sample values, interpolating linearly within each
 * segment. Inputs at or beyond either end return exactly 0 or 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator
  implements Interpolator
{
  public final float[] values;
  public final float segmentLength;
  
  public PiecewiseInterpolator(float[] values)
  {
    this.values = values;
    this.segmentLength = (1.0F / (this.values.length - 1));
  }
  
  public final float getInterpolation(float input)
  {
    if (input >= 1.0F) {
      return 1.0F;
    }
    if (input <= 0.0F) {
      return 0.0F;
    }
    // The index is capped at the last segment. For example, with values {0, 0.5, 1} and input
    // 0.75, the index is 1 and the local position is 0.5, so the result is 0.75.
    int index = Math.min((int)(input * (this.values.length - 1)), this.values.length - 2);
    // Position inside the segment, from 0 to 1
    input = (input - index * this.segmentLength) / this.segmentLength;
    return input * (this.values[(index + 1)] - this.values[index]) + this.values[index];
  }
}
