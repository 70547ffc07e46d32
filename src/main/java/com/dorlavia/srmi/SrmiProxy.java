package com.dorlavia.srmi;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import unnamed.SrmiService;

class SrmiProxy implements InvocationHandler, Serializable {

	// Transient, because this class is serializable.
	public final transient String interfaceName;
	public final transient SrmiService transport;

	public final transient Constructor<Throwable> exceptionConstructor;
	public final transient String errorMessageFormat;
	/**
	 * Proxy Constructor.
	 *
	 * @param interfaceName Interface the dynamic proxy must implement.
	 * @param transport Caller that performs the invocation.
	 * @param exceptionConstructor exception to throw in case of error during the invocation : the declaringClass is used To tests if we must use it or not. If null, then, the original exception is thrown.
	 * @param msgFormat Message to return if the error occurs.
	 */
	@SuppressWarnings("unchecked")
	public SrmiProxy(final String interfaceName, final SrmiService transport, final Constructor<Throwable> exceptionConstructor, final String msgFormat) {
		this.interfaceName = interfaceName;
		this.transport = transport;
		this.exceptionConstructor=exceptionConstructor;
		this.errorMessageFormat=msgFormat;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object,
	 * java.lang.reflect.Method, java.lang.Object[])
	 */
	@Override
	public final Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
		try {
			String postMethod = method.getName();
			//Extract the parameter types.
			Class<?>[] methodParams = method.getParameterTypes();
			//Build the method key
			StringBuilder postMethodBuf = new StringBuilder(postMethod);
			postMethodBuf.append("!3");
			for (int i = 0, c = methodParams.length; i < c; i++) {
				Class<?> methodParam = methodParams[i];
				if (methodParam == null) {
					postMethod = null;
					break;
				} else {
					postMethodBuf.append(methodParam.getName());
					if (i < (c - 1)) {
						postMethodBuf.append(",");
					}
				}
			}
			if (postMethod != null) {
				postMethod = postMethodBuf.toString();
			}
			// Delegate the call to the transport.
			return transport.invoke(this.interfaceName, postMethod, args);
		}
		catch (final Throwable exception) {
			//Construct the message to display if we choice to throw a specific exception
			if (this.exceptionConstructor != null) {
				final Constructor<?> constructor = this.exceptionConstructor;
				if (constructor.getDeclaringClass().isAssignableFrom(exception.getClass())) {
					throw exception;
				}
				else {
					final String exceptionText = this.interfaceName+'.'+method.getName();
					final String errorMessage= this.errorMessageFormat.replace("${0}", exceptionText);
					throw (Throwable) constructor.newInstance(errorMessage, exception);
				}
			}
			else{
				throw exception;
			}
		}
	}

}
