/*
 * Process-wide holder for the HTTP client and the remote-service proxy for the infosapps endpoint;
 * both fields stay null until init runs.
 */
package unnamed;

import android.content.Context;

import com.dorlavia.android.util.infosapps.InfosAppsService;
import com.dorlavia.radar.free.R;
import com.dorlavia.srmi.ServiceProxyCache;

import java.net.URI;

public final class InfosAppsState {

    public static final String TAG = "max-u " + InfosAppsState.class.getSimpleName();
    public static SrmiHttpClient srmiClient;
    public static InfosAppsService infosAppsService;

    /**
     * Connects once, to the endpoint that the "infosapps.endpoint" setting names.
     */
    public static void init(Context context) {
        // The service field is the guard, so later calls keep the first client and proxy, even
        // when passed a different Context.
        if (infosAppsService == null) {
            srmiClient = new SrmiHttpClient(URI.create(context.getString(R.string.infosapps_endpoint)));
            infosAppsService = (InfosAppsService) new ServiceProxyCache(srmiClient).getProxy();
        }
    }

}
