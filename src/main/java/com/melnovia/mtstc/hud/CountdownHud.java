/*
 * Draws a countdown gauge: a frame, an icon chosen by mode, a bar that shrinks from full to empty
 * and, except in mode 3, the seconds left with one decimal. start sets the mode, the icon and a
 * duration in milliseconds. update runs once per frame, counts down and rebuilds the text. draw
 * shows the gauge only while time remains, and reset hides it by zeroing the remaining time.
 */
package com.melnovia.mtstc.hud;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.sprites.PanelSprites;

import javax.microedition.khronos.opengles.GL10;

public final class CountdownHud {

    private Sprite frame;
    private Sprite bar;

    /**
     * Null until start sets it for modes 0–4. draw only reaches it once start has given a positive
     * duration.
     */
    private Sprite icon;
    private int remaining;
    private int totalTime;

    private float barX;
    private float barY;

    private TextLabel timerText;

    private int mode;
    private Sprite iconNormal;
    private Sprite iconAlternate;

    public CountdownHud(GameTextures tex) {
        frame = new Sprite(tex, 440, ScaleMode.KeepRatio);
        bar = new Sprite(tex, 441, ScaleMode.KeepRatio);
        barX = ScaleHelper.scaleWidth(400);
        barY = ScaleHelper.scaleHeight(100);

        timerText = new TextLabel(220, 16, ScaleMode.KeepRatio);
        timerText.setAlign(Align.CENTER).setTextSize(12).setColor(0xFF000000);

        iconNormal = new Sprite(tex, 193, ScaleMode.KeepRatio);
        iconAlternate = new Sprite(tex, 194, ScaleMode.KeepRatio);
    }

    public final void reset() {
        remaining = 0;
    }

    /**
     * Modes 2 and 3 use swapped button sprites; mode 4 picks its icon by character. Other modes
     * keep the previous icon.
     */
    public final void start(int m, int d) {
        mode = m;
        switch (m) {
            case 0:
                icon = PanelSprites.getButton(0);
                break;

            case 1:
                icon = PanelSprites.getButton(1);
                break;

            case 2:
                icon = PanelSprites.getButton(3);
                break;

            case 3:
                icon = PanelSprites.getButton(2);
                break;

            case 4:
                if (GameState.character == 0) {
                    icon = iconNormal;
                } else {
                    icon = iconAlternate;
                }
                break;
        }

        // Both are set to d. With d of zero or less draw shows nothing, so the ratio in draw never
        // divides by zero.
        totalTime = d;
        remaining = d;
    }

    public final void draw(GL10 gl) {
        if (remaining > 0) {
            gl.glPushMatrix();
            gl.glTranslatef(barX, barY, 0);
            gl.glTranslatef(-frame.getScaledWidth() / 2f, -frame.getScaledHeight() / 2f, 0);
            frame.draw(gl);
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleUniform(32), ScaleHelper.scaleUniform(30), 0);
            gl.glTranslatef(-icon.getScaledWidth() / 2f, -icon.getScaledHeight() / 2f, 0);
            icon.draw(gl);
            gl.glPopMatrix();
            gl.glTranslatef(ScaleHelper.scaleUniform(65), ScaleHelper.scaleUniform(24), 0);
            gl.glPushMatrix();
            // The bar width is 110 times the remaining fraction: 3000 of 6000 ms gives a
            // horizontal scale of 55.
            gl.glScalef(110 * (remaining / (totalTime * 1f)), 1, 0);
            bar.draw(gl);
            gl.glPopMatrix();
            if (mode != 3) {
                timerText.draw(gl);
            }
            gl.glPopMatrix();
        }
    }

    public final void update() {
        if (remaining > 0) {
            // The last tick can take remaining below zero, which hides the gauge on the next draw.
            remaining -= GameRenderer.getDelta();
            timerText.reset();
            // The text is rebuilt every frame. 4567 ms shows as 4.5, because integer division
            // truncates the tenths rather than rounding them.
            timerText.setText(remaining / 1000 + "." + (remaining % 1000) / 100);
        }
    }
}
