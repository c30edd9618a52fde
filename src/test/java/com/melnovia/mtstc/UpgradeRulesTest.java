/*
 * Exercises the achievement and upgrade rules directly on static GameState after a boot. It covers
 * restoring saved stage data, claiming achievement levels for gems, raising counts from race and
 * shop records, and the upgrade cost tables. The @Before step resets character, gems, counts and
 * skill levels so each test starts with no gems.
 */
package com.melnovia.mtstc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melnovia.mtstc.goal.UpgradeCosts;
import com.melnovia.mtstc.goal.UpgradeRules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class UpgradeRulesTest {

	@Before
	public void boot() {
		// the game's renderer takes the achievement banners, SaveData the saved values
		Phone.boot();
		GameState.character = 0;
		GameState.gems = 0;
		GameState.achievementCounts = new int[12];
		GameState.skillLevels = new int[21];
		UpgradeRules.resetLevels();
	}

	@Test
	public void restorePicksTheCharacterRepairsStatesAndRebuildsLevels() {
		GameState.character = 1;
		GameState.coins = 500;
		GameState.tempStageCursor = 12;
		GameState.tempStageStates = new int[] {0, 7, 7, 5, 3};
		GameState.tempStagePlaces = new int[] {1, 3, 5, 6, 0};
		GameState.tempAchievementCounts = new int[12];
		GameState.tempAchievementCounts[0] = 130;
		GameState.tempAchievementCounts[1] = 5000;
		// With places {1,3,5,6,0}, the states {0,7,7,5,3} become {7,3,1,5,3}: place 1 gives 7,
		// place 3 gives 3 and place 5 gives 1, while places 6 and 0 keep 5 and 3.
		GameRenderer.restoreStageState();
		// first place holds all three goals, 2nd-3rd two, 4th-5th one; other places stay as saved
		assertArrayEquals(new int[] {7, 3, 1, 5, 3}, GameState.stageStates);
		assertEquals(12, GameState.stageCursor);
		assertEquals(500, GameState.coins);
		// Counts of 130 and 5000 rebuild levels 2 and 3 for kinds 0 and 1.
		assertEquals(2, GameState.achievementLevels[0]);
		assertEquals(3, GameState.achievementLevels[1]);
	}

	@Test
	public void claimedAchievementsPayEachLevelOnce() {
		GameState.achievementCounts[0] = 59;
		UpgradeRules.claimUpgrade(0);
		assertEquals(0, GameState.gems);
		GameState.achievementCounts[0] = 130;
		UpgradeRules.claimUpgrade(0);
		UpgradeRules.claimUpgrade(0);
		UpgradeRules.claimUpgrade(0);
		// With a count of 130, the first claim pays 2 and the second pays 5; the third finds no
		// level left.
		assertEquals(2 + 5, GameState.gems);
		assertEquals(2, GameState.achievementLevels[0]);
		// Gems are saved under D, and kind 0's count for character 0 under 0L0.
		assertEquals(7, SaveData.getIntValue("D"));
		assertEquals(130, SaveData.getIntValue("0L0"));
		// repeatable kinds spend their threshold and stay at level 0
		GameState.achievementCounts[10] = 65000;
		UpgradeRules.claimUpgrade(10);
		UpgradeRules.claimUpgrade(10);
		UpgradeRules.claimUpgrade(10);
		assertEquals(9, GameState.gems);
		// Together the three claims take 60000 from the count and pay 2 gems.
		assertEquals(5000, GameState.achievementCounts[10]);
		assertEquals(0, GameState.achievementLevels[10]);
		// stage kinds are raised by the race only
		GameState.achievementCounts[5] = 100;
		UpgradeRules.claimUpgrade(5);
		assertEquals(9, GameState.gems);
	}

	@Test
	public void raceAndShopRecordsRaiseTheirAchievements() {
		GameState.stageStates = new int[60];
		GameState.stagePlaces = new int[60];
		GameState.stageTimes = new int[60];
		for (int i = 0; i < 20; i++) {
			GameState.stageStates[i] = 7;
			GameState.stagePlaces[i] = 1;
			GameState.stageTimes[i] = i == 0 ? 501 : 500;
		}
		UpgradeRules.refreshStats();
		assertEquals(60, GameState.achievementCounts[6]);
		assertEquals(20, GameState.achievementCounts[5]);
		// Kind 7 counts 19: stage 0's time of 501 is left out and the other nineteen at 500 are
		// counted.
		assertEquals(19, GameState.achievementCounts[7]);
		// wins and stars reach their first level, fast times do not
		assertEquals(2 + 2, GameState.gems);
		assertEquals(0, GameState.achievementLevels[7]);

		// the best skill level is the record, and it only rises
		GameState.skillLevels[2] = 6;
		UpgradeRules.updateBestRecord();
		GameState.skillLevels[2] = 1;
		UpgradeRules.updateBestRecord();
		assertEquals(6, GameState.achievementCounts[4]);
		assertEquals(4 + 3, GameState.gems);
		assertEquals(1, GameState.achievementLevels[4]);
	}

	@Test
	public void relayCheckpointsAndTheirTime() {
		assertEquals(0, UpgradeCosts.totalUpgradeCost(0));
		assertEquals(10 + 11 + 12, UpgradeCosts.totalUpgradeCost(3));
		// Thirteen levels are 10 to 20 (165 in all) followed by two more levels at the cap of 20.
		assertEquals(165 + 20 + 20, UpgradeCosts.totalUpgradeCost(13));
		assertEquals(20000, UpgradeCosts.upgradeCost(6));
		// Index 7 costs 500 less than index 6; by 26 the cost is 10000, and it is still 10000 at
		// 40.
		assertEquals(19500, UpgradeCosts.upgradeCost(7));
		assertEquals(10000, UpgradeCosts.upgradeCost(26));
		assertEquals(10000, UpgradeCosts.upgradeCost(40));
	}
}
