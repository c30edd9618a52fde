/*
 * Holds up to three goal rows, each an on or off sprite with a text label, drawn by both the pause
 * menu and the result panel. In mode 0 it shows three goals from the default stat table; in any
 * other mode it shows one goal chosen from the mode's count in GameState.modeCounts. syncStates
 * reads completion from GameState and writes the goal text, updateLayout rewrites the text and
 * adds progress for unfinished goals, and draw lays out the rows.
 */
package com.melnovia.mtstc.hud;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.goal.GoalText;
import com.melnovia.mtstc.goal.StatTables;

import javax.microedition.khronos.opengles.GL10;

public final class ToggleRows {
   private Sprite offSprite;
   private Sprite onSprite;
   private TextLabel[] labels;
   /**
    * Completion per row; outside mode 0 only index 0 is used.
    */
   private boolean[] states;

   public ToggleRows(GameTextures textures) {
      this.offSprite = new Sprite(textures, 254);
      this.onSprite = new Sprite(textures, 383);
      this.labels = new TextLabel[3];

      for(int i = 0; i < this.labels.length; ++i) {
         this.labels[i] = (new TextLabel(435, 30, ScaleMode.KeepRatio)).setTypeface("spopa.ttf").setTextSize(20).setColor(-16777216).setLineSpacing(-3);
      }

      this.states = new boolean[3];
   }

   public final void updateLayout() {
      int row;
      int goalType;
      int goalValue;
      if(GameState.mode == 0) {
         for(row = 0; row < 3; ++row) {
            // The row index doubles as the table row: column 0 is the goal type and column 1 its
            // value.
            goalType = StatTables.getDefaultTable()[row][0];
            goalValue = StatTables.getDefaultTable()[row][1];
            this.labels[row].reset();
            GoalText.drawGoal(goalType, goalValue, this.labels[row]);
            // Progress text is appended only for goals not yet done.
            if(!this.states[row]) {
               GoalText.drawProgress(goalType, goalValue, this.labels[row]);
            }
         }
      } else {
         // Half the count picks the entry, so a count of 5 selects entry 2.
         goalType = StatTables.lookupEntry(GameState.mode, GameState.modeCounts[GameState.mode] / 2)[0];
         goalValue = StatTables.lookupEntry(GameState.mode, GameState.modeCounts[GameState.mode] / 2)[1];
         this.labels[0].reset();
         GoalText.drawGoal(goalType, goalValue, this.labels[0]);
         if(!this.states[0]) {
            GoalText.drawProgress(goalType, goalValue, this.labels[0]);
         }
      }

   }

   public final void draw(GL10 gl) {
      gl.glPushMatrix();
      int row;
      if(GameState.mode == 0) {
         for(row = 0; row < 3; ++row) {
            gl.glPushMatrix();
            // Rows step down by 35 scaled units from 70, so they sit at 70, 35 and 0; each label
            // starts 40 units right of its sprite.
            gl.glTranslatef(0.0F, ScaleHelper.scaleUniform(70 - row * 35), 0.0F);
            if(this.states[row]) {
               this.onSprite.draw(gl);
            } else {
               this.offSprite.draw(gl);
            }

            gl.glTranslatef(ScaleHelper.scaleUniform(40.0F), 0.0F, 0.0F);
            this.labels[row].draw(gl);
            gl.glPopMatrix();
         }
      } else {
         // The single row uses the middle slot, 35 units up.
         gl.glTranslatef(0.0F, ScaleHelper.scaleUniform(35.0F), 0.0F);
         if(this.states[0]) {
            this.onSprite.draw(gl);
         } else {
            this.offSprite.draw(gl);
         }

         gl.glTranslatef(ScaleHelper.scaleUniform(40.0F), 0.0F, 0.0F);
         this.labels[0].draw(gl);
      }

      gl.glPopMatrix();
   }

   public final void syncStates() {
      int flags;
      int row;
      int goalType;
      int goalValue;
      if(GameState.mode == 0) {
         // For example, flags 5 (binary 101) marks rows 0 and 2 done and row 1 open. Only the goal
         // text is written here; progress is left to updateLayout.
         flags = GameState.stageStates[GameState.lastStage];

         // one bit per goal, lowest bit first
         for(row = 0; row < 3; ++row) {
            this.states[row] = flags % 2 == 1;
            flags /= 2;
            goalType = StatTables.getDefaultTable()[row][0];
            goalValue = StatTables.getDefaultTable()[row][1];
            this.labels[row].reset();
            GoalText.drawGoal(goalType, goalValue, this.labels[row]);
         }
      } else {
         // the lowest bit marks the current goal as done, the rest select the goal
         this.states[0] = GameState.modeCounts[GameState.mode] % 2 == 1;
         goalType = StatTables.lookupEntry(GameState.mode, GameState.modeCounts[GameState.mode] / 2)[0];
         goalValue = StatTables.lookupEntry(GameState.mode, GameState.modeCounts[GameState.mode] / 2)[1];
         this.labels[0].reset();
         GoalText.drawGoal(goalType, goalValue, this.labels[0]);
         // A done goal bumps the count, so a count of 3 (entry 1, done) becomes 4 and the next
         // updateLayout shows entry 2. Until then the label here still shows entry 1.
         if(this.states[0]) {
            ++GameState.modeCounts[GameState.mode];
         }
      }

   }
}
