/*
 * Tracks the device screen as a pair of shorter and longer sides. updateCurrent replaces current
 * from the display size. resize later overwrites its sides from surface sizes and refreshes both
 * scale singletons when anything changed. Comparison ignores orientation.
 */
package com.app.view;

import com.app.scale.SimpleScale;
import com.app.scale.ViewportScale;

public final class ScreenSize {

    private int minSide;

    private int maxSide;

    /**
     * updateCurrent sets this, and resize then mutates it in place; it is null before the first
     * updateCurrent.
     */
    public static ScreenSize current;

    public static final ScreenSize SIZE_240x320 = new ScreenSize(240, 320);
    public static final ScreenSize SIZE_240x400 = new ScreenSize(240, 400);
    public static final ScreenSize SIZE_320x480 = new ScreenSize(320, 480);
    public static final ScreenSize SIZE_480x800 = new ScreenSize(480, 800);
    public static final ScreenSize SIZE_480x854 = new ScreenSize(480, 854);
    public static final ScreenSize SIZE_600x1024 = new ScreenSize(600, 1024);
    public static final ScreenSize SIZE_800x1200 = new ScreenSize(800, 1200);
    public static final ScreenSize SIZE_240x432 = new ScreenSize(240, 432);
    public static final ScreenSize[] ALL_SIZES = new ScreenSize[] {
    };

    /**
     * Returns true unless the new size matches an entry of ALL_SIZES.
     */
    public static boolean updateCurrent(int width, int height)
    {
        boolean result = true;

    	// The sides are sorted, so 800x480 and 480x800 give the same state.
    	current = new ScreenSize(width, height, true);
        for (ScreenSize screenSize : ALL_SIZES)
        {
            if (screenSize.equals(current))
            {
                result = false;
                break;
            }
        }
        return result;
    }

    //---------------------------------------------------------------------------
    // Constructor
    //---------------------------------------------------------------------------

    private ScreenSize(int _width, int _height)
    {
    	this (_width, _height, false);
    }

    private ScreenSize(int _width, int _height, boolean sortSides)
    {
    	if (sortSides) {
	        minSide = Math.min(_width, _height);
	        maxSide = Math.max(_width, _height);
    	}
        else {
    		maxSide = Math.min(_width, _height);
    		minSide = Math.max(_width, _height);
    	}
    }

    //---------------------------------------------------------------------------
    // Getters
    //---------------------------------------------------------------------------

    public final int getMinSide() {
		return minSide;
	}

    public final int getMaxSide() {
		return maxSide;
	}

    public final boolean resize(int width, int height)
    {
    	boolean changed = false;

    	// width is taken as the longer side and height as the shorter; GameGLSurfaceView calls
    	// this only when width exceeds height.
    	if (this.maxSide != width) {
    		this.maxSide = width;
    		changed = true;
    	}
    	if (this.minSide != height) {
    		this.minSide = height;
    		changed = true;
    	}
    	// Both scale singletons recompute only when a side actually changed.
    	if (changed) {
    		ViewportScale.instance.update();
    		SimpleScale.instance.update();
    	}
    	return changed;
    }

    //---------------------------------------------------------------------------
    // Overrides
    //---------------------------------------------------------------------------

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if(!(obj instanceof ScreenSize))
        	return false;
        ScreenSize size = (ScreenSize) obj;
        // Both sizes are re-sorted before comparing, so 480x800 equals 800x480 whichever field
        // holds the larger value.
        int minSide1 = Math.min(this.maxSide, this.minSide);
        int minSide2 = Math.min(size.maxSide, size.minSide);
        int maxSide1 = Math.max(this.maxSide, this.minSide);
        int maxSide2 = Math.max(size.maxSide, size.minSide);
        return (minSide1 == minSide2) && (maxSide1 == maxSide2);
    }

}
