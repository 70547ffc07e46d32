/*
 * View holder that keeps its root ListView in a typed field alongside the base-class reference.
 */
package unnamed;

import android.widget.ListView;

public final class ListViewHolder extends BaseViewHolder {
    public final ListView listView;

    public ListViewHolder(ListView lv) {
        super(lv);
        this.listView = lv;
    }
}
