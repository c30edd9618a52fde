/*
 * Draws and animates the bottom HUD bar: icons, a value label, a running score total, an animated
 * level counter and a time readout, with GameState.mode choosing which icons and labels appear.
 * The setters addScore, setLevel, setBonus and setTargetLevel store state and push numbers into
 * labels, and some also into StatTable.statValues. update runs once per frame: it advances the
 * pulse, the time-label pop and the level count-up, and reads the time left from GameScene. draw
 * renders purely from that state. reset zeroes the score, level, time and numeric labels and
 * returns the time label to its resting size.
 */
package com.melnovia.mtstc.hud;

import com.app.gl.NumberDisplay;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.TimeDisplay;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.goal.UpgradeRules;
import com.melnovia.mtstc.scene.StatTable;
import com.melnovia.mtstc.screen.GameScene;

import javax.microedition.khronos.opengles.GL10;

/**
 * Bottom HUD bar; which icons and labels appear depends on GameState.mode.
 */
public final class HudPanel {
    private Sprite iconA;

    private NumberDisplay valueLabel;

    private Sprite iconB;

    private TimeDisplay timeLabel;

    private Sprite iconD;

    private Sprite iconE;

    /**
     * Time left seen on the previous update, compared with the new reading to detect added time;
     * it is 0 after reset, so the first reading never triggers the pop.
     */
    private long time;

    private int value;

    /**
     * Triangle wave in 0..1 with a period of 1000 elapsed units, recomputed each update and used
     * to flash the time label.
     */
    private float pulse;

    /**
     * True in modes 2 and 3 while time left is under 10000; it makes draw tint the time label.
     */
    private boolean highlight;

    private NumberDisplay totalLabel;

    private Sprite iconF;

    private Sprite iconG;

    /**
     * Running total from addScore, mirrored in totalLabel and StatTable.statValues[18].
     */
    private int score;

    /**
     * Level shown by countLabel; update steps it toward targetLevel instead of jumping.
     */
    private int currentLevel;

    private int targetLevel;

    /**
     * Accumulates getDelta; once it passes 500, tickOffset is rerolled.
     */
    private int tickTimer;

    /**
     * Either 0 or 1, added to the shown level so the counter flickers.
     */
    private int tickOffset;

    private NumberDisplay countLabel;

    private Sprite iconC;

    private Sprite iconH;

    private NumberDisplay bonusLabel;

    /**
     * Size multiplier for the time label: set to 1.5 when time is added, then decayed back to 1 in
     * update.
     */
    private float scale;

    public HudPanel(GameTextures textures) {
        this.iconA = new Sprite(textures, 269, ScaleMode.KeepRatio);
        this.iconB = new Sprite(textures, 264, ScaleMode.KeepRatio);

        this.iconC = new Sprite(textures, 268, ScaleMode.KeepRatio);
        this.iconD = new Sprite(textures, 262, ScaleMode.KeepRatio);

        this.iconE = new Sprite(textures, 263, ScaleMode.KeepRatio);
        this.iconF = new Sprite(textures, 265, ScaleMode.KeepRatio);

        this.iconG = new Sprite(textures, 267, ScaleMode.KeepRatio);
        this.iconH = new Sprite(textures, 266, ScaleMode.KeepRatio);

        this.valueLabel = new NumberDisplay(textures, 272);
        this.timeLabel = new TimeDisplay(textures);
        this.timeLabel.setLowPrecision();

        this.countLabel = new NumberDisplay(textures, 305);
        this.bonusLabel = new NumberDisplay(textures, 305);

        this.countLabel.setMinDigits(1);
        this.bonusLabel.setMinDigits(1);

        this.totalLabel = new NumberDisplay(textures, 305);
    }

    /**
     * Refreshes countLabel from the animated level. A level of 0 always shows 0, so the random
     * offset never makes an empty counter read 1.
     */
    private void updateTick() {
        if (currentLevel == 0)
            countLabel.setNumber(0);
        else
            countLabel.setNumber(currentLevel + tickOffset);
    }

    public final int getValue() {
        return value;
    }

    /**
     * Adds to the running score and to two achievement counters, then checks achievements 9 and 11;
     * negative values subtract.
     */
    public final void addScore(int value) {
        score += value;

        totalLabel.setNumber(score);

        StatTable.statValues[18] = score;

        GameState.achievementCounts[9] += value;
        GameState.achievementCounts[11] += value;

        // These checks run after both counters are updated, so they see the new totals.
        UpgradeRules.claimUpgrade(9);
        UpgradeRules.claimUpgrade(11);
    }

