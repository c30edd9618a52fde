/*
 * Draws a button centred at design point (700, 45) with a number, a footer sprite and several
 * animated layers, and reports touches inside a fixed rectangle. setValue stores the number and
 * plays the ready sound and a ripple when the value climbs back to 1000. startFade launches a
 * badge that moves and fades, and update advances the ripple rings, the fade and a pulse that draw
 * reads. The disabled flag chooses between two draw paths; only the second draws the overlay at
 * full value and the ripples, and locked hides the tick sprite in both.
 */
package com.melnovia.mtstc.hud;

import android.graphics.RectF;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.NumberView;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.Sounds;

import javax.microedition.khronos.opengles.GL10;

public final class ToggleButton {

    private float centerX;

    private float centerY;

    private NumberView numberView;

    private Sprite tickTexture;

    private Sprite baseTexture;

    private boolean locked;

    private Sprite overlayTexture;

    /**
     * Progress of four ripple rings, each clamped to 0..1; a ring at p draws at size 0.9 + 0.3p
     * with colour and alpha 1 - p.
     */
    private float[] rippleScales;

    /**
     * Set while the value is below 1000, so reaching 1000 again fires the sound only once per
     * climb.
     */
    private boolean waiting;

    /**
     * Time since the ripple started; 1000 or more means no ripple is running.
     */
    private long elapsed;

    /**
     * Triangle wave in 0..1 with a period of 1000 elapsed units; it tints the tick sprite and the
     * overlay shown at full value.
     */
    private float rippleAlpha;

    private boolean fading;

    /**
     * Badge opacity, counted down from 1 to 0 by update; the badge is drawn only while this is
     * above 0.
     */
    private float fadeAlpha;

    /**
     * Vertical drift of the badge, added after the centre translate.
     */
    private float fadeOffset;

    private boolean disabled;

    /**
     * Hit rectangle the size of the overlay sprite around the centre, computed once in the
     * constructor from ScaleHelper's values at that time.
     */
    private RectF bounds;

    private int score;
    private Sprite badgeTexture;
    private Sprite footerTexture;

    public ToggleButton(GameTextures textures) {
        this.baseTexture = new Sprite(textures, 526, ScaleMode.KeepRatio);
        this.numberView = new NumberView(textures);
        this.overlayTexture = new Sprite(textures, 304, ScaleMode.KeepRatio);
        this.tickTexture = new Sprite(textures, 535, ScaleMode.KeepRatio);
        this.badgeTexture = new Sprite(textures, 300, ScaleMode.KeepRatio);
        this.footerTexture = new Sprite(textures, 527, ScaleMode.KeepRatio);

        numberView.setValue(0);

        // Design coordinates; draw maps them through ScaleHelper.
        centerX = 700;
        centerY = 45;

        rippleScales = new float[4];

        bounds = new RectF(ScaleHelper.scaleWidth(700) - overlayTexture.getScaledWidth() / 2, ScaleHelper.scaleHeight(45) - overlayTexture.getScaledHeight() / 2,
                ScaleHelper.scaleWidth(700) + overlayTexture.getScaledWidth() / 2, ScaleHelper.scaleHeight(45) + overlayTexture.getScaledHeight() / 2);
    }

    public final void setValue(int value) {
        this.score = value;

        // Play the ready sound and start the ripple once the value climbs back to 1000
        if (value < 1000)
            waiting = true;
        else if (waiting) {
            // Example: values 1000, 600, 1000 play the sound once, on the second 1000. A first
            // call with 1000 after reset plays nothing, because reset leaves waiting false.
            waiting = false;

            this.elapsed = 0;

            GameRenderer.resources.play(Sounds.rushReady);
        }

        numberView.setValue(value);
    }

