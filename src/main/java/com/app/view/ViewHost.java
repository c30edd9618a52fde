/*
 * Base for screens built in code. The constructor captures the activity as context and its
 * resources. createView makes a full-size RelativeLayout and hands it to the subclass's
 * populateLayout to fill.
 */
package com.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class ViewHost {

	//-----------------------------------------------------------------------
	// Fields
	//-----------------------------------------------------------------------

	public abstract void populateLayout(RelativeLayout layout);

	protected Activity activity;
	protected Context context;
	protected Resources resources;

	//-----------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------

	public ViewHost(Activity activity)
	{
		// The activity doubles as the Context passed to any views that subclasses create.
		this.context = activity;
		this.activity = activity;
		this.resources = activity.getResources();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(
				new DisplayMetrics());
	}

	//-----------------------------------------------------------------------
	// Public methods
	//-----------------------------------------------------------------------

	public final View createView()
	{
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// This runs after the layout params are set, and the filled layout is returned for the
		// caller to attach.
		populateLayout(layout);
		return layout;
	}
}
