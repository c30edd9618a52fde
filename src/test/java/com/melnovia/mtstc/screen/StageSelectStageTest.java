package com.melnovia.mtstc.screen;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Play -> stage select: the first-run character picker, the three layers, locks, Back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StageSelectStageTest {

	@Test
	public void pickerSwapsProgressAndLayersStepBackOneAtATime() {
		SharedPreferences save = RuntimeEnvironment.getApplication().getSharedPreferences("save", 0);
		// the boy has cleared 20 stages, the girl 3; "G" is unset, so this is the first visit
		save.edit().putInt("0E", 20).putInt("1E", 3).commit();
		Phone phone = Phone.start();
		phone.tap(560, 355); // Play, design (550, 115)
		phone.waitFor("StageSelectStage");
		phone.runFor(300);

		// the picker opens by itself on the first visit: choose the girl
		phone.tap(520, 268);
		assertEquals(1, GameState.character);
		// The cursor follows the chosen character's own saved progress.
		assertEquals(3, GameState.stageCursor);
		// "F" saves the chosen character, here 1 for the girl.
		assertEquals(1, save.getInt("F", -1));
		assertEquals("shown once", 1, save.getInt("G", 0));
		// the character button opens it again: back to the boy and his progress
		phone.tap(630, 70);
		phone.tap(281, 268);
		assertEquals(0, GameState.character);
		assertEquals(20, GameState.stageCursor);
		assertEquals(0, save.getInt("F", -1));

		phone.tap(400, 240); // mode page 1 -> season pager, opened at season 20 / 15 = 1
		phone.runFor(300);
		phone.tap(400, 240); // season 1 -> its 15 stage cards, stages 15..29
		phone.runFor(300);
		phone.tap(250, 220); // card 6 = stage 21 > 20 cleared: locked
		phone.runFor(300);
		assertEquals("StageSelectStage", phone.stage());
		phone.tap(110, 220); // card 5 = stage 20: open -> home hub
		phone.waitFor("HomeStage");
		// Entering through a card keeps career mode 0 and records the season and stage.
		assertEquals(20, GameState.lastStage);
		assertEquals(1, GameState.seasonIndex);
		assertEquals(0, GameState.mode);

		// Each Back steps out of one layer only.
		phone.back(); // home -> stage cards
		phone.waitFor("StageSelectStage");
		phone.runFor(300);
		phone.back(); // -> season pager
		phone.runFor(300);
		phone.back(); // -> mode pages
		phone.runFor(300);
		assertEquals("StageSelectStage", phone.stage());
		phone.back(); // -> menu
		phone.waitFor("MenuScreen");
	}
}
