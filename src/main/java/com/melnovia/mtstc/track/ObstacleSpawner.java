/*
 * Keeps a pool of six obstacle sprites scrolling left and refills it with random textures, so
 * obstacles keep appearing past the right edge of the screen. update moves every active sprite by
 * the scroll distance, then spawns into free slots while the next spawn point is on screen. The
 * spacing and height come from the mode given at construction. setTextures must supply a non-empty
 * set before update; it also clears the pool and restarts spawning at zero.
 */
package com.melnovia.mtstc.track;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.GameRenderer;

import javax.microedition.khronos.opengles.GL10;

public final class ObstacleSpawner {

    private int mode;
    /**
     * Position of the next spawn point in unscaled units. It moves left with the obstacles.
     */
    private float distance;
    private Sprite[] textures;
    private ObstacleSprite[] items;

    public ObstacleSpawner(int mode) {
        this.mode = mode;

        items = new ObstacleSprite[6];
        for (int i = 0; i < items.length; i++) {
            items[i] = new ObstacleSprite();
        }
    }

    public final void update(float d) {
        if (mode == 1) {
            // Mode 1 ignores the passed distance and scrolls by time instead, one unit per 100 ms.
            d = GameRenderer.getDelta() / 100f;
        }

        for (int i = 0; i < items.length; i++) {
            items[i].move(d);
        }

        distance -= d;
        // keep spawning until the next spawn point lies beyond the right screen edge
        while (distance < 800 * ScaleHelper.scaleWidth(1) / ScaleHelper.scaleUniform(1)) {
            // Spawns at most one obstacle per pass; if all six are active it waits for the next
            // update.
            int i;
            for (i = 0; i < items.length; i++) {
                if (!items[i].isActive()) {
                    Sprite t = textures[GameRenderer.getRandom().nextInt(textures.length)];

                    switch (mode) {
                        case 0:
                            items[i].spawn(t, distance, 0);
                            // Mode 0 lays textures edge to edge with one unit of overlap: a
                            // 120-unit texture puts the next spawn 119 units on.
                            distance += (t.getScaledWidth() / ScaleHelper.scaleUniform(1)) - 1;
                            break;
                        case 1:
                            // Mode 1 places each obstacle at a height of 200–399 and leaves a gap
                            // of 100–499 units after it.
                            items[i].spawn(t, distance, 200 + GameRenderer.getRandom().nextInt(200));
                            distance += t.getScaledWidth() / ScaleHelper.scaleUniform(1) + 100 + GameRenderer.getRandom().nextInt(400);
                            break;
                        case 2:
                            items[i].spawn(t, distance, 0);
                            // Modes 2 and 3 leave gaps of 400–2399 and 400–3399 units after the
                            // texture.
                            distance += t.getScaledWidth() / ScaleHelper.scaleUniform(1) + 400 + GameRenderer.getRandom().nextInt(2000);
                            break;
                        case 3:
                            items[i].spawn(t, distance, 0);
                            distance += t.getScaledWidth() / ScaleHelper.scaleUniform(1) + 400 + GameRenderer.getRandom().nextInt(3000);
                            break;
                    }
                    break;
                }
            }
            // Every slot is busy, so spawning stops and retries on the next update.
            if (i == items.length) {
                break;
            }
        }
    }

    public final void draw(GL10 gl) {
        for (int i = 0; i < items.length; i++) {
            items[i].draw(gl);
        }
    }

    public final void setTextures(Sprite[] set) {
        this.textures = set;

        distance = 0;
        for (int i = 0; i < items.length; i++) {
            items[i].deactivate();
        }
    }
}
