/*
 * Base for pages that update, step, take touches and draw over a shared background sprite. A
 * subclass may replace the sprite, and calls draw first so the background lies beneath its
 * content.
 */
package com.melnovia.mtstc.booster;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.GameTextures;

import javax.microedition.khronos.opengles.GL10;

public abstract class Page {

    protected Sprite background;

    public abstract void update();
    public abstract void step();
    public abstract boolean handleTouch(TouchInput event);

    public Page(GameTextures textures) {
        background = new Sprite(textures, 386);
    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleWidth(3), 0, 0);
        background.draw(gl);
        gl.glPopMatrix();
    }
}
