/*
 * Builds a dynamic proxy for InfosAppsService whose calls go through SrmiProxy to the SRMI HTTP
 * transport. The proxy is cached in proxyCache under the interface class, so later getProxy calls
 * return the same instance. The constructor sets the exception settings that are handed to the
 * proxy when it is built.
 */
package com.dorlavia.srmi;

import com.dorlavia.android.util.infosapps.InfosAppsService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import unnamed.SrmiHttpClient;
import unnamed.SrmiService;

/**
 * @param <I> Exception to throw
 */
@SuppressWarnings("unchecked")
public final class ServiceProxyCache<I extends Throwable> {

	public final HashMap proxyCache = new HashMap();

	public Constructor<I> exceptionConstructor;

	public String errorMessageFormat;

	public final SrmiService transport;

	public ServiceProxyCache(final SrmiHttpClient srmi) {
		this.transport = srmi;
		try {
			// While this stays null, SrmiProxy rethrows call failures unchanged, so the ${0}
			// message format is not used.
			this.exceptionConstructor = null;
			this.errorMessageFormat = "An error has occured during call service : ${0}";
		} catch (final Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public final Object getProxy() {
		Object result = this.proxyCache.get(InfosAppsService.class);
		// Only the first call builds a proxy; later calls return the cached one.
		if (result == null) {
			result = Proxy.newProxyInstance(InfosAppsService.class.getClassLoader(), new Class[] { InfosAppsService.class }, new SrmiProxy(InfosAppsService.class.getName(), this.transport, (Constructor) this.exceptionConstructor, this.errorMessageFormat));
			this.proxyCache.put(InfosAppsService.class, result);
		}
		return result;
	}
}
