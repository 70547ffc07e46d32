/*
 * Lookup contract, keyed by class, that returns single instances, sets of instances, or providers
 * for either.
 */
package unnamed;

import java.util.Set;

public interface DependencyContainer {

    <T> T get(Class<T> key);

    <T> Set<T> getSet(Class<T> key);

    <T> DependencyProvider<T> getProvider(Class<T> key);

    <T> DependencyProvider<Set<T>> getProviderSet(Class<T> key);
}
