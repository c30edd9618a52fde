/*
 * Animates a full-screen field of particles in one of four modes chosen at construction: modes 0
 * and 2 spin falling sprites, mode 1 drifts along a tilt-driven wind angle, and mode 3 sways
 * slowly. Particles live in three layers of Point positions in an 840 by 480 virtual space that
 * draw scales with scaleUniform, and update moves them and respawns any that leave. The sprites
 * and tuning values are static, so loadImages must run before modes 0 and 2 are constructed and
 * before any draw, and windAngle is shared by every instance. Other mode values give empty layers
 * and draw nothing.
 */
package com.melnovia.mtstc.menu;

import static com.app.scale.ScaleHelper.scaleUniform;

import android.graphics.Point;

import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameTextures;

import javax.microedition.khronos.opengles.GL10;

public final class ParticleField {
	
	private Point[] smallParticles;
	private Point[] mediumParticles;
	private Point[] largeParticles;
	/**
	 * angles holds each particle's current rotation, or sway phase in mode 3; baseAngles keeps its
	 * random start value in [-360, 360), which update also uses as the rate of change.
	 */
	private float[][] angles;
	private int[][] baseAngles;
	private Point[][] layers;

	private Sprite particleImage;
	private int mode;
	
	// Global
	private static Sprite snowflakeImage, leafImage, petalImage, dustImage;
	
	private static int fallSpeed;
	private static int windAngle;
	private static int driftSpeed;
	private static int swaySpeed;
	
	public ParticleField(int mode) {
		this.mode = mode;
		
		initParticles();
	}

	public static void loadImages(GameTextures texture) {
		petalImage = new Sprite(texture, 421, ScaleMode.KeepRatio);
		dustImage = new Sprite(texture, 491, ScaleMode.KeepRatio);
		snowflakeImage = new Sprite(texture, 347, ScaleMode.KeepRatio);
		leafImage = new Sprite(texture, 15, ScaleMode.KeepRatio);
		
		windAngle = 30;
		driftSpeed = 900;
		swaySpeed = 200;
		fallSpeed = 300;
	}
	
	public void initParticles() {
		int smallLayerCount = 0, mediumLayerCount = 0, largeLayerCount = 0;
		
		// Layer 0 has the fewest particles and layer 2 the most: 2, 3 and 5 for modes 0 and 2, and
		// 15, 25 and 40 for modes 1 and 3.
		switch (mode) {
		case 0:
		case 2:
			smallLayerCount = 2;
			mediumLayerCount = 3;
			largeLayerCount = 5;
			break;
		case 1:
			smallLayerCount = 15;
			mediumLayerCount = 25;
			largeLayerCount = 40;
			break;
		case 3:
			smallLayerCount = 15;
			mediumLayerCount = 25;
			largeLayerCount = 40;
			break;
		}
		
		smallParticles = new Point[smallLayerCount];
		mediumParticles = new Point[mediumLayerCount];
		largeParticles = new Point[largeLayerCount];
		
		angles = new float[][] {
			new float[smallLayerCount], new float[mediumLayerCount], new float[largeLayerCount]
		};
		
		baseAngles = new int[][] {
			new int[smallLayerCount], new int[mediumLayerCount], new int[largeLayerCount]
		};
		
		layers = new Point[][] {
			smallParticles, mediumParticles, largeParticles
		};
		
		
		for (int i = 0; i < layers.length; i++) {
			for (int j = 0; j < layers[i].length; j++) {
				// Start positions cover 0..839 by 0..479, and one random value seeds both the
				// angle and its rate.
				int x = GameRenderer.getRandom().nextInt(840);
				int y = GameRenderer.getRandom().nextInt(480);
				int a = GameRenderer.getRandom().nextInt(720) - 360;
				
				layers[i][j] = new Point(x, y);
				angles[i][j] = a;
				baseAngles[i][j] = a;
			}
		}
		
		// particleImage is copied from the static sprites here, so modes 0 and 2 need loadImages
		// to have run first.
		if (mode == 0) {
			particleImage = snowflakeImage;
		} else if (mode == 2) {
			particleImage = leafImage;
		}
	}
	
