package unnamed;

/**
 * Only checks that the callback is not null.
 */
public final class NullCheckRunnable implements Runnable 
{
    public final ResourcesCache.FontCallback callback;
    
    public NullCheckRunnable(ResourcesCache.FontCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        // getClass throws NullPointerException when callback is null; otherwise nothing happens.
        callback.getClass();
    }
}
