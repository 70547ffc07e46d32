/*
 * Factory that returns a new, empty, insertion-ordered map on every create call.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedHashMapSupplier implements Factory<Object> {

    @Override
    public final Object create() {
        return new LinkedHashMap<>();
    }
}
