package com.melnovia.mtstc.backdrop;

import android.graphics.Rect;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A platform (kind 0) or gap (kind 1) drawn from its right edge leftwards.
 */
public final class Pillar {
	private Rect bounds; // Width/height of pillar segment.
	private ArrayList items; // All the sprites that make up the pillar.

	private int kind; // 0 is platform, 1 is gap.
	private int bottomOffset, spacingX, offsetX, step; // Dimension variables.
	private Hazard renderer;

	/**
	 * Constructor.
	 * 
	 * @param type
	 *            The type.
	 */
	public Pillar(int type) {
		this.kind = type;
		items = new ArrayList();
	}

	/**
	 * @return the bounds
	 */
	public final Rect getBounds() {
		return bounds;
	}

	/**
	 * Draw the pillar segment.
	 * 
	 * @param gl
	 *            The GL10 object.
	 */
	public final void draw(GL10 gl) {
		// The order is fixed: the renderer body first, then tiles, then the back layer for
		// platforms; gaps draw tiles then the front layer.
		if (kind == 0) {
			// Update the renderer.
			renderer.update();

			// Draw the renderer.
			renderer.draw(gl);

			// Draw the platform.
			gl.glPushMatrix();
			gl.glTranslatef(ScaleHelper.scaleUniform(bounds.right
					- offsetX), ScaleHelper.scaleUniform(bounds.bottom
					- bottomOffset), 0);

			// Draw items backwards. Items are displayed left to right but
			// placed right to left.
			int n = items.size();
			// Last item is drawn at the anchor position.
			((Sprite) items.get(n - 1)).draw(gl);
			for (int i = n - 2; i >= 0; i--) {
				Sprite t = (Sprite) items.get(i);
				// We need to nudge over the element by the width of the previous element so it isn't drawn on top of it.
				gl.glTranslatef(-t.getScaledWidth() + 1, 0, 0);
				t.draw(gl);
			}
			gl.glPopMatrix();

			// Draw the renderer background.
			renderer.drawBack(gl);
		} else {
			// Update the renderer.
			renderer.update();

			// Draw the gap.
			gl.glPushMatrix();
			gl.glTranslatef(ScaleHelper.scaleUniform(bounds.right
					- spacingX), ScaleHelper.scaleUniform(bounds.bottom
					- bottomOffset), 0);

			// Draw items backwards.
			for (int i = items.size() - 1; i >= 0; i--) {
				// Shifts before each draw, so the first gap tile sits one step left of the anchor.
				gl.glTranslatef(-ScaleHelper.scaleUniform(step), 0, 0);
				((Sprite) items.get(i)).draw(gl);
			}
			gl.glPopMatrix();

			// Draw the renderer foreground.
			renderer.drawFront(gl);
		}
	}

	/**
	 * Add an item.
	 * 
	 * @param sprite
	 *            The sprite.
	 */
	public final void addItem(Sprite sprite) {
		items.add(sprite);
	}

	/**
	 * Place the block.
	 * 
	 * @param segBounds
	 *            Width/height data.
	 * @param patternId
	 *            Pattern.
	 * @param l3
	 *            Number of middle items.
	 */
	public final void place(Rect segBounds, int patternId, int l3) {
		bounds = segBounds;
		// The middle-item count is passed as the renderer's lane value.
		renderer = new Hazard(patternId, l3, segBounds);
	}

	/**
	 * Sets up dimension data.
	 * 
	 * @param x
	 *            Right offset for a gap.
	 * @param ox
	 *            Right offset for a platform.
	 * @param oy
	 *            Bottom offset.
	 * @param height
	 *            Step between repeated items.
	 */
	public final void setOffsets(int x, int ox, int oy, int height) {
		spacingX = x;
		offsetX = ox;
		bottomOffset = oy;
		step = height;
	}
}
