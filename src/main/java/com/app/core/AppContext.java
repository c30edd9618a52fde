/*
 * Records the display size and asset access once per process, for code that has no Activity at
 * hand.
 */
package com.app.core;

import android.app.Activity;
import android.content.res.AssetManager;
import android.view.Display;

import com.app.scale.SimpleScale;
import com.app.view.ScreenSize;

public class AppContext {
    private static boolean initDone = false;
    private static AssetManager assets;

    public static AssetManager getAssets() {
        return assets;
    }

    public static void init(Activity activity) {
    	// The class lock plus initDone turn repeat or concurrent calls into no-ops, and
    	// ScreenSize.current is set before SimpleScale.instance.init runs.
    	synchronized (AppContext.class) {
    		Display display = activity.getWindowManager().getDefaultDisplay();
    		if (!initDone) {
    			ScreenSize.updateCurrent(
    					display.getWidth(),
    					display.getHeight());

                assets = activity.getAssets();
    			SimpleScale.instance.init();

    			initDone = true;
    		}
    	}
    }
}
