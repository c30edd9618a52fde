/*
 * Runs the results screen shown after a round. start() works out the bonus for the current
 * GameState.mode, adds it and the panel score to the coins at once, and resets the timeline.
 * update() then moves elapsedTime forward each frame: it saves best records and credits new goals
 * once the opening fade ends, then counts the score and bonus down into a running total. draw()
 * renders whichever phase elapsedTime has reached, and onTouch() lets a tap skip a phase or press
 * retry, menu or next once the screen is idle. All four methods share elapsedTime, fade, idle and
 * resultShown, so nothing is drawn or updated until start sets running, and stop() halts them.
 */
package com.melnovia.mtstc.hud;

import com.app.gl.NumberDisplay;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.Button;
import com.app.ui.TextLabel;
import com.app.ui.TimeDisplay;
import com.app.ui.TouchInput;
import com.melnovia.cache.Analytics;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.SaveData;
import com.melnovia.mtstc.StatsLogger;
import com.melnovia.mtstc.goal.StatTables;
import com.melnovia.mtstc.goal.UpgradeRules;
import com.melnovia.mtstc.sprites.SpriteGroups;
import com.melnovia.mtstc.scene.StatTable;
import com.melnovia.mtstc.screen.GameScene;
import com.melnovia.mtstc.screen.StageManager;

import javax.microedition.khronos.opengles.GL10;

public final class PlayScene {
    private Sprite titleImage;
    private Sprite countLabel;
    private Sprite checkMark;
    private Sprite spinner;
    private Sprite needle;
    private Sprite[] modeIcons;
    /**
     * Remaining time divided by 100, set by start only in modes 0, 1 and 4; it is kept as a best
     * time and written into StatTable.statValues[17].
     */
    private int score;
    /**
     * In modes 0 and 1, shows the panel value; draw centres it by its text size.
     */
    private NumberDisplay badge;
    /**
     * The score part of the tally; update counts it down to zero.
     */
    private NumberDisplay valueA;
    private NumberDisplay valueB;
    private NumberDisplay valueC;
    private NumberDisplay valueD;
    private Button retryButton;
    private Button menuButton;
    private Button nextButton;
    /**
     * Order matters: onTouch maps index 0 to retry, 1 to menu and 2 to next.
     */
    private Button[] buttons;
    private ToggleRows listener;
    private HudPanel source;
    private TimeDisplay modeLabel;
    /**
     * Clock for every phase, advanced by GameRenderer.getDelta(): fade-out until 1200, fade-in and
     * a pause until 3000, then the tally, then an optional goal animation from 3500 to 6200.
     */
    private int elapsedTime;
    /**
     * A 0..1 level shared by update and draw; it is used as both color and alpha, so one value
     * fades the whole panel or the goal overlay.
     */
    private float fade;
    /**
     * What is left of the score still to be counted into rolledTotal.
     */
    private int timeBonus;
    /**
     * What is left of the mode bonus, counted only after timeBonus reaches zero.
     */
    private int bonusLeft;
    private int rolledTotal;
    private int result;
    /**
     * Set by start so the record and goal step in update runs once per result.
     */
    private boolean recordPending;
    /**
     * Becomes true when the tally ends; until then draw fades the panel in by fade.
     */
    private boolean resultShown;
    /**
     * True when no goal animation is due. recordResult clears it when it credits a new goal, and
     * update sets it again once the goal overlay has faded out.
     */
    private boolean idle;
    /**
     * Makes update call listener.syncStates() once, when the goal overlay starts to fade out.
     */
    private boolean pendingEffect;
    private boolean running;
    /**
     * Which goals were newly credited this round; draw puts a check mark beside each true entry.
     */
    private boolean[] hits;
    private TextLabel overlay;

