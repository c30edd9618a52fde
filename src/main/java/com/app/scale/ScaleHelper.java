package com.app.scale;

/**
 * The Class ScaleHelper.
 */
public final class ScaleHelper {

	/**
	 * Scale uniform.
	 * 
	 * @param size
	 *            the size
	 * @return the float
	 */
	public static float scaleUniform(float size) {
		// Every helper forwards to the SimpleScale singleton, so results are 0 until
		// SimpleScale.instance.init has run.
		return scaler.scaleUniform(size);
	}

	/**
	 * Scale width.
	 * 
	 * @param width
	 *            the width
	 * @return the float
	 */
	public static float scaleWidth(float width) {
		return scaler.scaleWidth(width);
	}

	/**
	 * Scale height.
	 * 
	 * @param height
	 *            the height
	 * @return the float
	 */
	public static float scaleHeight(float height) {
		return scaler.scaleHeight(height);
	}

	/** The scaler. */
	private static SimpleScale scaler = SimpleScale.instance;
}
