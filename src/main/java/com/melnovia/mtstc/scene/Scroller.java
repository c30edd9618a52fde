package com.melnovia.mtstc.scene;

import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.screen.GameScene;

/**
 * Handles horizontal camera scrolling with smooth easing and snapping.
 * Static fields allow global access for culling checks throughout the scene.
 */
public final class Scroller {
    public static int scrollDelta;
    public static int scrollPos;
    public static int scrollY;

    private boolean snapping;
    private boolean easing;
    private int easeTimer;

    private int targetPos;
    private int targetY;

    /**
     * Check if a world-space X coordinate is within the visible camera window.
     */
    public static boolean isVisible(float x) {
        // The window spans 100 units left of the scroll position to 900 units right of it;
        // anything outside is skipped when drawn.
        return x > (Scroller.scrollPos - 100) && x < (Scroller.scrollPos + 900);
    }

    /**
     * Reset scroller to starting state with easing enabled.
     */
    public final void reset() {
        scrollPos = 0;
        scrollY = 0;
        this.targetPos = 0;
        this.targetY = 0;
        this.snapping = false;

        this.easing = true;
        this.easeTimer = 200;
    }

    /**
     * Set the scroll target position and the runner's top edge.
     * Tops below 400 are scaled down, higher ones are reduced by 240.
     */
    public final void setTarget(int pos, int top) {
        // The remaining ease offset is added to the target, so the camera starts ahead and closes
        // the gap as the timer drains.
        this.targetPos = (this.easeTimer) + pos;
        this.targetY = top;
        if (this.targetY < 0) {
            this.targetY = 0;
        } else if (this.targetY < 400) {
            // Tops below 400 are divided by 2.5, for example 300 becomes 120; 400 becomes 160 on
            // the other branch, so the mapping is continuous.
            this.targetY = (int) (this.targetY / 2.5f);
        } else {
            this.targetY -= 240;
        }
    }

    /**
     * Enable accelerated catch-up towards the target position.
     */
    public final void snap() {
        this.snapping = true;
    }

    /**
     * Standard tick logic for interpolation.
     * Updates scrollPos and scrollY based on the target values and delta time.
     */
    public final void update() {
        if (GameScene.isRunning()) {
            this.easing = false;
            this.easeTimer = 0;
        }

        if (this.easing) {
            if (this.easeTimer > 0) {
                // Drains by one tenth of the delta, so 200 lasts about 2000 ms.
                this.easeTimer = (int) (this.easeTimer - GameRenderer.getDelta() / 10L);
            } else {
                this.easeTimer = 0;
            }
        }

        Scroller.scrollDelta = this.targetPos - Scroller.scrollPos;
        if (this.snapping) {
            // Disable snapping once close enough
            if (Math.abs(Scroller.scrollDelta) < 30) {
                this.snapping = false;
            }
            // While snapping, the camera covers delta/100 of the gap per frame; with a 16 ms delta
            // and a gap of 500 it moves 80.
            Scroller.scrollDelta = (int) (Scroller.scrollDelta * (GameRenderer.getDelta() / 100.0f));

            // Enforce minimum velocity during snap to prevent stalling
            if (Math.abs(Scroller.scrollDelta) < 10 && Math.abs(Scroller.scrollDelta) > 0) {
                // Keeps the sign and forces a step of 10, so a small remaining gap does not shrink
                // to nothing.
                Scroller.scrollDelta = Math.abs(Scroller.scrollDelta) * 10 / Scroller.scrollDelta;
            }
        }

        // scrollY eases toward targetY by delta/150 of the gap per frame.
        int stepY = (int) (((this.targetY - Scroller.scrollY) * GameRenderer.getDelta()) / 150L);
        Scroller.scrollPos += Scroller.scrollDelta;
        Scroller.scrollY = stepY + Scroller.scrollY;
    }
}
