/*
 * Implements Map over the array storage inherited from BaseArrayMap, adding lazily built
 * collection views and a bulk put. One ArrayMapViews holder serves all three view methods and is
 * created by whichever is called first. Each view is built on its first request and stored in the
 * holder, so later calls return the same view object.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ArrayMap<K, V> extends BaseArrayMap<K, V> implements Map<K, V>
{
    public ArrayMapViews views;
    
    public ArrayMap() {
    }
    
    public ArrayMap(final int capacity) {
        super(capacity);
    }
    
    @Override
    public final Set<Entry<K, V>> entrySet() {
        if (this.views == null) {
            this.views = new ArrayMapViews(this);
        }
        final CollectionViews views = this.views;
        if (views.entrySetView == null) {
            views.entrySetView = views.new EntrySet();
        }
        return views.entrySetView;
    }
    
    @Override
    public final Set<K> keySet() {
        if (this.views == null) {
            this.views = new ArrayMapViews(this);
        }
        final CollectionViews views = this.views;
        if (views.keySetView == null) {
            views.keySetView = views.new KeySet();
        }
        return views.keySetView;
    }
    
    @Override
    public final void putAll(final Map<? extends K, ? extends V> map) {
        final int size = this.count;
        // Capacity grows once to the current count plus the incoming size, before any put. This is
        // an upper bound, since a key already present is overwritten rather than added. For
        // example, 3 entries plus a 4-entry map reserves room for 7.
        this.ensureCapacity(map.size() + size);
        for (final Entry<? extends K, ? extends V> entry : map.entrySet()) {
            this.put(entry.getKey(), entry.getValue());
        }
    }
    
    @Override
    public final Collection<V> values() {
        if (this.views == null) {
            this.views = new ArrayMapViews(this);
        }
        final CollectionViews views = this.views;
        if (views.valuesView == null) {
            views.valuesView = views.new ValuesCollection();
        }
        return views.valuesView;
    }
}
