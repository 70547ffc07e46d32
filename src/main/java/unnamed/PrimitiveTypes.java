/*
 * Builds a fixed table from each of the nine primitive classes, void included, to its wrapper
 * class, and exposes it read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
final public class PrimitiveTypes {

	/**
	 * Read-only, so put throws UnsupportedOperationException; int.class yields Integer.class,
	 * while Integer.class as a key yields null.
	 */
	public static final Map<Class<?>, Class<?>> primitiveToBoxed;

	static {
		Map<Class<?>, Class<?>> primToWrapper = new HashMap<Class<?>, Class<?>>(16);
		Map<Class<?>, Class<?>> wrapperToPrim = new HashMap<Class<?>, Class<?>>(16);

		add(primToWrapper, wrapperToPrim, boolean.class, Boolean.class);
		add(primToWrapper, wrapperToPrim, byte.class, Byte.class);
		add(primToWrapper, wrapperToPrim, char.class, Character.class);
		add(primToWrapper, wrapperToPrim, double.class, Double.class);
		add(primToWrapper, wrapperToPrim, float.class, Float.class);
		add(primToWrapper, wrapperToPrim, int.class, Integer.class);
		add(primToWrapper, wrapperToPrim, long.class, Long.class);
		add(primToWrapper, wrapperToPrim, short.class, Short.class);
		add(primToWrapper, wrapperToPrim, void.class, Void.class);

		primitiveToBoxed = Collections.unmodifiableMap(primToWrapper);
	}

	/**
	 * Records the pair in both directions, key to value in forward and value to key in backward.
	 */
	private static void add(Map<Class<?>, Class<?>> forward, Map<Class<?>, Class<?>> backward, Class<?> key, Class<?> value) {
		forward.put(key, value);
		backward.put(value, key);
	}

}
