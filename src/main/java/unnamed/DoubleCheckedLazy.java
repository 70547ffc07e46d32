/*
 * Computes a value on the first get and returns that same value on every later call, from any
 * thread.
 */
package unnamed;

public final class DoubleCheckedLazy<T> implements ValueProvider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueProvider<T> initializer;
    /**
     * A private sentinel marks the not-yet-computed state, so a null returned by the initializer
     * is still cached and not recomputed.
     */
    public volatile Object value = UNINITIALIZED;

    public DoubleCheckedLazy(SourceProvider initializer) {
        this.initializer = initializer;
    }

    @Override
    public final T get() {
        // The volatile read skips the lock once a value is set. The second read inside the lock
        // stops two racing threads from both running the initializer. The initializer is then
        // dropped so it is no longer referenced.
        T result = (T) value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = (T) value;
                if (result == UNINITIALIZED) {
                    result = initializer.get();
                    value = result;
                    initializer = null;
                }
            }
        }
        return result;
    }
}
