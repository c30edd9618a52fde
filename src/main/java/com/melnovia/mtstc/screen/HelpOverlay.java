/*
 * Shows one-time help pages over the game, with all state in static fields. init must run first to
 * build the sprites and the close-button box. show opens a page only if it has not been seen
 * before and starts a countdown of 30000 units of GameRenderer.getDelta(). update counts it down
 * and animates page 0, and onTouch shortens or ends it. draw paints the page while the countdown
 * is positive, which is also what isVisible reports.
 */
package com.melnovia.mtstc.screen;

import android.graphics.RectF;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.TextLabel;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.SaveData;
import com.melnovia.mtstc.sprites.SpriteGroups;

import javax.microedition.khronos.opengles.GL10;

public final class HelpOverlay {
    /**
     * Indexed by the page passed to show; it has 11 entries, so draw needs the page to stay below
     * 11.
     */
    private static Sprite[] pageSprites;

    private static TextLabel dimOverlay;

    private static Sprite closeSprite;

    private static Sprite titleSprite;

    /**
     * Time left on screen; onTouch and update subtract it from 30000 to measure how long the page
     * has been up.
     */
    private static int timer;

    private static float alpha;

    private static int page;

    private static RectF bounds;

    public static void init(GameTextures view) {
        titleSprite = new Sprite(view, 201, ScaleMode.KeepRatio);

        closeSprite = new Sprite(view, 204, ScaleMode.KeepRatio);
        dimOverlay = SpriteGroups.getViewport();
        pageSprites = new Sprite[] { new Sprite(view, 196),
                new Sprite(view, 197, ScaleMode.KeepRatio),
                new Sprite(view, 198, ScaleMode.KeepRatio),
                new Sprite(view, 199, ScaleMode.KeepRatio),
                new Sprite(view, 200, ScaleMode.KeepRatio),
                new Sprite(view, 452, ScaleMode.KeepRatio),
                new Sprite(view, 453, ScaleMode.KeepRatio),
                new Sprite(view, 454, ScaleMode.KeepRatio),
                new Sprite(view, 455, ScaleMode.KeepRatio),
                new Sprite(view, 529, ScaleMode.KeepRatio),
                new Sprite(view, 530, ScaleMode.KeepRatio) };
        // touch area of the close button
        bounds = new RectF();
        // Each edge is measured from the corner where draw places the title sprite around design
        // point (400, 240): 585 to 665 across and 315 to 395 up, an 80 by 80 square in uniform
        // scale.
        bounds.left = (ScaleHelper.scaleWidth(400.0F) - titleSprite
                .getScaledWidth() / 2.0F)
                + ScaleHelper.scaleUniform(585.0F);
        bounds.right = (ScaleHelper.scaleWidth(400.0F) - titleSprite
                .getScaledWidth() / 2.0F)
                + ScaleHelper.scaleUniform(665.0F);
        bounds.top = (ScaleHelper.scaleHeight(240.0F) - titleSprite
                .getScaledHeight() / 2.0F)
                + ScaleHelper.scaleUniform(315.0F);
        bounds.bottom = (ScaleHelper.scaleHeight(240.0F) - titleSprite
                .getScaledHeight() / 2.0F)
                + ScaleHelper.scaleUniform(395.0F);
    }

    public static void draw(GL10 gl) {
        if (timer > 0) {
            if (page == 0) {
                // Page 0 fills the screen without dimming and fades by writing alpha into every
                // colour component; the reset afterwards keeps later draws untinted.
                gl.glColor4f(alpha, alpha, alpha, alpha);
                pageSprites[page].draw(gl);
                gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            } else {

                gl.glColor4f(0.0F, 0.0F, 0.0F, 0.7F);
                dimOverlay.draw(gl);
                gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleWidth(400.0F), ScaleHelper
                        .scaleHeight(240.0F), 0.0F);

                gl.glPushMatrix();
                gl.glTranslatef(-titleSprite.getScaledWidth() / 2.0F,
                        -titleSprite.getScaledHeight() / 2.0F, 0.0F);
                titleSprite.draw(gl);
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glTranslatef(-pageSprites[page].getScaledWidth() / 2.0F,
                        -pageSprites[page].getScaledHeight() / 2.0F, 0.0F);
                pageSprites[page].draw(gl);
                gl.glPopMatrix();

                // The close sprite is centred at uniform offset (296, 166) from the centre, still
                // inside the outer push, so the pop below restores the caller's matrix.
                gl.glTranslatef(ScaleHelper.scaleUniform(296.0F)
                        - closeSprite.getScaledWidth() / 2.0F, ScaleHelper
                        .scaleUniform(166.0F)
                        - closeSprite.getScaledHeight() / 2.0F, 0.0F);

                closeSprite.draw(gl);
                gl.glPopMatrix();
            }
        }
    }

    public static boolean isVisible() {
        return timer > 0;
    }

    /**
     * Each page shows only once: it is recorded both in helpShown and in saved data. Returns
     * false when the page has already been seen. The page must be a valid index into helpShown
     * and pageSprites.
     */
    public static boolean show(int page) {
        boolean next = true;

        if (GameState.helpShown[page] == 0) {
            GameState.helpShown[page] = 1;

            SaveData.putIntValue("M" + page, 1);

            alpha = 0.0F;
            HelpOverlay.page = page;
            timer = 30000;
        } else {
            next = false;
        }
        return next;
    }

    public static boolean onTouch(TouchInput event) {
        switch (event.getActionMasked()) {
        case 0:
            if (page == 0) {
                // Page 0 ignores taps during its first 2500 units, the blink phase, and a tap
                // after that hides it at once.
                if (timer > 0 && timer < (30000 - 2500)) {

                    timer = 0;
                }
            } else if ((timer < 30000 - 500) && (timer > 200)
                    && bounds.contains(event.getX(0), event.getY(0))) {
                timer = 50;
            }

            break;
        }
        return timer > 0;
    }

    public static void update() {
        if (timer > 0) {
            int limit = (30000 - 2500);
            timer -= GameRenderer.getDelta();
            // the first page blinks until it can be dismissed
            if (page == 0) {
                if (timer > limit) {
                    // This is a triangle wave with a period of 1000. At timer 29750, |750 - 500| =
                    // 250, so alpha is 0.5; 29500 gives 1.0 and 29000 gives 0.
                    alpha = (500 - Math.abs(timer % 1000 - 500)) / 500.0F;
                } else {
                    alpha = 1.0F;
                }

            }
        }
    }
}
