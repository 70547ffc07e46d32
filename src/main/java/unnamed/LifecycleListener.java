/*
 * Lifecycle callback contract. None of the six methods has a default, so implementers must define
 * every one.
 */
package unnamed;

/**
 * Receives lifecycle events.
 */
public interface LifecycleListener extends BaseListener
{
    void onStop();

    void onStart();

    void onDestroy();

	public void onCreate();

	public void onResume();

	public void onPause();
}