    public final void draw(GL10 gl) {
        switch (GameState.mode) {
            case 0:
            case 1:
            case 4:
                gl.glPushMatrix();
                // Centres the sprite on design point (53, 455): ScaleHelper maps the anchor, then
                // half the scaled sprite size is subtracted.
                gl.glTranslatef(ScaleHelper.scaleWidth(53) - iconH.getScaledWidth() / 2, ScaleHelper.scaleHeight(455) - iconH.getScaledHeight() / 2, 0);

                iconH.draw(gl);

                gl.glPopMatrix();
                break;
            case 2:
                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleWidth(53) - iconD.getScaledWidth() / 2, ScaleHelper.scaleHeight(455) - iconD.getScaledHeight() / 2, 0);

                iconD.draw(gl);

                gl.glPopMatrix();
                break;
            // Mode 3 and unknown modes draw nothing here; mode 3 gets its icon and bonus label in
            // the block below.
            case 3:
            default:
                break;
            case 5:
                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleWidth(23), ScaleHelper.scaleHeight(455) - iconE.getScaledHeight() / 2, 0);

                iconE.draw(gl);

                gl.glPopMatrix();

                gl.glPushMatrix();

                gl.glTranslatef(ScaleHelper.scaleWidth(30), ScaleHelper.scaleHeight(432), 0);

                gl.glScalef(0.8f, 0.8f, 0);

                // This translate happens in 0.8-scaled space and lifts the label by half its text
                // height, so it sits vertically centred on the anchor.
                gl.glTranslatef(0, -bonusLabel.getTextHeight() / 2, 0);

                bonusLabel.draw(gl);

