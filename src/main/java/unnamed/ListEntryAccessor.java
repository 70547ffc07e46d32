/*
 * Reads the index and selection flag of SelectionList entries for IndexedSelection; any other
 * object fails the cast.
 */
package unnamed;

public final class ListEntryAccessor implements IndexedSelection.Accessor {

    @Override
    public final int getIndex(Object obj) {
        return ((SelectionList.ListEntry) obj).index;
    }

    @Override
    public final boolean isSelected(Object obj) {
        return ((SelectionList.ListEntry) obj).selected;
    }
}
