package unnamed;

/**
 * Base of the platform compatibility helpers.
 */
public class CompatBase {
}
