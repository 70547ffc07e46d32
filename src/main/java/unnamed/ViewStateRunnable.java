/*
 * A Runnable holding a MessageHelper. run casts it to FontLoader.Request and reads its font
 * callback into a local.
 */
package unnamed;

public final class ViewStateRunnable implements Runnable {

	public final MessageHelper owner;
	
	public ViewStateRunnable(MessageHelper owner, int index) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final ResourcesCache.FontCallback callback = ((FontLoader.Request) owner).fontCallback;
	}
}
