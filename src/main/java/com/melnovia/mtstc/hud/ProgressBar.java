/*
 * Draws a horizontal progress bar with markers for a score-source runner and for the other runners
 * in items, laid out by GameState.mode. reset must run first for the current mode: it sets the
 * scale value and, in modes 0, 1, 4 and 5, allocates one slot per item. update then turns runner x
 * positions into bar fractions, and draw multiplies those fractions by barLength. setValue moves
 * the mode 2 window forward, and mode 3 draws only the background and frame.
 */
package com.melnovia.mtstc.hud;

import com.app.gl.AlignedSprite;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.goal.UpgradeCosts;
import com.melnovia.mtstc.player.Witch;
import com.melnovia.mtstc.b.runner.Runner;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class ProgressBar {
   /**
    * The two frames of centerMarker; update picks one of them in mode 5.
    */
   private static final int[] textureIds = new int[]{522, 523};
   /**
    * Fraction of barLength at which the score source's marker is drawn.
    */
   private float progress;
   /**
    * One fraction per entry of items, in the same order, allocated by reset in modes 0, 1, 4 and
    * 5.
    */
   private float[] itemPositions;
   private float minValue;
   private float maxValue;
   /**
    * offset and scale are set only in mode 5, where they place and size centerMarker.
    */
   private float offset;
   private float scale;
   private Sprite background;
   private Sprite markerFilled;
   private Sprite markerEmpty;
   private AlignedSprite centerMarker;
   private Sprite frame;
   private Runner scoreSource;
   /**
    * update casts every entry to Runner, and the list size at reset time sets the slot count.
    */
   private ArrayList items;
   private Witch timeSource;
   private float barLength;

   public ProgressBar(GameTextures textures, Runner scoreSource, ArrayList items, Witch timeSource) {
      this.background = new Sprite(textures, 275);
      this.markerFilled = new Sprite(textures, 276, ScaleMode.KeepRatio);
      this.markerEmpty = new Sprite(textures, 273, ScaleMode.KeepRatio);
      this.centerMarker = new AlignedSprite(textures, textureIds, ScaleMode.KeepRatio);
      this.frame = new Sprite(textures, 274, ScaleMode.KeepRatio);
      this.scoreSource = scoreSource;
      this.items = items;
      this.timeSource = timeSource;
      // Bar length in scaled pixels, fixed when the bar is built.
      this.barLength = ScaleHelper.scaleWidth(560.0F);
   }

   /**
    * The sprite drawn is swapped when character is 0, so "empty" and "filled" name the role, not
    * the texture.
    */
   private void drawMarkerEmpty(GL10 gl) {
      if(GameState.character == 0) {
         this.markerFilled.draw(gl);
      } else {
         this.markerEmpty.draw(gl);
      }

   }

   private void drawMarkerFilled(GL10 gl) {
      if(GameState.character == 0) {
         this.markerEmpty.draw(gl);
      } else {
         this.markerFilled.draw(gl);
      }

   }

   public final void update() {
      switch(GameState.mode) {
      case 0:
      case 1:
         // Modes 0 and 1 divide x by the track length, so with length 1000 a runner at 250 sits at
         // 0.25. Items are clamped at 1 so finished runners stop at the end, but the score
         // source's fraction is not clamped.
         for(int i = 0; i < this.itemPositions.length; ++i) {
            this.itemPositions[i] = ((Runner)this.items.get(i)).getX() / this.maxValue;
            if(this.itemPositions[i] > 1.0F) {
               this.itemPositions[i] = 1.0F;
            }
         }

         this.progress = this.scoreSource.getX() / this.maxValue;
         break;
      case 2:
         // Mode 2 measures x inside the window from minValue to maxValue: with min 1000 and max
         // 3000, an x of 2000 gives 0.5.
         this.progress = (this.scoreSource.getX() - this.minValue) / (this.maxValue - this.minValue);
         break;
      case 3:
      default:
         break;
      case 4:
         // Mode 4 pins the score source to the bar start and places each other runner by its lead
         // over 10000 units, so a runner 2500 ahead gives 0.25.
         this.progress = 0.0F;

         for(int i = 0; i < this.itemPositions.length; ++i) {
            this.itemPositions[i] = (((Runner)this.items.get(i)).getX() - this.scoreSource.getX()) / this.maxValue;
         }
         break;
      case 5:
         // the marker blinks while the witch is in state 2
         int frameIndex = 0;
         if(this.timeSource.getState() == 2) {
            // The frame alternates between 0 and 1 each time getElapsed advances by 100.
            frameIndex = (int)(GameRenderer.getElapsed() / 100L % 2L);
         }

         this.centerMarker.setFrame(frameIndex);
         // Mode 5 keeps the score source at the bar centre and places other runners by their
         // distance over 4000 units; a runner 1000 ahead gives 0.25 and is drawn at 0.75 of the
         // bar.
         this.progress = 0.5F;

         for(int i = 0; i < this.itemPositions.length; ++i) {
            this.itemPositions[i] = (((Runner)this.items.get(i)).getX() - this.scoreSource.getX()) / 4000.0F;
         }

         float witchX = this.timeSource.getPosX();
         float runnerX = this.scoreSource.getX();
         // When the witch trails by more than 2000, its marker stays at the left end and shrinks
         // with distance. At 3000 behind the scale is 1/1.5, about 0.67; at 5000 behind it would
         // be 0.4 and is clamped to 0.5. Otherwise the offset is half the gap over 2000, so 500
         // behind gives -0.125 and the marker is drawn at 0.375 of the bar.
         if(witchX < runnerX - 2000.0F) {
            this.offset = -0.5F;
            this.scale = 1.0F / ((runnerX - witchX) / 2000.0F);
            if(this.scale < 0.5D) {
               this.scale = 0.5F;
            }
         } else {
            this.offset = (witchX - runnerX) / 2000.0F / 2.0F;
            this.scale = 1.0F;
         }
      }

   }

   /**
    * Sets the scale for the current mode and resets minValue to 0; length is read only in modes 0
    * and 1. Modes 2 and 3 keep whatever itemPositions array an earlier reset left.
    */
   public final void reset(int length) {
      this.minValue = 0.0F;
      switch(GameState.mode) {
      case 0:
      case 1:
         this.maxValue = length;
         this.itemPositions = new float[this.items.size()];
         break;
      case 2:
         // Mode 2's first window runs from 0 to the total upgrade cost for 1 times 1000; setValue
         // advances it from there.
         this.maxValue = UpgradeCosts.totalUpgradeCost(1) * 1000;
         break;
      case 3:
         this.maxValue = 0.0F;
         break;
      case 4:
         this.maxValue = 10000.0F;
         this.itemPositions = new float[this.items.size()];
         break;
      case 5:
         this.maxValue = 4000.0F;
         this.itemPositions = new float[this.items.size()];
      }

   }

   public final void draw(GL10 gl) {
      gl.glPushMatrix();
      // The bar origin is scaled point (115, 445), and each marker moves right from it by
      // barLength times its fraction.
      gl.glTranslatef(ScaleHelper.scaleWidth(115.0F), ScaleHelper.scaleHeight(445.0F), 0.0F);
      this.background.draw(gl);
      gl.glPushMatrix();
      // The frame sits at the far end of the bar, lowered 17 scaled units.
      gl.glTranslatef(this.barLength, -ScaleHelper.scaleUniform(17.0F), 0.0F);
      this.frame.draw(gl);
      gl.glPopMatrix();
      gl.glTranslatef(0.0F, ScaleHelper.scaleUniform(1.0F), 0.0F);
      int i;
      switch(GameState.mode) {
      case 0:
      case 1:
         for(i = 0; i < this.itemPositions.length; ++i) {
            gl.glPushMatrix();
            gl.glTranslatef(this.barLength * this.itemPositions[i], 0.0F, 0.0F);
            this.drawMarkerEmpty(gl);
            gl.glPopMatrix();
         }

         gl.glPushMatrix();
         gl.glTranslatef(this.barLength * this.progress, 0.0F, 0.0F);
         this.drawMarkerFilled(gl);
         gl.glPopMatrix();
         break;
      case 2:
         gl.glPushMatrix();
         gl.glTranslatef(this.barLength * this.progress, 0.0F, 0.0F);
         this.drawMarkerFilled(gl);
         gl.glPopMatrix();
         break;
      case 3:
      default:
         break;
      case 4:
         for(i = 0; i < this.itemPositions.length; ++i) {
            // Only runners strictly between the bar ends are drawn, which hides those behind the
            // score source or 10000 or more ahead.
            if(this.itemPositions[i] > 0.0F && this.itemPositions[i] < 1.0F) {
               gl.glPushMatrix();
               gl.glTranslatef(this.barLength * this.itemPositions[i], 0.0F, 0.0F);
               this.drawMarkerEmpty(gl);
               gl.glPopMatrix();
            }
         }

         gl.glPushMatrix();
         gl.glTranslatef(this.barLength * this.progress, 0.0F, 0.0F);
         this.drawMarkerFilled(gl);
         gl.glPopMatrix();
         break;
      case 5:
         for(i = 0; i < this.itemPositions.length; ++i) {
            // Fractions between -0.5 and 0.5 are shifted by half a bar so the score source sits at
            // the centre; any runner 2000 or more away is skipped.
            if(this.itemPositions[i] > -0.5F && this.itemPositions[i] < 0.5F) {
               gl.glPushMatrix();
               gl.glTranslatef(this.barLength * this.itemPositions[i] + this.barLength * 0.5F, 0.0F, 0.0F);
               this.drawMarkerEmpty(gl);
               gl.glPopMatrix();
            }
         }

         gl.glPushMatrix();
         gl.glTranslatef(this.barLength * this.progress, 0.0F, 0.0F);
         this.drawMarkerFilled(gl);
         gl.glPopMatrix();
         gl.glPushMatrix();
         gl.glTranslatef(this.barLength * this.offset + this.barLength * 0.5F, 0.0F, 0.0F);
         gl.glScalef(this.scale, this.scale, 1.0F);
         this.centerMarker.draw(gl);
         gl.glPopMatrix();
      }

      gl.glPopMatrix();
   }

   /**
    * Slides the mode 2 window so the old maximum becomes the new minimum. With max 3000,
    * setValue(5000) gives a window from 3000 to 5000, so progress restarts at 0 when x is 3000.
    */
   public final void setValue(int value) {
      this.minValue = this.maxValue;
      this.maxValue = value;
   }
}
