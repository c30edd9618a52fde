/*
 * Startup screen that draws a centred spinner and then restores all saved progress into GameState
 * in a single update. The constructor calls enter to reset its fields, and draw sets frameDrawn.
 * update acts only when loadPending and frameDrawn are both set, so the reads happen after a frame
 * with the spinner has been drawn, and once per enter. Every update also polls the texture view
 * and switches to stage 0 as soon as it reports ready.
 */
package com.melnovia.mtstc.screen;

import android.util.Log;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.SaveData;

import javax.microedition.khronos.opengles.GL10;

public final class LoadingScreen extends Stage {
    private static final int[] loadingIds = new int[] { 245, 246, 247, 248,
            249 };

    private float barWidth;

    private float slideSpeed;

    private float panelX;

    private float progressScale;

    private float panelAlpha;

    private float fadeAlpha;

    private long startTime;

    private boolean visible;

    private StageManager screenOwner;

    private Sprite spinner;

    private GameTextures view;

    private float logoX;

    private float logoWidth;

    private float logoScale;

    private float logoAlpha;

    private float panelY;

    private float progressX;

    private float targetY;

    private float targetX;

    private boolean frameDrawn;

    private boolean loadPending;

    public LoadingScreen(GameTextures view, StageManager screenOwner) {
        this.screenOwner = screenOwner;

        this.view = view;

        spinner = new Sprite(view, 240, ScaleMode.KeepRatio);

        // Sets loadPending and clears frameDrawn, so loading waits until the first draw has
        // happened.
        enter();
    }

    @Override
    public boolean onBack() {
        return true;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void enter() {
        loadPending = true;
        frameDrawn = false;
        visible = true;
        startTime = 0L;
        panelX = -400.0F;
        panelY = 288.0F;
        targetX = 400.0F;
        targetY = 10.0F + panelY;
        logoX = 400.0F;
        logoWidth = 150.0F;
        logoScale = 400.0F;
        slideSpeed = 96.0F;
        barWidth = 1.0F;
        progressX = 0.0F;
        progressScale = 1.0F;
        logoAlpha = 0.0F;
        fadeAlpha = 0.0F;
        panelAlpha = 0.0F;
    }

    @Override
    public void touch(TouchInput event) {
    }

    @Override
    public void draw(GL10 gl) {
        gl.glPushMatrix();

        // Centres the spinner on design point (logoX, panelY), which enter sets to (400, 288).
        gl.glTranslatef(ScaleHelper.scaleWidth(logoX)
                - spinner.getScaledWidth() / 2.0F, ScaleHelper
                .scaleHeight(panelY)
                - spinner.getScaledHeight() / 2.0F, 0.0F);
        spinner.draw(gl);
        gl.glPopMatrix();
        frameDrawn = true;

    }

    @Override
    public void update() {
        // saved progress is read once, after the first frame has been drawn
        if (loadPending) {
            if (frameDrawn) {

                // Asks the texture view to reload with argument 2 and lets the stage owner load
                // before any save data is read.
                view.requestReload(2);

                screenOwner.load();

                // Each value has two copies: keys with prefix 0 fill the saved arrays and prefix 1
                // the temp arrays, followed by the index, so stage 7's state comes from "0A7" and
                // "1A7".
                GameState.savedStageStates = new int[60];
                GameState.tempStageStates = new int[60];
                for (int i = 0; i < 60; i++) {
                    GameState.savedStageStates[i] = SaveData.getIntValue("0A"
                            + i);
                    GameState.tempStageStates[i] = SaveData.getIntValue("1A" + i);
                }

                GameState.savedStageTimes = new int[60];
                GameState.tempStageTimes = new int[60];
                for (int i = 0; i < 60; i++) {
                    GameState.savedStageTimes[i] = SaveData.getIntValue("0H" + i);
                    GameState.tempStageTimes[i] = SaveData.getIntValue("1H" + i);
                }

                GameState.savedStagePlaces = new int[60];
                GameState.tempStagePlaces = new int[60];
                for (int i = 0; i < 60; i++) {
                    GameState.savedStagePlaces[i] = SaveData.getIntValue("0I"
                            + i);
                    GameState.tempStagePlaces[i] = SaveData.getIntValue("1I" + i);
                }
                // Only indices 1 to 5 are read, and these mode arrays are not allocated here, so
                // GameState must already give them at least six entries.
                for (int i = 1; i < 6; i++) {
                    GameState.savedModeRecords[i] = SaveData.getIntValue("0J" + i);
                    GameState.tempModeRecords[i] = SaveData.getIntValue("1J" + i);
                    GameState.savedModeCounts[i] = SaveData.getIntValue("0K" + i);
                    GameState.tempModeCounts[i] = SaveData.getIntValue("1K" + i);
                }

                // Reads 20 help flags, which HelpOverlay.show later checks and writes back under
                // the same "M" keys; helpShown must already hold 20 entries.
                for (int i = 0; i < 20; i++) {
                    GameState.helpShown[i] = SaveData.getIntValue("M" + i);
                }
                Log.e("PreLogo", "helpShow[10] " + GameState.helpShown[10]);

                GameState.savedStageCursor = SaveData.getIntValue("0E");
                GameState.tempStageCursor = SaveData.getIntValue("1E");

                GameState.savedSkillLevels = new int[21];
                GameState.tempSkillLevels = new int[21];

                for (int i = 0; i < 21; i++) {
                    GameState.savedSkillLevels[i] = SaveData.getIntValue("0B" + i);
                    GameState.tempSkillLevels[i] = SaveData.getIntValue("1B" + i);
                }

                GameState.savedAchievementCounts = new int[12];
                GameState.tempAchievementCounts = new int[12];

                for (int i = 0; i < 12; i++) {
                    GameState.savedAchievementCounts[i] = SaveData.getIntValue("0L" + i);
                    GameState.tempAchievementCounts[i] = SaveData.getIntValue("1L" + i);
                }

                GameState.coins = SaveData.getIntValue("C");

                GameState.gems = SaveData.getIntValue("D");

                // A stored 0 means the picker is still to be shown.
                GameState.pickerPending = SaveData.getIntValue("G") == 0;

                GameState.character = SaveData.getIntValue("F");

                // Runs after every array is filled; clearing loadPending afterwards keeps this
                // block from running again until the next enter.
                GameRenderer.restoreStageState();
                loadPending = false;
            }
        }

        // Polled on every update; once the view reports ready, StageManager takes over with stage
        // 0.
        if (view.isReady()) {
            StageManager.switchStage(0);
        }

    }
}