    /**
     * Builds every sprite and button once. The screen shows nothing until start is called.
     */
    public PlayScene(GameTextures textures, ToggleRows listenerRef, HudPanel sourceRef) {
        this.listener = listenerRef;
        this.source = sourceRef;
        this.titleImage = new Sprite(textures, 292, ScaleMode.KeepRatio);
        // Indexed directly by GameState.mode, so the mode must be 0 to 5.
        this.modeIcons = new Sprite[]{new Sprite(textures, 294, ScaleMode.KeepRatio), new Sprite(textures, 295, ScaleMode.KeepRatio), new Sprite(textures, 296, ScaleMode.KeepRatio), new Sprite(textures, 297, ScaleMode.KeepRatio), new Sprite(textures, 293, ScaleMode.KeepRatio), new Sprite(textures, 531, ScaleMode.KeepRatio)};
        this.countLabel = new Sprite(textures, 161, ScaleMode.KeepRatio);
        this.checkMark = new Sprite(textures, 255, ScaleMode.KeepRatio);
        this.spinner = new Sprite(textures, 299, ScaleMode.KeepRatio);
        this.needle = new Sprite(textures, 298, ScaleMode.KeepRatio);
        this.badge = new NumberDisplay(textures, 272);
        this.valueA = new NumberDisplay(textures, 305);
        this.valueB = new NumberDisplay(textures, 305);
        this.valueC = new NumberDisplay(textures, 305);
        this.valueD = new NumberDisplay(textures, 305);
        // Each button gets two texture ids, an alignment and a reference position that all three
        // share at y 105.
        this.retryButton = new Button(textures, 101, 100, ScaleMode.KeepRatio, Align.CENTER, 397.0f, 105.0f);
        this.menuButton = new Button(textures, 82, 81, ScaleMode.KeepRatio, Align.CENTER, 190.0f, 105.0f);
        this.nextButton = new Button(textures, 87, 86, ScaleMode.KeepRatio, Align.CENTER, 605.0f, 105.0f);
        this.buttons = new Button[]{this.retryButton, this.menuButton, this.nextButton};
        this.modeLabel = new TimeDisplay(textures);
        this.modeLabel.setLowPrecision();
        this.modeLabel.setAlignment(Align.Left);
        // Three slots, one per check-mark row in draw; recordResult writes hits[i] for each row of
        // the default table, so that table may not have more than three rows.
        this.hits = new boolean[3];
        this.overlay = SpriteGroups.getViewport();
    }

    /**
     * Credits goals once per result. In mode 0, each row of the default stat table is one goal of
     * the current stage. In other modes, a single goal is chosen from the count of goals already
     * reached in that mode. At the end it saves gems and coins. It is called only from update,
     * after the best records are written.
     */
    private void recordResult() {
        int i;
        if (GameState.mode == 0) {
            int num = StatTables.getDefaultTable().length;
            for (i = 0; i < num; i++) {
                if (StatTable.meetsCondition(StatTables.getDefaultTable()[i][0], StatTables.getDefaultTable()[i][1])) {
                    // each goal of a stage is kept as one bit of the stage's state
                    int bitMask = 1;
                    int value = GameState.stageStates[GameState.lastStage];
                    // Shifts the state right i times and doubles the mask i times, so bitMask is 2
                    // to the power i. For example, i = 2 gives mask 4; a state of 5 (binary 101)
                    // becomes 1, which is odd, so goal 2 is already held.
                    for (int j = i; j > 0; j--) {
                        value /= 2;
                        bitMask *= 2;
                    }
                    // A goal is credited only when its bit is still clear. Replaying a stage never
                    // adds the same bit twice, so the gem and the unlock happen at most once
                    // per goal.
                    if (value % 2 == 0) {
                        this.hits[i] = true;
                        this.idle = false;
                        // Adding the mask sets the goal's bit, because the check above showed it
                        // was clear.
                        GameState.stageStates[GameState.lastStage] = GameState.stageStates[GameState.lastStage] + bitMask;
                        GameState.gems++;
                        // Only the first new goal on the newest unlocked stage moves the unlock
                        // forward. Later goals in the same call see level < stageCursor. The
                        // unlock is capped at 60.
                        if (GameState.lastStage == GameState.stageCursor && GameState.stageCursor < 60) {
                            GameState.stageCursor++;
                            SaveData.putIntValue(GameState.character + "E", GameState.stageCursor);
                        }
                    } else {
                        this.hits[i] = false;
                    }
                } else {
                    this.hits[i] = false;
                }
            }
            // Saves the whole bit state of the stage under a key made of the character, "A" and
            // the stage index.
            StringBuilder append = new StringBuilder(String.valueOf(GameState.character)).append("A");
            i = GameState.lastStage;
            SaveData.putIntValue(append.append(i).toString(), GameState.stageStates[GameState.lastStage]);
            UpgradeRules.refreshStats();
        } else {
            // The goal row is picked by count / 2, so counts 2 and 3 both use row 1.
            if (StatTable.meetsCondition(StatTables.lookupEntry(GameState.mode, GameState.modeCounts[GameState.mode] / 2)[0], StatTables.lookupEntry(GameState.mode, GameState.modeCounts[GameState.mode] / 2)[1])) {
                GameState.modeCounts[GameState.mode]++;
                GameState.gems++;
                this.hits[0] = true;
                this.idle = false;
                // Saves the count rounded up to an even number: a count of 3 is saved as 4, and 4
                // stays 4.
                SaveData.putIntValue(GameState.character + "K" + GameState.mode, ((GameState.modeCounts[GameState.mode] + 1) / 2) * 2);
            } else {
                this.hits[0] = false;
            }
        }
        // Saving runs in every mode, even when no goal was credited.
        SaveData.saveProgress();
        SaveData.putIntValue("D", GameState.gems);
        SaveData.putIntValue("C", GameState.coins);
    }

