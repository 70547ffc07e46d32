/*
 * Hands StringResources the application context as the process starts.
 */
package unnamed;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StringResources.context = this;
    }
}
