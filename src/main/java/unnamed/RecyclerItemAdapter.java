/*
 * Subclass that only forwards the given adapter to its superclass constructor.
 */
package unnamed;

@SuppressWarnings("all")
public final class RecyclerItemAdapter extends WorkContinuationBase {

	public RecyclerItemAdapter(androidx.recyclerview.widget.a adapter) {
		super(adapter);
	}

}
