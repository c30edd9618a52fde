package com.melnovia.mtstc.backdrop;

import android.graphics.Rect;

import com.melnovia.mtstc.GameRenderer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Delegates to one of four shared renderers picked by type; setup must run before each draw, since
 * all segments of a type share state.
 */
public final class Hazard {
	private int type;
	private Rect bounds;
	/**
	 * initRenderers must be called before any draw or update, and type must be 0..3.
	 */
	private static HudLayer[] renderers = new HudLayer[4];
	private int phase;
	private int lane;

	public Hazard(int ti, int laneId, Rect bounds) {
		this.type = ti;
		this.phase = GameRenderer.getRandom().nextInt(100);
		this.lane = laneId;
		this.bounds = bounds;
	}

	public static void initRenderers() {
		renderers[0] = new IconRowRenderer();
		renderers[1] = new StageBackdrop();
		renderers[2] = new SlotAnimation();
		renderers[3] = new StageRowRenderer();
	}

	public final void draw(GL10 gl) {
		renderers[type].draw(gl);
	}

	public final void update() {
		renderers[type].setup(phase, lane, bounds);
	}

	public final void drawBack(GL10 gl) {
		renderers[type].drawBack(gl);
	}

	public final void drawFront(GL10 gl) {
		renderers[type].drawFront(gl);
	}
}
