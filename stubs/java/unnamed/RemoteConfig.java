// Stand-in for the remote config service (not rebuilt here): it answers from local values.
package unnamed;

import java.util.HashMap;

public final class RemoteConfig {

    public final HashMap<String, String> values = new HashMap<>();

    /**
     * The local value of the key, "" where none is set.
     */
    public final String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
