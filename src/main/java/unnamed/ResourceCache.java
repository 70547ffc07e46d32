package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

public final class ResourceCache {

    public final HashMap<String, DataSource> entries = new HashMap();

    /**
     * Closes every Closeable cached value while holding that cache's lock, then closes the source.
     * An IOException is rethrown unchecked and stops the loop: later sources stay open and entries
     * are not cleared.
     */
    public final void closeAll() {

        final Collection<DataSource> caches = entries.values();
        for (final DataSource site : caches) {
            if (site.cache != null) {
                synchronized (site.cache) {
                    for (Object cached : site.cache.values()) {
                        if (cached instanceof Closeable) {
                            try {
                                Closeable closeable = (Closeable) cached;
                                closeable.close();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
            site.close();
        }
        entries.clear();
    }
}
