/*
 * Immutable holder that pairs a name with an androidx.work.b value.
 */
package unnamed;

public final class NamedWorkData {
    public final String name;
    public final androidx.work.b data;

    public NamedWorkData(String name, androidx.work.b data) {
        this.name = name;
        this.data = data;
    }
}
