package com.dorlavia.android.util.infosapps;

/**
 * One of the maker's apps, as the other-apps screen shows it.
 */
public final class InfosApp {

	public String name;
	public String packageName;
	public float rating;
}
