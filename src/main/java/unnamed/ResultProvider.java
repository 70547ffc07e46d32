/*
 * Produces an Object, not a T, from the given dependency container.
 */
package unnamed;

public interface ResultProvider<T> {
	Object provide(DependencyContainer factory);
}
