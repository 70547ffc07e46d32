package unnamed;

/**
 * Declares nothing of its own beyond WorkContinuationBase.
 */
public final class PlaceholderView extends WorkContinuationBase {
}
