/*
 * Gives ItemSelector each RecordItem's metric and flagged fields; any other argument type throws
 * ClassCastException.
 */
package unnamed;

public final class ItemMetricsCallbacks implements ItemSelector.Callbacks {
    @Override
    public final int getMetric(Object o) {
        return ((RecordItem) o).metric;
    }

    @Override
    public final boolean isFlagged(Object o) {
        return ((RecordItem) o).flagged;
    }
}
