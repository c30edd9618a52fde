/*
 * Runs the game frame by frame: draw calls tick, which updates the help overlay, then the stage
 * manager while help is hidden, then the tip popup, and then draws them in that order with help on
 * top. It also holds shared statics: the sound player, smoothed tilt, tip popup and random source.
 * Its static methods store and restore the per-character progress arrays in GameState. Building a
 * renderer replaces the static sound player and tip popup, so the newest instance owns them.
 */
package com.melnovia.mtstc;

import android.view.MotionEvent;

import com.app.gl.FrameTimer;
import com.app.sound.SoundManager;
import com.app.sound.SoundPlayer;
import com.app.ui.TextLabel;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.goal.UpgradeRules;
import com.melnovia.mtstc.screen.HelpOverlay;
import com.melnovia.mtstc.screen.StageManager;
import com.melnovia.mtstc.screen.TipPopup;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer extends FrameTimer {
	
	private StageManager stageManager;

	public static SoundPlayer resources;
	public static float tiltX;
	public static float tiltY;
	private float tiltTargetX;
	private float tiltTargetY;
	private static TipPopup tipPopup;
	private static Random random = new Random();
	private TouchInput touchInput;
	
	public GameRenderer(GameActivity gameActivity, GameTextures textures) {
		
		// Text bitmaps are recycled before the font is set, since a renderer can be rebuilt while
		// labels from the old one remain.
		TextLabel.recycleBitmaps();
		TextLabel.setGlobalFont("spopa.ttf");
		resources = SoundManager.getInstance(gameActivity, Sounds.allSounds);
		touchInput = new TouchInput();
		stageManager = new StageManager(this, textures);
		tipPopup = new TipPopup(textures);
		// Clearing the track keeps onWindowFocusChanged from replaying music from before.
		GameState.currentMusic = null;
	}

	/**
	 * Stores references to the live arrays, not copies: character 0 goes to the saved slot and any
	 * other character to the temp slot, so later edits to the live arrays also show in the stored
	 * slot.
	 */
	public static void swapStageState(int character) {
		if (character == 0) {
			GameState.savedStageStates = GameState.stageStates;
			GameState.savedStagePlaces = GameState.stagePlaces;
			GameState.savedStageTimes = GameState.stageTimes;
			GameState.savedStageCursor = GameState.stageCursor;
			GameState.savedModeRecords = GameState.modeRecords;
			GameState.savedModeCounts = GameState.modeCounts;
			GameState.savedSkillLevels = GameState.skillLevels;
			GameState.savedAchievementCounts = GameState.achievementCounts;
		} else {
			GameState.tempStageStates = GameState.stageStates;
			GameState.tempStagePlaces = GameState.stagePlaces;
			GameState.tempStageTimes = GameState.stageTimes;
			GameState.tempStageCursor = GameState.stageCursor;
			GameState.tempModeRecords = GameState.modeRecords;
			GameState.tempModeCounts = GameState.modeCounts;
			GameState.tempSkillLevels = GameState.skillLevels;
			GameState.tempAchievementCounts = GameState.achievementCounts;
		}
	}
	
	public static void restoreStageState() {
		// The slot is chosen by GameState.character, not by a parameter, so it must already name
		// the character being restored.
		if (GameState.character == 0) {
			GameState.stageStates = GameState.savedStageStates;
			GameState.stagePlaces = GameState.savedStagePlaces;
			GameState.stageTimes = GameState.savedStageTimes;
			GameState.stageCursor = GameState.savedStageCursor;
			GameState.modeRecords = GameState.savedModeRecords;
			GameState.modeCounts = GameState.savedModeCounts;
			GameState.skillLevels = GameState.savedSkillLevels;
			GameState.achievementCounts = GameState.savedAchievementCounts;
		} else {
			GameState.stageStates = GameState.tempStageStates;
			GameState.stagePlaces = GameState.tempStagePlaces;
			GameState.stageTimes = GameState.tempStageTimes;
			GameState.stageCursor = GameState.tempStageCursor;
			GameState.modeRecords = GameState.tempModeRecords;
			GameState.modeCounts = GameState.tempModeCounts;
			GameState.skillLevels = GameState.tempSkillLevels;
			GameState.achievementCounts = GameState.tempAchievementCounts;
		}
		// Repair stage states that do not match the state expected for their place.
		for (int i = 0; i < GameState.stageStates.length; i++) {
			int place = GameState.stagePlaces[i];
			if (place == 0) continue;
			int baseState = -1;
			if (place == 1) {
				baseState = 7;
			} else if (place <= 3) {
				baseState = 3;
			} else if (place <= 5) {
				baseState = 1;
			}
			if (baseState != -1 && GameState.stageStates[i] != baseState) {
				System.err.println("try to fix bug " + GameState.stageStates[i]);
				GameState.stageStates[i] = baseState;
			}
		}
		UpgradeRules.resetLevels();
	}

	public final void updateTilt(float x, float y) {
		// Dividing by 9.8 makes 1 g read as 1.0; each reading moves a tenth of the gap, so tiltX 0
		// with target 0.5 becomes 0.05, then 0.095.
		tiltTargetX = x / 9.8f;
		tiltTargetY = y / 9.8f;
		if (tiltX != tiltTargetX) {
			tiltX += (tiltTargetX - tiltX) / 10.0f;
		}
		if (tiltY != tiltTargetY) {
			tiltY += (tiltTargetY - tiltY) / 10.0f;
		}
	}

	public final void onTouch(MotionEvent event) {
		touchInput.update(event);
		// The help overlay sees each touch first; the stage only gets touches the overlay does not
		// consume.
		if (!HelpOverlay.onTouch(touchInput)) {
			stageManager.dispatchTouch(touchInput);
		}
	}

	@Override
	public final void draw(GL10 gl) {
		tick();
		stageManager.draw(gl);
		tipPopup.draw(gl);
		HelpOverlay.draw(gl);
	}

	@Override
	public final void tick() {
		super.tick();

		HelpOverlay.update();

		// The stage freezes while help is visible, but the tip popup keeps updating.
		if(!HelpOverlay.isVisible()) {
			stageManager.update();
		}

		tipPopup.update();
	}

	public static void loadSounds() {
		resources.loadAll();
	}
	
	public final boolean handleBackPress() {
		if (stageManager.handleBack()) {
			return true;
		}
		return false;
	}
	
	public final void pauseStage() {
		stageManager.pauseCurrent();
	}

	public static void queueTip(int kind, int level) {
		// This needs a renderer to have been built, since the constructor sets tipPopup.
		tipPopup.enqueue(kind, level);
	}
	
	public static Random getRandom() {
		return random;
	}

}
