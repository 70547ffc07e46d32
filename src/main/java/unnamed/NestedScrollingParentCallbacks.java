/*
 * Callbacks a nested-scrolling parent gets over a gesture, namely start, acceptance, pre-scroll,
 * scroll and stop, each with an extra int type argument.
 */
package unnamed;

import android.view.View;

public interface NestedScrollingParentCallbacks extends NestedScrollingParentBase {

	boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type);

	void onNestedScrollAccepted(View child, View target, int nestedScrollAxes, int type);

	void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

	void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

	void onStopNestedScroll(View child, int type);
	
}
