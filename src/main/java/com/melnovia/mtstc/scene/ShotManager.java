/*
 * Ties two growable object pools, moving items and trail particles, to pickups and a combo
 * counter. spawn reuses the first free item or appends a new one. update advances every item,
 * emits one particle per live item whenever spawnTimer is below zero, updates the particles, then
 * rearms the timer. draw paints particles beneath items. checkCollisions hands each item inside a
 * runner's bounds to that runner, adding stats, combo sounds and banner updates when the item's
 * releaser is recording. setListener must supply the banner before either combo path runs, since
 * both call it directly.
 */
package com.melnovia.mtstc.scene;

import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.goal.SkillValues;
import com.melnovia.mtstc.goal.UpgradeRules;
import com.melnovia.mtstc.hud.ComboBanner;
import com.melnovia.mtstc.b.runner.Runner;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Manages item spawning, pickup detection, combos and trail effects
 * during gameplay.
 */
public final class ShotManager {
    /**
     * Pools start at 10 items and 50 particles, grow when full and are never shrunk.
     */
    private ArrayList pieces;
    /**
     * Set to 2000 on every combo pickup; the combo ends when it counts down to zero.
     */
    private int comboTimer;
    private int comboCount;
    /**
     * A second pickup in a row by the same collector neither extends the combo nor records
     * anything.
     */
    private Runner lastTarget;
    private ArrayList effects;
    private ComboBanner listener;

    private int spawnTimer;

    public ShotManager() {
        this.pieces = new ArrayList();
        this.effects = new ArrayList();

        for (int i = 0; i < 10; i++) {
            this.pieces.add(new MovingItem());
        }
        for (int i = 0; i < 50; i++) {
            this.effects.add(new FadeSprite());
        }
    }

    /**
     * Resets the combo and deactivates every pooled item.
     */
    public final void reset() {
        this.comboCount = 0;
        this.comboTimer = 0;
        this.lastTarget = null;

        // Only items are freed; particles already in flight fade out on their own.
        for (int i = 0; i < this.pieces.size(); i++) {
            ((MovingItem) this.pieces.get(i)).consumeType();
        }
    }

    /**
     * Places a new moving item into the scene, reusing a free pooled one if possible.
     * 
     * @param x      the horizontal position.
     * @param y      the vertical position.
     * @param type   the item type.
     * @param speed  the horizontal speed.
     * @param target the runner that released the item.
     */
    public final void spawn(int x, int y, int type, int speed, Runner target) {
        // First-fit search; when every slot is busy, the pool grows by one.
        for (int i = 0; i < this.pieces.size(); i++) {
            if (((MovingItem) this.pieces.get(i)).isEmpty()) {
                ((MovingItem) this.pieces.get(i)).init(x, y, type, speed, target);
                return;
            }
        }
        this.pieces
                .add(((MovingItem) new MovingItem()).init(x, y, type, speed, target));
    }

    public final void setListener(ComboBanner c) {
        this.listener = c;
    }

