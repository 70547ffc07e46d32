/*
 * Iterates integers from start toward last by step, counting up when step > 0 and down otherwise.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends AbstractIntIterator {
    public final int step;
    public final int last;
    public boolean hasRemaining;
    public int next;

    public IntRangeIterator(int start, int last, int step) {
        this.step = step;
        this.last = last;
        // An empty range, such as start 5, last 1, step 1, starts exhausted, and nextInt then
        // throws NoSuchElementException.
        this.hasRemaining = step > 0 ? start <= last : start >= last;
        this.next = this.hasRemaining ? start : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final int nextInt() {
        // The sequence ends only when the value equals last exactly: start 1, last 7, step 3
        // yields 1, 4, 7.
        int value = next;
        if (value == this.last) {
            if (!this.hasRemaining) {
                throw new NoSuchElementException();
            }
            this.hasRemaining = false;
        } else {
            next += this.step;
        }
        return value;
    }
}
