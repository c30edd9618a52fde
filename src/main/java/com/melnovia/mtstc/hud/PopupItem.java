/*
 * Animates one number popup. show sets the number, size and vertical position and restarts the
 * clock. update advances a scale curve until the clock reaches 2000, and draw renders the number,
 * centred horizontally at PanelSwitcher.spacing, while the clock is below that limit.
 * PanelSwitcher owns two instances and alternates between them.
 */
package com.melnovia.mtstc.hud;

import com.app.gl.NumberDisplay;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.scene.Scroller;

import javax.microedition.khronos.opengles.GL10;

public final class PopupItem {
    final PanelSwitcher owner;

    private NumberDisplay sprite;

    private float offsetY;

    private int elapsed;

    private float progress;

    private float scale;

    public PopupItem(PanelSwitcher master, GameTextures textures) {
        owner = master;

        sprite = new NumberDisplay(textures, 305);

        // Starting at 3000, past the 2000 limit, keeps a new item hidden and idle until show is
        // called.
        elapsed = 3000;
    }

    public final void reset() {
        elapsed = 3000;
    }

    public final void show(int count, int times, float offset) {
        // scrollY is subtracted once, when show is called, and is not re-read while the popup
        // animates.
        offsetY = offset - Scroller.scrollY;

        // Size grows by 0.15 per count, capped at 4: a count of 1 gives 1.05, and 4 or more gives
        // 1.5.
        scale = 0.9f + 0.15f * (times > 4 ? 4 : times);

        sprite.setNumber(count);

        elapsed = 0;

        progress = 0;
    }

    public final void draw(GL10 gl) {
        if (elapsed < 2000) {
            gl.glPushMatrix();

            gl.glTranslatef(ScaleHelper.scaleWidth(PanelSwitcher.spacing - 3), ScaleHelper.scaleUniform(this.offsetY), 0);

            gl.glScalef(progress * scale, progress * scale, 0);

            // Applied after scaling, using half the unscaled text width, so the number stays
            // centred as it grows.
            gl.glTranslatef(-sprite.getTextWidth() / 2, 0, 0);

            sprite.draw(gl);

            gl.glPopMatrix();
        }
    }

    public final void update() {
        if (elapsed < 2000) {
            // Example: elapsed 100 gives 100/160 = 0.625, elapsed 240 gives 1.25 - 40/320 = 1.125,
            // and anything from 280 up to 1500 gives 1.
            elapsed += GameRenderer.getDelta();

            // Grow past full size, settle back, hold, then shrink away
            if (elapsed < 200)
                progress = (float) elapsed / 160;
            else if (elapsed < 280)
                progress = 1.25f - (float) (elapsed - 200) / 320;
            else if (elapsed < 1500)
                progress = 1;
            else {
                // Falls from 1 at elapsed 1500 to 0 at 1700 and is clamped there, so the item is
                // invisible at scale 0 until elapsed reaches 2000 and drawing stops.
                progress = (float) (1700 - elapsed) / 200;
                if (progress < 0)
                    progress = 0;
            }
        }
    }
}
