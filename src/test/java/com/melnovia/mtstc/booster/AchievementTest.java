package com.melnovia.mtstc.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.Phone;
import com.melnovia.mtstc.screen.HelpOverlay;
import com.melnovia.mtstc.screen.HomeStageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An achievement reached by buying a skill level pays its gems; a help page seen stays seen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AchievementTest {

	@Test
	public void sixthSkillLevelPaysTheAchievementReward() {
		SharedPreferences save = RuntimeEnvironment.getApplication().getSharedPreferences("save", 0);
		// first skill at level 5, best skill level record 5 (achievement 4 wants 6), help 2 seen
		Phone phone = HomeStageTest.toHome(save.edit().putInt("C", 5000).putInt("0B0", 5)
				.putInt("0L4", 5).putInt("M2", 1));

		// 5000 - 3500 leaves 1500.
		phone.tap(580, 455); // level 6 costs 3500 gold
		assertEquals(1500, GameState.coins);
		assertEquals(6, GameState.skillLevels[0]);
		// Level 6 lifts the record from 5 to 6, which meets the threshold. Level 1 pays 3 gems,
		// saved under "D".
		assertEquals("record saved", 6, save.getInt("0L4", 0));
		assertEquals("reward: 3 gems", 3, GameState.gems);
		assertEquals(3, save.getInt("D", 0));
		assertEquals(1, GameState.achievementLevels[4]);

		phone.tap(165, 60); // boosters: help 2 was seen in an earlier run
		// Gives the help overlay time to appear if it were going to.
		phone.runFor(700);
		assertFalse(HelpOverlay.isVisible());
	}
}
