/*
 * Builds a FrameworkOpenHelper from a configuration after checking that a callback, a context and
 * a database name are all present. Each missing piece throws an IllegalArgumentException before
 * any helper is made.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class DatabaseConfigFactory implements SqlOpenHelper.Factory {
    public final Context context;
    
    public DatabaseConfigFactory(Context context) {
        this.context = context;
    }
    
    @Override
    public SqlOpenHelper create(SqlOpenHelper.Configuration configuration) {
        // sanity check
        final SqlOpenHelper.Callback sqliteCallback = configuration.callback;
        if (sqliteCallback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // TextUtils.isEmpty is true for both null and "", so either name is rejected.
        if (TextUtils.isEmpty(configuration.name)) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the"
                    + " no backup directory.");
        }
        return new FrameworkOpenHelper(context, configuration.name, sqliteCallback, true);
    }
}
