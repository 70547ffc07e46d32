/*
 * Keeps two insertion-ordered maps in step, name to type and type to name, filled with nine
 * defaults. The static instance serves as the shared registry.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Short names that SRMI writes before a value ("int@5"); other types go by their class name.
 */
public final class TypeRegistry {

    public static final TypeRegistry instance = new TypeRegistry();

    public final Map<String, Type> typesByName = new LinkedHashMap<>();
    public final Map<Type, String> namesByType = new LinkedHashMap<>();

    public TypeRegistry() {
        add("string", String.class);
        add("int", Integer.class);
        add("long", Long.class);
        add("double", Double.class);
        add("float", Float.class);
        add("boolean", Boolean.class);
        add("date", Date.class);
        add("list", List.class);
        add("map", Map.class);
    }

    /**
     * Adding a name or type that already exists overwrites that entry in one map, but can leave
     * the old pairing in the other.
     */
    public final void add(String name, Class<?> type) {
        typesByName.put(name, type);
        namesByType.put(type, name);
    }
}
