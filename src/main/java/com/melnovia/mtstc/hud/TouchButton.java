/*
 * Draws a button centred at design point (600, 45) whose base sprite depends on
 * GameState.character. Around the base it adds a number, a pulsing overlay at exactly 1000, a
 * pulsing disabled sprite when not affordable, and a four-ring ripple. setValue stores the value
 * and starts the ripple and ready sound when the value climbs back to 1000, and setHighlighted
 * sets the affordable flag. update advances the pulse and the ripple, and draw renders from that
 * state. reset must run before the first draw, since it is what assigns currentTexture.
 */
package com.melnovia.mtstc.hud;

import android.graphics.RectF;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.NumberView;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.Sounds;

import javax.microedition.khronos.opengles.GL10;

public final class TouchButton {
    private float centerX;

    private float centerY;

    private NumberView numberView;

    /**
     * Progress of four ripple rings, each in 0..1; a ring at p draws at size 0.9 + 0.3p with
     * colour and alpha 1 - p.
     */
    private float[] rippleScales;

    private Sprite normalTexture;

    private Sprite pressedTexture;

    private Sprite currentTexture;

    private Sprite overlayTexture;

    private Sprite disabledTexture;

    /**
     * Set while the value is below 1000, so the sound fires only on the first call at 1000 or more
     * after that.
     */
    private boolean waiting;

    private boolean affordable;

    /**
     * Time since the ripple started; 1000 or more means no ripple.
     */
    private long elapsed;

    private float alpha;

    private RectF bounds;

    /**
     * Last value passed to setValue; draw shows the overlay only when it equals 1000.
     */
    private int state;

    public TouchButton(GameTextures textures) {
        this.normalTexture = new Sprite(textures, 300, ScaleMode.KeepRatio);
        this.pressedTexture = new Sprite(textures, 301, ScaleMode.KeepRatio);

        this.numberView = new NumberView(textures);

        this.overlayTexture = new Sprite(textures, 304, ScaleMode.KeepRatio);
        this.disabledTexture = new Sprite(textures, 303, ScaleMode.KeepRatio);

        numberView.setValue(0);

        centerX = 600;
        centerY = 45;

        rippleScales = new float[4];

        // Hit rectangle the size of the overlay sprite, computed once from ScaleHelper's values at
        // construction.
        bounds = new RectF(ScaleHelper.scaleWidth(600) - overlayTexture.getScaledWidth() / 2, ScaleHelper.scaleHeight(45) - overlayTexture.getScaledHeight() / 2,
                ScaleHelper.scaleWidth(600) + overlayTexture.getScaledWidth() / 2, ScaleHelper.scaleHeight(45) + overlayTexture.getScaledHeight() / 2);
    }

    public final void reset() {
        waiting = false;
        elapsed = 1000;

        // A character of 0 uses normalTexture; any other value uses pressedTexture.
        if (GameState.character == 0)
            currentTexture = normalTexture;
        else
            currentTexture = pressedTexture;
    }

    public final void setValue(int value) {
        state = value;

        // Play the ready sound and start the ripple once the value climbs back to 1000
        if (value < 1000)
            waiting = true;
        else if (waiting ) {
            // Example: values 1000, 400, 1000 play the sound once, on the second 1000.
            waiting = false;

            elapsed = 0;

            GameRenderer.resources.play(Sounds.rushReady);
        }

        numberView.setValue(value);
    }

    public final void draw(GL10 gl) {
        gl.glPushMatrix();

        gl.glTranslatef(ScaleHelper.scaleWidth(centerX), ScaleHelper.scaleHeight(centerY), 0);

        // Grey tint applies only when not affordable; otherwise the colour left by earlier drawing
        // is used for the base texture.
        if (!affordable)
            gl.glColor4f(0.5f, 0.5f, 0.5f, 1);

        gl.glPushMatrix();
        gl.glTranslatef(-currentTexture.getScaledWidth() / 2, -currentTexture.getScaledHeight() / 2, 0);

        currentTexture.draw(gl);

        gl.glPopMatrix();

        // White is restored before the number is drawn, so the grey tint never reaches it.
        gl.glColor4f(1, 1, 1, 1);

        gl.glPushMatrix();
        numberView.draw(gl);
        gl.glPopMatrix();

        if (state == 1000) {
            gl.glPushMatrix();

            gl.glScalef(0.9f, 0.9f, 0);

            gl.glTranslatef(-overlayTexture.getScaledWidth() / 2, -overlayTexture.getScaledHeight() / 2, 0);
            gl.glColor4f(alpha, alpha, alpha, alpha);

            overlayTexture.draw(gl);

            gl.glColor4f(1, 1, 1, 1);

            gl.glPopMatrix();
        }

        // The disabled sprite is drawn, pulsing in green and blue, only when not affordable.
        if (affordable) {
        }
        else {
            gl.glPushMatrix();

            gl.glTranslatef(-disabledTexture.getScaledWidth() / 2, -disabledTexture .getScaledHeight() / 2, 0);

            // Red stays at 1 while green and blue follow alpha, so the sprite swings between white
            // and red.
            gl.glColor4f(1, alpha, alpha, 1);

            disabledTexture.draw(gl);

            gl.glColor4f(1, 1, 1, 1);

            gl.glPopMatrix();
        }

        // Rings draw only during the 1000 units after setValue restarts elapsed; reset sets
        // elapsed to 1000, so no ripple shows after it.
        if (elapsed < 1000) {
            for (int i = 0; i < rippleScales.length; i++) {
                gl.glPushMatrix();

                gl.glScalef(0.9f + 0.3f * rippleScales[i], 0.9f + 0.3f * rippleScales[i], 0);

                gl.glTranslatef(-overlayTexture.getScaledWidth() / 2, -overlayTexture.getScaledHeight() / 2, 0);
                gl.glColor4f(1 - rippleScales[i], 1 - rippleScales[i], 1 - rippleScales[i], 1 - rippleScales[i]);

                overlayTexture.draw(gl);

                gl.glColor4f(1, 1, 1, 1);

                gl.glPopMatrix();
            }
        }

        gl.glPopMatrix();
    }

    public final void setHighlighted(boolean affordable) {
        this.affordable = affordable;
    }

    public final boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }

    public final void update() {
        // Example: elapsed 1250 gives 0.5, elapsed 1500 gives 0 and elapsed 2000 gives 1.
        alpha = (float) Math.abs(GameRenderer.getElapsed() % 1000 - 500) / 500;

        if (elapsed < 1000) {
            elapsed += GameRenderer.getDelta();

            // Each ripple ring starts 160 ms after the previous one
            for (int i = 0; i < rippleScales.length; i++) {
                // Example: at elapsed 400 the rings are 0.8, 0.48, 0.16 and 0; the last ring
                // reaches 1 at 980, before the 1000 cutoff.
                rippleScales[i] = (float) (elapsed - i * 160) / 500;
                if (rippleScales[i] < 0)
                    rippleScales[i] = 0;
                else if (rippleScales[i] > 1)
                    rippleScales[i] = 1;
            }
        }
    }
}
