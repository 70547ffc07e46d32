/*
 * Supplies the current Locale plus a locale list typed only as Object.
 */
package unnamed;

import java.util.Locale;

public interface LocaleProvider {

	Object getLocaleList();

	Locale get();
	
}