    public final void draw(GL10 gl) {
        gl.glPushMatrix();

        // Everything below is drawn relative to the button centre.
        gl.glTranslatef(ScaleHelper.scaleWidth(centerX), ScaleHelper.scaleHeight(centerY), 0);

        // The fade draws the badge rising and fading out.
        if (fadeAlpha > 0) {
            gl.glPushMatrix();

            gl.glTranslatef(0, fadeOffset, 0);
            gl.glTranslatef(-badgeTexture.getScaledWidth() / 2, -badgeTexture.getScaledHeight() / 2, 0);

            // Scaling all four channels by fadeAlpha dims the badge and fades it out together.
            gl.glColor4f(fadeAlpha, fadeAlpha, fadeAlpha, fadeAlpha);

            badgeTexture.draw(gl);

            gl.glColor4f(1, 1, 1, 1);

            gl.glPopMatrix();
        }

        if (!disabled) {
            gl.glPushMatrix();
            gl.glTranslatef(-baseTexture.getScaledWidth() / 2, -baseTexture.getScaledHeight() / 2, 0);
            // In this path the base is always drawn grey.
            gl.glColor4f(0.5f, 0.5f, 0.5f, 1);
            baseTexture.draw(gl);
            gl.glPopMatrix();

            gl.glPushMatrix();
            numberView.draw(gl);
            gl.glPopMatrix();

            if (!locked) {
                gl.glPushMatrix();

                gl.glTranslatef(-tickTexture.getScaledWidth() / 2, -tickTexture.getScaledHeight() / 2, 0);

                // Red stays at 1 while green and blue follow rippleAlpha, so the tick pulses
                // between white and red.
                gl.glColor4f(1, rippleAlpha, rippleAlpha, 1);

                tickTexture.draw(gl);

                gl.glColor4f(1, 1, 1, 1);

                gl.glPopMatrix();
            }

            gl.glPushMatrix();
            gl.glTranslatef(-baseTexture.getScaledWidth() / 2, -baseTexture.getScaledHeight() / 2, 0);
            // The footer offset (54, -8) is measured from the base sprite's corner, in uniform
            // scale.
            gl.glTranslatef(ScaleHelper.scaleUniform(54), ScaleHelper.scaleUniform(-8), 0);

            footerTexture.draw(gl);

            gl.glColor4f(1, 1, 1, 1);

            gl.glPopMatrix();
        }
        else {
            // In this path the base is greyed only when not locked; when locked it is drawn with
            // whatever colour is current.
            if (!locked)
                gl.glColor4f(0.5f, 0.5f, 0.5f, 1);

            gl.glPushMatrix();
            gl.glTranslatef(-baseTexture.getScaledWidth() / 2, -baseTexture.getScaledHeight() / 2, 0);
            baseTexture.draw(gl);
            gl.glPopMatrix();

            gl.glColor4f(1, 1, 1, 1);

            gl.glPushMatrix();
            numberView.draw(gl);
            gl.glPopMatrix();

            // The pulsing overlay appears only at exactly 1000; any other value, including one
            // above 1000, hides it.
            if (score == 1000) {
                gl.glPushMatrix();

                gl.glScalef(0.9f, 0.9f, 0);

                gl.glTranslatef(-overlayTexture.getScaledWidth() / 2, -overlayTexture.getScaledHeight() / 2, 0);
                gl.glColor4f(rippleAlpha, rippleAlpha, rippleAlpha, rippleAlpha);

                overlayTexture.draw(gl);

                gl.glColor4f(1, 1, 1, 1);

                gl.glPopMatrix();
            }

            if (!locked) {
                gl.glPushMatrix();

                gl.glTranslatef(-tickTexture.getScaledWidth() / 2, -tickTexture.getScaledHeight() / 2, 0);

                gl.glColor4f(1, rippleAlpha, rippleAlpha, 1);

                tickTexture.draw(gl);

                gl.glColor4f(1, 1, 1, 1);

                gl.glPopMatrix();
            }

            // Ripples show for 1000 units after setValue restarts elapsed; reset sets elapsed to
            // 1000, so no ripple shows after it.
            if (elapsed < 1000) {
                for (int i = 0; i < rippleScales.length; i++) {
                    gl.glPushMatrix();

                    // Example: a ring at 0.5 draws at size 1.05 with colour and alpha 0.5.
                    gl.glScalef(0.9f + 0.3f * rippleScales[i], 0.9f + 0.3f * rippleScales[i], 0);

                    gl.glTranslatef(-overlayTexture.getScaledWidth() / 2, -overlayTexture.getScaledHeight() / 2, 0);
                    gl.glColor4f(1 - rippleScales[i], 1 - rippleScales[i], 1 - rippleScales[i], 1 - rippleScales[i]);

                    overlayTexture.draw(gl);

                    gl.glColor4f(1, 1, 1, 1);

                    gl.glPopMatrix();
                }
            }

            gl.glPushMatrix();

            gl.glTranslatef(-baseTexture.getScaledWidth() / 2, -baseTexture.getScaledHeight() / 2, 0);
            gl.glTranslatef(ScaleHelper.scaleUniform(54), ScaleHelper.scaleUniform(-8), 0);

            footerTexture.draw(gl);

            gl.glPopMatrix();
        }

        gl.glPopMatrix();
    }

    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public final boolean getDisabled() {
        return this.disabled;
    }

    public final boolean contains(float x, float y) {
        // Touch points must be in the same screen coordinates as the scaled bounds.
        return bounds.contains(x, y);
    }

    public final void startFade() {
        // Calling this mid-fade snaps the badge back to full opacity at its start position.
        fading = true;
        fadeAlpha = 1;
        fadeOffset = 0;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void reset() {
        disabled = false;

        waiting = false;
        // 1000 is the limit that draw and update test, so any running ripple stops here.
        elapsed = 1000;
        fading = false;
    }

    public final void update() {
        rippleAlpha = (float) Math.abs(GameRenderer.getElapsed() % 1000 - 500) / 500;

        if (elapsed < 1000) {
            // Once elapsed passes 1000, this block stops and the rings keep their last computed
            // scales.
            elapsed += GameRenderer.getDelta();

            // Each ripple ring starts 160 ms after the previous one
            for (int i = 0; i < rippleScales.length; i++) {
                // Example: at elapsed 400 the rings are 0.8, 0.48, 0.16 and 0. The last ring
                // starts at 480 and reaches 1 at 980, inside the 1000 window.
                rippleScales[i] = (float) (elapsed - i * 160) / 500;
                if (rippleScales[i] < 0)
                    rippleScales[i] = 0;
                else if (rippleScales[i] > 1)
                    rippleScales[i] = 1;
            }
        }

        if (fading) {
            // Alpha falls by 1 per 1000 delta units while the offset grows by 30 over the same
            // span.
            this.fadeAlpha -= (float) GameRenderer.getDelta() / 1000;
            this.fadeOffset += (float) 30 * GameRenderer.getDelta() / 1000;

            // Clamping at 0 makes draw's fadeAlpha > 0 test hide the badge and ends the fade.
            if (fadeAlpha < 0) {
                fadeAlpha = 0;
                fading = false;
            }
        }
    }
}
