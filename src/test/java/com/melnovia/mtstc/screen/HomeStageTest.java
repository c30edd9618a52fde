package com.melnovia.mtstc.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.melnovia.cache.Analytics;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.Phone;
import com.melnovia.mtstc.booster.InfoPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home hub: skills bought with gold, boosters with gems, refusals, help once, the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HomeStageTest {

	/**
	 * Seeds the save before start: "G" 1 skips the first-visit character picker and "0E" 1 opens
	 * stage 1. The values are committed before Phone.start so the game starts from them.
	 */
	public static Phone toHome(SharedPreferences.Editor seed) {
		seed.putInt("G", 1).putInt("0E", 1).commit();
		Phone phone = Phone.start();
		phone.tap(560, 355); // Play
		phone.waitFor("StageSelectStage");
		phone.runFor(300);
		phone.tap(400, 240); // seasons
		phone.runFor(300);
		phone.tap(400, 240); // spring's stage cards
		phone.runFor(300);
		phone.tap(260, 120); // card 1 = stage 1
		phone.waitFor("HomeStage");
		phone.runFor(200);
		return phone;
	}

	@Test
	public void buysWithTheRightCurrencyAndRefusesWithoutEnough() {
		SharedPreferences save = RuntimeEnvironment.getApplication().getSharedPreferences("save", 0);
		// 1200 gold and 2 gems are enough for the first skill level and the first booster, but not
		// for the next ones.
		Phone phone = toHome(save.edit().putInt("C", 1200).putInt("D", 2));

		// skills tab, first skill: level 1 costs 500 gold
		phone.tap(580, 455);
		// 1200 - 500 = 700, and the new total is saved under "C" at once.
		assertEquals(700, GameState.coins);
		assertEquals(1, GameState.skillLevels[0]);
		assertEquals(700, save.getInt("C", 0));
		assertEquals(1, save.getInt("0B0", 0));
		// level 2 costs 1000: refused
		phone.tap(580, 455);
		assertEquals(700, GameState.coins);
		assertEquals(1, GameState.skillLevels[0]);
		// The refusal leaves its event in Analytics.last.
		assertEquals("track:turbo3", Analytics.last);

		// boosters tab: its help page shows once
		phone.tap(165, 60);
		phone.runFor(700);
		assertTrue(HelpOverlay.isVisible());
		assertEquals(1, save.getInt("M2", 0));
		phone.tap(693, 83); // close box
		phone.frames(3);
		assertFalse(HelpOverlay.isVisible());
		// first booster (double jump): 1 gem, then 3 gems refused
		phone.tap(580, 455);
		// 2 - 1 = 1 gem is left, too few for the second level at 3 gems.
		assertEquals(1, GameState.gems);
		assertEquals(1, GameState.skillLevels[14]);
		assertEquals(1, save.getInt("D", 0));
		assertEquals(1, save.getInt("0B14", 0));
		phone.tap(580, 455);
		assertEquals(1, GameState.gems);
		assertEquals("track:turbo6", Analytics.last);

		phone.tap(15, 60); // skills
		phone.runFor(300);
		phone.tap(165, 60); // boosters again: no help this time
		phone.runFor(300);
		assertFalse(HelpOverlay.isVisible());

		// currency shop: the purchase goes to the stand-in and pays nothing
		phone.tap(465, 60);
		phone.runFor(300);
		// This purchase pays no gold.
		phone.tap(145, 190);
		assertEquals("track:turbo1", Analytics.last);
		assertEquals(700, GameState.coins);

		// the character info panel fills its heading and portrait on its first update
		InfoPanel info = new InfoPanel();
		info.update();
		info.draw(phone.gl);

		phone.back();
		phone.waitFor("StageSelectStage");
	}
}
