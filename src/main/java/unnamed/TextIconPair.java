package unnamed;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * The constructor stores text and drawable as F and S through unchecked casts. A mismatched type
 * argument fails only where a field is read.
 */
public final class TextIconPair<F, S> {

  public final F first;
  public final S second;

  public TextIconPair(CharSequence first, Drawable second) {
    this.first = (F) first;
    this.second = (S) second;
  }

  /**
   * Checks the two objects for equality by delegating to their respective {@link
   * Object#equals(Object)} methods.
   *
   * @param o the {@link TextIconPair} to which this one is to be checked for equality
   * @return true if the underlying objects of the TextIconPair are both considered equals to each
   *     other.
   */
  @Override
  public final boolean equals(Object o) {
    // Any TextIconPair matches regardless of type arguments. Null members equal only null.
    if (!(o instanceof TextIconPair)) {
      return false;
    }
    TextIconPair<?, ?> p = (TextIconPair<?, ?>) o;
    return Objects.equals(p.first, first) && Objects.equals(p.second, second);
  }

  /** Compute a hash code for this object. Uses standard hash code algorithm for pairs. */
  @Override
  public final int hashCode() {
    // XOR of both hashes, with null as 0. A pair of two equal values therefore hashes to 0.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  /** Returns a String representation of this object. */
  @Override
  public final String toString() {
    return "Pair{" + first + " " + second + "}";
  }
}
