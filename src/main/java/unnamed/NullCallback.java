/*
 * Shared callback whose onEvent always throws NullPointerException, whatever event it gets.
 */
package unnamed;

public final class NullCallback implements EventCallback {

    public static final NullCallback INSTANCE = new NullCallback();

    @Override
    public final void onEvent(Event event) {
        event.getClass();
        throw null;
    }
}
