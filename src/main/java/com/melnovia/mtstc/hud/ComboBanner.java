/*
 * Shows a sliding banner with a button badge and a combo count when show reports a run of at least
 * two on one button. The banner hides after five seconds, or earlier when dismiss names that same
 * button. update runs once per frame: it counts the timer down and eases alpha and flash. draw
 * reads those values to slide, fade and echo the number, and reset hides the banner at once.
 */
package com.melnovia.mtstc.hud;

import com.app.gl.NumberDisplay;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.sprites.PanelSprites;

import javax.microedition.khronos.opengles.GL10;

public final class ComboBanner {

    private Sprite background;
    private NumberDisplay comboText;
    private int comboCount;

    /**
     * Set only by show. draw needs it, but draw runs only once alpha is above zero, and alpha can
     * rise only after show has made the banner active.
     */
    private Sprite badge;
    private int comboId;

    /**
     * Milliseconds left before the banner starts fading out, counted down by update.
     */
    private int timer;
    private float scale;
    private float flash;
    private boolean active;

    private float alpha;

    public ComboBanner(GameTextures tex) {
        comboText = new NumberDisplay(tex, 272);
        background = new Sprite(tex, 162, ScaleMode.KeepRatio);
    }

    public final void update() {
        if (active) {
            if (timer > 0) {
                timer -= GameRenderer.getDelta();
                if (timer <= 0) {
                    timer = 0;

                    active = false;
                }
            }

            if (alpha < 1) {
                // Fades in over about 200 ms. While inactive, the same rate fades it out. Alpha
                // may dip below zero, which draw treats as hidden.
                alpha += GameRenderer.getDelta() / 200f;
                if (alpha > 1) {
                    alpha = 1;
                }
            }

            if (flash > 0) {
                flash -= GameRenderer.getDelta() / 300f;
            }
        } else {
            if (alpha > 0) {
                alpha -= GameRenderer.getDelta() / 200f;
            }
        }
    }

    public final void draw(GL10 gl) {
        if (alpha > 0) {
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleWidth(800), ScaleHelper.scaleHeight(325), 0);
            // Slides in from the right anchor: at alpha 0 the banner is shifted 0.9 of its width
            // left, and at alpha 1 its full width.
            gl.glTranslatef(-background.getScaledWidth() * (0.9f + (0.1f * alpha)), 0, 0);
            gl.glColor4f(alpha, alpha, alpha, alpha);
            background.draw(gl);
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleUniform(33) - badge.getScaledWidth() / 2f, ScaleHelper.scaleUniform(34) - badge.getScaledHeight() / 2f, 0);
            badge.draw(gl);
            gl.glPopMatrix();
            gl.glTranslatef(ScaleHelper.scaleUniform(100), ScaleHelper.scaleUniform(7), 0);
            gl.glPushMatrix();
            gl.glScalef(scale, scale, 0);
            gl.glTranslatef(-comboText.getTextWidth() / 2f, 0, 0);
            comboText.draw(gl);
            gl.glPopMatrix();
            // This second copy grows by up to half a unit and fades as flash drops from 1 to 0,
            // giving a burst over the steady number.
            gl.glScalef(scale + (1 - flash) / 2f, scale + (1 - flash) / 2f, 0);
            gl.glColor4f(flash, flash, flash, flash);
            gl.glTranslatef(-comboText.getTextWidth() / 2f, 0, 0);
            comboText.draw(gl);
            gl.glColor4f(1, 1, 1, 1);
            gl.glPopMatrix();
        }
    }

    public final void reset() {
        active = false;

        alpha = 0;
    }

    public final void dismiss(int button) {
        if (comboId == button) {
            active = false;
        }
    }

    public final void show(int button, int d) {
        if (d < 2) {
            return;
        }

        comboCount = d;
        comboText.setNumber(comboCount);
        comboId = button;
        badge = PanelSprites.getButton(button);
        // Flashes only when the banner is already mostly visible, so a first appearance fades in
        // without the burst.
        if (alpha > 0.5f) {
            flash = 1;
        }
        // The text grows with the combo and stops growing at five: a combo of 3 gives 0.8, and 7
        // gives 1.0.
        scale = 0.5f + 0.1f * (d > 5 ? 5 : d);
        active = true;
        timer = 5000;
    }
}
