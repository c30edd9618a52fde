/*
 * Fills the base class's layout with one full-size OpenGL game surface.
 */
package com.app.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.gl.GameGLSurfaceView;
import com.melnovia.mtstc.R;

public final class GameView extends ViewHost {

	//-----------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------

	public GameView(Activity activity) {
		super(activity);
	}

	//-----------------------------------------------------------------------
	// Public methods
	//-----------------------------------------------------------------------

	@Override
	public final void populateLayout(RelativeLayout layout) {
		// The surface is only created here; it renders only once startRendering is called on it.
		GameGLSurfaceView glView = new GameGLSurfaceView(context);
		// The id lets other code find the surface in the view tree.
		glView.setId(R.id.game_view);
		layout.addView(glView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
}
