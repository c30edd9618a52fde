/*
 * Draws one page of the stage-select carousel for stage group 0 to 3. The page has a picture,
 * which is plain when the group is locked and carries an animated particle icon when open, and a
 * title bar with the group's star total and a medal. loadSprites builds the static sprite arrays
 * and four particle fields shared by all panels, and must run before draw or update. refresh
 * recomputes the star total and the locked flag from GameState, so draw reflects progress only as
 * of the last refresh.
 */
package com.melnovia.mtstc.menu;

import android.graphics.Color;
import android.util.Log;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;

import javax.microedition.khronos.opengles.GL10;

public final class StagePanel {
    /**
     * One field per stage group, shared across instances. Each panel's update advances only the
     * field matching its stage.
     */
    public static ParticleField stage2Icon;
    public static ParticleField stage0Icon;
    public static ParticleField stage1Icon;
    public static ParticleField stage3Icon;
    private static Sprite titleSprite;
    private static Sprite badgeSprite;
    /**
     * Arrays of four indexed by stage, so stage must be 0 to 3 for draw.
     */
    private static Sprite[] medalSprites;
    private static Sprite[] unlockedSprites;
    private static Sprite[] lockedSprites;
    private static Sprite headerSprite;
    private TextLabel starLabel;
    private int stage;
    private boolean locked;

    public StagePanel(int stage) {
        this.starLabel = new TextLabel(100, 40).setTextSize(28).setColor(Color.rgb(51, 0, 0));
        this.stage = stage;
        this.locked = false;
    }

    // Counts the set bits of the stage's star flags.
    private static int countStars(int stageIndex) {
        Log.e("SingleMidStage", "getStageStar " + stageIndex);
        int stars = 0;
        // Walks the flags one bit at a time, so 5 (binary 101) gives 2. A zero or negative value
        // gives 0 because the loop never runs.
        for (int state = GameState.stageStates[stageIndex]; state > 0; state /= 2) {
            if (state % 2 == 1) {
                stars++;
            }
        }
        return stars;
    }

    public static void loadSprites(GameTextures textures) {
        titleSprite = new Sprite(textures, 53, ScaleMode.KeepRatio);
        headerSprite = new Sprite(textures, 54, ScaleMode.KeepRatio);
        badgeSprite = new Sprite(textures, 374, ScaleMode.KeepRatio);
        unlockedSprites = new Sprite[]{new Sprite(textures, 168, ScaleMode.KeepRatio), new Sprite(textures, 169, ScaleMode.KeepRatio), new Sprite(textures, 166, ScaleMode.KeepRatio), new Sprite(textures, 171, ScaleMode.KeepRatio)};
        lockedSprites = new Sprite[]{new Sprite(textures, 170, ScaleMode.KeepRatio), new Sprite(textures, 170, ScaleMode.KeepRatio), new Sprite(textures, 167, ScaleMode.KeepRatio), new Sprite(textures, 172, ScaleMode.KeepRatio)};
        medalSprites = new Sprite[]{new Sprite(textures, 445, ScaleMode.KeepRatio), new Sprite(textures, 446, ScaleMode.KeepRatio), new Sprite(textures, 444, ScaleMode.KeepRatio), new Sprite(textures, 448, ScaleMode.KeepRatio)};
        stage1Icon = new ParticleField(1);
        stage3Icon = new ParticleField(3);
        stage2Icon = new ParticleField(2);
        stage0Icon = new ParticleField(0);
        Log.e("SingleMidStage", "initPic");
        stage1Icon.initParticles();
        stage3Icon.initParticles();
        stage2Icon.initParticles();
        stage0Icon.initParticles();
    }

    public final void refresh() {
        int totalStars = 0;
        this.starLabel.reset();
        this.locked = false;
        // Each group covers 15 consecutive stage indices, so group 1 sums indices 15 to 29.
        for (int i = this.stage * 15; i < (this.stage + 1) * 15; i++) {
            totalStars += countStars(i);
        }
        this.starLabel.setText(new StringBuilder(String.valueOf(totalStars)).append(" / 45").toString());
        switch (this.stage) {
            case 1:
            case 2:
            case 3:
                // Groups 1 to 3 stay locked until the stage cursor reaches their first stage. With
                // stageCursor 20, 20/15 is 1, so group 1 is open and groups 2 and 3 are locked.
                // Group 0 is never locked.
                if (GameState.stageCursor / 15 < this.stage) {
                    this.locked = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void draw(GL10 gl) {
        gl.glPushMatrix();
        // Moves up-left by (210, 120), so the badge placed later at (210, 120) lands on the
        // caller's origin, which the carousel sets at each page's centre.
        gl.glTranslatef(-ScaleHelper.scaleUniform(210.0f), -ScaleHelper.scaleUniform(120.0f), 0.0f);
        gl.glPushMatrix();
        if (this.locked) {
            lockedSprites[this.stage].draw(gl);
            gl.glPushMatrix();
            // Centres the badge at (210, 120) within the picture, which is the panel origin.
            gl.glTranslatef((ScaleHelper.scaleUniform(210.0f) - (badgeSprite.getScaledWidth() / 2.0f)), (ScaleHelper.scaleUniform(120.0f) - (badgeSprite.getScaledHeight() / 2.0f)), 0.0f);
            badgeSprite.draw(gl);
            gl.glPopMatrix();
        } else {
            unlockedSprites[this.stage].draw(gl);
            // The half scale applies only to the particle icon. The matching pop below removes it
            // before the title bar is drawn.
            gl.glScalef(0.5f, 0.5f, 0.0f);
            switch (this.stage) {
                case 0:
                    stage0Icon.draw(gl);
                    break;
                case 1:
                    stage1Icon.draw(gl);
                    break;
                case 2:
                    stage2Icon.draw(gl);
                    break;
                case 3:
                    stage3Icon.draw(gl);
                    break;
                default:
                    break;
            }
        }
        gl.glPopMatrix();
        // From here the title bar is laid out by chained translations, so each later offset is
        // relative to the one before.
        gl.glTranslatef(-ScaleHelper.scaleUniform(30.0f), -ScaleHelper.scaleUniform(75.0f), 0.0f);
        titleSprite.draw(gl);
        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(82.0f), ScaleHelper.scaleUniform(48.0f), 0.0f);
        this.starLabel.draw(gl);
        gl.glPopMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(32.0f), ScaleHelper.scaleUniform(43.0f), 0.0f);
        headerSprite.draw(gl);
        gl.glTranslatef(ScaleHelper.scaleUniform(420.0f), ScaleHelper.scaleUniform(22.0f), 0.0f);
        // Right-aligns the medal at the point reached above and centres it vertically on that
        // line.
        gl.glTranslatef(-medalSprites[this.stage].getScaledWidth(), -(medalSprites[this.stage].getScaledHeight() / 2.0f), 0.0f);
        medalSprites[this.stage].draw(gl);
        gl.glPopMatrix();
    }


    public final boolean isLocked() {
        return this.locked;
    }

    public final void update() {
        // A stage outside 0 to 3 updates nothing.
        switch (this.stage) {
            case 0:
                stage0Icon.update();
                break;
            case 1:
                stage1Icon.update();
                break;
            case 2:
                stage2Icon.update();
                break;
            case 3:
                stage3Icon.update();
                break;
            default:
                break;
        }
    }
}
