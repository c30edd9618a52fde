/*
 * Builds and draws one goal row with progress toward a threshold. init must run first to set the
 * shared sprites and screen. The constructor then loads the title, description, reward and
 * threshold for its slotIndex and row. select reads the current count, sets the status text and
 * fill, and stores the grid position. draw reads background, which select assigns, so select must
 * be called before the first draw.
 */
package com.melnovia.mtstc.booster;

import com.app.graphics.FillSprite;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.goal.UpgradeRules;
import com.melnovia.mtstc.goal.UpgradeUi;

import javax.microedition.khronos.opengles.GL10;

/**
 * One goal row in a two-column grid. Progress is achievementCounts[slotIndex] against the threshold
 * from UpgradeRules.
 */
public final class BoosterSlot {
    private static Sprite slotIcon;
    private static Sprite coinIcon;
    private static Sprite arrowIcon;
    private static Sprite costIcon;
    /**
     * The shared sprites and screen are static, so init must run before any BoosterSlot is built,
     * because the constructor passes screen to FillSprite.
     */
    private static GameTextures screen;
    /**
     * Set to the shared costIcon by select, and null until then.
     */
    private Sprite background;
    private int maxCount;
    private FillSprite progressBar;
    private LevelButton lockIcon;
    private TextLabel titleText;
    private TextLabel stateText;
    private TextLabel statusText;
    private TextLabel countText;
    private int slotIndex;
    private int owned;
    private int row;
    private int selectedLevel = 0;

    public BoosterSlot(int slotIndex, int row) {
        this.slotIndex = slotIndex;
        this.row = row;
        this.progressBar = new FillSprite(screen, 121, ScaleMode.KeepRatio);
        this.lockIcon = new LevelButton(slotIndex, row, 0.0f, 0.0f, true);
        this.titleText = new TextLabel(280, 31, ScaleMode.KeepRatio).setTypeface("spopa.ttf").setTextSize(22).setLineSpacing(-3);
        this.stateText = new TextLabel(300, 25, ScaleMode.KeepRatio).setTypeface("normal.ttf").setTextSize(18).setLineSpacing(-2);
        this.countText = new TextLabel(60, 25, ScaleMode.KeepRatio).setTypeface("spopa.ttf").setTextSize(18).setAlign(Align.CENTER).setLineSpacing(-4);
        this.statusText = new TextLabel(155, 23, ScaleMode.KeepRatio).setTypeface("normal.ttf").setTextSize(14).setAlign(Align.CENTER);
        this.titleText.reset();
        this.titleText.setText(UpgradeUi.getName(slotIndex, row));
        this.stateText.reset();
        this.stateText.setText(UpgradeUi.getDescription(slotIndex, row));
        this.countText.reset();
        this.countText.setText("" + UpgradeRules.getReward(slotIndex, row));
        this.maxCount = UpgradeRules.getThreshold(slotIndex, row);
    }

    public static void init(GameTextures textures) {
        screen = textures;
        slotIcon = new Sprite(textures, 118, ScaleMode.KeepRatio);
        costIcon = new Sprite(textures, 383, ScaleMode.KeepRatio);
        coinIcon = new Sprite(textures, 161, ScaleMode.KeepRatio);
        arrowIcon = new Sprite(textures, 122, ScaleMode.KeepRatio);
    }

    /**
     * level is the row's position in the grid, which draw uses for placement. Positions 0 and 1
     * always leave lockIcon unselected.
     */
    public final BoosterSlot select(int level) {
        this.selectedLevel = level;
        this.owned = GameState.achievementCounts[this.slotIndex];
        // A count at or over the threshold is clamped to it, so the fill never exceeds 1. For
        // example, a count of 12 against 10 shows the finished text and fills to 1.0, while 3
        // against 10 shows "3/10" and fills to 0.3.
        if (this.owned >= this.maxCount) {
            this.lockIcon.setSelected(false);
            this.statusText.reset();
            this.statusText.setText("Hoàn thành");
            this.owned = this.maxCount;
        } else {
            this.lockIcon.setSelected(true);
            this.statusText.reset();
            this.statusText.setText(this.owned + "/" + this.maxCount);
        }
        if (level < 2) {
            this.lockIcon.setSelected(false);
        }
        this.background = costIcon;
        // Multiplying by 1.0f makes this a float division; integer division would give 0 for any
        // count below the threshold.
        this.progressBar.setFill(this.owned / (1.0f * this.maxCount));
        return this;
    }

    public final void draw(GL10 gl) {
        gl.glPushMatrix();
        // Even positions sit in the left column and odd ones 375 units to the right, and each pair
        // of positions drops 95 units further down. Position 3 lands at x 375, y -190 before
        // scaling.
        gl.glTranslatef(ScaleHelper.scaleWidth((this.selectedLevel % 2) * 375), -ScaleHelper.scaleHeight(((this.selectedLevel / 2) + 1) * 95), 0.0f);
        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(39.0f), ScaleHelper.scaleUniform(39.0f), 0.0f);
        this.lockIcon.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(85.0f), ScaleHelper.scaleUniform(53.0f), 0.0f);
        this.titleText.draw(gl);
        gl.glTranslatef(0.0f, -ScaleHelper.scaleUniform(23.0f), 0.0f);
        this.stateText.draw(gl);
        gl.glTranslatef(ScaleHelper.scaleUniform(2.0f), -ScaleHelper.scaleUniform(30.0f), 0.0f);
        slotIcon.draw(gl);
        // These offsets are taken from costIcon's width because background is costIcon after
        // select.
        gl.glTranslatef((-costIcon.getScaledWidth()) / 3.0f, -ScaleHelper.scaleUniform(3.0f), 0.0f);
        this.background.draw(gl);
        gl.glTranslatef(costIcon.getScaledWidth() / 1.1f, ScaleHelper.scaleUniform(3.0f), 0.0f);
        this.countText.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        // The arrow, progress bar and status text all start from one origin 190 units to the
        // right. They are drawn in that order, so later ones cover earlier ones.
        gl.glTranslatef(ScaleHelper.scaleUniform(190.0f), 0.0f, 0.0f);
        arrowIcon.draw(gl);
        this.progressBar.draw(gl);
        this.statusText.draw(gl);
        gl.glPopMatrix();
        gl.glPopMatrix();
    }

    /**
     * Uses owned from the last select; before any select, owned is 0.
     */
    public final boolean isMaxed() {
        return this.owned >= this.maxCount;
    }
}
