package com.app.scale;

/**
 * The Enum ScaleMode.
 */
public enum ScaleMode {

    /** The Fit screen. */
    FitScreen, 
    /** The Keep ratio. */
    KeepRatio
}
