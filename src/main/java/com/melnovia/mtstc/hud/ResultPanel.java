/*
 * Shows a panel with a mode title, the goal rows and a back button, fading it in after show() and
 * out after the back button is released. update drives the fade from GameRenderer timing,
 * handleTouch takes input only once the fade-in is done, and draw paints nothing while fade is 0
 * or below. When the fade-out ends, update may open HelpOverlay pages depending on stage, mode and
 * skill levels.
 */
package com.melnovia.mtstc.hud;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.Button;
import com.app.ui.TextLabel;
import com.app.ui.TouchInput;
import com.melnovia.cache.Analytics;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.screen.GameScene;
import com.melnovia.mtstc.screen.HelpOverlay;

import javax.microedition.khronos.opengles.GL10;

public final class ResultPanel {
   /**
    * Opacity that grows toward 0.8 while active and shrinks to 0 or below afterwards.
    */
   private float fade;
   /**
    * True from show() until the back button is released over its hitbox.
    */
   private boolean active;
   /**
    * Lets the mode 5 help page open at most once per show().
    */
   private boolean tutorialShown;
   private ToggleRows toggles;
   private Sprite panelBackground;
   private Button backButton;
   private TextLabel titleLabel;

   public ResultPanel(GameTextures textures, ToggleRows toggles) {
      this.toggles = toggles;
      this.panelBackground = new Sprite(textures, 253);
      this.backButton = new Button(textures, 80, 79, ScaleMode.FitScreen, 322.0F, 110.0F);
      this.titleLabel = (new TextLabel(210, 45, ScaleMode.KeepRatio)).setTypeface("spopa.ttf").setTextSize(32).setColor(-16777216).setLineSpacing(-4).setAlign(Align.CENTER);
   }

   public final void show() {
      this.active = true;
      // fade restarts at 0, so each show fades in from nothing.
      this.fade = 0.0F;
      this.titleLabel.reset();
      switch(GameState.mode) {
      case 0:
         this.titleLabel.setText("Màn:" + (GameState.lastStage + 1));
         break;
      case 1:
         this.titleLabel.setText("Xếp Hạng");
         break;
      case 2:
         this.titleLabel.setText("Thành Tích");
         break;
      case 3:
         this.titleLabel.setText("Về Đích");
         break;
      case 4:
         this.titleLabel.setText("Thời Gian");
         break;
      case 5:
         this.titleLabel.setText("Phù Thủy");
      }

      this.tutorialShown = false;
   }

   public final void draw(GL10 gl) {
      if(this.fade > 0.0F) {
         // All four colour components take the fade value, so the panel dims and turns transparent
         // together; white is restored after the button is drawn.
         gl.glColor4f(this.fade, this.fade, this.fade, this.fade);
         gl.glPushMatrix();
         gl.glTranslatef(ScaleHelper.scaleWidth(400.0F) - this.panelBackground.getScaledWidth() / 2.0F, ScaleHelper.scaleHeight(240.0F) - this.panelBackground.getScaledHeight() / 2.0F, 0.0F);
         this.panelBackground.draw(gl);
         gl.glPushMatrix();
         gl.glTranslatef(ScaleHelper.scaleUniform(157.0F), ScaleHelper.scaleUniform(233.0F), 0.0F);
         this.titleLabel.draw(gl);
         gl.glPopMatrix();
         gl.glTranslatef(ScaleHelper.scaleUniform(47.0F), ScaleHelper.scaleUniform(110.0F), 0.0F);
         this.toggles.draw(gl);
         gl.glPopMatrix();
         this.backButton.draw(gl);
         gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      }

   }

   public final boolean handleTouch(TouchInput input) {
      if(this.active) {
         // Touches during the fade-in are swallowed with no effect, so the button cannot be hit
         // half-visible.
         if(this.fade < 0.8F) {
            return true;
         } else {
            switch(input.getActionMasked()) {
            case 0:
               if(this.backButton.hitTest(input.getX(0), input.getY(0))) {
                  this.backButton.press();
                  Analytics.logEvent();
                  GameRenderer.resources.play(Sounds.start);
               }
               break;
            case 1:
               // Going back needs both a press and a release on the button; release is then called
               // either way, so dragging off leaves the button unpressed.
               if(this.backButton.hitTest(input.getX(0), input.getY(0)) && this.backButton.isPressed()) {
                  this.active = false;
                  GameScene.setRunning();
                  GameRenderer.resources.play(Sounds.coverMusic);
               }

               this.backButton.release();
            }

            return true;
         }
      } else {
         return false;
      }
   }

   public final void update() {
      // Nothing changes until getElapsed reaches 500. The fade-in adds delta/500 per update, so
      // from 0 it passes 0.8 after about 400 units of delta; the fade-out runs at delta/200 and
      // takes about 160 from 0.8.
      if(GameRenderer.getElapsed() >= 500L) {
         if(this.active) {
            if(this.fade < 0.8F) {
               this.fade += GameRenderer.getDelta() / 500.0F;
            }
         } else if(this.fade > 0.0F) {
            this.fade -= GameRenderer.getDelta() / 200.0F;
            // Once fade drops to 0 or below, the enclosing fade > 0 check stops further
            // decrements, so this block runs once per fade-out.
            if(this.fade <= 0.0F) {
               if(GameState.lastStage == 0 && GameState.mode == 0) {
                  HelpOverlay.show(0);
               }

               // If skill 15 is above 0 and HelpOverlay.show(3) returns true, pages 4 and 9 are
               // skipped. Otherwise page 4 opens when skill 18 is above 0, and in mode 5 page 9
               // opens once.
               if(GameState.skillLevels[15] <= 0 || !HelpOverlay.show(3)) {
                  if(GameState.skillLevels[18] > 0) {
                     HelpOverlay.show(4);
                  }

                  if(GameState.mode == 5 && !this.tutorialShown) {
                     HelpOverlay.show(9);
                     this.tutorialShown = true;
                  }
               }
            }
         }

      }
   }
}