    public final void stop() {
        this.running = false;
    }

    /**
     * Draws by phase. Before 1200, only the overlay is drawn, tinted by fade. After that comes the
     * panel, fading in until resultShown, then the goal overlay while a goal animation runs, and
     * finally the buttons once the screen is idle.
     */
    public final void draw(GL10 gl) {
        if (this.running) {
            if (this.elapsedTime < 1200) {
                gl.glColor4f(this.fade, this.fade, this.fade, this.fade);
                this.overlay.draw(gl);
                // Puts the color back to opaque white so later drawing is not tinted.
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                return;
            }
            // Once the tally is over, the color is not set here, so the panel draws with whatever
            // color is current, normally the white left by the end of the previous frame.
            if (!this.resultShown) {
                gl.glColor4f(this.fade, this.fade, this.fade, this.fade);
            }
            gl.glPushMatrix();
            // Centres the title image on reference point (400, 255); every later offset is taken
            // from its corner.
            gl.glTranslatef(ScaleHelper.scaleWidth(400.0f) - (this.titleImage.getScaledWidth() / 2.0f), ScaleHelper.scaleHeight(255.0f) - (this.titleImage.getScaledHeight() / 2.0f), 0.0f);
            gl.glPushMatrix();
            this.titleImage.draw(gl);
            gl.glTranslatef(ScaleHelper.scaleUniform(96.0f), ScaleHelper.scaleUniform(211.0f), 0.0f);
            this.modeIcons[GameState.mode].draw(gl);
            gl.glPopMatrix();
            // The badge is shown only in modes 0 and 1, the two modes where start sets it.
            if (GameState.mode <= 1) {
                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(153.0f), ScaleHelper.scaleUniform(265.0f), 0.0f);
                gl.glTranslatef(-(this.badge.getTextWidth() / 2.0f), -(this.badge.getTextHeight() / 2.0f), 0.0f);
                this.badge.draw(gl);
                gl.glPopMatrix();
            }
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleUniform(325.0f), ScaleHelper.scaleUniform(298.0f), 0.0f);
            // In mode 0, valueB holds the stage number and sits at the left of this row.
            if (GameState.mode == 0) {
                gl.glPushMatrix();
                gl.glScalef(0.7f, 0.7f, 0.0f);
                this.valueB.draw(gl);
                gl.glPopMatrix();
            }
            gl.glTranslatef(ScaleHelper.scaleUniform(195.0f), 0.0f, 0.0f);
            gl.glPushMatrix();
            gl.glScalef(0.7f, 0.7f, 0.0f);
            // In modes 0, 1 and 4, the right slot shows the remaining time; in modes 2, 3 and 5,
            // it shows valueB, which start set to the mode's result.
            switch (GameState.mode) {
                case 0:
                case 1:
                case 4:
                    this.modeLabel.draw(gl);
                    break;
                case 2:
                case 3:
                case 5:
                    this.valueB.draw(gl);
                    break;
            }
            gl.glPopMatrix();
            gl.glTranslatef(0.0f, -ScaleHelper.scaleUniform(30.0f), 0.0f);
            gl.glPushMatrix();
            gl.glScalef(0.7f, 0.7f, 0.0f);
            this.valueA.draw(gl);
            gl.glPopMatrix();
            // The bonus value is shifted 195 units left in modes 0 and 1 and 247 in the others,
            // measured from the score's position.
            float f = 247.0f;
            switch (GameState.mode) {
                case 0:
                case 1:
                    f = 195.0f;
                    break;
            }
            gl.glTranslatef(-ScaleHelper.scaleUniform(f), 0.0f, 0.0f);
            gl.glPushMatrix();
            gl.glScalef(0.7f, 0.7f, 0.0f);
            this.valueC.draw(gl);
            gl.glPopMatrix();
            gl.glTranslatef(0.0f, -ScaleHelper.scaleUniform(55.0f), 0.0f);
            this.countLabel.draw(gl);
            // Places valueD just right of the count label, 2 units off its baseline.
            gl.glTranslatef(this.countLabel.getScaledWidth(), ScaleHelper.scaleUniform(2.0f), 0.0f);
            this.valueD.draw(gl);
            gl.glPopMatrix();
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleUniform(125.0f), ScaleHelper.scaleUniform(90.0f), 0.0f);
            this.listener.draw(gl);
            gl.glPopMatrix();
            gl.glPopMatrix();
            // The goal overlay appears only while a newly credited goal is being shown and after
            // 3500.
            if (!this.idle && this.elapsedTime > 3500) {
                gl.glColor4f(0.0f, 0.0f, 0.0f, 0.8f * this.fade);
                this.overlay.draw(gl);
                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleWidth(400.0f), ScaleHelper.scaleHeight(255.0f), 0.0f);
                gl.glColor4f(this.fade, this.fade, this.fade, this.fade);
                // One full turn every 20000 units of renderer time; taking the modulo keeps the
                // angle between 0 and 360.
                float rotation = (((float) (GameRenderer.getElapsed() % 20000)) * 360.0f) / 20000.0f;
                gl.glPushMatrix();
                gl.glRotatef(rotation, 0.0f, 0.0f, 1.0f);
                gl.glTranslatef(-(this.spinner.getScaledWidth() / 2.0f), -(this.spinner.getScaledHeight() / 2.0f), 0.0f);
                this.spinner.draw(gl);
                gl.glPopMatrix();
                gl.glPushMatrix();
                // While the overlay fades in, the needle turns from -180 to 0 degrees and grows
                // from nothing to full size. After 5500 it stays still at full size while fade
                // drops.
                if (this.elapsedTime < 5500) {
                    gl.glRotatef((this.fade * 180.0f) - 180.0f, 0.0f, 0.0f, -1.0f);
                    gl.glScalef(this.fade, this.fade, 1.0f);
                }
                gl.glTranslatef(-(this.needle.getScaledWidth() / 2.0f), -(this.needle.getScaledHeight() / 2.0f), 0.0f);
                this.needle.draw(gl);
                gl.glPopMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(123.0f) - (this.titleImage.getScaledWidth() / 2.0f), ScaleHelper.scaleUniform(89.0f) - (this.titleImage.getScaledHeight() / 2.0f), 0.0f);
                if (GameState.mode == 0) {
                    for (int i = 0; i < 3; i++) {
                        gl.glPushMatrix();
                        // Stacks the three goal rows at offsets 70, 35 and 0; a mode other than 0
                        // uses only the middle row, for its single goal.
                        gl.glTranslatef(0.0f, ScaleHelper.scaleUniform((float) (70 - (i * 35))), 0.0f);
                        if (this.hits[i]) {
                            gl.glColor4f(this.fade, this.fade, this.fade, this.fade);
                            this.checkMark.draw(gl);
                        }
                        gl.glPopMatrix();
                    }
                } else {
                    gl.glPushMatrix();
                    gl.glTranslatef(0.0f, ScaleHelper.scaleUniform(35.0f), 0.0f);
                    if (this.hits[0]) {
                        gl.glColor4f(this.fade, this.fade, this.fade, this.fade);
                        this.checkMark.draw(gl);
                    }
                    gl.glPopMatrix();
                }
                gl.glPopMatrix();
            }
            // Buttons show only once the tally is over and no goal animation is left.
            if (this.idle && this.resultShown) {
                this.retryButton.draw(gl);
                this.menuButton.draw(gl);
                // Next is shown only in mode 0, and only when a later stage is already unlocked.
                if (GameState.mode == 0 && GameState.stageCursor > GameState.lastStage) {
                    this.nextButton.draw(gl);
                }
            }
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    /**
     * Returns false in every path. Taps between 500 and 1200 or between 1500 and 3000 skip ahead.
     * Once the screen is idle, a button fires only if the finger goes down and comes up inside the
     * same button.
     */
    public final boolean onTouch(TouchInput input) {
        if (this.running) {
            // The lower bound of 500 means the record step in update has already run, because fade
            // hits 0 at 500.
            if (this.elapsedTime < 1200 && this.elapsedTime > 500) {
                if (input.getActionIndex() == 0) {
                    // Sets the clock just under 1200, so the first phase ends as soon as more time
                    // is added.
                    this.elapsedTime = 1195;
                }
            } else if (this.elapsedTime > 1500 && this.elapsedTime < 3000) {
                if (input.getActionIndex() == 0) {
                    // Jumps straight to the start of the tally, skipping the rest of the pause.
                    this.elapsedTime = 3000;
                }
            } else if (this.resultShown && this.idle) {
                int i;
                switch (input.getActionMasked()) {
                    case 0:
                        for (i = 0; i < this.buttons.length; i++) {
                            if (this.buttons[i].hitTest(input.getX(0), input.getY(0))) {
                                this.buttons[i].press();
                            }
                        }
                        break;
                    case 1:
                        // On action 1, every button is released whether or not it fired, so a
                        // press that slides off never stays pressed.
                        for (i = 0; i < this.buttons.length; i++) {
                            if (this.buttons[i].isPressed() && this.buttons[i].hitTest(input.getX(0), input.getY(0))) {
                                switch (i) {
                                    case 0:
                                        GameScene.requestRestart();
                                        break;
                                    case 1:
                                        StageManager.switchStage(3);
                                        break;
                                    case 2:
                                        // Next acts only where draw shows it.
                                        if (GameState.mode == 0 && GameState.stageCursor > GameState.lastStage) {
                                            // Stages 14, 29, 44 and 59 close a group of 15, so
                                            // Next switches to stage screen 3 instead of loading
                                            // the following stage.
                                            if (GameState.lastStage % 15 == 14) {
                                                GameState.soundEnabled = true;
                                                StageManager.switchStage(3);
                                                break;
                                            }
                                            // Stage 59 is the last index, so it never moves past
                                            // it.
                                            if (GameState.stageCursor > GameState.lastStage && GameState.lastStage < 59) {
                                                GameState.lastStage++;
                                                StageManager.switchStage(4);
                                                break;
                                            }
                                        }
                                        break;
                                }
                            }
                            this.buttons[i].release();
                        }
                        break;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Computes the reward for the mode just played, adds it and the panel score to coins, and
     * resets every phase field. update and draw do nothing until running is set at the end.
     */
    public final void start() {
        int bonus;
        int i;
        float multiplier;
        Analytics.trackStart();
        switch (GameState.mode) {
            case 0:
                this.result = this.source.getValue();
                this.badge.setNumber(this.result);
                this.score = ((int) GameScene.getTimeLeft()) / 100;
                this.valueB.setNumber(GameState.lastStage + 1);
                bonus = this.result;
                // The mode 0 multiplier climbs 0.1 per stage over stages 0 to 3, then 0.1 per five
                // stages from 0.5, and stage 59 gets 2.0. For example, stage 59 with value 2 gives
                // 2.0 × 300 = 600.
                if (GameState.lastStage < 4) {
                    multiplier = 0.2f + (((float) GameState.lastStage) * 0.1f);
                } else if (GameState.lastStage < 59) {
                    multiplier = 0.5f + (((float) (GameState.lastStage / 5)) * 0.1f);
                } else {
                    multiplier = 2.0f;
                }
                if (bonus == 1) {
                    i = 500;
                } else if (bonus == 2) {
                    i = 300;
                } else if (bonus == 3) {
                    i = 200;
                } else if (bonus == 4) {
                    i = 100;
                } else {
                    i = 50;
                }
                // The cast drops any fraction of the float product.
                bonus = (int) (multiplier * i);
                break;
            case 1:
                this.result = this.source.getValue();
                this.badge.setNumber(this.result);
                this.score = ((int) GameScene.getTimeLeft()) / 100;
                // A value of 1 earns 1000, and any other value n earns 900 - 100n; for example, 3
                // gives 600.
                bonus = this.result == 1 ? 1000 : 900 - (this.result * 100);
                break;
            case 2:
                this.result = this.source.getValue();
                this.valueB.setNumber(this.result);
                // A value of 0 earns 50; otherwise, 4 gives 4 × 100 + 200 = 600.
                bonus = this.result == 0 ? 50 : (this.result * 100) + 200;
                break;
            case 3:
                this.result = GameScene.getSeconds();
                this.valueB.setNumber(this.result);
                // Integer division: 100 seconds gives 200 / 3 = 66.
                bonus = (this.result * 2) / 3;
                break;
            case 4:
                this.score = ((int) GameScene.getTimeLeft()) / 100;
                bonus = 1200;
                break;
            case 5:
                this.result = GameScene.getSeconds();
                this.valueB.setNumber(this.result);
                // Integer division: 100 seconds gives 300 / 5 = 60.
                bonus = (this.result * 3) / 5;
                break;
            default:
                bonus = 0;
                break;
        }
        i = this.source.getScore();
        // The full total is added to coins now. The tally below only animates this amount.
        int total = bonus + i;
        GameState.coins += total;
        this.valueA.setNumber(i);
        Analytics.trackScore(total);
        this.valueC.setNumber(bonus);
        this.timeBonus = i;
        this.bonusLeft = bonus;
        this.rolledTotal = 0;
        this.valueD.setNumber(0);
        this.modeLabel.setTime(GameScene.getTimeLeft());
        this.resultShown = false;
        // Starts idle; recordResult clears it if a goal is newly credited.
        this.idle = true;
        this.pendingEffect = true;
        this.listener.syncStates();
        // Filled in before update runs recordResult and its goal checks.
        StatTable.statValues[17] = this.score;
        StatTable.statValues[15] = this.result;
        StatTable.statValues[18] = i;
        this.elapsedTime = 0;
        this.running = true;
        this.recordPending = true;
        ActivityHolder.postMessage(1, 0);
    }

    /**
     * Moves the timeline forward one frame. After the fade-out ends, it saves records and goals
     * once. Time then stops during the tally, which moves one step per call, and runs again for
     * the goal animation.
     */
    public final void update() {
        if (!this.running) {
            return;
        }
        int rollAmount;
        if (this.elapsedTime < 1200) {
            this.elapsedTime = (int) (((float) this.elapsedTime) + GameRenderer.getDelta());
            // Goes from 1 at time 0 down to 0 at 500, then stays clamped at 0.
            this.fade = ((float) (500 - this.elapsedTime)) / 500.0f;
            if (this.fade < 0.0f) {
                this.fade = 0.0f;
            }
            if (this.fade == 0.0f && this.recordPending) {
                this.recordPending = false;
                if (GameState.mode == 0) {
                    // In mode 0, lower values are better for both records, and 0 means none has
                    // been saved yet.
                    if (GameState.stagePlaces[GameState.lastStage] > this.result || GameState.stagePlaces[GameState.lastStage] == 0) {
                        GameState.stagePlaces[GameState.lastStage] = this.result;
                        SaveData.putIntValue(GameState.character + "I" + GameState.lastStage, this.result);
                    }
                    if (GameState.stageTimes[GameState.lastStage] > this.score || GameState.stageTimes[GameState.lastStage] == 0) {
                        GameState.stageTimes[GameState.lastStage] = this.score;
                        SaveData.putIntValue(GameState.character + "H" + GameState.lastStage, this.score);
                    }
                    StatsLogger.logStage(GameState.lastStage, this.result);
                } else {
                    switch (GameState.mode) {
                        case 1:
                            // Mode 1 keeps the lowest value, with 0 meaning no record; modes 2, 3
                            // and 5 keep the highest; mode 4 keeps the lowest score.
                            if (GameState.modeRecords[GameState.mode] > this.result || GameState.modeRecords[GameState.mode] == 0) {
                                GameState.modeRecords[GameState.mode] = this.result;
                                SaveData.putIntValue(GameState.character + "J" + GameState.mode, this.result);
                            }
                            StatsLogger.logRaceResult(GameState.mode, this.result);
                            break;
                        case 2:
                            if (GameState.modeRecords[GameState.mode] < this.result) {
                                GameState.modeRecords[GameState.mode] = this.result;
                                SaveData.putIntValue(GameState.character + "J" + GameState.mode, this.result);
                            }
                            StatsLogger.logRaceResult(GameState.mode, this.result);
                            break;
                        case 3:
                            if (GameState.modeRecords[GameState.mode] < this.result) {
                                GameState.modeRecords[GameState.mode] = this.result;
                                SaveData.putIntValue(GameState.character + "J" + GameState.mode, this.result);
                            }
                            StatsLogger.logRaceResult(GameState.mode, this.result);
                            break;
                        case 4:
                            if (GameState.modeRecords[GameState.mode] > this.score || GameState.modeRecords[GameState.mode] == 0) {
                                GameState.modeRecords[GameState.mode] = this.score;
                                SaveData.putIntValue(GameState.character + "J" + GameState.mode, this.score);
                            }
                            StatsLogger.logRaceResult(GameState.mode, this.score);
                            break;
                        case 5:
                            if (GameState.modeRecords[GameState.mode] < this.result) {
                                GameState.modeRecords[GameState.mode] = this.result;
                                SaveData.putIntValue(GameState.character + "J" + GameState.mode, this.result);
                            }
                            StatsLogger.logRaceResult(GameState.mode, this.result);
                            break;
                    }
                }
                recordResult();
            }
        } else {
            // Fades the panel in over 200 units after 1200; from 1400 on, it is clamped at 1.
            this.fade = ((float) (this.elapsedTime - 1200)) / 200.0f;
            if (this.fade > 1.0f) {
                this.fade = 1.0f;
            }
            if (this.elapsedTime < 3000) {
                this.elapsedTime = (int) (((float) this.elapsedTime) + GameRenderer.getDelta());
            } else if (this.timeBonus > 0) {
                // Each step moves a fifth of what is left, but at least 10, or the remainder if
                // that is smaller. For example, 137 goes to 110, 88, 71, 57, 46, then 36, 26, 16,
                // 6 and 0.
                rollAmount = this.timeBonus / 5;
                if (rollAmount < 10) {
                    rollAmount = 10 <= this.timeBonus ? 10 : this.timeBonus;
                }
                this.timeBonus -= rollAmount;
                this.rolledTotal += rollAmount;
                this.valueA.setNumber(this.timeBonus);
                this.valueD.setNumber(this.rolledTotal);
            } else if (this.bonusLeft > 0) {
                rollAmount = this.bonusLeft / 5;
                if (rollAmount < 10) {
                    rollAmount = 10 <= this.bonusLeft ? 10 : this.bonusLeft;
                }
                this.bonusLeft -= rollAmount;
                this.rolledTotal += rollAmount;
                this.valueC.setNumber(this.bonusLeft);
                this.valueD.setNumber(this.rolledTotal);
            } else {
                // Runs once when both tallies reach zero; message 5 is posted now only if no goal
                // animation follows.
                if (!this.resultShown) {
                    this.resultShown = true;
                    if (this.idle) {
                        ActivityHolder.postMessage(5, 0);
                    }
                }
                this.elapsedTime = (int) (((float) this.elapsedTime) + GameRenderer.getDelta());
                if (this.elapsedTime > 3500 && !this.idle) {
                    if (this.elapsedTime < 5500) {
                        // The goal overlay fades in over 700 units from 3500 and holds at full
                        // until 5500.
                        this.fade = ((float) (this.elapsedTime - 3500)) / 700.0f;
                        if (this.fade > 1.0f) {
                            this.fade = 1.0f;
                            return;
                        }
                        return;
                    }
                    if (this.pendingEffect) {
                        this.listener.syncStates();
                        this.pendingEffect = false;
                    }
                    // Fades out from 5500 to 6200; when fade reaches 0, the screen becomes idle
                    // and the buttons appear.
                    this.fade = ((float) (6200 - this.elapsedTime)) / 700.0f;
                    if (this.fade < 0.0f) {
                        this.fade = 0.0f;
                        this.idle = true;
                        ActivityHolder.postMessage(5, 0);
                    }
                }
            }
        }
    }
}
