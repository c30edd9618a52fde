/*
 * Draws the pause menu over a dimmed screen and handles its touches, but only while GameScene
 * reports paused; otherwise draw paints nothing and handleTouch returns false. The constructor
 * builds every sprite, button and the header label once. refresh then sets the header from
 * GameState.mode and matches the sound and music buttons to AppFlags, so it should run before the
 * menu appears. The ToggleRows passed in is drawn inside the panel, and ResultPanel draws the same
 * kind of goal list. The audio buttons act on press and save at once, while quit, resume and retry
 * act only on release.
 */
package com.melnovia.mtstc.hud;

import com.app.core.AppFlags;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.Button;
import com.app.ui.TextLabel;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.SaveData;
import com.melnovia.mtstc.StatsLogger;
import com.melnovia.mtstc.sprites.SpriteGroups;
import com.melnovia.mtstc.screen.GameScene;
import com.melnovia.mtstc.screen.StageManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * Pause menu drawn and touchable only while the scene reports paused.
 */
public final class MenuPanel {
   /**
    * Goal rows supplied by the caller; this class only draws them, placed inside the panel
    * background.
    */
   private ToggleRows toggles;
   private Sprite background;
   private Sprite titleImage;
   private TextLabel overlay;
   private Button soundButton;
   private Button musicButton;
   private Button quitButton;
   private Button resumeButton;
   private Button retryButton;
   private TextLabel headerLabel;
   /**
    * Only these three get press-then-release handling; the audio buttons are left out so they
    * toggle on press.
    */
   private Button[] optionButtons;

   public MenuPanel(GameTextures textures, ToggleRows toggles) {
      this.toggles = toggles;
      this.background = new Sprite(textures, 270, ScaleMode.KeepRatio);
      this.titleImage = new Sprite(textures, 271, ScaleMode.KeepRatio);
      this.overlay = SpriteGroups.getViewport();
      this.soundButton = new Button(textures, 93, 94, ScaleMode.KeepRatio, Align.CENTER, 645.0F, 375.0F);
      this.musicButton = new Button(textures, 91, 92, ScaleMode.KeepRatio, Align.CENTER, 580.0F, 375.0F);
      this.quitButton = new Button(textures, 82, 81, ScaleMode.KeepRatio, Align.CENTER, 220.0F, 110.0F);
      this.resumeButton = new Button(textures, 99, 98, ScaleMode.KeepRatio, Align.CENTER, 595.0F, 110.0F);
      this.retryButton = new Button(textures, 101, 100, ScaleMode.KeepRatio, Align.CENTER, 410.0F, 110.0F);
      this.headerLabel = (new TextLabel(250, 50, ScaleMode.KeepRatio)).setTypeface("spopa.ttf").setTextSize(35).setColor(-13029376).setLineSpacing(-4).setAlign(Align.CENTER);
      this.optionButtons = new Button[]{this.quitButton, this.resumeButton, this.retryButton};
   }

   /**
    * Sets the button look to match a flag; for the music button it also starts or stops the music
    * player.
    */
   private void setToggle(boolean enabled, Button button) {
      if(enabled) {
         button.press();
         if(button == this.musicButton) {
            GameRenderer.resources.play(GameState.currentMusic);
         }
      } else {
         button.release();
         if(button == this.musicButton) {
            GameRenderer.resources.pauseAll();
         }
      }

   }

   /**
    * Rebuilds the header and re-syncs both audio buttons. Because setToggle also drives the
    * player, calling this with music enabled plays GameState.currentMusic, and with music off it
    * pauses all audio.
    */
   public final void refresh() {
      this.headerLabel.reset();
      switch(GameState.mode) {
      case 0:
         // Stages are zero-based in GameState, so lastStage 4 shows as 5.
         this.headerLabel.setText("Màn:" + (GameState.lastStage + 1));
         break;
      case 1:
         this.headerLabel.setText("Xếp Hạng");
         break;
      case 2:
         this.headerLabel.setText("Thành Tích");
         break;
      case 3:
         this.headerLabel.setText("Về Đích");
         break;
      case 4:
         this.headerLabel.setText("Thời Gian");
         break;
      case 5:
         this.headerLabel.setText("Phù Thủy");
         break;
      // Any other mode keeps whatever text reset() left on the label.
      default:
         break;
      }

      this.setToggle(AppFlags.soundEnabled, this.soundButton);
      this.setToggle(AppFlags.musicEnabled, this.musicButton);
   }

