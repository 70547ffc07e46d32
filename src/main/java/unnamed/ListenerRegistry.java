/*
 * Base for change sources, with a listener list that can be iterated while listeners are added or
 * removed; enabled starts false.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerRegistry {

    public final CopyOnWriteArrayList<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    public boolean enabled = false;

    public abstract void notifyChanged();
}
