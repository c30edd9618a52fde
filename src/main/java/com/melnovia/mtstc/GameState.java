/*
 * Holds global game state as static fields shared by the renderer, the activity and the save code.
 * Each per-character progress array has a saved slot and a temp slot that GameRenderer fills and
 * reads back when switching characters. Array sizes are fixed here: 21 skills, 12 achievements, 6
 * modes and 20 help flags. The stage arrays start null and must be assigned before
 * restoreStageState runs, and SaveData.saveProgress reads 12 achievement counts.
 */
package com.melnovia.mtstc;

import com.app.sound.SoundEntry;

public final class GameState {
	public static int lastStage;
	public static int[] skillLevels = new int[21];
	public static int[] stageStates;
	public static int[] savedStageStates;
	public static int[] tempStageStates;
	public static int character;
	public static int coins;
	public static int[] achievementCounts = new int[12];
	public static int[] stagePlaces;
	public static int lastScore;
	public static int gems;
	public static int stageCursor;
	public static int selectedStage;
	public static int[] stageTimes;
	public static int[] achievementLevels = new int[12];
	public static int[] modeCounts = new int[6];
	public static int[] modeRecords = new int[6];
	public static int[] savedModeRecords = new int[6];
	public static int[] tempModeRecords = new int[6];
	public static int[] savedModeCounts = new int[6];
	public static int[] tempModeCounts = new int[6];
	public static int[] helpShown = new int[20];
	public static int savedStageCursor;
	public static int tempStageCursor;
	public static int[] savedStageTimes;
	public static int[] tempStageTimes;
	public static int[] savedAchievementCounts;
	public static int[] tempAchievementCounts;
	public static int[] savedSkillLevels;
	public static int[] tempSkillLevels;
	public static boolean soundEnabled = false;
	public static boolean pickerPending;
	public static int[] savedStagePlaces;
	public static int[] tempStagePlaces;
	/**
	 * A null track means nothing resumes when the window regains focus.
	 */
	public static SoundEntry currentMusic;
	/** Race mode: 0 career stage, 1 regular, 2 relay, 3 timing, 4 chase, 5 witch race. */
	public static int mode;
	/** Season 0..3: spring, summer, autumn, winter. */
	public static int seasonIndex;
}
