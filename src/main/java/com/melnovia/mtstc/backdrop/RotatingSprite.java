/*
 * Draws a static backdrop sprite with a second sprite spun about a pivot point offset from it, and
 * advances the spin angle each frame through spin. All state is static and is set by the
 * constructor, so an instance must be constructed before spin or draw run, and constructing
 * another resets the angle to zero.
 */
package com.melnovia.mtstc.backdrop;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.sprites.WinterSprites;

import javax.microedition.khronos.opengles.GL10;

public final class RotatingSprite {
    private static Sprite backdrop;
    private static Sprite spinner;
    private static float angle;

    public RotatingSprite() {
        backdrop = WinterSprites.windmillHouse;
        spinner = WinterSprites.windmillSails;
        angle = 0.0F;
    }

    // Advances the rotation by the elapsed frame time.
    public static void spin() {
        // The angle is in degrees as passed to glRotatef, so a delta of 16 adds 1.6 degrees.
        angle += GameRenderer.getDelta() / 10.0F;
    }

    public static void draw(GL10 gl) {
        // The push and pop keep the translations and rotation inside this draw, so the caller's
        // matrix is left unchanged.
        gl.glPushMatrix();
        backdrop.draw(gl);
        gl.glTranslatef(ScaleHelper.scaleUniform(80.0F), ScaleHelper.scaleUniform(160.0F), 0.0F);
        // The rotation axis points along negative z, so a growing angle turns the opposite way to
        // a rotation about positive z.
        gl.glRotatef(angle, 0.0F, 0.0F, -1.0F);
        // Rotate the spinner around its own centre.
        gl.glTranslatef(-spinner.getScaledWidth() / 2.0F, -spinner.getScaledHeight() / 2.0F, 0.0F);
        spinner.draw(gl);
        gl.glPopMatrix();
    }
}
