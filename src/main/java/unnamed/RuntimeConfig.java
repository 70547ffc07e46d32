/*
 * A single mutable static int shared across the process, starting at zero.
 */
package unnamed;

public final class RuntimeConfig {

    public static int mode;
}
