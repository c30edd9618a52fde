/*
 * Base for renderers shared by several segments; setup stores one segment's order, layer and
 * bounds for the draw calls that follow it.
 */
package com.melnovia.mtstc.backdrop;

import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

public abstract class HudLayer {
	protected Rect bounds;
	protected int order, layer;

	public final void setup(int i, int layer2, Rect bnds) {
		this.order = i;
		this.bounds = bnds;
		this.layer = layer2;
	}

	public abstract void drawBack(GL10 gl);

	public abstract void draw(GL10 gl);

	public abstract void drawFront(GL10 gl);
}
