/*
 * Holds one reusable item slot whose type doubles as its active flag, where 0 means free. init
 * fills the slot with a position, an owning runner, a sprite frame, a speed and a lifetime. update
 * runs once per frame: it counts the lifetime down by the frame delta and clears the type when it
 * runs out, moves the item, and spins or bobs it depending on type. draw renders only occupied
 * slots inside the visible scroll window, and consumeType lets a caller take the type and free the
 * slot in one step.
 */
package com.melnovia.mtstc.scene;

import android.graphics.Point;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.b.runner.Runner;
import com.melnovia.mtstc.sprites.BadgeSprites;

import javax.microedition.khronos.opengles.GL10;

/**
 * A pooled item that moves across the track until it is picked up or expires.
 */
public final class MovingItem {
    private Sprite texture;
    private int type;
    private int timer;
    private Runner target;
    private int speedX;
    private int rotation;
    private float alpha;
    private int offsetY;
    /**
     * getPosition hands out this same Point, so callers read later moves through it.
     */
    private Point position = new Point();

    public MovingItem() {
        this.type = 0;
    }

    public final Runner getTarget() {
        return this.target;
    }

    /**
     * Initialize the item with type, owner, and starting state.
     */
    public final MovingItem init(int x, int y, int spriteType, int speed, Runner owner) {
        this.position.x = x;
        this.position.y = y;
        this.target = owner;
        this.rotation = 0;
        this.alpha = 0.0f;
        this.offsetY = 0;

        this.type = spriteType;
        this.texture = BadgeSprites.getFrame(this.type);

        // Type 2 moves and lives 2500 delta units, type 1 moves and lives 10000, and any other
        // type stays still (speed 0) for 10000.
        if (this.type == 2) {
            this.speedX = speed;
            this.timer = 2500;
        } else if (this.type == 1) {
            this.speedX = speed;
            this.timer = 10000;
        } else {
            this.speedX = 0;
            this.timer = 10000;
        }
        return this;
    }

    public final void draw(GL10 gl) {
        // Free slots draw nothing, and isVisible culls x outside scrollPos-100 to scrollPos+900.
        if (this.type != 0 && Scroller.isVisible(this.position.x)) {
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleUniform(this.position.x), ScaleHelper.scaleUniform(this.position.y + this.offsetY), 0.0f);

            // Apply rotation around center
            gl.glRotatef(this.rotation, 0.0f, 0.0f, -1.0f);
            // Shifting by half the scaled size after the rotate centres the sprite on position, so
            // it spins about its middle.
            gl.glTranslatef(-this.texture.getScaledWidth() / 2.0f, -this.texture.getScaledHeight() / 2.0f, 0.0f);

            // Apply alpha pulsing for type 3
            if (this.type == 3) {
                // update keeps alpha in 0 to 0.5, so type 3 is drawn at 0.5 to 1.0 opacity.
                gl.glColor4f(1, 1, 1, 0.5f + this.alpha);
            }

            this.texture.draw(gl);

            // Reset color state
            gl.glColor4f(1, 1, 1, 1);
            gl.glPopMatrix();
        }
    }

    public final Point getPosition() {
        return this.position;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Used both for pickups and for clearing the pool; after this, isEmpty is true and spawn can
     * reuse the slot.
     */
    public final int consumeType() {
        int consumed = this.type;
        this.type = 0;
        return consumed;
    }

    public final boolean isEmpty() {
        return this.type == 0;
    }

    /**
     * Update item lifetime, position, rotation, and animation.
     * Types 1 and 2 move and spin, type 3 bobs up and down and pulses.
     */
    public final void update() {
        if (this.type != 0) {
            // The timer counts only while positive, and the frame it reaches zero frees the slot.
            if (this.timer > 0) {
                this.timer = (int) (this.timer - GameRenderer.getDelta());
                if (this.timer <= 0) {
                    this.type = 0;
                }
            }

            // The int cast drops fractions every frame: speed 300 with delta 16 gives 4 rather
            // than 4.8.
            this.position.x = (int) (this.position.x + ((this.speedX * GameRenderer.getDelta()) / 1000L));
            if (this.type == 1 || this.type == 2) {
                // Spinning animation
                this.rotation = (int) (this.rotation + GameRenderer.getDelta());
                // Rotation gains one degree per delta unit and stays within 0 to 359.
                this.rotation %= 360;
            } else if (this.type == 3) {
                // Bobbing animation
                float elapsed = (float) (GameRenderer.getElapsed() % 1080L); // 1080 ms cycle
                // Elapsed runs 0 to 1079, so the sine makes one full wave per cycle; at 270 it
                // gives sin(pi/2) = 1, an offset of 3, ranging -3 to 3.
                this.offsetY = (int) (3.0 * Math.sin((float) (Math.PI * elapsed / 540.0)));
                // This is a triangle wave: at 250, |250-500| / 500 = 0.5, which is halved to 0.25;
                // alpha peaks at 0.5 when elapsed % 1000 is 0.
                this.alpha = Math.abs(GameRenderer.getElapsed() % 1000L - 500L) / 500.0f;
                this.alpha /= 2.0f;
            }
        }
    }
}
