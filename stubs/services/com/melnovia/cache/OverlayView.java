/*
 * Stand-in for the ad service's banner overlay panel. The real banner is not rebuilt here: it is a
 * plain view that GameActivity shows and hides, and it keeps the banner config handed to it.
 */
package com.melnovia.cache;

import android.content.Context;
import android.view.View;

public class OverlayView extends View {
	public String config;

	public OverlayView(Context context) {
		super(context);
	}

	public void onConfigLoaded(String config) {
		this.config = config;
	}
}
