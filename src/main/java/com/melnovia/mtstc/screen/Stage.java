package com.melnovia.mtstc.screen;

import com.app.ui.TouchInput;

import javax.microedition.khronos.opengles.GL10;

/**
 * One of the stages that StageManager switches between (menu, race, loading, stage select, home).
 */
public abstract class Stage
{
	/** Called when the stage is switched to, before it shows. */
	public abstract void enter();

	/**
	 * All six methods are abstract, so every stage supplies each one, even if empty.
	 */
	public abstract void update();

	public abstract void draw(GL10 gl);

	public abstract void touch(TouchInput input);

	/** Back key; returns true when the stage consumed it, false lets the activity handle it. */
	public abstract boolean onBack();

	/** The activity was paused while this stage was showing. */
	public abstract void onPause();
}
