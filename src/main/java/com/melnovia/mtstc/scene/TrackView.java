/*
 * Draws the track from two lists filled by the generator: pillars in sprites and billboards in
 * blocks. Each list has a cursor that follows the camera, so only a few entries near the view are
 * drawn. reset clears both lists, picks level data by mode, sets trackLength and zeroes the
 * cursors. updateScroll runs per frame with the camera x; it advances the shared frame animations
 * and moves each cursor at most one step. draw renders around the cursors and then adds finish
 * markers by mode. The getters return the same lists the generator fills.
 */
package com.melnovia.mtstc.scene;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.backdrop.Billboard;
import com.melnovia.mtstc.backdrop.FrameTimer;
import com.melnovia.mtstc.backdrop.Pillar;
import com.melnovia.mtstc.backdrop.RotatingSprite;
import com.melnovia.mtstc.backdrop.TrackGenerator;
import com.melnovia.mtstc.goal.LevelData;
import com.melnovia.mtstc.goal.UpgradeCosts;
import com.melnovia.mtstc.screen.GameScene;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the track's pillars, billboards and finish markers
 * around the current scroll position.
 */
public final class TrackView {
    /**
     * Cursor into blocks, moved by updateScroll and used by draw as the lowest billboard drawn.
     */
    private int blockIndex;
    private Sprite topBar, altBar, leftBar;

    private ArrayList sprites = new ArrayList();
    private ArrayList blocks = new ArrayList();
    /**
     * Field initializers run in order, so both lists exist before the generator receives them; it
     * then writes into the very lists this view draws.
     */
    private TrackGenerator builder = new TrackGenerator(this.sprites, this.blocks);
    private int scrollX;
    private int sprites_index;

    private int trackLength;

    public TrackView(GameTextures resources) {
        // leftBar is stretched into a finish pole, with topBar above it in modes 0 and 1 and
        // altBar in mode 2.
        leftBar = new Sprite(resources, 195, ScaleMode.KeepRatio);
        topBar = new Sprite(resources, 508, ScaleMode.KeepRatio);
        altBar = new Sprite(resources, 506, ScaleMode.KeepRatio);
    }

    /**
     * Generate the track geometry.
     */
    public final void generate() {
        this.builder.generate(1);
    }

    /**
     * Update scroll position and advance frame animations.
     */
    public final void updateScroll(int cameraX) {
        FrameTimer.updateFrame();
        RotatingSprite.spin();

        this.scrollX = cameraX;
        // Cursors move at most one step per call, so a long camera jump takes several frames to
        // catch up. Forward needs the camera past the current pillar's right edge plus 50, while
        // back needs it before the previous pillar's right edge; the gap keeps the cursor from
        // jittering.
        if (this.sprites_index < this.sprites.size()) {
            if (this.scrollX > ((Pillar) this.sprites.get(this.sprites_index)).getBounds().right + 50) {
                this.sprites_index++;
            } else if (this.sprites_index > 1 && this.scrollX < ((Pillar) this.sprites.get(this.sprites_index - 1)).getBounds().right) {
                // Stepping back requires an index above 1, so once the cursor reaches 1 it never
                // returns to 0.
                this.sprites_index--;
            }

            // Billboards are indexed only inside the pillar bounds check; past the last one the
            // index stays put.
            if (this.blockIndex < this.blocks.size() && this.scrollX > ((Billboard) this.blocks.get(this.blockIndex)).getBounds().right + 50) {
                this.blockIndex++;
            } else if (this.blockIndex > 1 && this.scrollX < ((Billboard) this.blocks.get(this.blockIndex - 1)).getBounds().right) {
                this.blockIndex--;
            }
        }
    }

    /**
     * Render the track including pillars, billboards, and finish markers.
     */
    public final void draw(GL10 gl) {
        gl.glPushMatrix();

        // Draw the pillars around the current index
        for (int i = this.sprites_index + 4; i > this.sprites_index - 3 && i >= 0; i--) {
            if (i < this.sprites.size()) {
                Pillar pillar = (Pillar) this.sprites.get(i);
                pillar.draw(gl);
            }
        }

        // Draw nearby billboards
        for (int i = this.blockIndex + 4; i > this.blockIndex - 1; i--) {
            if (i < this.blocks.size()) {
                Billboard block = (Billboard) this.blocks.get(i);
                block.draw(gl);
            }
        }

        gl.glPopMatrix();

        // Draw finish line indicators
        switch (GameState.mode) {
            case 0:
            case 1:
                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(this.trackLength), 0.0f, 0.0f);
                // A y scale of 10 stretches the sprite into a tall pole; the top marker sits 20
                // units to its right at height 360.
                gl.glScalef(1.0f, 10.0f, 1.0f);
                this.leftBar.draw(gl);
                gl.glPopMatrix();
                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(this.trackLength + 20), ScaleHelper.scaleUniform(360.0f), 0.0f);
                this.topBar.draw(gl);
                gl.glPopMatrix();
                break;
            case 2:
                int currentLevel = GameScene.getLevel();
                if (currentLevel > 0) {
                    // Boundaries use the same thousands scale as trackLength, so a total cost of 3
                    // puts the marker at x 3000. The previous boundary is drawn only past level 0.
                    int prevLevelX = UpgradeCosts.totalUpgradeCost(currentLevel) * 1000;
                    gl.glPushMatrix();
                    gl.glTranslatef(ScaleHelper.scaleUniform(prevLevelX), 0.0f, 0.0f);
                    gl.glScalef(1.0f, 10.0f, 1.0f);
                    this.leftBar.draw(gl);
                    gl.glPopMatrix();
                    gl.glPushMatrix();
                    gl.glTranslatef(ScaleHelper.scaleUniform(prevLevelX + 20),
                            ScaleHelper.scaleUniform(360.0f), 0.0f);
                    this.altBar.draw(gl);
                    gl.glPopMatrix();
                }

                // The next boundary is always drawn, including at level 0.
                int nextLevelX = UpgradeCosts.totalUpgradeCost(currentLevel + 1) * 1000;
                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(nextLevelX), 0.0f, 0.0f);
                gl.glScalef(1.0f, 10.0f, 1.0f);
                this.leftBar.draw(gl);
                gl.glPopMatrix();
                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleUniform(nextLevelX + 20),
                        ScaleHelper.scaleUniform(360.0f), 0.0f);
                this.altBar.draw(gl);
                gl.glPopMatrix();
                break;
            default:
                break;
        }
    }

    public final ArrayList getBlocks() {
        return this.blocks;
    }

    public final int getTrackLength() {
        return this.trackLength;
    }

    public final ArrayList getSprites() {
        return this.sprites;
    }

    /**
     * Clear and regenerate the track for current game mode.
     */
    public final void reset() {
        this.sprites.clear();
        this.blocks.clear();

        int[] trackData;
        if (GameState.mode == 0) {
            trackData = LevelData.forStage(GameState.lastStage);
        } else {
            trackData = LevelData.forMode(GameState.mode);
        }

        // The first entry gives the length in thousands, so 5 yields 5000; the whole array also
        // goes to the generator.
        this.trackLength = trackData[0] * 1000;
        this.builder.reset(this.trackLength, GameState.seasonIndex, trackData);
        // Zeroed cursors let updateScroll walk forward from the start of the new track.
        this.scrollX = 0;
        this.sprites_index = 0;
        this.blockIndex = 0;
    }
}
