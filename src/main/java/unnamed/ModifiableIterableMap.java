/*
 * Map kept as a doubly linked chain of MapNode entries from head to tail, searched linearly by
 * key. Iterators survive removals: each iterator() call registers the new iterator in a weak map,
 * and remove notifies every registered listener before unlinking the node. Each iterator can
 * therefore move its cursor while the node's links are still intact. equals, hashCode and toString
 * all walk the chain through iterator(), so they register iterators too.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.WeakHashMap;

public class ModifiableIterableMap<K, V> implements Iterable<Entry<K, V>> {

    /**
     * Only remove changes it here; equals relies on it to reject maps of different size before
     * walking them.
     */
    public int size = 0;

    public MapNode<K, V> head;
    public MapNode<K, V> tail;

    /**
     * Weak keys let iterators that are no longer referenced drop out without being unregistered.
     */
    public final WeakHashMap<ModificationListener<K, V>, Boolean> iterators = new WeakHashMap();

    @Override
    public final boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ModifiableIterableMap)) {
            return false;
        }

        ModifiableIterableMap<?, ?> other = (ModifiableIterableMap) obj;
        if (size != other.size) {
            return false;
        }

        // The comparison depends on order: entries are compared pairwise in chain order, so two
        // maps holding the same pairs in a different order are unequal. The final hasNext test
        // catches chains that run longer than the other.
        Iterator<Entry<K, V>> i1 = iterator();
        Iterator<? extends Entry<?, ?>> i2 = other.iterator();
        boolean equals = true;
        while (i1.hasNext() && i2.hasNext()) {
            Entry e1 = i1.next();
            Entry e2 = i2.next();
            boolean equal_obj =
                (e1 == null) ? (e2 == null) : e1.equals(e2);
            if (!equal_obj) {
                equals = false;
                break;
            }
        }
        boolean has_unfinished_entries = (i1.hasNext() || i2.hasNext());
        return !has_unfinished_entries && equals;
    }

    /**
     * Linear scan from head that returns the first node whose key equals the argument, or null;
     * each stored key's equals is called with the argument.
     */
    public MapNode<K, V> findNode(K object) {
        if (head == null) {
            return null;
        }
        for (MapNode<K, V> i = head; i != null; i = i.next) {
            if (i.key.equals(object)) {
                return i;
            }
        }

        return null;
    }

    public V remove(K key) {
        final MapNode<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }

        size--;


        // Listeners are told before the node is unlinked, so its prev and next still point into
        // the chain and an iterator can step past it.
        if (!iterators.isEmpty()) {
            final Set<ModificationListener<K, V>> mapIterators = iterators.keySet();
            for (ModificationListener<K, V> iterator : mapIterators) {
                iterator.onNodeRemoved(node);
            }
        }

        MapNode<K, V> prev = node.prev;
        MapNode<K, V> next = node.next;

        // Head and tail are patched when the removed node sits at either end; for example,
        // removing the only node leaves both null.
        if (prev != null) {
            prev.next = next;
        } else {
            head = next;
        }

        if (node.next != null) {
            node.next.prev = prev;
        } else {
            tail = prev;
        }

        // clean the removed node
        node.next = null;
        node.prev = null;

        return node.value;
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes (key hash XOR value hash); the sum ignores order, and equal maps,
        // holding the same entries, get equal hashes.
        int h = 0;
        Iterator<Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    public final Iterator<Entry<K, V>> iterator() {
        // Walks from head to tail through next links; on an empty map head is null, so hasNext is
        // false at once.
        final DescendingIterator<K, V> iterator = new DescendingIterator(head, tail);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        Iterator<Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            builder.append(i.next().toString());
            if (i.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    public interface ModificationListener<K, V> {

        void onNodeRemoved(MapNode<K, V> node);
    }

    /**
     * Walks from start to end inclusive, stepping with forward. backward steps in the opposite
     * direction and is used to pull end back when end is removed.
     */
    public static abstract class LinkedNodeIterator<K, V> implements Iterator<Entry<K, V>>, ModificationListener<K, V> {

        /**
         * next is the node the following next() call returns, and null means finished; end is the
         * last node to return.
         */
        public MapNode<K, V> next;
        public MapNode<K, V> end;

        public LinkedNodeIterator(MapNode<K, V> start, MapNode<K, V> end) {
            this.end = end;
            this.next = start;
        }

        /**
         * Example on A, B, C with next B and end C: removing B moves next to C; removing C pulls
         * end back to B, so iteration stops after B. When the removed node is both next and end,
         * both become null and iteration ends.
         */
        @Override
        public final void onNodeRemoved(MapNode<K, V> node) {

            if (end == node && end == next) {
                end = null;
                next = null;
            }
            if (end == node) {
                end = backward(end);
            }
            if (next == node) {
                next = (next != end && end != null) ? forward(next) : null;
            }
        }

        @Override
        public final boolean hasNext() {
            return next != null;
        }

        @Override
        public final MapNode<K, V> next() {
            MapNode<K, V> c = next;
            // Once the node just returned is end, or end is null, next becomes null and hasNext
            // turns false.
            next = (next != end && end != null) ? forward(next) : null;
            return c;
        }

        public abstract MapNode<K, V> backward(MapNode<K, V> node);

        public abstract MapNode<K, V> forward(MapNode<K, V> node);
    }

    /**
     * Cursor that starts before head, so the first next() returns head and later calls follow next
     * links from current.
     */
    public final class ListenableIterator implements Iterator<Entry<K, V>>, ModificationListener<K, V> {

        public boolean atStart = true;
        public MapNode<K, V> current;

        @Override
        public void onNodeRemoved(MapNode<K, V> node) {
            // When current is removed, the cursor steps back to its predecessor, or to before head
            // if there is none, so the next call returns the removed node's successor once the
            // chain is relinked.
            if (node == current) {
                current = current.prev;
                atStart = (current == null);
            }
        }

        @Override
        public boolean hasNext() {
            //- in any case we have to return true once because we starts with a null node.
            // but returns false only if the list is empty
            if (atStart) {
                return ModifiableIterableMap.this.head != null;
            }
            return !(current == null || current.next == null);
        }

        @Override
        public Entry<K, V> next() {

            final MapNode<K, V> next;
            if (atStart) {
                atStart = false;
                next = ModifiableIterableMap.this.head;
            } else {
                next = (current != null) ? current.next : null;
            }
            current = next;
            return next;
        }
    }

    /**
     * Steps forward through next links and pulls end back through prev links; iterator() builds
     * one from head to tail.
     */
    public static final class DescendingIterator<K, V> extends LinkedNodeIterator<K, V> {

        public DescendingIterator(MapNode<K, V> start, MapNode<K, V> end) {
            super(start, end);
        }

        @Override
        public MapNode<K, V> backward(MapNode<K, V> node) {
            return node.prev;
        }

        @Override
        public MapNode<K, V> forward(MapNode<K, V> node) {
            return node.next;
        }
    }

    /**
     * Steps through prev links and pulls end back through next links, so it walks the chain
     * backwards when started at the tail.
     */
    public static final class AscendingIterator<K, V> extends LinkedNodeIterator<K, V> {

        public AscendingIterator(MapNode<K, V> start, MapNode<K, V> end) {
            super(start, end);
        }

        @Override
        public MapNode<K, V> backward(MapNode<K, V> node) {
            return node.next;
        }

        @Override
        public MapNode<K, V> forward(MapNode<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Entry whose key and value cannot change, and setValue always throws; equals and hashCode
     * call methods on both key and value directly.
     */
    public static final class MapNode<K, V> implements Entry<K, V> {

        public final K key;
        public final V value;
        public MapNode<K, V> next;
        public MapNode<K, V> prev;

        public MapNode(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MapNode)) {
                return false;
            }
            MapNode e = (MapNode) obj;
            return key.equals(e.key) && value.equals(e.value);
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final V setValue(V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }
}
