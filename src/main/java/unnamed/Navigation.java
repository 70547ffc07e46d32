/*
 * Log tag "Navigation", the simple class name taken through MessageHelper.tagOf.
 */
package unnamed;

public final class Navigation {

    public static final String TAG = MessageHelper.tagOf(Navigation.class);
}
