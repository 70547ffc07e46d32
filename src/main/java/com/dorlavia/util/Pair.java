/*
 * Holds two values of independent types in final fields, read through getFirst and getSecond.
 */
package com.dorlavia.util;

public final class Pair<F, S> {

	private final F first;
	private final S second;

	public Pair(final F first, final S second) {
		this.first = first;
		this.second = second;
	}

	public final F getFirst() {
		return this.first;
	}

	public final S getSecond() {
		return this.second;
	}

}