                gl.glPopMatrix();
                break;
        }

        // Mode 3 puts iconE and the bonus label in the slot where every other mode draws iconB.
        if (GameState.mode == 3) {
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleWidth(135), ScaleHelper.scaleHeight(433) - iconE.getScaledHeight() / 2, 0);

            iconE.draw(gl);

            gl.glPopMatrix();

            gl.glPushMatrix();

            gl.glTranslatef(ScaleHelper.scaleWidth(135), ScaleHelper.scaleHeight(410), 0);

            gl.glScalef(0.8f, 0.8f, 0);

            gl.glTranslatef(0, -bonusLabel.getTextHeight() / 2, 0);

            bonusLabel.draw(gl);

            gl.glPopMatrix();
        }
        else {
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleWidth(135), ScaleHelper.scaleHeight(433) - iconB.getScaledHeight() / 2, 0);

            iconB.draw(gl);

            gl.glPopMatrix();
        }

        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleWidth(515) - iconA.getScaledWidth() / 2, ScaleHelper.scaleHeight(433) - iconA.getScaledHeight() / 2, 0);

        iconA.draw(gl);

        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleWidth(395) - iconC.getScaledWidth() / 2, ScaleHelper.scaleHeight(433) - iconC.getScaledHeight() / 2, 0);

        iconC.draw(gl);

        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleWidth(645) - iconG.getScaledWidth() / 2, ScaleHelper.scaleHeight(433) - iconG.getScaledHeight() / 2, 0);

        iconG.draw(gl);

        gl.glPopMatrix();

        gl.glPushMatrix();

        gl.glTranslatef(ScaleHelper.scaleWidth(675), ScaleHelper.scaleHeight(410), 0);

        gl.glScalef(0.8f, 0.8f, 0);

        // Shifting by the full text width right-aligns the total at x 675, so it grows leftward as
        // digits are added.
        gl.glTranslatef(-totalLabel.getTextWidth(), -totalLabel.getTextHeight() / 2, 0);

        totalLabel.draw(gl);

        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleWidth(540), ScaleHelper.scaleHeight(410), 0);

        // During the 1.5 pop the time label draws at 1.2 size, shrinking back to 0.8 as scale
        // decays.
        gl.glScalef(scale * 0.8f, scale * 0.8f, 0);

        gl.glTranslatef(0, -timeLabel.getHeight() / 2, 0);

        // With red at 1 and green and blue at pulse, the label swings between white and pure red
        // once per pulse period.
        if (highlight)
            gl.glColor4f(1, pulse, pulse, 1);

        timeLabel.draw(gl);

        // Restores white so the tint does not carry into the sprites drawn after.
        gl.glColor4f(1, 1, 1, 1);

        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleWidth(425), ScaleHelper.scaleHeight(410), 0);

        gl.glScalef(0.8f, 0.8f, 0);

        // iconF is drawn with its right edge on the anchor; after moving back to the vertical
        // centre, countLabel is right-aligned against iconF's left edge.
        gl.glTranslatef(-iconF.getScaledWidth(), -iconF.getScaledHeight() / 2, 0);

        iconF.draw(gl);

        gl.glTranslatef(0, iconF.getScaledHeight() / 2, 0);

        gl.glTranslatef(-countLabel.getTextWidth(), -countLabel.getTextHeight() / 2, 0);

        countLabel.draw(gl);

        gl.glPopMatrix();

        // The value label shows only in modes 0, 1, 2 and 4.
        switch (GameState.mode) {
            case 0:
            case 1:
            case 2:
            case 4:
                gl.glPushMatrix();

                gl.glTranslatef(ScaleHelper.scaleWidth(50), ScaleHelper.scaleHeight(410), 0);

                gl.glScalef(0.8f, 0.8f, 0);

                // Subtracting half the text width centres the value horizontally on x 50.
                gl.glTranslatef(-valueLabel.getTextWidth() / 2, -valueLabel.getTextHeight() / 2, 0);

                valueLabel.draw(gl);

                gl.glPopMatrix();

                break;
            case 5:
            case 3:
            default:
                break;
        }
    }

    public final int getScore() {
        return score;
    }

    public final void setBonus(int bonus) {
        bonusLabel.setNumber(bonus);
    }

    public final void reset() {
        valueLabel.setNumber(0);
        totalLabel.setNumber(0);
        countLabel.setNumber(0);
        bonusLabel.setNumber(0);

        currentLevel = 0;
        targetLevel = 0;

        setTargetLevel(0);

        tickOffset = 0;
        tickTimer = 0;

        score = 0;
        value = 0;
        time = 0;

        highlight = false;

        // 1 is the resting size, so update does no decay until the next pop.
        scale = 1;
    }

    public final void setLevel(int value) {
        this.value = value;

        valueLabel.setNumber(value);

        // Mirrors the value into the stat table the same way addScore mirrors the score.
        StatTable.statValues[15] = value;
    }

    public final void update() {
        // Example: elapsed 1250 gives |250 - 500| / 500 = 0.5, elapsed 1500 gives 0 and elapsed
        // 2000 gives 1.
        pulse = (float) Math.abs(GameRenderer.getElapsed() % 1000 - 500) / 500;

        if (scale > 1) {
            // Drops by 1 per 500 delta units, so a pop from 1.5 settles after 250; the clamp keeps
            // it from going below 1.
            scale -= (float) GameRenderer.getDelta() / 500;
            if (scale < 1) {
                scale = 1;
            }
        }

        // Move the shown level toward the target, faster the larger the gap
        if (currentLevel != targetLevel) {
            // The step is a tenth of the gap plus one and never exceeds the gap, so the count
            // never overshoots. Example: counting from 0 toward 35 takes steps of 4, 4, 3, 3, 3
            // and then 2s, and finishes with steps of 1 once the gap is under 10.
            int offset = Math.abs(targetLevel - currentLevel) / 10 + 1;

            // Multiplying the step by the gap and dividing by its absolute value gives the step
            // the gap's sign.
            currentLevel += (offset * (targetLevel - currentLevel) / Math.abs(targetLevel - currentLevel));

            updateTick();
        }

        tickTimer += GameRenderer.getDelta();
        // The timer restarts at 0 instead of carrying the excess, so rerolls come slightly more
        // than 500 units apart.
        if (tickTimer > 500) {
            tickTimer = 0;
            tickOffset = GameRenderer.getRandom().nextInt(2);

            updateTick();
        }

        // Pop the timer when time was added
        if ((GameState.mode == 2 || GameState.mode == 3) && time > 0 && time < GameScene.getTimeLeft())
            scale = 1.5f;

        // Stored only after the comparison above, which needs the previous frame's reading.
        time = GameScene.getTimeLeft();

        timeLabel.setTime(time);

        // Recomputed every update, so the highlight clears as soon as time reaches 10000 or the
        // mode changes.
        if ((GameState.mode == 2 || GameState.mode == 3) && time < 10000)
            highlight = true;
        else
            highlight = false;

        // Time left in hundreds, truncated: 12345 becomes 123.
        StatTable.statValues[17] = (int) (GameScene.getTimeLeft() / 100);
    }

    public final void setTargetLevel(int targetLevel) {
        if (this.targetLevel != targetLevel)
            this.targetLevel = targetLevel;
    }
}
