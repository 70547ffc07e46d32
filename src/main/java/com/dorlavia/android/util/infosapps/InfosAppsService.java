package com.dorlavia.android.util.infosapps;

import java.util.List;

/**
 * The maker's server, reached over SRMI.
 */
public interface InfosAppsService {

	List<InfosApp> getApps();
}
