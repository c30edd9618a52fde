/*
 * Tracks twelve achievement kinds per character, each with up to three levels, and turns progress
 * counts held in GameState into gem rewards. Thresholds and rewards come from fixed tables indexed
 * by kind and level. refreshStats, claimUpgrade and updateBestRecord compare a count against the
 * threshold for the current level and, once it is reached, call applyUpgrade, which pays and
 * persists gems, queues a tip and advances the level. Kinds 10 and 11 are repeatable and never
 * change level. resetLevels rebuilds levels from the counts alone.
 */
package com.melnovia.mtstc.goal;

import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.SaveData;

public final class UpgradeRules{
	/**
	 * Level must be 0 to 2 or row[level] throws; for kinds 10 and 11 only level 0 is nonzero.
	 * Example: kind 1 at level 2 returns 3000.
	 */
	public static int getThreshold(final int kind, final int level){
		final int[][] thresholds = new int[][]{
			new int[]{60, 120, 180},new int[]{200, 800, 3000},
			new int[]{20, 100, 500},new int[]{500, 5000, 50000},
			new int[]{6, 15, 30},new int[]{20, 40, 60},
			new int[]{60, 120, 180},new int[]{20, 40, 60},
			new int[]{50000, 150000, 500000},new int[]{15000, 50000, 200000},
			new int[]{30000, 0, 0},new int[]{8000, 0, 0},
		};
		// unknown kinds have all thresholds at zero
		final int[] row = (kind >= 0 && kind < thresholds.length) ? thresholds[kind] : new int[3];
		return row[level];
	}
	/**
	 * Rebuilds the counts for kinds 5 to 7 from the first 60 stage entries, then grants at most
	 * one level per kind per call. For example, 130 stars at level 0 passes 60 and moves to level
	 * 1, and the 120 threshold is checked only on the next call.
	 */
	public static void refreshStats(){
		int totalStars = 0;
		int fastTimes = 0;
		int wins = 0;
		for (int i=0; i<60; i++){
	    	int status = GameState.stageStates[i];
	    	int stars = 0;
	    	// Counts the set bits of the stage status, for example 5 (binary 101) gives 2 stars.
	    	// Zero or negative status counts no stars.
	    	while (status > 0) {
	    		if (status%2 == 1) {
	    			stars++;
	    		}
	    		status /= 2;
	    	}
	    	totalStars += stars;
	    	wins += (GameState.stagePlaces[i]==1)?1:0;
	    	// A stage counts as fast only for a recorded time from 1 to 500, so a time of zero is
	    	// never counted.
	    	fastTimes += (GameState.stageTimes[i]<=500 && GameState.stageTimes[i]>0)?1:0;
		}
		GameState.achievementCounts[6] = totalStars;
		GameState.achievementCounts[7] = fastTimes;
		GameState.achievementCounts[5] = wins;

		for (int i=5; i<=7; i++){
		    if(GameState.achievementLevels[i] <= 2 && GameState.achievementCounts[i]>=getThreshold(i, GameState.achievementLevels[i])){
		    	applyUpgrade(i);
		    }
		}
	}
	/**
	 * Kinds 4 to 7 match no case and are never granted here; they advance only through
	 * refreshStats and updateBestRecord.
	 */
	public static void claimUpgrade(final int kind){
		if(GameState.achievementLevels[kind] <= 2){
			switch(kind){
			case 0:case 1:case 2:case 3:case 8:case 9:
				if(GameState.achievementCounts[kind]>=getThreshold(kind, GameState.achievementLevels[kind])){
					SaveData.putIntValue(GameState.character + "L" + kind, GameState.achievementCounts[kind]);
					applyUpgrade(kind);
				}
				break;
			case 10:case 11:
				if(GameState.achievementCounts[kind]>=getThreshold(kind, 0)){
					// Spending the threshold is what makes the claim repeatable: a count of 35000
					// for kind 10 drops to 5000 and pays 1 gem.
					GameState.achievementCounts[kind] -= getThreshold(kind, 0);
					SaveData.putIntValue(GameState.character + "L" + kind, GameState.achievementCounts[kind]);
					applyUpgrade(kind);
				}
				break;
			}
	    }
	}
	public static int getReward(final int kind, final int level){
		final int[][] rewards = new int[][]{
			new int[]{2, 5, 8},new int[]{2, 5, 8},
			new int[]{2, 5, 8},new int[]{2, 4, 6},
			new int[]{3, 7, 20},new int[]{2, 5, 8},
			new int[]{2, 5, 8},new int[]{2, 4, 6},
			new int[]{2, 5, 8},new int[]{2, 5, 8},
			new int[]{1, 0, 0},new int[]{1, 0, 0},
		};
		// unknown kinds pay nothing
		final int[] row = (kind >= 0 && kind < rewards.length) ? rewards[kind] : new int[3];
		return row[level];
	}

	
	public static void updateBestRecord(){
		// Skipping level 3 keeps getThreshold from being asked for an index past 2, which would
		// throw.
		if (GameState.achievementLevels[4] != 3){
	    	// Find the highest skill level
	    	int mostScore = 0;
	    	for(int i=0; i<=7; i++){
	    		if (GameState.skillLevels[i]>mostScore){
	    			mostScore=GameState.skillLevels[i];
	    		}
	    	}
	    	if(GameState.achievementCounts[4] < mostScore){
	    		GameState.achievementCounts[4] = mostScore;
				SaveData.putIntValue(GameState.character + "L4", mostScore);
	    	}
		    if(GameState.achievementCounts[4] >= getThreshold(4, GameState.achievementLevels[4])){
		    	applyUpgrade(4);
		    }
		}
	}

	private static void applyUpgrade(final int kind){
    	switch(kind){
    	case 10:case 11:
    		// Repeatable kinds always pay the level-0 reward and leave achievementLevels unchanged.
    		GameState.gems += getReward(kind, 0);
			SaveData.putIntValue("D", GameState.gems);
	    	GameRenderer.queueTip(kind, 0);
	    	break;
    	default:
    		// The reward and the tip use the level before the increment below. Moving the
    		// increment up would pay and report the next level, and would index past 2 at the top
    		// level.
    		GameState.gems += getReward(kind, GameState.achievementLevels[kind]);
			SaveData.putIntValue("D", GameState.gems);
	    	GameRenderer.queueTip(kind, GameState.achievementLevels[kind]);
	    	GameState.achievementLevels[kind] += 1;
	    	break;
    	}
	}
	
	public static void resetLevels(){
    	// Each level becomes the first j whose threshold exceeds the count, or 3 once all three
    	// are reached. For kind 4 with a count of 20, thresholds 6 and 15 are reached and 30 is
    	// not, so the level is 2.
    	for (int i=0; i<12; i++){
			switch(i){
			case 10:case 11: break;
			default:
				GameState.achievementLevels[i] = 3;
		    	for (int j=0; j<3; j++){
			    	if (getThreshold(i, j) > GameState.achievementCounts[i]){
			    		GameState.achievementLevels[i] = j;
			    		break;
			    	}
		    	}
				break;
			}
    	}
	}
}
