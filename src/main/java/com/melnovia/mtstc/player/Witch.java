/*
 * Moves a witch that chases the runner. She can cast a lightning effect paid for with coins, and
 * she switches to a flying state when the runner falls while she is ahead or touches her. update
 * runs once per frame: it measures the runner's speed from its x change, checks for the switch to
 * flying, then acts by state. It waits in warm-up until the runner is ahead, steers and
 * accelerates toward the runner while normal, or counts down a three-second cast. tryStart begins
 * a cast, and reset puts her back at the start.
 */
package com.melnovia.mtstc.player;

import android.util.Log;

import com.app.gl.AlignedSprite;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.hud.ToggleButton;
import com.melnovia.mtstc.b.runner.Runner;
import com.melnovia.mtstc.goal.SpeedCurve;
import com.melnovia.mtstc.sprites.SpriteGroups;
import com.melnovia.mtstc.screen.GameScene;

import javax.microedition.khronos.opengles.GL10;

public final class Witch {

    private static final int[] frames = new int[]{519, 520};

    private AlignedSprite sprite;

    private Runner track;
    private float lastTrackPos;

    private float speed;
    private float vx;
    private float vy;
    /**
     * Used as the acceleration, in units per second each second, when speed moves toward
     * targetSpeed.
     */
    private float maxSpeed = 150;

    private float accel;
    private float targetSpeed;
    /**
     * Turn rate in radians per second. It is 3 after reset or a cast, then 1000 once the heading
     * first reaches its target, so later turns are near instant.
     */
    private float jumpSpeed;

    private float angle;
    private float targetAngle;

    private float targetX;
    private float targetY;

    private float posX;
    private float posY;

    private float bobAmount;

    private int state; // 0 - warm-up , 1 - normal, 2 - casting, 3 - flying
    private boolean ready;

    private final float safeDistance = 120;

    private Sprite effectSprite;
    private float effectTime;
    private boolean effectShown;

    /**
     * Milliseconds until another cast is allowed. A cast sets it to cooldownMax.
     */
    private int cooldown;
    private int cooldownMax = 20000;

    private int coinsNeeded = 5000;

    public Witch(GameTextures tex, Runner t) {
        Log.e("Witch", "Witch");

        track = t;

        sprite = new AlignedSprite(tex, frames, ScaleMode.KeepRatio);
        effectSprite = new Sprite(tex, 521, ScaleMode.KeepRatio);
    }

    public final void update() {
        if (cooldown > 0) {
            cooldown -= GameRenderer.getDelta();
            if (cooldown < 0) {
                cooldown = 0;
            }
        }

        // Runner speed in units per second: moving 6 units in a 16 ms frame gives 375.
        float trackSpeed = (track.getX() - lastTrackPos) * 1000 / GameRenderer.getDelta();
        lastTrackPos = track.getX();

        float safeY = track.getY() + 45;
        boolean hole = track.isFalling();

        if (hole) {
            if (posX > lastTrackPos) {
                // Nothing in update leaves state 3. Only reset or tryStart change the state again.
                state = 3;
            }
        } else if (track.getBounds().contains((int) (posX + 25), (int) (posY - 20))) {
            state = 3;
        }

        int targetFrame = 0;
        if (state == 2) {
            // During a cast the sprite alternates frames every 100 ms; otherwise it shows frame 0.
            targetFrame = (int) ((GameRenderer.getElapsed() / 100) % 2);
        }

        sprite.setFrame(targetFrame);

        switch (state) {
            case 0:
                // Warm-up ends once the runner is more than 50 units ahead.
                if (posX + 50 < lastTrackPos) {
                    state = 1;
                }
                break;

            case 1:
                if (!hole) {
                    // Aims at the runner's x and its y plus 45. During a fall she keeps her
                    // current height, so she closes in only horizontally.
                    targetX = lastTrackPos;
                    targetY = safeY;
                } else {
                    targetX = lastTrackPos;
                    targetY = posY;
                }

                float dX = (targetX - posX);
                float dY = (targetY - posY);

                targetAngle = (float) Math.atan2(dY, dX);
                // Turns toward the target heading at jumpSpeed radians per second without
                // overshooting it.
                if (angle < targetAngle) {
                    angle += jumpSpeed * (GameRenderer.getDelta() / 1000f);
                    if (angle > targetAngle) {
                        angle = targetAngle;
                        jumpSpeed = 1000;
                    }
                } else {
                    angle -= jumpSpeed * (GameRenderer.getDelta() / 1000f);
                    if (angle < targetAngle) {
                        angle = targetAngle;
                        jumpSpeed = 1000;
                    }
                }

                // The target speed follows the time left in the scene through SpeedCurve.
                targetSpeed = SpeedCurve.speedFor(GameScene.getTimeLeft());

                if (speed < targetSpeed) {
                    speed += maxSpeed * (GameRenderer.getDelta() / 1000f);
                    if (speed > targetSpeed) {
                        speed = targetSpeed;
                    }
                } else {
                    speed -= maxSpeed * (GameRenderer.getDelta() / 1000f);
                    if (speed < targetSpeed) {
                        speed = targetSpeed;
                    }
                }

                // close to the runner, cap the speed at 120 above the runner's speed
                float safeSpeed = 0;
                // Applies within 200 units behind the runner or anywhere ahead of it. For example,
                // speed 400 with the runner at 250 gives a cut of 30, so she moves at 370.
                if (lastTrackPos - posX < 200 && speed > safeDistance + trackSpeed) {
                    safeSpeed = speed - (safeDistance + trackSpeed);
                }

                vx = (float) ((speed - safeSpeed) * Math.cos(angle));
                vy = (float) ((speed - safeSpeed) * Math.sin(angle));

                float oldX = posX;

                posX += vx * (GameRenderer.getDelta() / 1000f);
                // She never lags more than 4000 units behind the runner.
                if (lastTrackPos - posX > 4000) {
                    posX = lastTrackPos - 4000;
                }

                posY += vy * (GameRenderer.getDelta() / 1000f);
                break;

            case 2:
                float oldTime = effectTime;
                // effectTime starts at -3 seconds. The effect sprite hides after 0.1 s, and the
                // cast ends when the time crosses 0, three seconds after tryStart.
                effectTime += GameRenderer.getDelta() / 1000f;

                if (effectTime > -2.9f) {
                    effectShown = false;
                }

                if (oldTime < 0 && effectTime >= 0) {
                    state = 1;
                }
                break;

            default:
                break;
        }
    }

