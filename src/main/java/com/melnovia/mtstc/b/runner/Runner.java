/*
 * Simulates one runner on a scrolling track. It covers horizontal speed eased toward a goal,
 * gravity-driven jumps, landing on and being pushed back by pillar segments, pickups and jump
 * states from billboard obstacles, an energy meter, rush and turbo timers, and a fall-and-respawn
 * cycle. configure must run before update because it derives speeds, hitbox and start position
 * from the upgrade tables and resets all state. bind supplies the HUD objects that the recording
 * paths call. The input methods mostly set flags, phase or timers that the next update consumes,
 * and only a recording runner writes stats, score and sounds.
 */
package com.melnovia.mtstc.b.runner;

import android.graphics.Rect;

import com.app.gl.FrameSprite;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.scene.Scroller;
import com.melnovia.mtstc.scene.ShotManager;
import com.melnovia.mtstc.scene.StatTable;
import com.melnovia.mtstc.scene.TrackView;
import com.melnovia.mtstc.hud.ComboBanner;
import com.melnovia.mtstc.hud.CountdownHud;
import com.melnovia.mtstc.hud.PanelSwitcher;
import com.melnovia.mtstc.backdrop.Billboard;
import com.melnovia.mtstc.backdrop.Pillar;
import com.melnovia.mtstc.sprites.IconSprites;
import com.melnovia.mtstc.goal.LevelTable;
import com.melnovia.mtstc.goal.SkillValues;
import com.melnovia.mtstc.goal.UpgradeRules;
import com.melnovia.mtstc.screen.GameScene;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Runner {
    /**
     * Set to 1200 by configure and subtracted from verticalVelocity scaled by delta/1000 each
     * update.
     */
    protected int gravity;
    protected TrackView level;
    /**
     * 0 means no state. Billboard type 0 sets 1, interactions 1 and 3 set 2 and 3, and billboard
     * type 2 sets 4. endJump returns it to 0.
     */
    protected int jumpType;
    private PanelSwitcher effectsListener;
    private CountdownHud listener;
    private ComboBanner stats;
    /**
     * Filled by configure from LevelTable rows indexed by the runner's upgrade levels.
     */
    private RunnerConfig config = new RunnerConfig();
    /**
     * False only for icon sets 2 and 3, which makes configure read the first four table rows at
     * offset 4 instead of 0.
     */
    private boolean hardMode;
    /**
     * Positive values raise worldY, since the new y is worldY plus velocity times delta/1000.
     */
    protected int verticalVelocity;
    protected int speedGoal;
    protected int speed;
    private boolean boosting;
    protected int hazardIndex;
    /**
     * Committed position. The screenX and screenY fields hold the tentative position for the
     * current step, which checkHit corrects before it is copied back here.
     */
    protected float worldY;
    protected float worldX;
    protected ShotManager view;
    protected ArrayList obstacles;
    /**
     * baseSpeed normally and baseSpeed/5 while stunned by an interaction; endJump restores it.
     */
    protected int targetSpeed;
    private int rushTimer;
    /**
     * Remaining time of the current timed jump state; endJump runs when it reaches 0.
     */
    private int flashTimer;
    protected int turboBonus;
    private int turboTimer;
    /**
     * 0 on the ground, 1 when a jump is requested, 2 airborne, 3 fallen and waiting to respawn.
     */
    protected int phase;
    private int elapsedTime;
    private int animFrame;
    private int maxJumps;
    private int multiplierBase;
    private int fallTimer;
    /**
     * Index of the pillar under the runner. checkHit tests this one and the next.
     */
    protected int segmentIndex;
    private int maxFlashDuration;
    private int chainCount;
    private int jumpCount;
    private int streak;
    protected int jumpBonus;
    protected float screenY;
    private int animTime;
    protected float screenX;
    private int cooldown;
    /**
     * Regained one point per beat up to 100, spent by trySpend, and raised to at least 15 after a
     * fall.
     */
    private int energy;
    private int dropDistance;
    private int jumpGravity;
    private int resetBonus;
    protected ArrayList segments;
    /**
     * Set by queueTap and cleared by the next update, whether or not a shot is fired.
     */
    private boolean tapPending;
    private Sprite spriteA;
    private FrameSprite spriteB;
    /**
     * Set by requestRush after its cost is paid; update starts the rush on its next call.
     */
    private boolean rushRequested;
    protected int hitboxLeft;
    protected int hitboxRight;
    protected int hitboxHeight;
    private Dice dice;
    private int baseSpeed;
    private int bonusPercent;
    protected Rect bounds;
    /**
     * When false the runner still moves and collides but writes no stats, score, HUD or sounds.
     */
    private boolean recording;
    private EffectManager effects;
    private int bounceForce;
    private int dropBonus;
    private float flashAlpha;
    private int boostSpeed;
    protected int rushBonus;

    public Runner(TrackView levelRef, ShotManager viewRef) {
        this(levelRef, viewRef, false);
    }

    public Runner(TrackView levelRef, ShotManager viewRef, boolean gameActive) {
        view = viewRef;
        level = levelRef;
        segments = levelRef.getSprites();
        obstacles = levelRef.getBlocks();
        spriteA = IconSprites.getJumpFrame(3);
        spriteB = IconSprites.getRunFrames(3);
        bounds = new Rect();
        dice = new Dice();
        effects = new EffectManager(this);
        recording = gameActive;
    }

    /**
     * Zeroing rushBonus lowers speedGoal at the next updateSpeedGoal, and speed then eases back
     * down.
     */
    private void endRush() {
        rushTimer = 0;
        boosting = false;
        rushBonus = 0;
    }

    /**
     * Restoring targetSpeed to baseSpeed is what ends a stun from applyInteraction. When
     * recording, the matching banner is dismissed first, while jumpType still holds the ending
     * state.
     */
    private void endJump() {
        if (recording) {
            if (jumpType == 4) {
                stats.dismiss(2);
                notifyListener(3, 0);
            } else {
                if (jumpType == 1) {
                    stats.dismiss(0);
                }
            }
        }
        flashTimer = 0;
        targetSpeed = baseSpeed;
        jumpBonus = 0;
        jumpType = 0;
    }

    /**
     * The sound is paused and then rewound, so the next turbo plays it from the start.
     */
    private void endTurbo() {
        turboBonus = 0;
        energy = 0;
        turboTimer = 0;
        GameRenderer.resources.pause(Sounds.turboCountdown);
        GameRenderer.resources.rewind(Sounds.turboCountdown);
    }

    private void updateSpeedGoal() {
        // speedGoal is the horizontal speed the runner is eased towards. For example, baseSpeed
        // 300 + jumpBonus 200 + rushBonus 0 + turboBonus 0 gives 300 + 200 + 0 + 0 = 500.
        speedGoal = targetSpeed + jumpBonus + rushBonus + turboBonus;
    }

    /**
     * x is an anchor inside the hitbox. For example, x 500 with hitboxLeft 20 and hitboxRight 30
     * gives left 480 and right 530; bottom lies hitboxHeight above top.
     */
    private void setBounds(float xPos, float yPos) {
        int xInt = (int) xPos;
        int yInt = (int) yPos;
        bounds.left = xInt - hitboxLeft;
        bounds.right = xInt + hitboxRight;
        bounds.top = yInt;
        bounds.bottom = yInt + hitboxHeight;
    }

    private void notifyListener(int effectType, int duration) {
        // listener stays null until bind is called.
        if (listener != null) {
            listener.start(effectType, duration);
        }
    }

    /**
     * While in turbo every cost is free, so this returns true regardless of energy.
     */
    private boolean canAfford(int cost) {
        return isTurboOn() || energy >= cost;
    }

    /**
     * Returns true without spending anything while in turbo. Stats are counted only for energy that
     * was actually spent.
     */
    private boolean trySpend(int cost) {
        boolean success = true;
        if (!isTurboOn()) {
            if (energy >= cost) {
                energy -= cost;
                if (recording) {
                    // Stats count only energy actually deducted, so spending during turbo is never
                    // recorded.
                    StatTable.statValues[13] += cost;
                    GameState.achievementCounts[3] += cost;
                    UpgradeRules.claimUpgrade(3);
                }
            } else {
                success = false;
            }
        }
        return success;
    }

    private void checkHit(int segIndex) {
        setBounds(screenX, screenY);
        // overlapX is how far the runner's right edge has passed the pillar's left edge, and
        // overlapY is how far the pillar's bottom edge is above the runner's top.
        int overlapX = bounds.right - ((Pillar) segments.get(segIndex)).getBounds().left;
        int overlapY = ((Pillar) segments.get(segIndex)).getBounds().bottom - bounds.top;
        if (overlapX >= 0 && overlapY >= 0) {
            // land on top when the vertical overlap is smaller, otherwise get pushed back
            if (overlapX >= overlapY) {
                if (phase == 2) {
                    effects.spawnEffect(4);
                    if (recording) {
                        GameRenderer.resources.play(Sounds.landing);
                    }
                }
                // Landing resets jumpCount, so both jumps are available again, and ends a type 4
                // state.
                verticalVelocity = 0;
                screenY = overlapY + screenY;
                phase = 0;
                jumpCount = 0;
                if (jumpType == 4) {
                    endJump();
                }
            } else {
                // A side hit stops the runner dead, and speed then eases back up toward speedGoal.
                speed = 0;
                screenX -= overlapX;
            }
        }
    }

    public void update() {
        effects.updateEffects();
        // regain one energy point per beat
        long beatMs = 60000 / config.beatInterval;
        // The leftover is discarded rather than carried over. For example, beatInterval 120 gives
        // beatMs 500, so energy gains one point each time the accumulated delta passes 500.
        accumulator += GameRenderer.getDelta();
        if (accumulator > beatMs) {
            accumulator = 0;
            if (energy < 100) {
                energy++;
            }
        }
        if (cooldown > 0) {
            cooldown = (int) (cooldown - GameRenderer.getDelta());
            if (cooldown < 0) {
                cooldown = 0;
            }
        }
        // Animation speed follows movement speed within a clamp. Speed 150 gives 0.5, and speed
        // 600 would give 2.0 but is clamped to 1.5.
        float speedRatio = (float) speed / 300.0F;
        if (speedRatio < 0.5F) {
            speedRatio = 0.5F;
        } else {
            if (speedRatio > 1.5F) {
                speedRatio = 1.5F;
            }
        }
        float animMultiplier = speedRatio;
        if (boosting) {
            animMultiplier = 1.5F;
        }
        animTime = (int) (animTime + GameRenderer.getDelta() * animMultiplier);
        // One animation frame per 80 units of scaled animTime.
        animFrame = animTime / 80;
        updateSpeedGoal();
        if (phase != 3) {
            // Phase 1 is set only by tryJump. It is consumed here by launching at 550 and
            // switching to phase 2.
            if (phase == 1) {
                verticalVelocity = 550;
                phase = 2;
                jumpCount++;
                // bonusPercent 100 marks the first jump in a type 4 state. resetBonus 0 ends the
                // state; resetBonus 50 halves the bonus, so 250 becomes 125, and later jumps leave
                // it unchanged.
                if (jumpType == 4 && bonusPercent == 100) {
                    bonusPercent = resetBonus;
                    if (bonusPercent == 0) {
                        endJump();
                    } else {
                        jumpBonus = (jumpBonus * bonusPercent) / 100;
                    }
                }
                // Only a second jump in the air gets the effect and the stat.
                if (jumpCount > 1) {
                    effects.spawnEffect(4);
                    if (recording) {
                        StatTable.statValues[0]++;
                    }
                }
                if (recording) {
                    GameRenderer.resources.play(Sounds.jump);
                }
            }
            if (tapPending) {
                // The cost is checked before rolling, so nothing is rolled without enough energy.
                // A roll of 0 fires nothing and spends nothing.
                if (canAfford(config.chargeCost)) {
                    int roll = dice.roll();
                    if (roll != 0) {
                        trySpend(config.chargeCost);
                        // The shot starts at the vertical middle of the hitbox's right edge.
                        view.spawn(bounds.right, (bounds.bottom + bounds.top) / 2, roll, dropBonus, this);
                        effects.spawnEffect(2);
                        if (recording) {
                            switch (roll) {
                                case 1:
                                case 2:
                                    GameRenderer.resources.play(Sounds.shoot);
                                    break;
                                case 3:
                                    GameRenderer.resources.play(Sounds.shootTrap);
                                    break;
                            }
                        }
                    }
                }
                tapPending = false;
            }
            if (rushRequested) {
                rushRequested = false;
                rushTimer = 1000;
                rushBonus = bounceForce;
                cooldown = config.cooldownMax;
                // A rush cancels a stun, and the cancel is counted when recording.
                if (jumpType == 2 || jumpType == 3) {
                    if (recording) {
                        StatTable.statValues[16]++;
                        notifyListener(1, 0);
                        GameState.achievementCounts[2]++;
                        UpgradeRules.claimUpgrade(2);
                    }
                    endJump();
                }
                updateSpeedGoal();
                // Unlike the gradual easing below, a rush jumps speed straight to the new goal.
                speed = speedGoal;
                boosting = true;
                jumpCount = 1;
                if (recording) {
                    GameRenderer.resources.play(Sounds.rush);
                }
            }
            if (flashTimer > 0) {
                // Alpha rises by delta/200 per step, capped at 1, while it is below
                // flashTimer/200. Once the timer is shorter, it follows the timer down; for
                // example, 100 remaining gives 0.5.
                if (flashAlpha < flashTimer / 200.0F) {
                    if (flashAlpha < 1.0F) {
                        flashAlpha += GameRenderer.getDelta() / 200.0F;
                    }
                } else {
                    flashAlpha = flashTimer / 200.0F;
                }
                flashTimer = (int) (flashTimer - GameRenderer.getDelta());
                if (flashTimer <= 0) {
                    endJump();
                }
            }
            if (rushTimer > 0) {
                rushTimer = (int) (rushTimer - GameRenderer.getDelta());
                if (rushTimer <= 0) {
                    endRush();
                }
            }
            if (turboTimer > 0) {
                turboTimer = (int) (turboTimer - GameRenderer.getDelta());
                if (turboTimer <= 0) {
                    endTurbo();
                }
            }
            if (speed > speedGoal) {
                // Speed eases by delta/2 per step; a delta of 16 changes it by 8.
                speed = (int) (speed - GameRenderer.getDelta() / 2);
            }
            if (speed < speedGoal) {
                speed = (int) (speed + GameRenderer.getDelta() / 2);
                if (speed > speedGoal) {
                    speed = speedGoal;
                }
            }
            if (recording) {
                // Peak speed is stored divided by 10.
                if (StatTable.statValues[8] < speed / 10) {
                    StatTable.statValues[8] = speed / 10;
                }
                if (GameState.achievementCounts[0] < speed / 10) {
                    GameState.achievementCounts[0] = speed / 10;
                    UpgradeRules.claimUpgrade(0);
                }
            }
            // For example, a delta of 16 removes about 19 from a jump velocity of 550.
            verticalVelocity = (int) (verticalVelocity - gravity * GameRenderer.getDelta() / 1000);
            if (boosting) {
                // Rushing holds velocity at 0, so a rush travels flat.
                verticalVelocity = 0;
            }
            // The tentative position comes from the committed world position plus velocity times
            // delta/1000, truncated to whole units.
            screenX = (float) ((int) (1.0F + (worldX + speed * GameRenderer.getDelta() / 1000.0F)));
            screenY = (float) ((int) (worldY + verticalVelocity * GameRenderer.getDelta() / 1000.0F));
            // This uses bounds from the previous committed step: the runner moves to the next
            // pillar once its left edge has passed the current pillar's right edge.
            if (bounds.left >= ((Pillar) segments.get(segmentIndex)).getBounds().right) {
                segmentIndex++;
                // Keeps at least about 20 generated segments ahead of the runner.
                if (segmentIndex > segments.size() - 20) {
                    level.generate();
                }
                // A change of height or a gap to the next pillar makes the runner airborne, so a
                // grounded runner falls instead of walking on.
                if (((Pillar) segments.get(segmentIndex)).getBounds().bottom != ((Pillar) segments.get(segmentIndex - 1)).getBounds().bottom ||
                    ((Pillar) segments.get(segmentIndex)).getBounds().left > ((Pillar) segments.get(segmentIndex - 1)).getBounds().right) {
                    phase = 2;
                }
            }
            // Testing the current and the next pillar covers the runner straddling a boundary.
            checkHit(segmentIndex);
            checkHit(segmentIndex + 1);
            if (recording) {
                // Score grows by the horizontal distance moved this step, after collision
                // correction.
                GameScene.addScore((int) (screenX - worldX));
            }
            worldX = screenX;
            worldY = screenY;
            setBounds(worldX, worldY);
            // Obstacles are handled one at a time in track order. A hit or a passed obstacle
            // advances the index, so each is applied at most once.
            if (hazardIndex < obstacles.size()) {
                if (Rect.intersects(((Billboard) obstacles.get(hazardIndex)).getBounds(), bounds)) {
                    if (recording) {
                        StatTable.statValues[4]++;
                    }
                    int blockType = ((Billboard) obstacles.get(hazardIndex)).getType();
                    switch (blockType) {
                        case 0:
                            // jumpType is read before endJump clears it, so consecutive type 0
                            // pickups within one type 1 state build the chain.
                            if (jumpType == 1) {
                                chainCount++;
                            } else {
                                chainCount = 0;
                            }
                            endJump();
                            if (recording) {
                                if (StatTable.statValues[5] < chainCount + 1) {
                                    StatTable.statValues[5] = chainCount + 1;
                                }
                                stats.show(0, chainCount + 1);
                            }
                            jumpType = 1;
                            flashAlpha = 0.0F;
                            // Example: multiplierBase 200, chainCount 2 and jumpGravity 10 give
                            // 200 + 200*2*10/100 = 240.
                            jumpBonus = multiplierBase + (multiplierBase * chainCount * jumpGravity) / 100;
                            flashTimer = maxFlashDuration;
                            if (recording) {
                                notifyListener(0, maxFlashDuration);
                                GameRenderer.resources.play(Sounds.speedUp);
                                applyEffectAt(SkillValues.levelValue(2, chainCount), chainCount, bounds.bottom);
                                switch (chainCount) {
                                    case 1:
                                        GameRenderer.resources.play(Sounds.runStep1);
                                        break;
                                    case 2:
                                        GameRenderer.resources.play(Sounds.runStep2);
                                        break;
                                    case 3:
                                        GameRenderer.resources.play(Sounds.runStep3);
                                        break;
                                    case 4:
                                        GameRenderer.resources.play(Sounds.runStep4);
                                        break;
                                }
                            }
                            break;
                        case 1:
                            // Billboard types 1, 3 and 4 each add a value to the dice used by
                            // queued taps.
                            dice.add(1);
                            if (recording) {
                                GameRenderer.resources.play(Sounds.eatBullets);
                                applyEffectAt(SkillValues.levelValue(1, 0), 0, bounds.bottom);
                            }
                            break;
                        case 2:
                            if (jumpType == 4) {
                                streak++;
                            } else {
                                streak = 0;
                            }
                            // The runner enters type 4 with any rush and previous state cleared,
                            // and is launched upward by dropDistance at full speed at once.
                            endJump();
                            endRush();
                            jumpType = 4;
                            phase = 2;
                            flashAlpha = 0.0F;
                            flashTimer = 0;
                            bonusPercent = 100;
                            jumpBonus = boostSpeed;
                            updateSpeedGoal();
                            speed = speedGoal;
                            verticalVelocity = dropDistance;
                            jumpCount = 0;
                            if (recording) {
                                if (StatTable.statValues[6] < streak + 1) {
                                    StatTable.statValues[6] = streak + 1;
                                }
                                stats.show(2, streak + 1);
                                // The very long duration keeps this HUD countdown up until endJump
                                // sends notifyListener(3, 0).
                                notifyListener(3, 999999);
                                GameRenderer.resources.play(Sounds.megaJump);
                                switch (streak) {
                                    case 1:
                                        GameRenderer.resources.play(Sounds.runStep1);
                                        break;
                                    case 2:
                                        GameRenderer.resources.play(Sounds.runStep2);
                                        break;
                                    case 3:
                                        GameRenderer.resources.play(Sounds.runStep3);
                                        break;
                                    case 4:
                                        GameRenderer.resources.play(Sounds.runStep4);
                                        break;
                                }
                                applyEffectAt(SkillValues.levelValue(1, streak), streak, bounds.bottom);
                            }
                            break;
                        case 3:
                            dice.add(3);
                            if (recording) {
                                GameRenderer.resources.play(Sounds.eatBullets);
                                applyEffectAt(SkillValues.levelValue(1, 0), 0, bounds.bottom);
                            }
                            break;
                        case 4:
                            dice.add(2);
                            if (recording) {
                                GameRenderer.resources.play(Sounds.eatBullets);
                                applyEffectAt(SkillValues.levelValue(1, 0), 0, bounds.bottom);
                            }
                            break;
                    }
                    hazardIndex++;
                } else {
                    if (bounds.left > ((Billboard) obstacles.get(hazardIndex)).getBounds().right) {
                        hazardIndex++;
                    }
                }
            }
            view.checkCollisions(this);
            // Dropping below -100 counts as a fall; the runner waits fallTimer and then respawns.
            if (bounds.bottom < -100) {
                phase = 3;
                if (recording) {
                    StatTable.statValues[7]++;
                }
                fallTimer = config.fallDelay;
                if (isTurboOn()) {
                    endTurbo();
                }
                endJump();
                if (recording) {
                    notifyListener(4, config.fallDelay);
                    GameRenderer.resources.play(Sounds.death);
                }
                // A fall guarantees at least 15 energy afterwards.
                if (energy < 15) {
                    energy = 15;
                }
            }
        } else if (fallTimer > 0) {
            fallTimer = (int) (fallTimer - GameRenderer.getDelta());
        } else {
            // respawn on top of the current segment
            worldY = ((Pillar) segments.get(segmentIndex)).getBounds().bottom + 30;
            verticalVelocity = 0;
            worldX = ((Pillar) segments.get(segmentIndex)).getBounds().left + 50;
            // Respawn puts the runner 30 above the current pillar in phase 2, so it drops onto it.
            phase = 2;
            effects.spawnEffect(1);
            if (recording) {
                GameScene.requestRefresh();
            }
        }
        if (recording) {
            // Continuous airborne time is tracked, and its maximum is stored divided by 100.
            if (phase == 0 || phase == 3) {
                elapsedTime = 0;
            } else {
                elapsedTime += GameRenderer.getDelta();
                if (StatTable.statValues[14] < elapsedTime / 100) {
                    StatTable.statValues[14] = elapsedTime / 100;
                }
            }
        }
    }

    /**
     * Each index becomes the first entry whose right edge lies beyond the new x. If none does, the
     * index keeps its old value.
     */
    public final void seekTo(int targetX) {
        worldX = targetX;
        setBounds(worldX, worldY);
        for (int i = 0; i < segments.size(); i++) {
            if (((Pillar) segments.get(i)).getBounds().right > worldX) {
                segmentIndex = i;
                break;
            }
        }
        for (int i = 0; i < obstacles.size(); i++) {
            if (((Billboard) obstacles.get(i)).getBounds().right > worldX) {
                hazardIndex = i;
                break;
            }
        }
    }

    /**
     * effectsListener is set only by bind, and it is used only when recording.
     */
    public final void applyEffectAt(int effectType, int value, float arg) {
        if (recording) {
            effectsListener.swapAndShow(effectType, value, arg);
        }
    }

    /**
     * A runner in turbo ignores every interaction. Types 1 and 3 slow the runner to a fifth of
     * baseSpeed for stunDuration. Type 2 swaps position and track indices with the other runner.
     */
    public final void applyInteraction(int interactionType, Runner other) {
        int tmpHazard;
        if (!isTurboOn()) {
            if (recording) {
                StatTable.statValues[2]++;
            }
            switch (interactionType) {
                case 1:
                    jumpType = 2;
                    targetSpeed = baseSpeed / 5;
                    jumpBonus = 0;
                    flashTimer = config.stunDuration;
                    if (recording) {
                        notifyListener(1, config.stunDuration);
                        GameRenderer.resources.play(Sounds.slowdown);
                    }
                    // This sound depends on the other runner recording, not on this one.
                    if (other.recording) {
                        GameRenderer.resources.play(Sounds.behitFreeze);
                    }
                    break;
                case 2:
                    // In modes 0 and 1, no swap happens once this runner is past the track
                    // length, and none happens while the other runner is dead.
                    if (((GameState.mode == 1 || GameState.mode == 0) && worldX > level.getTrackLength()) || other.phase == 3) {
                        break;
                    } else {
                        // swap positions with the other runner
                        float tmpX = worldX;
                        float tmpY = worldY;
                        int tmpSeg = segmentIndex;
                        tmpHazard = hazardIndex;
                        // The other runner's coordinates are truncated to whole units. Both
                        // runners get fresh bounds so the next hit tests use the swapped spots.
                        worldX = (int) other.worldX;
                        worldY = (int) other.worldY;
                        setBounds(worldX, worldY);
                        segmentIndex = other.segmentIndex;
                        hazardIndex = other.hazardIndex;
                        other.worldX = tmpX;
                        other.worldY = tmpY;
                        other.setBounds(tmpX, tmpY);
                        other.segmentIndex = tmpSeg;
                        other.hazardIndex = tmpHazard;
                        effects.spawnEffect(1);
                        other.effects.spawnEffect(1);
                        // The scene refresh and sound happen if either runner is recording.
                        if (!other.recording && !recording) {
                            break;
                        } else {
                            GameScene.requestRefresh();
                            GameRenderer.resources.play(Sounds.behitExchange);
                            break;
                        }
                    }
                case 3:
                    jumpType = 3;
                    targetSpeed = baseSpeed / 5;
                    jumpBonus = 0;
                    flashTimer = config.stunDuration;
                    if (recording) {
                        notifyListener(2, config.stunDuration);
                        GameRenderer.resources.play(Sounds.slowdown);
                    }
                    break;
            }
        }
    }

    /**
     * Also passes stats to the shot manager, so the banner receives its events.
     */
    public final void bind(CountdownHud countdown, PanelSwitcher effects, ComboBanner stats) {
        listener = countdown;
        effectsListener = effects;
        this.stats = stats;
        view.setListener(stats);
    }

    /**
     * Draw order matters: idle effect during turbo, overlay effects, runner sprite, the remaining
     * effects, then the stun icon. Nothing is drawn while fallen or off screen.
     */
    public final void draw(GL10 gl) {
        if (Scroller.isVisible(worldX)) {
            if (phase != 3) {
                if (isTurboOn()) {
                    effects.drawIdle(gl);
                }
                effects.drawOverlay(gl);
                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(worldX), ScaleHelper.scaleUniform(worldY), 0.0F);
                // Both sprites are shifted by half the running sprite's width so they share one
                // horizontal anchor.
                gl.glTranslatef(-spriteB.getWidth() / 2.0F, 0.0F, 0.0F);
                // The animated run frames are shown on the ground or while rushing, and the single
                // jump frame otherwise.
                if (phase == 0 || boosting) {
                    spriteB.setFrame(animFrame);
                    spriteB.draw(gl);
                } else {
                    spriteA.draw(gl);
                }
                gl.glPopMatrix();
                effects.drawEffects(gl);
                if (jumpType == 2 || jumpType == 3) {
                    Sprite icon;
                    if (jumpType == 2) {
                        icon = IconSprites.getFreezeStatus();
                    } else {
                        icon = IconSprites.getSlowStatus();
                    }
                    gl.glPushMatrix();
                    gl.glTranslatef(ScaleHelper.scaleUniform(worldX), ScaleHelper.scaleUniform(worldY), 0.0F);
                    // The icon fades with flashAlpha. The color is reset to opaque white
                    // afterwards so later draws are not tinted.
                    gl.glColor4f(flashAlpha, flashAlpha, flashAlpha, flashAlpha);
                    gl.glTranslatef(-icon.getScaledWidth() / 2.0F, 0.0F, 0.0F);
                    icon.draw(gl);
                    gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    gl.glPopMatrix();
                }
            }
        }
    }

    public final int getLeftEdge() {
        // The offset of 200 matches configure's start of startX + 200.
        return (int) (worldX - 200.0F);
    }

    /**
     * Values derived from the table read as percent bonuses on fixed bases. For example,
     * speedValue 20 gives baseSpeed 120*300/100 = 360, and dropRange 44 gives dropDistance
     * 750*sqrt(1.44) = 900.
     */
    public Runner configure(int startX, int iconSet, int[] upgradeLevels) {
        if (iconSet == 3 || iconSet == 2) {
            hardMode = false;
        } else {
            hardMode = true;
        }
        int offset = !hardMode ? 4 : 0;
        // Rows 0 to 3 are read at the offset chosen by hardMode, while rows 8 to 20 are shared by
        // every icon set.
        config.startEnergy = LevelTable.getConfig(offset + 0).times[upgradeLevels[offset + 0]];
        config.beatInterval = LevelTable.getConfig(offset + 0).limits[upgradeLevels[offset + 0]];
        config.bonusValue = LevelTable.getConfig(offset + 1).times[upgradeLevels[offset + 1]];
        config.comboWindow = LevelTable.getConfig(offset + 1).limits[upgradeLevels[offset + 1]];
        config.chargeCost = LevelTable.getConfig(offset + 1).extra[upgradeLevels[offset + 1]];
        config.stunDuration = LevelTable.getConfig(offset + 2).times[upgradeLevels[offset + 2]];
        config.fallDelay = LevelTable.getConfig(offset + 2).limits[upgradeLevels[offset + 2]];
        config.speedValue = LevelTable.getConfig(offset + 3).times[upgradeLevels[offset + 3]];
        config.multiplierValue = LevelTable.getConfig(8).times[upgradeLevels[8]];
        config.flashValue = LevelTable.getConfig(9).times[upgradeLevels[9]];
        config.gravityValue = LevelTable.getConfig(10).times[upgradeLevels[10]];
        config.boostValue = LevelTable.getConfig(12).times[upgradeLevels[12]];
        config.dropRange = LevelTable.getConfig(11).times[upgradeLevels[11]];
        config.resetValue = LevelTable.getConfig(13).times[upgradeLevels[13]];
        config.jumpCost = LevelTable.getConfig(14).times[upgradeLevels[14]];
        config.queueCost = LevelTable.getConfig(15).times[upgradeLevels[15]];
        config.cooldownMax = LevelTable.getConfig(16).times[upgradeLevels[16]];
        config.bounceValue = LevelTable.getConfig(17).times[upgradeLevels[17]];
        config.chargeThreshold = LevelTable.getConfig(18).times[upgradeLevels[18]];
        config.turboDuration = LevelTable.getConfig(20).times[upgradeLevels[20]];
        config.turboBonusValue = LevelTable.getConfig(19).times[upgradeLevels[19]];
        // The raw percent is turned into a speed bonus on a base of 300; a value of 50 gives
        // 150*300/100 = 450.
        config.turboBonusValue = (config.turboBonusValue + 100) * 300 / 100;
        maxJumps = 2;
        baseSpeed = (config.speedValue + 100) * 300 / 100;
        dropBonus = (config.bonusValue + 100) * 800 / 100;
        bounceForce = (config.bounceValue + 100) * 200 / 100;
        multiplierBase = (config.multiplierValue + 100) * 200 / 100;
        maxFlashDuration = (config.flashValue + 100) * 2500 / 100;
        jumpGravity = config.gravityValue;
        boostSpeed = (config.boostValue + 100) * 250 / 100;
        dropDistance = (int) (750.0 * Math.sqrt((config.dropRange + 100) / 100.0F));
        resetBonus = config.resetValue;
        effects.resetEffects();
        dice.configure(config.comboWindow);
        phase = 0;
        jumpType = 0;
        tapPending = false;
        rushRequested = false;
        boosting = false;
        chainCount = 0;
        streak = 0;
        flashAlpha = 0.0F;
        rushBonus = 0;
        turboTimer = 0;
        turboBonus = 0;
        bonusPercent = 100;
        energy = config.startEnergy;
        spriteA = IconSprites.getJumpFrame(iconSet);
        spriteB = IconSprites.getRunFrames(iconSet);
        speed = verticalVelocity = jumpCount = fallTimer = 0;
        hazardIndex = segmentIndex = animTime = cooldown = 0;
        worldX = (float) (startX + 200);
        worldY = 130.0F;
        setBounds(worldX, worldY);
        gravity = 1200;
        targetSpeed = baseSpeed;
        hitboxLeft = IconSprites.lookupId(iconSet, 0);
        hitboxRight = IconSprites.lookupId(iconSet, 2);
        hitboxHeight = IconSprites.lookupId(iconSet, 1);
        // With jumpType already 0, this only resets flashTimer, targetSpeed and jumpBonus, and
        // touches no HUD.
        endJump();
        return this;
    }

    public final int getTopEdge() {
        // The offset of 130 matches configure's starting worldY.
        return (int) (worldY - 130.0F);
    }

    public final int[] getRollValues() {
        return dice.getValues();
    }

    public final int getFrame() {
        // -1 signals that the single jump frame is in use rather than an animation frame.
        return phase == 0 || boosting ? animFrame : -1;
    }

    public final int getEnergy() {
        return energy;
    }

    public final Sprite getSprite() {
        return spriteA;
    }

    public final int getX() {
        return (int) worldX;
    }

    public final int getY() {
        return (int) worldY;
    }

    public final Rect getBounds() {
        return bounds;
    }

    public final FrameSprite getSpriteB() {
        return spriteB;
    }

    public final int getCooldownPercent() {
        // Scaled 0 to 1000. No cooldown gives 1000, and half the cooldown remaining gives 500.
        return 1000 - (cooldown * 1000) / config.cooldownMax;
    }

    public final int getJumpType() {
        return jumpType;
    }

    public final int getSpeed() {
        return speed;
    }

    public final float getBottom() {
        return bounds.bottom;
    }

    public final int getTurboPercent() {
        // Returns the remaining turbo time as a percentage of turboDuration.
        return (turboTimer * 100) / config.turboDuration;
    }

    public final boolean isTurboOn() {
        return turboTimer > 0;
    }

    public final boolean isFalling() {
        return phase == 3;
    }

    public final boolean isBoosting() {
        return boosting;
    }

    public final boolean isRecording() {
        return recording;
    }

    public final void tryJump() {
        // The first jump is free, and only the second costs jumpCost; short-circuiting means
        // trySpend runs only when jumpCount is 1. A third jump is refused by maxJumps.
        if (!GameRenderer.isPaused() && phase != 3 &&
            jumpCount < maxJumps && (jumpCount != 1 || trySpend(config.jumpCost))) {
            // Jumping cancels an active rush.
            endRush();
            phase = 1;
        }
    }

    public final void requestRush() {
        // The cost is paid when the rush is requested, while the rush itself starts in the next
        // update.
        if (!GameRenderer.isPaused() && !rushRequested && rushTimer == 0 && phase != 3 &&
            cooldown == 0 && trySpend(config.queueCost)) {
            rushRequested = true;
            if (recording) {
                StatTable.statValues[9]++;
            }
        }
    }

    public final boolean canRush() {
        return canAfford(config.queueCost);
    }

    public final void queueTap() {
        // Taps are ignored in mode 3.
        if (!GameRenderer.isPaused() && GameState.mode != 3) {
            tapPending = true;
        }
    }

    /**
     * Spends all current energy, or nothing if already in turbo. The bonus lasts for turboDuration.
     */
    public final void startTurbo() {
        if (!GameRenderer.isPaused() && turboTimer == 0 && phase != 3) {
            // Turbo is not yet on here, so this deducts the whole current energy; zero energy
            // still starts turbo.
            trySpend(energy);
            if (recording) {
                StatTable.statValues[10]++;
                GameRenderer.resources.play(Sounds.turbo);
                GameRenderer.resources.play(Sounds.turboCountdown);
            }
            turboTimer = config.turboDuration;
            turboBonus = config.turboBonusValue;
        }
    }

    public final boolean hasEnoughEnergy() {
        // Compares energy with the configured chargeThreshold without spending anything.
        return energy >= config.chargeThreshold;
    }

    /**
     * Time accumulated toward the next energy beat, carried between update calls.
     */
    long accumulator;
}
