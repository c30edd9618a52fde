/*
 * Alternates two PopupItem instances so a new popup can appear while the previous one finishes its
 * animation. swapAndShow makes the older item the front, restarts it with the new number and
 * reports that number to the GameScene listener. draw renders back before front so the newest
 * popup is on top, and update and reset are passed to both items.
 */
package com.melnovia.mtstc.hud;

import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.scene.GameScene;
import com.melnovia.mtstc.scene.Scroller;

import javax.microedition.khronos.opengles.GL10;

public final class PanelSwitcher {
    private GameScene listener;

    private Scroller config;

    /**
     * Horizontal design position of every popup, read by PopupItem.draw.
     */
    static float spacing;

    static {
        spacing = 200;
    }

    private PopupItem front;

    private PopupItem back;

    public PanelSwitcher(GameTextures textures, Scroller config, GameScene listener) {
        this.listener = listener;

        this.front = new PopupItem(this, textures);
        this.back = new PopupItem(this, textures);

        this.config = config;
    }

    public final void swapAndShow(int text, int count, float height) {
        PopupItem temp = back;

        this.back = this.front;
        this.front = temp;

        front.show(text, count, height);

        listener.setMeter(text);
    }

    public final void draw(GL10 gl) {
        back.draw(gl);
        front.draw(gl);
    }

    public final void reset() {
        front.reset();
        back.reset();
    }

    public final void update() {
        this.front.update();
        this.back.update();
    }
}
