package unnamed;

import android.content.Context;

/**
 * Strings of res/values looked up by name, through the context BaseApplication sets.
 */
public final class StringResources {

    public static Context context;

    public static String getString(String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
