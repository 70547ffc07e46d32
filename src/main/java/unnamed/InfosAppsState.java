package unnamed;

import com.dorlavia.android.util.infosapps.InfosAppsService;

public final class InfosAppsState {

    public static final String TAG = "max-u " + InfosAppsState.class.getSimpleName();
    public static SrmiHttpClient srmiClient;
    public static InfosAppsService infosAppsService;

}
