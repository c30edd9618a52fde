/*
 * Draws the backdrop: the sky with no offset, then the ground, hills and trees layers. Each layer
 * is shifted up by the shared Scroller's scrollY and moved sideways by its scrollDelta, divided by
 * 30, 9 and 4 respectively. Layers drawn earlier move less and sit behind later ones. refresh()
 * swaps every texture for the current season.
 */
package com.melnovia.mtstc.scene;

import com.app.gl.Sprite;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.sprites.SpriteGroups;
import com.melnovia.mtstc.track.ObstacleSpawner;

import javax.microedition.khronos.opengles.GL10;

public final class ParallaxBackground {
	private int stage;
	private ObstacleSpawner hills, trees, ground;
	private Sprite sky;
	private Scroller owner;
	public ParallaxBackground(Scroller scroll){
		this.owner = scroll;
		this.sky = SpriteGroups.getSingle(0);
		this.hills = new ObstacleSpawner(0);
		this.trees = new ObstacleSpawner(0);
		this.ground = new ObstacleSpawner(1);
	}
	/**
	 * Must be called after the stage changes, so that the sky and layer textures match
	 * GameState.seasonIndex.
	 */
	public final void refresh(){
		this.stage = GameState.seasonIndex;
		this.sky = SpriteGroups.getSingle(stage);
		this.hills.setTextures(SpriteGroups.getFrames(stage));
		this.trees.setTextures(SpriteGroups.getIcons(stage));
		this.ground.setTextures(SpriteGroups.getTiles(stage));
	}
	public final void draw(GL10 gl10){
		gl10.glPushMatrix();
			sky.draw(gl10);
		gl10.glPopMatrix();
		
		gl10.glPushMatrix();
			// Ground is drawn before hills and trees, so they cover it; it moves least, by a
			// thirtieth of scrollY.
			gl10.glTranslatef(0, -Scroller.scrollY/30, 0);
			ground.draw(gl10);
		gl10.glPopMatrix();
	
		gl10.glPushMatrix();
			gl10.glTranslatef(0, -Scroller.scrollY/9, 0);
			hills.draw(gl10);
		gl10.glPopMatrix();
		
		gl10.glPushMatrix();
			gl10.glTranslatef(0, -Scroller.scrollY/4, 0);
			trees.draw(gl10);
		gl10.glPopMatrix();
	}
	public final void update(){
		// each layer moves by its own fraction of the scroll distance
		int distance = Scroller.scrollDelta;
		// The float divisors keep fractions: a delta of 36 moves ground 1.2, hills 4 and trees 9.
		ground.update(distance/30f);
		hills.update(distance/9f);
		trees.update(distance/4f);
	}
}
