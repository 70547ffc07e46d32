/*
 * A callback for a consent flow: it receives the context, the start, named events, completion or
 * failure, and it exposes a class tag.
 */
package unnamed;

import android.content.Context;

public interface ConsentCallback {
  void onContextReady(Context context);

  void onComplete();

  void onFailure(Exception e);

  void onEvent(String eventCode, String name);

  void onStart();

  /** Defines TAG for this class. */
  public static final String TAG = MessageHelper.tagOf(ConsentCallback.class);
}
