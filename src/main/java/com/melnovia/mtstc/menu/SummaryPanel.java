/*
 * Draws one summary page for mode 0, 1 or 2, with the same layout as a stage panel: a picture, a
 * title bar with a figure, and a medal. refresh fills the figure from GameState. Mode 0 sums
 * halved counts, mode 1 totals stars over 60 stages, and any other mode shows the halved slot-5
 * count and marks the panel pending until the stage cursor reaches 60. loadSprites must fill the
 * shared three-entry sprite arrays before draw, and mode indexes them, so it must be 0 to 2.
 */
package com.melnovia.mtstc.menu;

import android.graphics.Color;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;

import javax.microedition.khronos.opengles.GL10;

public final class SummaryPanel {
    private static Sprite titleSprite;
    private static Sprite scoreSprite;
    private static Sprite[] medalSprites;
    private static Sprite[] starSprites;
    private static Sprite[] lockSprites;
    private static Sprite headerSprite;
    private TextLabel label;
    private int mode;
    /**
     * Set only in the last branch of refresh. A pending panel draws its lock picture with a
     * centred score sprite.
     */
    private boolean pending;

    public SummaryPanel(int mode) {
        this.label = new TextLabel(200, 40).setTextSize(28).setColor(Color.rgb(51, 0, 0));
        this.mode = mode;
        this.pending = false;
    }

    // Counts the set bits of the stage's star flags.
    private static int countStars(int stageIndex) {
        int stars = 0;
        // Same bit count as in StagePanel, so flags 7 (binary 111) give 3.
        for (int state = GameState.stageStates[stageIndex]; state > 0; state /= 2) {
            if (state % 2 == 1) {
                stars++;
            }
        }
        return stars;
    }

    public static void loadSprites(GameTextures textures) {
        titleSprite = new Sprite(textures, 53, ScaleMode.KeepRatio);
        headerSprite = new Sprite(textures, 54, ScaleMode.KeepRatio);
        scoreSprite = new Sprite(textures, 374, ScaleMode.KeepRatio);
        starSprites = new Sprite[]{new Sprite(textures, 164, ScaleMode.KeepRatio), new Sprite(textures, 525, ScaleMode.KeepRatio), new Sprite(textures, 524, ScaleMode.KeepRatio)};
        lockSprites = new Sprite[]{new Sprite(textures, 170, ScaleMode.KeepRatio), new Sprite(textures, 170, ScaleMode.KeepRatio), new Sprite(textures, 524, ScaleMode.KeepRatio)};
        medalSprites = new Sprite[]{new Sprite(textures, 447, ScaleMode.KeepRatio), new Sprite(textures, 532, ScaleMode.KeepRatio), new Sprite(textures, 533, ScaleMode.KeepRatio)};
    }

    public final void refresh() {
        int i;
        this.label.reset();
        this.pending = false;
        if (this.mode == 0) {
            int total = 0;
            // Each count is halved before summing, so counts 3 and 5 give 1 + 2 = 3, not 4.
            for (i = 1; i <= 4; i++) {
                total += GameState.modeCounts[i] / 2;
            }
            this.label.setText(total + "");
        } else if (this.mode == 1) {
            int stars = 0;
            // Covers stages 0 to 59, which are the four groups of 15 together.
            for (int stageIndex = 0; stageIndex < 60; stageIndex++) {
                stars += countStars(stageIndex);
            }
            this.label.setText(new StringBuilder(String.valueOf(stars)).append(" / 180").toString());
        } else {
            this.label.setText((GameState.modeCounts[5] / 2) + "");
            // With stageCursor 59 the panel is pending; from 60 on it is not.
            if (GameState.stageCursor < 60) {
                this.pending = true;
            } else {
                this.pending = false;
            }
        }
    }

    public final void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(-ScaleHelper.scaleUniform(210.0f), -ScaleHelper.scaleUniform(120.0f), 0.0f);
        gl.glPushMatrix();
        if (this.pending) {
            lockSprites[this.mode].draw(gl);
            gl.glPushMatrix();
            gl.glTranslatef((ScaleHelper.scaleUniform(210.0f) - (scoreSprite.getScaledWidth() / 2.0f)), (ScaleHelper.scaleUniform(120.0f) - (scoreSprite.getScaledHeight() / 2.0f)), 0.0f);
            scoreSprite.draw(gl);
            gl.glPopMatrix();
        } else {
            starSprites[this.mode].draw(gl);
            // This scale is undone by the pop just below, so it affects nothing drawn after it.
            gl.glScalef(0.5f, 0.5f, 0.0f);
        }
        gl.glPopMatrix();
        // Lays out the title bar the same way as StagePanel, with chained offsets and the medal
        // right-aligned and vertically centred at the end.
        gl.glTranslatef(-ScaleHelper.scaleUniform(30.0f), -ScaleHelper.scaleUniform(75.0f), 0.0f);
        titleSprite.draw(gl);
        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(82.0f), ScaleHelper.scaleUniform(48.0f), 0.0f);
        this.label.draw(gl);
        gl.glPopMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(32.0f), ScaleHelper.scaleUniform(43.0f), 0.0f);
        headerSprite.draw(gl);
        gl.glTranslatef(ScaleHelper.scaleUniform(420.0f), ScaleHelper.scaleUniform(22.0f), 0.0f);
        gl.glTranslatef(-medalSprites[this.mode].getScaledWidth(), -(medalSprites[this.mode].getScaledHeight() / 2.0f), 0.0f);
        medalSprites[this.mode].draw(gl);
        gl.glPopMatrix();
    }


    public final boolean isPending() {
        return this.pending;
    }
}