	public void draw(GL10 gl) {
		switch (mode) {
		case 0:
		case 2:
			// Layers draw from 2 down to 0, so layer 0, at the largest scale of 1.2, ends up on
			// top of the 1.0 and 0.8 layers.
			for (int i = layers.length - 1; i >= 0; i--) {
				float scale = 0.8f;
				if (i == 1) {
					scale = 1.0f;
				} else if (i == 0) {
					scale = 1.2f;
				}
				
				for (int j = 0; j < layers[i].length; j++) {
					gl.glPushMatrix();
						gl.glTranslatef(scaleUniform(layers[i][j].x), scaleUniform(layers[i][j].y), 0);
						// The half-size translate after the rotation puts the sprite's center on
						// the particle position, so it spins about its own center.
						gl.glRotatef(angles[i][j], 0, 0, 1);
						gl.glScalef(scale, scale, 1);
						gl.glTranslatef(-particleImage.getScaledWidth() / 2, -particleImage.getScaledHeight() / 2, 0);
						particleImage.draw(gl);
					gl.glPopMatrix();
				}
			}
			break;

		case 1:
			for (int i = layers.length - 1; i >= 0; i--) {
				float scale = 0.8f;
				if (i == 1) {
					scale = 1.0f;
				} else if (i == 0) {
					scale = 1.2f;
				}
				
				for (int j = 0; j < layers[i].length; j++) {
					gl.glPushMatrix();
						gl.glTranslatef(scaleUniform(layers[i][j].x), scaleUniform(layers[i][j].y), 0);
						// Every mode 1 particle tilts by the shared windAngle instead of its own
						// angle.
						gl.glRotatef(windAngle, 0, 0, 1);
						gl.glScalef(scale, scale, 1);
						gl.glTranslatef(-petalImage.getScaledWidth() / 2, -petalImage.getScaledHeight() / 2, 0);
						petalImage.draw(gl);
					gl.glPopMatrix();
				}
			}
			break;

		case 3:
			for (int i = layers.length - 1; i >= 0; i--) {
				float scale = 0.66f;
				if (i == 1) {
					scale = 1.0f;
				} else if (i == 0) {
					scale = 1.5f;
				}
				
				// Each mode 3 layer is tinted by 1 / scale, so layer 0 at scale 1.5 draws at about
				// 0.67 while layer 1 draws at full strength; the colour is reset after the loop.
				gl.glColor4f(1 / scale, 1 / scale, 1 / scale, 1 / scale);
				for (int j = 0; j < layers[i].length; j++) {
					gl.glPushMatrix();
						gl.glTranslatef(scaleUniform(layers[i][j].x), scaleUniform(layers[i][j].y), 0);
						gl.glScalef(scale, scale, 0);
						gl.glTranslatef(-dustImage.getScaledWidth() / 2, -dustImage.getScaledHeight() / 2, 0);
						dustImage.draw(gl);
					gl.glPopMatrix();
				}
			}
			gl.glColor4f(1, 1, 1, 1);
			break;
		}
	}

