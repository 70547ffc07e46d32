/*
 * Defines the two speed units, each carrying a numeric id and a display label, and maps stored ids
 * back to a unit.
 */
package com.dorlavia.radar.data;

public enum SpeedUnit {

	KMH(0, "km/h"), 
	MPH(1, "mph");

	private final int id;

	private final String value;

	private SpeedUnit(final int id, final String value) {
		this.id = id;
		this.value = value;
	}

	public final int getId() {
		return this.id;
	}

	public final String getValue() {
		return this.value;
	}

	/**
	 * Unknown ids, such as 5, fall back to KMH.
	 */
	public static SpeedUnit fromId(final int id) {
		for (final SpeedUnit unit : values()) {
			if (unit.id == id) {
				return unit;
			}
		}
		return KMH;
	}

}
