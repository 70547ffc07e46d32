/*
 * Abstract source of a DataSource; subclasses decide what getSource returns.
 */
package unnamed;

public abstract class SourceProvider {
    public abstract DataSource getSource();
}
