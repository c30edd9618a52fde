/*
 * Keeps a reusable pool of FloatingEffect objects for one Runner, plus one separate idle effect.
 * Runner.update calls updateEffects, which counts down a spawn timer, emits trail effects based on
 * the runner's boosting and jump state, and then advances every pooled effect. A slot whose type
 * is 0 is treated as free, and spawnEffect reuses it before growing the list. Drawing is split so
 * the runner can layer it: drawOverlay renders types 3 and 5, drawEffects renders every other
 * type, and drawIdle renders the idle effect.
 */
package com.melnovia.mtstc.b.runner;

import com.melnovia.mtstc.GameRenderer;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class EffectManager {
    private Runner owner;
    /**
     * Spawn countdown, reduced by GameRenderer.getDelta each update.
     */
    private int timer;
    /**
     * Raw list of FloatingEffect. It starts with seven slots and grows when every slot is busy;
     * nothing here removes entries.
     */
    private ArrayList effectList;
    private FloatingEffect idleEffect;

    public EffectManager(Runner runner) {
        timer = 0;
        owner = runner;
        effectList = new ArrayList();
        for (int i = 0; i < 7; i++) {
            effectList.add(new FloatingEffect(runner));
        }
        // The idle effect is kept separate from the pool. It is only drawn while the runner is
        // in turbo.
        idleEffect = new FloatingEffect(runner).configure(6);
    }

    /**
     * Configures every pooled slot with type 0, which marks it free for spawnEffect; the idle
     * effect is left as it is.
     */
    public final void resetEffects() {
        for (int i = 0; i < effectList.size(); i++) {
            ((FloatingEffect) effectList.get(i)).configure(0);
        }
    }

    public final void drawEffects(GL10 gl) {
        for (int i = 0; i < effectList.size(); i++) {
            // Types 3 and 5 are skipped here because drawOverlay draws them. Runner.draw calls
            // drawOverlay before the runner sprite and this method after it, so those types end up
            // beneath the sprite.
            if (((FloatingEffect) effectList.get(i)).getType() != 3 &&
                ((FloatingEffect) effectList.get(i)).getType() != 5) {
                ((FloatingEffect) effectList.get(i)).draw(gl);
            }
        }
    }

    public final void spawnEffect(int effectType) {
        // reuse a free slot before growing the list
        for (int i = 0; i < effectList.size(); i++) {
            // Type 0 marks a free slot.
            if (((FloatingEffect) effectList.get(i)).getType() == 0) {
                ((FloatingEffect) effectList.get(i)).configure(effectType);
                return;
            }
        }
        // Only reached when no slot has type 0, so the pool grows by one.
        effectList.add(new FloatingEffect(owner).configure(effectType));
    }

    public final void updateEffects() {
        timer = (int) (timer - GameRenderer.getDelta());
        if (timer < 0) {
            if (owner.isRecording()) {
                // Adding the interval instead of assigning it keeps any overshoot. For example, a
                // timer of -5 becomes 75 on a recording runner and 115 otherwise.
                timer = timer + 80;
            } else {
                timer = timer + 120;
            }
            // Boosting takes priority, so a boosting runner in jump type 1 or 4 still emits type
            // 5.
            if (owner.isBoosting()) {
                spawnEffect(5);
            } else if (owner.getJumpType() == 1 || owner.getJumpType() == 4) {
                spawnEffect(3);
            }
        }
        for (int i = 0; i < effectList.size(); i++) {
            ((FloatingEffect) effectList.get(i)).update();
        }
        idleEffect.update();
    }

    public final void drawOverlay(GL10 gl) {
        for (int i = 0; i < effectList.size(); i++) {
            if (((FloatingEffect) effectList.get(i)).getType() == 3 ||
                ((FloatingEffect) effectList.get(i)).getType() == 5) {
                ((FloatingEffect) effectList.get(i)).draw(gl);
            }
        }
    }

    public final void drawIdle(GL10 gl) {
        idleEffect.draw(gl);
    }
}
