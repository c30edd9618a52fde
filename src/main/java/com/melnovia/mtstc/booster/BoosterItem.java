/*
 * Shows the detail panel for one upgrade entry and sells its next level. setIndex picks the entry
 * and marks the cached display stale. update then rebuilds the sprites, description, level badge
 * and price from GameState.skillLevels and LevelTable, so update must run after setIndex and
 * before draw, which reads the sprites update assigns. onEvent turns a press and release over the
 * buy button into a purchase. It deducts coins or gems, saves the balance and the new level
 * through SaveData, logs the upgrade and marks the panel stale again so the next update shows the
 * next price.
 */
package com.melnovia.mtstc.booster;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.Button;
import com.app.ui.TextLabel;
import com.app.ui.TouchInput;
import com.melnovia.cache.Analytics;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.SaveData;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.StatsLogger;
import com.melnovia.mtstc.sprites.GridSprites;
import com.melnovia.mtstc.sprites.HudSprites;
import com.melnovia.mtstc.goal.LevelTable;
import com.melnovia.mtstc.goal.SkillInfoBuilder;
import com.melnovia.mtstc.goal.UpgradeRules;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public final class BoosterItem extends Panel {
    private int cost;
    private Sprite image;
    private boolean useGold;
    private Button button;
    private Sprite coinBuyIcon;
    private Sprite goldBuyIcon;
    private Sprite costIcon;
    private Sprite background;
    private Sprite levelLabelIcon = HudSprites.levelBackground;
    private TextLabel levelText = new TextLabel(25, 30, ScaleMode.KeepRatio).setTypeface("spopa.ttf").setTextSize(20).setAlign(Align.CENTER);
    private TextLabel valueText = new TextLabel(90, 30, ScaleMode.KeepRatio).setTypeface("spopa.ttf").setTextSize(21).setLineSpacing(-4);
    private TextLabel nameText = new TextLabel(250, 190).setTypeface("normal.ttf").setTextSize(18).enableShadow(true);
    private Sprite icon;
    private Sprite boosterIcon;
    /**
     * Entry index into GameState.skillLevels and LevelTable. Entries above 7 also show a corner
     * icon, and entries 14 to 20 have an alternate picture.
     */
    private int index2;
    private int level;
    private boolean disabled;
    /**
     * Set by setIndex and by a completed purchase, and cleared by update, so the rebuild runs once
     * after each change instead of every frame.
     */
    private boolean needsRefresh;

    public BoosterItem(GameTextures screen) {
        this.background = HudSprites.boosterBackground;
        this.button = new Button(screen, 116, 115, ScaleMode.KeepRatio, 570.0f, 15.0f);
        this.costIcon = new Sprite(screen, 163);
        this.goldBuyIcon = new Sprite(screen, 161, ScaleMode.KeepRatio);
        this.coinBuyIcon = new Sprite(screen, 383, ScaleMode.KeepRatio);
    }

    /**
     * An entry is maxed once its stored level reaches the table's count. With a count of 5, level
     * 5 hides the buy button and makes onEvent ignore touches.
     */
    private boolean isMaxLevel() {
        return GameState.skillLevels[this.index2] >= LevelTable.getConfig(this.index2).count;
    }

    @Override
    public final void update() {
        if (this.needsRefresh) {
            // An enabled value of 1 means gold is charged, and any other value means gems are
            // charged.
            this.useGold = LevelTable.getConfig(this.index2).enabled == 1;
            this.icon = GridSprites.slots[this.index2];
            this.nameText.reset();
            SkillInfoBuilder.addUpgradeLines(this.index2, this.nameText);
            this.image = HudSprites.numberIcons[this.index2];
            // Entries 14 to 20 take the numberIcons sprite seven places further on, so entry 14
            // uses index 21 and entry 20 uses index 27. Every other entry has no alternate
            // picture.
            switch (this.index2) {
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    this.boosterIcon = HudSprites.numberIcons[this.index2 + 7];
                    break;
                default:
                    this.boosterIcon = null;
                    break;
            }
            // The level is copied here, so the badge and the cost lookup below reflect the stored
            // level as of this refresh.
            this.level = GameState.skillLevels[this.index2];
            this.levelText.reset();
            this.levelText.setText("" + this.level);
            this.needsRefresh = false;
            // The cost is read from rewards[level], so it is looked up only below count. At the
            // cap, cost and valueText keep their last values, but nothing shows or uses them
            // because the button is hidden.
            if (this.level < LevelTable.getConfig(this.index2).count) {
                this.cost = LevelTable.getConfig(this.index2).rewards[this.level];
                this.valueText.reset();
                this.valueText.setText("" + this.cost);
            }
        }
    }

    /**
     * Nothing is rebuilt here; the new entry takes effect on the next update.
     */
    public final void setIndex(int index, boolean disabled) {
        this.index2 = index;
        this.disabled = disabled;
        this.needsRefresh = true;
    }

    @Override
    public final void draw(GL10 gl) {
        // Entries 0 to 7 skip the corner icon. Higher entries draw it centred on the scaled point
        // (660, 365).
        if (this.index2 > 7) {
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleWidth(660.0f) - (this.icon.getScaledWidth() / 2.0f), ScaleHelper.scaleHeight(365.0f) - (this.icon.getScaledHeight() / 2.0f), 0.0f);
            this.icon.draw(gl);
            gl.glPopMatrix();
        }
        gl.glPushMatrix();
        // The background and the entry picture are both centred on the scaled point (660, 280).
        // The background is centred inside its own push, and the picture by a further half-size
        // shift in the outer frame.
        gl.glTranslatef(ScaleHelper.scaleWidth(660.0f), ScaleHelper.scaleHeight(280.0f), 0.0f);
        gl.glPushMatrix();
        gl.glTranslatef((-this.background.getScaledWidth()) / 2.0f, (-this.background.getScaledHeight()) / 2.0f, 0.0f);
        this.background.draw(gl);
        gl.glPopMatrix();
        gl.glTranslatef((-this.image.getScaledWidth()) / 2.0f, (-this.image.getScaledHeight()) / 2.0f, 0.0f);
        // A disabled entry draws its picture with the colour set to opaque black. The colour is
        // restored to white straight after, so later sprites are unaffected.
        if (this.disabled) {
            gl.glColor4f(0.0f, 0.0f, 0.0f, 1.0f);
        }
        // The alternate picture is shown only for character 1 and only when the entry has one.
        if (this.boosterIcon == null || GameState.character != 1) {
            this.image.draw(gl);
        } else {
            this.boosterIcon.draw(gl);
        }
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glPopMatrix();
        gl.glPushMatrix();
        // The description is centred horizontally on 660, and its top edge stays at 220 whatever
        // its height.
        gl.glTranslatef(ScaleHelper.scaleWidth(660.0f) - (this.nameText.getWidth() / 2.0f), ScaleHelper.scaleHeight(220.0f) - this.nameText.getHeight(), 0.0f);
        this.nameText.draw(gl);
        gl.glPopMatrix();
        // The level badge appears only when the entry is enabled and at least one level has been
        // bought.
        if (!this.disabled && this.level > 0) {
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleWidth(720.0f), ScaleHelper.scaleHeight(330.0f), 0.0f);
            gl.glPushMatrix();
            gl.glTranslatef((-this.levelLabelIcon.getScaledWidth()) / 2.0f, (-this.levelLabelIcon.getScaledHeight()) / 2.0f, 0.0f);
            this.levelLabelIcon.draw(gl);
            gl.glPopMatrix();
            gl.glTranslatef((-this.levelText.getWidth()) / 1.8f, (-this.levelText.getHeight()) / 2.5f, 0.0f);
            this.levelText.draw(gl);
            gl.glPopMatrix();
        }
        // These are the same two conditions that make onEvent return early, so the button is drawn
        // exactly when it can be used.
        if (!isMaxLevel() && !this.disabled) {
            this.button.draw(gl);
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleWidth(595.0f), ScaleHelper.scaleHeight(90.0f), 0.0f);
            this.costIcon.draw(gl);
            gl.glTranslatef(ScaleHelper.scaleWidth(2.0f), -ScaleHelper.scaleHeight(1.0f), 0.0f);
            Sprite icon = this.useGold ? this.goldBuyIcon : this.coinBuyIcon;
            icon.draw(gl);
            // The price text is shifted by coinBuyIcon's width, whichever currency icon was drawn.
            gl.glTranslatef(this.coinBuyIcon.getScaledWidth(), ScaleHelper.scaleHeight(1.0f), 0.0f);
            this.valueText.draw(gl);
            gl.glPopMatrix();
        }
    }

    /**
     * Returns true only for a release that completes a purchase. Presses, failed purchases and
     * maxed or disabled entries all return false.
     */
    public final boolean onEvent(TouchInput event) {
        boolean used = false;
        if (isMaxLevel() || this.disabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case 0:
                if (this.button.hitTest(event.getX(0), event.getY(0))) {
                    this.button.press();
                    break;
                }
                break;
            case 1:
                // A purchase needs both the release point on the button and an earlier press on
                // it. The button is released after every action 1 event, so sliding off before
                // lifting cancels the purchase.
                if (this.button.hitTest(event.getX(0), event.getY(0)) && this.button.isPressed()) {
                    boolean canBuy = false;
                    // When useGold is set, the price is charged to GameState.coins and saved under
                    // "C"; otherwise it is charged to GameState.gems and saved under "D". For
                    // example, 500 coins and a cost of 300 leave 200 coins. A short balance leaves
                    // canBuy false and nothing is charged.
                    if (this.useGold && GameState.coins >= this.cost) {
                        GameState.coins -= this.cost;
                        SaveData.putIntValue("C", GameState.coins);
                        canBuy = true;
                    } else if (!this.useGold && GameState.gems >= this.cost) {
                        GameState.gems -= this.cost;
                        SaveData.putIntValue("D", GameState.gems);
                        canBuy = true;
                    }
                    if (canBuy) {
                        // Entries 0 to 7 are logged through StatsLogger, and the other entries
                        // build a parameter map with a type name and level. Either way the logged
                        // level is the current level plus one, because the increment comes after
                        // this switch.
                        switch (this.index2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                StatsLogger.logCostumeEquip(this.index2, GameState.skillLevels[this.index2] + 1);
                                break;
                            default:
                                int newLevel = GameState.skillLevels[this.index2] + 1;
                                Map<String, String> params = new HashMap<>();
                                switch (this.index2) {
                                    case 8:
                                        params.put("type", "Booster_Speed");
                                        break;
                                    case 9:
                                        params.put("type", "Booster_Time");
                                        break;
                                    case 10:
                                        params.put("type", "Booster_Combo");
                                        break;
                                    case 11:
                                        params.put("type", "Rocket_Height");
                                        break;
                                    case 12:
                                        params.put("type", "Rocket_Speed");
                                        break;
                                    case 13:
                                        params.put("type", "Rocket_Inherit");
                                        break;
                                    case 14:
                                        params.put("type", "Double_Jump");
                                        break;
                                    case 15:
                                        params.put("type", "Rush_Cost");
                                        break;
                                    case 16:
                                        params.put("type", "Rush_CD");
                                        break;
                                    case 17:
                                        params.put("type", "Rush_Speed");
                                        break;
                                    case 18:
                                        params.put("type", "Turbo_Cost");
                                        break;
                                    case 19:
                                        params.put("type", "Turbo_Speed");
                                        break;
                                    case 20:
                                        params.put("type", "Turbo_Time");
                                        break;
                                }
                                params.put("level", "" + newLevel);
                                break;
                        }
                        GameState.skillLevels[this.index2]++;
                        // updateBestRecord runs after the increment, so it sees the new level.
                        UpgradeRules.updateBestRecord();
                        // The save key combines the character, "B" and the entry index. For
                        // example, character 1 and entry 9 give the key "1B9", so each character
                        // stores its levels separately.
                        SaveData.putIntValue(GameState.character + "B" + this.index2, GameState.skillLevels[this.index2]);
                        // The next update shows the new level and loads the next level's cost. At
                        // the cap, isMaxLevel hides the button at once.
                        this.needsRefresh = true;
                        GameRenderer.resources.play(Sounds.buttonUpgrade);
                    } else {
                        // Exactly one of these two checks holds here, so each failed purchase
                        // records a single event for its currency.
                        if (this.useGold && GameState.coins < this.cost) {
                            Analytics.track("turbo3");
                        }
                        if (!this.useGold && GameState.gems < this.cost) {
                            Analytics.track("turbo6");
                        }
                    }
                    used = canBuy;
                }
                this.button.release();
                break;
        }
        return used;
    }
}
