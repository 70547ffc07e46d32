/*
 * Adapts a SubMenuDelegate to the framework SubMenu interface. General menu behavior comes from
 * MenuWrapper, while header, icon and item calls go to the delegate.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends MenuWrapper implements SubMenu {
	/**
	 * The same object given to super, kept here with its SubMenuDelegate type so that submenu-only
	 * calls can be made on it.
	 */
	public final SubMenuDelegate wrapped;
	public SubMenuWrapper(Context context, SubMenuDelegate delegate) {
		super(context, delegate);
		wrapped = delegate;
	}
	@Override
	public final void clearHeader() {
		wrapped.clearHeader();
	}

	@Override
	public final MenuItem getItem() {
		// The delegate's item is converted through wrapMenuItem instead of being returned
		// directly.
		return wrapMenuItem(wrapped.getItem());
	}

	@Override
	public final SubMenu setHeaderIcon(int iconRes) {
		wrapped.setHeaderIcon(iconRes);
		// Each setter returns this wrapper instead of the delegate's result, so chained calls keep
		// going through the wrapper.
		return this;
	}

	@Override
	public final SubMenu setHeaderIcon(Drawable icon) {
		wrapped.setHeaderIcon(icon);
		return this;
	}

	@Override
	public final SubMenu setHeaderTitle(int titleRes) {
		wrapped.setHeaderTitle(titleRes);
		return this;
	}

	@Override
	public final SubMenu setHeaderTitle(CharSequence title) {
		wrapped.setHeaderTitle(title);
		return this;
	}

	@Override
	public final SubMenu setHeaderView(View view) {
		wrapped.setHeaderView(view);
		return this;
	}

	@Override
	public final SubMenu setIcon(int iconRes) {
		wrapped.setIcon(iconRes);
		return this;
	}

	@Override
	public final SubMenu setIcon(Drawable icon) {
		wrapped.setIcon(icon);
		return this;
	}
}
