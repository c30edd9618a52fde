package com.app.scale;

import com.app.view.ScreenSize;

/**
 * The Class ViewportScale.
 */
public final class ViewportScale {
    
    /** The width scale. */
    private float widthScale;

    /** The height scale. */
    private float heightScale;

    /** The uniform scale. */
    private float uniformScale;

    /** The initialized. */
    private boolean initialized;

    /** The design height. */
    private float designHeight;

    /** The design width. */
    private float designWidth;
    
    /** The instance Singleton. */
    public static ViewportScale instance = new ViewportScale();
    

    /**
     * Instantiates a new viewport scale.
     */
    private ViewportScale() {
    }
    
    /**
     * Scale x.
     * 
     * @param width
     *            the width
     * @param scaleMode
     *            the scale mode
     * @return the float
     */
    public final float scaleX(float width, ScaleMode scaleMode) {
        // FitScreen stretches each axis on its own; any other mode uses the uniform factor so the
        // aspect ratio is kept.
        if (scaleMode == ScaleMode.FitScreen) {
            return width * widthScale;
        } else {
            return width * uniformScale;
        }
    }

    /**
     * Inits the design size.
     */
    public final void init() {
        // Design space is 800 by 480; every scale factor is screen size divided by these values.
        designWidth = 800.0f;
        designHeight = 480.0f;
        initialized = true;
        // Until init has run, update does nothing and all factors stay 0, so every scaled value is
        // 0.
        update();
    }

    /**
     * Scale y.
     * 
     * @param height
     *            the height
     * @param scaleMode
     *            the scale mode
     * @return the float
     */
    public final float scaleY(float height, ScaleMode scaleMode) {
        if (scaleMode == ScaleMode.FitScreen) {
            return height * heightScale;
        } else {
            return height * uniformScale;
        }
    }

    /**
     * Update.
     */
    public final void update() {
        if (initialized == true) {
            // Width is taken from the longer screen side and height from the shorter, so the
            // factors assume landscape whatever the orientation. Example: a 1280x720 screen gives
            // 1.6 and 1.5.
            widthScale = ScreenSize.current.getMaxSide() / designWidth;
            heightScale = ScreenSize.current.getMinSide() / designHeight;
            // The smaller factor keeps a uniformly scaled item inside both axes; for 1280x720 that
            // is 1.5.
            uniformScale = Math.min(widthScale, heightScale);
        }
    }
}