   public final void draw(GL10 gl) {
      if(GameScene.isPaused()) {
         // The overlay is drawn with a 70 percent black tint, then the colour is set back to white
         // so the later sprites keep their own colours.
         gl.glColor4f(0.0F, 0.0F, 0.0F, 0.7F);
         this.overlay.draw(gl);
         gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         gl.glPushMatrix();
         // Centres the background on scaled point (400, 200). This outer matrix is popped only
         // after the header, so the toggles, title and header all move with the panel.
         gl.glTranslatef(ScaleHelper.scaleWidth(400.0F) - this.background.getScaledWidth() / 2.0F, ScaleHelper.scaleHeight(200.0F) - this.background.getScaledHeight() / 2.0F, 0.0F);
         gl.glPushMatrix();
         this.background.draw(gl);
         gl.glPushMatrix();
         // The toggles sit 60 by 110 scaled units inside the panel; the pop below returns to the
         // panel corner before the title is raised 300 units.
         gl.glTranslatef(ScaleHelper.scaleUniform(60.0F), ScaleHelper.scaleUniform(110.0F), 0.0F);
         this.toggles.draw(gl);
         gl.glPopMatrix();
         gl.glTranslatef(0.0F, ScaleHelper.scaleUniform(300.0F), 0.0F);
         this.titleImage.draw(gl);
         gl.glPopMatrix();
         // Popping the title's translation returns to the panel corner, so the header offset is
         // measured from there.
         gl.glTranslatef(ScaleHelper.scaleUniform(155.0F), ScaleHelper.scaleUniform(225.0F), 0.0F);
         this.headerLabel.draw(gl);
         gl.glPopMatrix();
         // The buttons are drawn after the last pop, in screen space, because each carries its own
         // position from the constructor.
         this.soundButton.draw(gl);
         this.musicButton.draw(gl);
         this.resumeButton.draw(gl);
         this.retryButton.draw(gl);
         this.quitButton.draw(gl);
      }
   }

   /**
    * While paused, every touch returns true whether or not a button was hit. When not paused it
    * returns false without reading the input.
    */
   public final boolean handleTouch(TouchInput input) {
      if(GameScene.isPaused()) {
         int index;
         switch(input.getActionMasked()) {
         case 0:
            // Only the first pointer is tested. The flag is flipped, saved through SaveData, and
            // then the button look is updated, which for music also starts or pauses playback; the
            // sound button is checked first, so one press changes at most one audio setting.
            if(this.soundButton.hitTest(input.getX(0), input.getY(0))) {
               AppFlags.soundEnabled = !AppFlags.soundEnabled;
               SaveData.saveSoundSettings();
               this.setToggle(AppFlags.soundEnabled, this.soundButton);
            } else if(this.musicButton.hitTest(input.getX(0), input.getY(0))) {
               AppFlags.musicEnabled = !AppFlags.musicEnabled;
               SaveData.saveSoundSettings();
               this.setToggle(AppFlags.musicEnabled, this.musicButton);
            } else {
               // Option buttons map by index: 0 quits, 1 resumes, 2 retries, matching the order
               // given in the constructor.
               for(index = 0; index < this.optionButtons.length; ++index) {
                  if(this.optionButtons[index].hitTest(input.getX(0), input.getY(0))) {
                     this.optionButtons[index].press();
                  }
               }
            }
            break;
         case 1:
            // On release an option fires only if it was pressed and the pointer is still over it,
            // so sliding off a button cancels it.
            for(index = 0; index < this.optionButtons.length; ++index) {
               if(this.optionButtons[index].isPressed() && this.optionButtons[index].hitTest(input.getX(0), input.getY(0))) {
                  this.optionButtons[index].release();
                  switch(index) {
                  case 0:
                     // Progress is saved before switching to stage 3.
                     SaveData.saveProgress();
                     StageManager.switchStage(3);
                     break;
                  case 1:
                     GameScene.setRunning();
                     ActivityHolder.postMessage(0, 0);
                     break;
                  case 2:
                     SaveData.saveProgress();
                     // Retry saves progress like quit but stays in the scene and asks it to
                     // restart; only mode 0 runs are logged.
                     if(GameState.mode == 0) {
                        StatsLogger.logStage(GameState.lastStage, 0);
                     }

                     GameScene.requestRestart();
                  }
               }

               // Every option is released on each release event, whether or not it fired, so no
               // button stays pressed into the next touch.
               this.optionButtons[index].release();
            }
         }

         return true;
      } else {
         return false;
      }
   }
}
