package com.app.ui;

import com.app.gl.NumberDisplay;
import com.app.gl.SceneGroup;
import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.app.layout.Align;

import javax.microedition.khronos.opengles.GL10;

/**
 * The Class TimeDisplay.
 */
public final class TimeDisplay {
	
	/** The align. */
	private Align align;
	
	/** The number renderer. */
	private NumberDisplay numberRenderer;
	
	/** The minute separator. */
	private Sprite minuteSeparator;
	
	/** The second separator. */
	private Sprite secondSeparator;
	
	/** The ms. */
	private int ms;
	
	/** The s. */
	private int s;
	
	/** The m. */
	private int m;
	
	/** The precision. */
	private int precision;
	
	/**
	 * Instantiates a new time display.
	 *
	 * @param scene the scene
	 */
	public TimeDisplay(SceneGroup scene) {
		numberRenderer = new NumberDisplay(scene, 305, 3);
		secondSeparator = new Sprite(scene, 443, ScaleMode.KeepRatio);
		minuteSeparator = new Sprite(scene, 442, ScaleMode.KeepRatio);
		precision = 3;
		align = Align.Right;
	}

	/**
	 * Gets the height of the digits.
	 *
	 * @return the height
	 */
	public final float getHeight() {
		return numberRenderer.getTextHeight();
	}

	/**
	 * Sets the time.
	 *
	 * @param milis the new time
	 */
	public final void setTime(long milis) {
		// Splits milliseconds into minutes, seconds and milliseconds. Example: 125678 gives 2, 5
		// and 678.
		ms = (int) (milis % 1000);
		s = (int) (milis / 1000 % 60);
		m = (int) (milis / (1000 * 60));

		// Drops the low digits to reach the chosen precision; with precision 1, 678 becomes 6.
		int difference = 3 - precision;
		while (difference > 0) {
			ms /= 10;
			difference--;
		}

	}

	/**
	 * Sets the alignment.
	 *
	 * @param value the new alignment
	 */
	public final void setAlignment(Align value) {
		align = value;
	}

	/**
	 * Draw.
	 *
	 * @param gl the gl
	 */
	public final void draw(GL10 gl) {
		gl.glPushMatrix();

		// Left alignment draws from the origin to the right, with minutes only when above 0.
		if (align == Align.Left) {

			if (m > 0) {
				numberRenderer.setMinDigits(1);
				numberRenderer.setNumber(m);
				numberRenderer.draw(gl);
				// Each translate moves past the piece just drawn; push and pop undo all of them at
				// the end.
				gl.glTranslatef(numberRenderer.getTextWidth(), 0f, 0f);
				minuteSeparator.draw(gl);
				gl.glTranslatef(minuteSeparator.getScaledWidth(), 0f, 0f);
			}
			numberRenderer.setMinDigits(2);
			numberRenderer.setNumber(s);
			numberRenderer.draw(gl);
			gl.glTranslatef(numberRenderer.getTextWidth(), 0f, 0f);
			secondSeparator.draw(gl);
			gl.glTranslatef(secondSeparator.getScaledWidth(), 0f, 0f);

			if (precision > 0) {
				numberRenderer.setMinDigits(precision);
				numberRenderer.setNumber(ms);
				numberRenderer.draw(gl);
			}
		} else {

			// Any other alignment draws leftward from the origin, in reverse order, moving by each
			// width before drawing.
			if (precision > 0) {
				numberRenderer.setMinDigits(precision);
				numberRenderer.setNumber(ms);
				gl.glTranslatef(-numberRenderer.getTextWidth(), 0, 0f);
				numberRenderer.draw(gl);
			}

			gl.glTranslatef(-secondSeparator.getScaledWidth(), 0f, 0f);
			secondSeparator.draw(gl);

			numberRenderer.setMinDigits(2);
			numberRenderer.setNumber(s);

			gl.glTranslatef(-numberRenderer.getTextWidth(), 0, 0f);
			numberRenderer.draw(gl);

			if (m > 0) {
				gl.glTranslatef(-minuteSeparator.getScaledWidth(), 0f, 0f);
				minuteSeparator.draw(gl);
				numberRenderer.setMinDigits(1);
				numberRenderer.setNumber(m);
				gl.glTranslatef(-numberRenderer.getTextWidth(), 0f, 0f);
				numberRenderer.draw(gl);

			}
		}

		gl.glPopMatrix();

	}

	/**
	 * Sets the low precision.
	 */
	public final void setLowPrecision() {
		// One digit of fraction, tenths of a second; it takes effect on the next setTime.
		precision = 1;

	}

}
