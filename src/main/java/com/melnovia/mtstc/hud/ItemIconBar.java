/*
 * Draws a row of icons from the runner's roll values, one per value, from a fixed point near the
 * lower left. The icons are centered on slots 35 scaled units apart, and nothing is drawn in game
 * mode 3.
 */
package com.melnovia.mtstc.hud;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.b.runner.Runner;

import javax.microedition.khronos.opengles.GL10;

public final class ItemIconBar {

    /**
     * Keeps the last icon picked across slots and frames. A value outside 0–3 therefore repeats
     * the icon of the slot before it, or the last icon drawn.
     */
    private Sprite current;

    private Sprite iconZero;
    private Sprite iconOne;
    private Sprite iconTwo;
    private Sprite iconThree;

    private float x;
    private float y;

    private Runner level;

    public ItemIconBar(GameTextures tex, Runner l) {
        iconOne = new Sprite(tex, 311, ScaleMode.KeepRatio);
        iconThree = new Sprite(tex, 310, ScaleMode.KeepRatio);
        iconTwo = new Sprite(tex, 312, ScaleMode.KeepRatio);
        iconZero = new Sprite(tex, 309, ScaleMode.KeepRatio);

        current = iconZero;

        level = l;

        x = ScaleHelper.scaleWidth(135);
        y = ScaleHelper.scaleHeight(405);
    }

    public final void draw(GL10 gl) {
        if (GameState.mode == 3) {
            return;
        }

        // Read on each draw, so the row follows the runner without any update call. An empty array
        // draws nothing.
        int[] values = level.getRollValues();

        gl.glPushMatrix();
        gl.glTranslatef(x, y, 0);

        for (int i = 0; i < values.length; i++) {
            switch (values[i]) {
                case 0:
                    current = iconZero;
                    break;

                case 1:
                    current = iconOne;
                    break;

                case 2:
                    current = iconTwo;
                    break;

                case 3:
                    current = iconThree;
                    break;
            }

            gl.glPushMatrix();
            gl.glTranslatef(-current.getScaledWidth() / 2f, -current.getScaledHeight() / 2f, 0);
            current.draw(gl);
            gl.glPopMatrix();

            // Advances the shared matrix to the next slot. The outer pop removes the total shift.
            gl.glTranslatef(ScaleHelper.scaleUniform(35), 0, 0);
        }

        gl.glPopMatrix();
    }
}