    public final float getPosX() {
        return posX;
    }

    public final void draw(GL10 gl) {
        if (effectShown) {
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleUniform(posX), ScaleHelper.scaleUniform(480), 0);
            gl.glTranslatef(-effectSprite.getScaledWidth() / 2f, -effectSprite.getScaledHeight(), 0);
            effectSprite.draw(gl);
            gl.glPopMatrix();
        }

        int offset = 0;
        if (state != 3 && state != 2) {
            // Bobs up to 8 units over a one-second sine, truncated to whole units by the int.
            // There is no bob while casting or flying.
            offset += 8 * Math.sin((float) (Math.PI * 2 * (GameRenderer.getElapsed() % 1000) / 1000.0));
        }

        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(posX), ScaleHelper.scaleUniform(posY + offset), 0);
        // Converts the heading from radians to degrees for glRotatef.
        gl.glRotatef((float) (180 * angle / Math.PI), 0, 0, 1);
        gl.glTranslatef(-sprite.getWidth() / 2f, -sprite.getHeight() / 2f, 0);
        sprite.draw(gl);
        gl.glPopMatrix();
    }

    public final boolean tryStart(ToggleButton btn) {
        // All three must hold: enough coins, no cooldown left, and the button reporting disabled.
        if (canStart() && cooldown == 0 && btn.getDisabled()) {
            state = 2;
            effectTime = -3;
            // Zero speed keeps her still through the cast, because case 2 never moves her. The
            // turn rate restarts slow for the chase afterward.
            speed = 0;
            jumpSpeed = 3;
            accel = -0.1f;
            cooldown = cooldownMax;
            // Coins are taken here; canStart has already checked that there are enough.
            GameState.coins -= coinsNeeded;
            effectShown = true;
            GameRenderer.resources.play(Sounds.lightning);
            return true;
        }
        return false;
    }

    public final int getState() {
        return state;
    }

    public final void drawEffect(GL10 gl) {
        if (effectShown) {
            TextLabel fill = SpriteGroups.getViewport();
            gl.glColor4f(0, 0, 0, 1);
            fill.draw(gl);
            gl.glColor4f(1, 1, 1, 1);
        }
    }

    public final int getCooldown() {
        return cooldown;
    }

    public final int getProgress() {
        // Cooldown progress on a 0–1000 scale: 5000 ms left of 20000 gives 750, and no cooldown
        // gives 1000.
        return 1000 - (cooldown * 1000 / cooldownMax);
    }

    public final boolean isFlying() {
        return state == 3;
    }

    public final void reset() {
        state = 0;

        posX = 400;
        posY = 400;

        angle = 0;
        // Speed starts at the curve's value, so she does not need to ramp up.
        speed = SpeedCurve.speedFor(GameScene.getTimeLeft());
        jumpSpeed = 3;
        targetSpeed = SpeedCurve.speedFor(GameScene.getTimeLeft());
        bobAmount = SpeedCurve.speedFor(GameScene.getTimeLeft());

        // Seeds the runner position so that the first speed measurement in update compares against
        // the current x.
        lastTrackPos = track.getX();
        cooldown = 0;

        effectShown = false;
        ready = false;

        sprite.setFrame(0);
    }

    public final boolean canStart() {
        return GameState.coins >= coinsNeeded;
    }

}
