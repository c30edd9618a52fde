/*
 * Draws an energy gauge near the top center. It flips with a vertical squash to a plain background
 * while the runner reports enough energy, and flips back when it does not. update runs once per
 * frame: it derives a blink alpha from elapsed time, steps the shown number toward the energy or
 * turbo percent, fills the bar to match and moves pulse between -1 and 1. draw uses the sign of
 * pulse to choose a face and its size to squash it.
 */
package com.melnovia.mtstc.hud;

import android.graphics.RectF;

import com.app.graphics.FillSprite;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.b.runner.Runner;

import javax.microedition.khronos.opengles.GL10;

public final class ScoreBadge {

    private Runner progress;
    /**
     * Fixed at construction from the background's scaled size around the center. It does not
     * follow the squash.
     */
    private RectF bounds;

    private Sprite background;
    private Sprite frame;
    private FillSprite scoreSprite;
    private TextLabel scoreText;

    private float alpha;

    private int displayScore;
    private int targetScore;
    private float centerX;
    private float centerY;

    /**
     * Runs from -1 to 1. Below zero the gauge face is drawn, and at or above zero the background,
     * each squashed by the absolute value, so 0 is the flat middle of the flip.
     */
    private float pulse;
    private float glow;
    private boolean rising;

    public ScoreBadge(GameTextures tex, Runner progress) {
        centerX = ScaleHelper.scaleWidth(400);
        centerY = ScaleHelper.scaleHeight(30);

        this.progress = progress;

        frame = new Sprite(tex, 191, ScaleMode.KeepRatio);
        background = new Sprite(tex, 74, ScaleMode.KeepRatio);
        scoreSprite = new FillSprite(tex, 192, ScaleMode.KeepRatio);
        scoreText = new TextLabel(100, 30, ScaleMode.KeepRatio).setTypeface("spopa.ttf").setTextSize(16).setAlign(Align.CENTER).setShadow(1, 0xff000000);

        bounds = new RectF(centerX - background.getScaledWidth() / 2f, centerY - background.getScaledHeight() / 2f, centerX + background.getScaledWidth() / 2f, centerY + background.getScaledHeight() / 2f);
    }

    public final void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(centerX, centerY, 0);

        if (pulse < 0) {
            gl.glScalef(1, -pulse, 0);
            gl.glTranslatef(-frame.getScaledWidth() / 2f, -frame.getScaledHeight() / 2f, 0);

            // In turbo the gauge blinks; below 10 energy it flashes red.
            if (progress.isTurboOn()) {
                gl.glColor4f(1, 1, 1, alpha);
            } else {
                if (progress.getEnergy() < 10) {
                    gl.glColor4f(1, glow, glow, 1);
                }
            }

            gl.glPushMatrix();
            frame.draw(gl);
            gl.glTranslatef(ScaleHelper.scaleUniform(48), ScaleHelper.scaleUniform(6), 0);
            scoreSprite.draw(gl);
            gl.glPopMatrix();

            gl.glTranslatef(ScaleHelper.scaleWidth(145) - (scoreText.getWidth() / 2f), -ScaleHelper.scaleUniform(1), 0);
            gl.glColor4f(1, 1, 1, 1);
            scoreText.draw(gl);
        } else {
            gl.glScalef(1, pulse, 0);
            gl.glTranslatef(-background.getScaledWidth() / 2f, -background.getScaledHeight() / 2f, 0);
            gl.glColor4f(1, 1, 1, alpha);
            background.draw(gl);
            gl.glColor4f(1, 1, 1, 1);
        }
        gl.glPopMatrix();
    }

    public final void reset() {
        displayScore = 0;
        rising = false;
        pulse = -1;
    }

    public final boolean hitTest(float x, float y) {
        return bounds.contains(x, y);
    }

    public final void boost() {
        // Jumps the shown number to 100. update then steps it back toward the real value, so the
        // gauge visibly drains.
        displayScore = 100;
    }

    public final void update() {
        // A triangle wave between 0.5 and 1 with a one-second period: elapsed 250 ms gives abs(250
        // - 500) / 1000 + 0.5 = 0.75.
        alpha = 0.5f + Math.abs((GameRenderer.getElapsed() % 1000) - 500) / 1000f;

        // Maps that alpha to 0–1, so 0.75 gives 0.5. It sets the green and blue channels of the
        // low-energy red flash.
        glow = 2 * (alpha - 0.5f);

        targetScore = progress.getEnergy();
        rising = progress.hasEnoughEnergy();
        if (progress.isTurboOn()) {
            // While in turbo the gauge shows turbo progress instead of energy.
            targetScore = progress.getTurboPercent();
        }

        if (displayScore != targetScore) {
            int diff = targetScore - displayScore;
            // Steps toward the target by one plus a tenth of the gap, and never past it: a gap of
            // 37 moves 4, and a gap of -5 moves -1. The inequality check above keeps the sign
            // division from dividing by zero.
            displayScore += (1 + Math.abs(diff) / 10) * (diff / Math.abs(diff));
            scoreSprite.setFill(displayScore / 100f);
            scoreText.reset();
            scoreText.setText(String.valueOf(displayScore));
        }

        if (rising) {
            // Moves about one unit per 100 ms, so a full flip from -1 to 1 takes around 200 ms.
            pulse += GameRenderer.getDelta() / 100f;
            if (pulse > 1) {
                pulse = 1;
            }
        } else {
            pulse -= GameRenderer.getDelta() / 100f;
            if (pulse < -1) {
                pulse = -1;
            }
        }
    }

}
