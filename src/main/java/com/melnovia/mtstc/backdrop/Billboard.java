/*
 * Pairs a PanelSprites sprite, chosen by type, with a bounds rect in unscaled units. setBounds
 * stretches the rect to the sprite's size, and draw translates to the rect's top-left corner.
 * setBounds must run before draw, since bounds starts null.
 */
package com.melnovia.mtstc.backdrop;

import android.graphics.Rect;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.sprites.PanelSprites;

import javax.microedition.khronos.opengles.GL10;

public final class Billboard {
	private int type;
	private Rect bounds;
	private Sprite sprite;

	/**
	 * Constructor.
	 */
	public Billboard(int type) {
		this.type = type;
		this.sprite = PanelSprites.getButton(this.type);
	}

	/**
	 * @return the bounds
	 */
	public final Rect getBounds() {
		return bounds;
	}

	/**
	 * @param bounds
	 *            the bounds to set
	 */
	public final void setBounds(Rect bounds) {
		this.bounds = bounds;
		// The caller's Rect is kept and its right and bottom are overwritten; dividing the scaled
		// size by scaleUniform(1) turns it back into unscaled units, so a 120 scaled width at
		// scale 1.5 gives right = left + 80.
		this.bounds.right = (int) (this.bounds.left + (float) sprite
				.getScaledWidth() / ScaleHelper.scaleUniform(1));
		this.bounds.bottom = (int) (this.bounds.top + (float) sprite
				.getScaledHeight() / ScaleHelper.scaleUniform(1));
	}

	/**
	 * Draws the billboard.
	 * 
	 * @param gl
	 *            The GL10 object.
	 */
	public final void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(ScaleHelper.scaleUniform(bounds.left),
				ScaleHelper.scaleUniform(bounds.top), 0);
		sprite.draw(gl);
		gl.glPopMatrix();
	}

	/**
	 * @return the type
	 */
	public final int getType() {
		return type;
	}
}
