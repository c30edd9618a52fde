/*
 * All instances share one static clock. updateFrame, called once per tick, wraps time to 1000 ms
 * and maps it to frames 0 to 3, 250 ms each; each draw applies that frame.
 */
package com.melnovia.mtstc.backdrop;

import com.app.gl.FrameSprite;
import com.melnovia.mtstc.GameRenderer;

import javax.microedition.khronos.opengles.GL10;

public final class FrameTimer {
	private FrameSprite animation;
	
	private static int time, frame;
	
	/**
	 * Constructor.
	 * @param animation The animation.
	 */
	public FrameTimer(FrameSprite animation) {
		this.animation = animation;
	}
	
	public static void updateFrame() {
		time += GameRenderer.getDelta();

		time %= 1000;

		frame = time / 250;
	}
	
	public final void draw(GL10 gl) {
		animation.setFrame(frame);
		animation.draw(gl);
	}
}
