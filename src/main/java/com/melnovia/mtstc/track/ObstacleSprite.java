/*
 * One pooled obstacle: spawn places it with a texture and activates it, and move scrolls it left
 * until it is far enough off screen to free the slot. draw renders it only while it is active.
 */
package com.melnovia.mtstc.track;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;

import javax.microedition.khronos.opengles.GL10;

public final class ObstacleSprite {

    private float posX;
    private float posY;

    private boolean active = false;

    /**
     * Null until the first spawn. move and draw read it only while active, and only spawn sets
     * active.
     */
    private Sprite texture;

    public final void spawn(Sprite t, float x, float y) {
        texture = t;
        posX = x;
        posY = y;

        active = true;
    }

    public final void move(float d) {
        if (active) {
            // Positions are in unscaled units; draw scales them by the uniform factor.
            posX -= d;

            // Deactivate when off-screen
            if (posX + texture.getScaledWidth() / ScaleHelper.scaleUniform(1) < -800) {
                active = false;
            }
        }
    }

    public final void draw(GL10 gl) {
        if (active) {
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleUniform(posX), ScaleHelper.scaleUniform(posY), 0);
            texture.draw(gl);
            gl.glPopMatrix();
        }
    }

    public final boolean isActive() {
        return active;
    }

    public final void deactivate() {
        active = false;
    }

}
