/*
 * Holds a count alongside a RecordItem array; count is not checked against items.length.
 */
package unnamed;

public final class ItemGroup {
    public final int count;
    public final RecordItem[] items;

    @Deprecated
    public ItemGroup(int count, RecordItem[] items) {
        this.count = count;
        this.items = items;
    }
}
