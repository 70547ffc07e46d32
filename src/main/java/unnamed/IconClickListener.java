/*
 * On a click, calls show on the AppsInfoPresenter instance with the owning activity, then tracks
 * an "icon" analytics event.
 */
package unnamed;

import android.view.View;

/**
 * Gère le click sur l'icône.
 */
public final class IconClickListener implements View.OnClickListener
{
	public final CameraFlashActivity owner;
	
	public IconClickListener(final CameraFlashActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final View startView)
	{
		AppsInfoPresenter.getInstance().show(owner);
		
		Analytics.instance.track("icon", "InfosApps");
	}
}
