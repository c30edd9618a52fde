package com.melnovia.mtstc.backdrop;

import android.graphics.Rect;

import com.melnovia.mtstc.GameRenderer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Delegates to one of four shared renderers picked by type; setup must run before each draw, since
 * all segments of a type share state.
 */
public final class SegmentScenery {
	private int type;
	private Rect bounds;
	/**
	 * initRenderers must be called before any draw or update, and type must be 0..3.
	 */
	private static SeasonScenery[] renderers = new SeasonScenery[4];
	private int phase;
	private int lane;

	public SegmentScenery(int ti, int laneId, Rect bounds) {
		this.type = ti;
		this.phase = GameRenderer.getRandom().nextInt(100);
		this.lane = laneId;
		this.bounds = bounds;
	}

	public static void initRenderers() {
		renderers[0] = new SpringScenery();
		renderers[1] = new SummerScenery();
		renderers[2] = new AutumnScenery();
		renderers[3] = new WinterScenery();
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