	public void update() {
		// asin turns tiltX into degrees, e.g. 0.5 gives 30; modes 0 and 2 then overwrite it with a
		// fixed 30.
		windAngle = (int) (180 * Math.asin(GameRenderer.tiltX) / Math.PI);
		
		switch (mode) {
		case 0:
		case 2:
			windAngle = 30;
			for (int i = 0; i < layers.length; i++) {
				// Later layers use a larger divisor and so move slower: with fallSpeed 300 and a
				// delta of 16, layer 0 falls 4 units per update and layer 2 falls 2.4.
				int speed = 1200;
				if (i == 1) {
					speed = 1500;
				} else if (i == 2) {
					speed = 2000;
				}
				
				for (int j = 0; j < layers[i].length; j++) {
					layers[i][j].y -= (fallSpeed * GameRenderer.getDelta()) / speed;
					layers[i][j].x -= (fallSpeed * Math.sin(Math.PI * angles[i][j] / 360)) * GameRenderer.getDelta() / speed;
					
					// A particle falling below 0 restarts at 475 with a new random x; one leaving
					// sideways reappears at the opposite edge with a new random y.
					if (layers[i][j].y < 0) {
						layers[i][j].y = 475;
						layers[i][j].x = (int) GameRenderer.getRandom().nextInt(840);
					}
					
					if (layers[i][j].x < 0) {
						layers[i][j].x = 840;
						layers[i][j].y = (int) GameRenderer.getRandom().nextInt(480);
					}
					
					if (layers[i][j].x > 840) {
						layers[i][j].x = 0;
						layers[i][j].y = (int) GameRenderer.getRandom().nextInt(480);
					}
					
					// Rotation grows by baseAngle degrees per 1000 time units of delta, and %
					// keeps it inside (-360, 360).
					angles[i][j] += baseAngles[i][j] * GameRenderer.getDelta() / 1000f;
					angles[i][j] %= 360;
				}
			}
			break;
		case 1:
			for (int i = 0; i < layers.length; i++) {
				int speed = 800;
				if (i == 1) {
					speed = 1000;
				} else if (i == 2) {
					speed = 1500;
				}
				
				for (int j = 0; j < layers[i].length; j++) {
					// Particles move along the wind direction: windAngle 0 falls straight down and
					// positive angles push right.
					layers[i][j].x += (driftSpeed * Math.sin(Math.PI * windAngle / 180)) * GameRenderer.getDelta() / speed;
					layers[i][j].y -= (driftSpeed * Math.cos(Math.PI * windAngle / 180)) * GameRenderer.getDelta() / speed;
					
					if (layers[i][j].y < 0) {
						layers[i][j].y = 475;
						layers[i][j].x = (int) GameRenderer.getRandom().nextInt(840);
					}
					
					if (layers[i][j].x < 0) {
						layers[i][j].x = 840;
						layers[i][j].y = (int) GameRenderer.getRandom().nextInt(480);
					}
					
					if (layers[i][j].x > 840) {
						layers[i][j].x = 0;
						layers[i][j].y = (int) GameRenderer.getRandom().nextInt(480);
					}
				}
			}
			break;
		case 3:
			for (int i = 0; i < layers.length; i++) {
				int speed = 1500;
				if (i == 1) {
					speed = 2000;
				} else if (i == 2) {
					speed = 3000;
				}
				
				for (int j = 0; j < layers[i].length; j++) {
					// The phase only ever increases here, and it is turned into a sway between -30
					// and 30 degrees. Example: phase 0 gives (180 - 90) / 3 = 30, 90 gives 0, and
					// 180 gives -30.
					angles[i][j] += Math.abs(baseAngles[i][j]) * GameRenderer.getDelta() / 1000f;
					angles[i][j] %= 360;
					
					int sway = (int) ((Math.abs(Math.abs(angles[i][j]) - 180) - 90) / 3);
					
					layers[i][j].y -= (swaySpeed * Math.cos(Math.PI * windAngle / 180)) * GameRenderer.getDelta() / speed;
					// Sideways motion uses sway plus windAngle, so particles weave around the wind
					// direction while their fall rate depends on windAngle alone.
					layers[i][j].x += (swaySpeed * Math.sin(Math.PI * (sway + windAngle) / 180)) * GameRenderer.getDelta() / speed;
					
					if (layers[i][j].y < 0) {
						layers[i][j].y = 475;
						layers[i][j].x = (int) GameRenderer.getRandom().nextInt(840);
					}
					
					if (layers[i][j].x < 0) {
						layers[i][j].x = 840;
						layers[i][j].y = (int) GameRenderer.getRandom().nextInt(480);
					}
					
					if (layers[i][j].x > 840) {
						layers[i][j].x = 0;
						layers[i][j].y = (int) GameRenderer.getRandom().nextInt(480);
					}
				}
			}
			break;
		}
	}
}
