package com.melnovia.mtstc.scene;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.sprites.BadgeSprites;

import javax.microedition.khronos.opengles.GL10;

/**
 * A particle effect that fades out over time.
 * Emitted as a trail behind moving items.
 */
public final class FadeSprite {
    private int life;
    private float x, y;
    private float velocityX;
    private float velocityY;
    private float scale;
    private Sprite texture;

    public FadeSprite() {
        this.life = 0;
    }

    /**
     * Activates the particle with a specific texture and initial velocity.
     * Different badge types use different random ranges for their movement.
     * 
     * @param spawnX the starting horizontal position.
     * @param spawnY the starting vertical position.
     * @param type   the badge type to display.
     * @return this FadeSprite instance for chaining.
     */
    public final FadeSprite start(int spawnX, int spawnY, int type) {
        this.x = spawnX;
        this.y = spawnY;
        this.texture = BadgeSprites.getFrame(type);

        if (type == 3) {
            // Type 3 particles scatter either way; other types drift forward faster.
            this.velocityX = (GameRenderer.getRandom().nextInt(200) - 100); // -100 to 99
        } else {
            this.velocityX = (GameRenderer.getRandom().nextInt(100) + 200); // 200 to 299
        }

        this.velocityY = (GameRenderer.getRandom().nextInt(200)); // 0 to 199

        // Scale is a random value from 0.20 to 0.49.
        this.scale = GameRenderer.getRandom().nextInt(30) + 20;
        this.scale /= 100.0f;

        this.life = 500;
        return this;
    }

    public final void draw(GL10 gl) {
        if (!Scroller.isVisible(this.x) || this.life <= 0)
            return;

        // Alpha stays at 1 until the last 100 ms of the 500 ms life, then fades linearly; at 50 ms
        // left it is 0.5.
        float alpha = this.life / 100.0f;
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }

        gl.glPushMatrix();

        gl.glTranslatef(ScaleHelper.scaleUniform(this.x), ScaleHelper.scaleUniform(this.y), 0.0f);
        gl.glScalef(this.scale, this.scale, 0.0f);
        // Color is premultiplied by alpha while the alpha channel is halved, so even a fresh
        // particle is drawn half transparent.
        gl.glColor4f(alpha, alpha, alpha, (alpha / 2.0f));
        gl.glTranslatef(-this.texture.getScaledWidth() / 2.0f, -this.texture.getScaledHeight() / 2.0f, 0.0f);
        this.texture.draw(gl);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        gl.glPopMatrix();
    }

    public final boolean isDead() {
        return this.life <= 0;
    }

    /**
     * Normal update tick.
     * Controls the physics and life-cycle of the effect.
     */
    public final void update() {
        if (this.life > 0) {
            // Velocities are in units per second; delta is in milliseconds.
            this.x += ((this.velocityX * GameRenderer.getDelta()) / 1000.0f);
            this.y += ((this.velocityY * GameRenderer.getDelta()) / 1000.0f);

            // Vertical speed falls by 1000 units per second each second, so particles arc back
            // down.
            this.velocityY -= ((1000L * GameRenderer.getDelta()) / 1000.0f);
            this.life = (int) (this.life - GameRenderer.getDelta());
        }
    }
}
