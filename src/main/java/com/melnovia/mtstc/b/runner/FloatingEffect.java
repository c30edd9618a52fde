package com.melnovia.mtstc.b.runner;

import com.app.gl.FrameSprite;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.sprites.IconSprites;

import javax.microedition.khronos.opengles.GL10;

/**
 * A short-lived effect that follows the scene's position; type 0 means inactive, and both draw and
 * update do nothing then.
 */
public final class FloatingEffect {
	private Runner scene;
	private int type; // 0 none, 1 land, 2 shot, 3 and 5 fading copy of the
						// scene sprite, 4 born, 6 turbo fire
	private FrameSprite sprite;
	private int frame;
	private float alpha;
	private int elapsed;
	private float x, y;
	private float angle;
	private float scale;
	private Sprite overlay;

	/**
	 * Constructor.
	 * 
	 * @param gameScene
	 *            The scene.
	 */
	public FloatingEffect(Runner gameScene) {
		this.scene = gameScene;
		type = 0;
		elapsed = 0;
	}

	/**
	 * Gets the type.
	 * 
	 * @return The type.
	 */
	public final int getType() {
		return type;
	}

	/**
	 * Draws the effect.
	 * 
	 * @param gl
	 *            The GL10 object.
	 */
	public final void draw(GL10 gl) {
		if (type != 0) {
			FrameSprite draw_sprite = null;
			int offset = 0;

			switch (type) {
			case 1:
				// Land
				offset = 0;
				break;
			case 2:
				// Shot
				offset = 6;
				break;
			case 4:
				offset = 0;
				break;
			case 6:
				// Turbo fire
				x = 25 + scene.getX();
				y = -5 + scene.getY();
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x) - sprite.getWidth(),
						ScaleHelper.scaleUniform(y), 0);
				sprite.setFrame(frame);
				sprite.draw(gl);
				gl.glPopMatrix();
				return;
			case 3:
			case 5:
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0);
				// Center.
				gl.glTranslatef((float) - sprite.getWidth() / 2f,
						0, 0);
				// Type 3 fades in grey, type 5 in green; alpha is also used as the colour scale,
				// so the sprite darkens as it fades.
				if (type == 3) {
					gl.glColor4f(alpha, alpha, alpha, alpha / 1.5f);
				} else {
					gl.glColor4f(alpha / 5f,
							alpha, alpha / 5f, alpha / 1.5f);
				}
				// A frame of -1 copied from the scene means it was drawing a plain sprite rather
				// than an animation frame.
				if (frame == -1) {
					overlay.draw(gl);
				} else {
					sprite.setFrame(frame);
					sprite.draw(gl);
				}
				// Restores the colour so later draws are not tinted.
				gl.glColor4f(1, 1, 1, 1);
				gl.glPopMatrix();
				return;
			default:
				return;
			}

			// Only land, shot and born reach here; they are centred on the scene x plus the
			// offset.
			draw_sprite = sprite;

			x = offset + scene.getX();
			y = scene.getY();

			gl.glPushMatrix();
			gl.glTranslatef(
					ScaleHelper.scaleUniform(x)
							- (float) (draw_sprite.getWidth() / 2f),
					ScaleHelper.scaleUniform(y), 0);
			draw_sprite.setFrame(frame);
			draw_sprite.draw(gl);

			gl.glPopMatrix();
		}
	}

	/**
	 * Resets the effect with a type.
	 * 
	 * @param el
	 *            The type.
	 */
	public final FloatingEffect configure(int el) {
		elapsed = 0;
		frame = 0;
		angle = 0;
		alpha = 1;
		scale = 1;

		// Starts at the scene position; types 3 and 5 keep it, since draw never refreshes x and y
		// for them.
		x = scene.getX();
		y = scene.getY();

		switch (el) {
		case 1:
			sprite = IconSprites.getLandEffect();
			break;
		case 2:
			sprite = IconSprites.getShotEffect();
			break;
		case 4:
			sprite = IconSprites.getBornEffect();
			break;
		case 3:
		case 5:
			alpha = 1f;
			scale = 0.9f;
			frame = scene.getFrame();
			overlay = scene.getSprite();
			sprite = scene.getSpriteB();
			break;
		case 6:
			sprite = IconSprites.getTurboFire();
			break;
		};

		// Set last so the type only takes effect once the sprite is chosen; an unknown type keeps
		// the previous sprite.
		type = el;

		return this;
	}

	/**
	 * Updates the effect.
	 */
	public final void update() {
		if (type != 0) {
			elapsed += GameRenderer.getDelta();
			switch (type) {
			case 1:
			case 2:
			case 4:
				// One frame per 60 elapsed units; the effect ends after the last frame.
				frame = elapsed / 60;
				if (frame >= sprite.getFrameCount()) {
					type = 0;
				}
				break;
			case 3:
			case 5:
				if (type == 3) {
					// Type 3 fades faster, and both fade faster still when the scene is not
					// recording; for example with a delta of 16 while not recording, type 5 loses
					// about 0.047 per update.
					alpha -= GameRenderer.getDelta() / 1200.0f;
				}
				alpha -= GameRenderer.getDelta() / 600.0f;
				if (!scene.isRecording()) {
					alpha -= GameRenderer.getDelta() / 800.0f;
				}
				scale -= GameRenderer.getDelta() / 1000.0f;
				if (alpha <= 0.1f) {
					type = 0;
				}
				break;
			case 6:
				// Turbo fire frames follow global time, not elapsed, so it never ends by itself.
				frame = (int) (GameRenderer.getElapsed() / 60);
				break;
			}
		}
	}
}
