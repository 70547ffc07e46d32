package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Source of an app token, delivered asynchronously as a Play services Task.
 */
public interface TokenProvider {

  /**
   * Requests a token for the app.
   *
   * @return Task that resolves to the token.
   */
  Task<String> requestToken();
}
