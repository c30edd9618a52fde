package com.app.scale;

import com.app.view.ScreenSize;

/**
 * The Class SimpleScale.
 */
public final class SimpleScale {

	/** The initialized. */
	private boolean initialized;

	/** The design width. */
	private float designWidth;

	/** The design height. */
	private float designHeight;

	/** The width scale. */
	private float widthScale;

	/** The height scale. */
	private float heightScale;

	/** The uniform scale. */
	private float uniformScale;

	/** The instance. */
	public static SimpleScale instance = new SimpleScale();

	/**
	 * Instantiates a new simple scale.
	 */
	private SimpleScale() {

	}

	/**
	 * Scale uniform.
	 * 
	 * @param size
	 *            the size
	 * @return the float
	 */
	public final float scaleUniform(float size) {
		// Returns 0 until init has been called, because uniformScale starts at 0.
		return size * uniformScale;
	}

	/**
	 * Inits the design size.
	 */
	public final void init() {
		designWidth = 800.0f;
		designHeight = 480.0f;
		initialized = true;
		// Must run after the design size is set, or update would divide by zero.
		update();
	}

	/**
	 * Scale width.
	 * 
	 * @param width
	 *            the width
	 * @return the float
	 */
	public final float scaleWidth(float width) {
		return width * widthScale;
	}

	/**
	 * Update.
	 */
	public final void update() {
		if (initialized == true) {
			// Longer side over 800 and shorter side over 480, the same landscape rule as
			// ViewportScale, but kept as separate state that needs its own init call.
			widthScale = ScreenSize.current.getMaxSide() / designWidth;
			heightScale = ScreenSize.current.getMinSide() / designHeight;
			uniformScale = Math.min(widthScale, heightScale);
		}
	}

	/**
	 * Scale height.
	 * 
	 * @param height
	 *            the height
	 * @return the float
	 */
	public final float scaleHeight(float height) {
		return height * heightScale;
	}
}
