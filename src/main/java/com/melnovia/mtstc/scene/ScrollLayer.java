/*
 * Scrolls one type-3 ObstacleSpawner layer holding the season's edge textures. It moves at 1.1
 * times the speed it is given, so 10 becomes 11.
 */
package com.melnovia.mtstc.scene;

import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.sprites.SpriteGroups;
import com.melnovia.mtstc.track.ObstacleSpawner;

import javax.microedition.khronos.opengles.GL10;

public final class ScrollLayer {
	private int stage;
	private ObstacleSpawner layer;
	public ScrollLayer(){
		this.layer = new ObstacleSpawner(3);
	}
	/**
	 * Must run after the season changes so the edge textures match GameState.seasonIndex.
	 */
	public final void refresh(){
		this.stage = GameState.seasonIndex;
		this.layer.setTextures(SpriteGroups.getEdges(stage));
	}
	public final void scroll(float speed){
		this.layer.update(speed*1.1f);
	}
	public final void draw(GL10 gl10){
		this.layer.draw(gl10);
	}
}
