/*
 * A subclass of WorkContinuationBase that adds no members of its own.
 */
package unnamed;

public final class EmptyWorkChild extends WorkContinuationBase {
}
