/*
 * Shows queued upgrade tips one at a time as a sliding, fading banner. enqueue appends to a
 * first-in, first-out list. When the 2500-unit timer has run out, update starts the head entry and
 * fetches its icon and name from UpgradeUi; otherwise it advances the fade. draw paints the banner
 * while the timer is positive.
 */
package com.melnovia.mtstc.screen;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.goal.UpgradeUi;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class TipPopup {
    private int elapsed;

    /**
     * The sprites and label are static, so each new TipPopup replaces the ones used by any earlier
     * instance.
     */
    private static Sprite hintSprite;

    private TipEntry current;

    private float alpha;

    private static Sprite titleSprite;

    private static TextLabel tipText;

    private int timer;

    private ArrayList<TipEntry> queue;

    public TipPopup(GameTextures view) {
        titleSprite = new Sprite(view, 125, ScaleMode.KeepRatio);
        tipText = new TextLabel(275, 25, ScaleMode.KeepRatio).setTypeface("spopa.ttf").setTextSize(
                20).setLineSpacing(-3);
        queue = new ArrayList<>();
        timer = 0;
    }

    public final void update() {
        if (timer > 0) {
            timer -= GameRenderer.getDelta();
            // fade in during the first 200 ms, fade out during the last 200 ms
            if (timer > 2500 - 200) {
                alpha = (2500 - timer) / 200.0F;
            } else if (timer < 200) {
                alpha = timer / 200.0F;
            } else {
                alpha = 1.0F;
            }
        } else if (queue.size() > 0) {
            current = queue.get(0);
            queue.remove(0);

            hintSprite = UpgradeUi.getButton(current.id, current.group);
            tipText.reset();
            tipText.setText(UpgradeUi.getName(current.id, current.group));
            elapsed = current.elapsed;
            timer = 2500;
        }
    }

    public final void enqueue(int id, int group) {
        queue.add(new TipEntry(this, id, group));
    }

    public final void draw(GL10 gl) {
        if (timer > 0) {
            gl.glPushMatrix();

            // At alpha 0 the banner starts 10% of its width to the left, and it slides into place
            // as alpha reaches 1.
            gl.glTranslatef(-titleSprite.getScaledWidth() * (1.0F - alpha)
                    * 0.1F, ScaleHelper.scaleUniform(360.0F), 0.0F);
            gl.glColor4f(alpha, alpha, alpha, alpha);

            titleSprite.draw(gl);

            gl.glPushMatrix();
            // The icon is centred at (20, 22) and drawn at 60% size; after the pop, the text sits
            // at (40, 10) from the banner origin.
            gl.glTranslatef(ScaleHelper.scaleUniform(20.0F), ScaleHelper
                    .scaleUniform(22.0F), 0.0F);

            gl.glScalef(0.6F, 0.6F, 0.0F);
            gl.glTranslatef(-hintSprite.getScaledWidth() / 2.0F,
                    -hintSprite.getScaledHeight() / 2.0F, 0.0F);
            hintSprite.draw(gl);
            gl.glPopMatrix();

            gl.glTranslatef(ScaleHelper.scaleUniform(40.0F), ScaleHelper
                    .scaleUniform(10.0F), 0.0F);

            tipText.draw(gl);

            gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            gl.glPopMatrix();
        }
    }
}
