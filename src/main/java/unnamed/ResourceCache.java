/*
 * Registry of named DataSource objects. closeAll locks each source's cache and closes every
 * Closeable it holds, then closes the source and finally empties the registry. An IOException from
 * any close is rethrown as RuntimeException, which stops the loop before later sources are closed
 * and before the map is cleared.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

public final class ResourceCache {

    public final HashMap<String, DataSource> entries = new HashMap();

    public final void closeAll() {

        for (final DataSource source : entries.values()) {
            if (source.cache != null) {
                synchronized (source.cache) {
                    for (Object cached : source.cache.values()) {
                        if (cached instanceof Closeable) {
                            try {
                                ((Closeable) cached).close();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
            source.close();
        }
        entries.clear();
    }
}
