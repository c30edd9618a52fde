/*
 * Shows one character's details for the panel's index: a portrait, an animated heading and a
 * description. Index 0 selects one character and every other index selects the other. update loads
 * all three on its first call only, because nothing here sets textPending back to true. Every call
 * advances the heading by elapsed time. draw reads the portrait and heading that update assigns,
 * so at least one update must run before the first draw.
 */
package com.melnovia.mtstc.booster;

import com.app.gl.Sprite;
import com.app.gl.FrameSprite;
import com.app.scale.ScaleHelper;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.sprites.GridSprites;
import com.melnovia.mtstc.sprites.IconSprites;

import javax.microedition.khronos.opengles.GL10;

public final class InfoPanel extends Panel {

    /**
     * When true, draw tints the heading black for that draw only.
     */
    private boolean dimmed;
    private FrameSprite heading;
    private boolean textPending = true;
    private Sprite portrait;
    private TextLabel description = new TextLabel(220, 190)
            .setTypeface("normal.ttf")
            .setTextSize(20)
            .setBold(true);

    @Override
    public final void update() {
        if (textPending) {
            portrait = GridSprites.pairs[index];

            // Index 0 uses run frames 4, and every other index uses 2.
            if (index == 0)
                heading = IconSprites.getRunFrames(4);
            else
                heading = IconSprites.getRunFrames(2);

            description.reset();
            description.setText(index == 0
                    ? "Neil has more energy and runs faster."
                    : "Winnie carries more bullets and recovers sooner after injury.");
            textPending = false;
        }
        // Advances one frame per 100 of elapsed time, so at an elapsed value of 2350 the frame
        // passed is 23.
        heading.setFrame((int) (GameRenderer.getElapsed() / 100));
    }

    @Override
    public final void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(
                ScaleHelper.scaleWidth(660) - portrait.getScaledWidth() / 2,
                ScaleHelper.scaleHeight(365) - portrait.getScaledHeight() / 2, 0);
        portrait.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleWidth(660), ScaleHelper.scaleHeight(280), 0);
        gl.glScalef(1.1f, 1.1f, 0);
        // The scale applies about the point set two calls above, so the heading stays centred
        // there at 1.1 times its size.
        gl.glTranslatef(-heading.getWidth() / 2f, -heading.getHeight() / 2f, 0);
        if (dimmed)
            gl.glColor4f(0, 0, 0, 1);
        heading.draw(gl);
        // Resets the colour to white so the black tint does not carry into the description or
        // later draws.
        gl.glColor4f(1, 1, 1, 1);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(
                ScaleHelper.scaleWidth(660) - description.getWidth() / 2,
                ScaleHelper.scaleHeight(200) - description.getHeight(), 0);
        description.draw(gl);
        gl.glPopMatrix();
    }
}
