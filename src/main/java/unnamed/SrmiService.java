package unnamed;

/**
 * Calls a method of a remote object and returns its result.
 */
public interface SrmiService {

    Object invoke(String objectName, String method, Object... parameters);
}
