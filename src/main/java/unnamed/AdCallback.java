package unnamed;

/**
 * Told when a shown ad is closed, so the screen can go on.
 */
public interface AdCallback {

    void onAdFinished();
}
