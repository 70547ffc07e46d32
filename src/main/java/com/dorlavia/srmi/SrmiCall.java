package com.dorlavia.srmi;

/**
 * One remote call: the method (name!3parameter types) of the named object, with its arguments.
 */
public final class SrmiCall extends SrmiObject {

	public final String objectName;
	public final String method;
	public final Object[] parameters;
	public String sessionKey;

	public SrmiCall(final String objectName, final String method, final Object... parameters) {
		this.objectName = objectName;
		this.method = method;
		this.parameters = parameters;
	}

	public final void setSessionKey(final String sessionKey) {
		this.sessionKey = sessionKey;
	}
}