    /**
     * Checks which items lie inside the collector's bounds and applies their
     * effects. Items released by the collector itself are ignored.
     * 
     * @param collector the runner attempting to collect.
     */
    public final void checkCollisions(Runner collector) {
        for (int i = 0; i < this.pieces.size(); i++) {
            MovingItem item = (MovingItem) this.pieces.get(i);
            if (item.isEmpty())
                continue;

            // Items are skipped if they were released by this collector or if their position is
            // outside its bounds.
            if ((item.getTarget() == collector) || !collector.getBounds().contains(item.getPosition().x, item.getPosition().y))
                continue;

            int effectType = item.consumeType();
            Runner actor = item.getTarget();

            // Stats, combos and actor effects apply only when the releaser is recording and the
            // collector is not the previous combo collector.
            if (actor.isRecording() && collector != this.lastTarget) {
                if (effectType == 1) {
                    StatTable.statValues[1]++;
                    GameState.achievementCounts[1]++;
                    UpgradeRules.claimUpgrade(1);
                    // statValues[3] holds the best combo length; the third pickup in a row has
                    // comboCount 2, so it stores 3.
                    if (StatTable.statValues[3] < (this.comboCount + 1)) {
                        StatTable.statValues[3] = this.comboCount + 1;
                    }
                    this.listener.show(1, this.comboCount + 1);

                    // Combo sound only while the previous combo is still fresh
                    if (this.comboTimer < 1500) {
                        // comboTimer below 1500 means at least 500 delta units have passed since
                        // the last pickup, or there is no live combo. Only counts 1 to 4 have
                        // sounds, so the first pickup is silent.
                        switch (this.comboCount) {
                            case 1:
                                GameRenderer.resources.play(Sounds.shootVariant1);
                                break;
                            case 2:
                                GameRenderer.resources.play(Sounds.shootVariant2);
                                break;
                            case 3:
                                GameRenderer.resources.play(Sounds.shootVariant3);
                                break;
                            case 4:
                                GameRenderer.resources.play(Sounds.shootVariant4);
                                break;
                        }
                    }

                    this.comboTimer = 2000;
                    // comboCount is read before the increment, so the first pickup uses level 0.
                    actor.applyEffectAt(SkillValues.levelValue(0, this.comboCount), this.comboCount, actor.getBottom());
                    this.comboCount++;
                    this.lastTarget = collector;
                } else {
                    if (effectType == 3) {
                        StatTable.statValues[20]++;
                    } else if (effectType == 2) {
                        StatTable.statValues[19]++;
                    }
                    // Types 2 and 3 count into slots 19 and 20 and apply the level-0 value without
                    // touching the combo.
                    actor.applyEffectAt(SkillValues.levelValue(0, 0), 0, actor.getBottom());
                }
            }
            // Runs for every collected item, recording or not.
            collector.applyInteraction(effectType, actor);
        }
    }

    public final void draw(GL10 gl) {
        // Particles are drawn first so items sit above their own trails.
        for (int i = 0; i < this.effects.size(); i++) {
            ((FadeSprite) this.effects.get(i)).draw(gl);
        }
        for (int i = 0; i < this.pieces.size(); i++) {
            ((MovingItem) this.pieces.get(i)).draw(gl);
        }
    }

    /**
     * Advances items and effects, emits trail particles and ends the combo
     * when its timer runs out.
     */
    public final void update() {
        int localFxId;
        int particleType;
        // On expiry the banner is dismissed and the combo and lastTarget are cleared, so any
        // runner can start a new one.
        if (this.comboTimer > 0) {
            this.comboTimer = (int) (this.comboTimer - GameRenderer.getDelta());
            if (this.comboTimer <= 0) {
                this.comboTimer = 0;
                this.listener.dismiss(1);
                this.comboCount = 0;
                this.lastTarget = null;
            }
        }

        // The timer stays negative through the whole loop, so every live item emits in the same
        // frame. With delta 16 after a rearm to 50 it runs 34, 18, 2, -14, emitting on the fourth
        // frame.
        this.spawnTimer = (int) (this.spawnTimer - GameRenderer.getDelta());

        for (int i = 0; i < this.pieces.size(); i++) {
            MovingItem item = (MovingItem) this.pieces.get(i);
            item.update();

            // item.update runs first, so an item that expired this frame emits nothing.
            if (this.spawnTimer < 0 && item.getType() != 0) {
                int particleX = item.getPosition().x;
                int particleY = item.getPosition().y;
                particleType = item.getType();

                localFxId = 0;
                while (localFxId < this.effects.size()) {
                    if (((FadeSprite) this.effects.get(localFxId)).isDead()) {
                        ((FadeSprite) this.effects.get(localFxId)).start(particleX, particleY, particleType);
                        break;
                    }

                    localFxId++;
                }

                if (localFxId >= this.effects.size()) {
                    this.effects.add(new FadeSprite().start(particleX, particleY, particleType));
                }
            }
        }

        for (int i = 0; i < this.effects.size(); i++) {
            ((FadeSprite) this.effects.get(i)).update();
        }

        // Rearming after the loop means the overshoot is discarded rather than carried into the
        // next period.
        if (this.spawnTimer < 0) {
            this.spawnTimer = 50;
        }
    }
}
