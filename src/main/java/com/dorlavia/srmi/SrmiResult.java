package com.dorlavia.srmi;

/**
 * The value a call returned.
 */
public final class SrmiResult<T> extends SrmiObject {

	public final T value;

	public SrmiResult(final T value) {
		this.value = value;
	}

	public final T getValue() {
		return this.value;
	}
}
