/*
 * Receives whether one named permission was granted after a request.
 */
package unnamed;

public interface PermissionCallback {

    void onPermissionResult(String permission, boolean granted);
}
