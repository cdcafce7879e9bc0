package com.app.verizon.speedgraph.videoexperience.custom.util;

/**
 * Values automatically created for an axis.
 */
public class AxisAutoValues {

	/**
	 * Starts empty rather than null, so callers can read its length before any values are
	 * calculated.
	 */
	public float[] values = new float[0];

	/** Automatically calculated number of values on axis. */
	public int valuesNumber;

	/**
	 * Number of decimal places. Can be used to format labels.
	 */
	public int decimals;

}
