package com.melnovia.mtstc;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import com.melnovia.mtstc.goal.UpgradeRules;
import com.melnovia.mtstc.screen.StageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SaveStateTest {

	@Test
	public void progressAndMoneyComeBackForBothCharactersAfterRestart() throws Exception {
		Phone phone = Phone.start();
		// A fresh start plays character 0. Its keys below all start with "0".
		assertEquals(0, GameState.character);
		// the boy clears stage 0 first in 48.0 s, sets a season record and buys a skill level,
		// saved under the keys the race and the shop write
		put("0E", 1);
		GameState.stageCursor = 1;
		// Each put assigns the field too, so memory and saved data agree.
		put("0A0", GameState.stageStates[0] = 7);
		put("0I0", GameState.stagePlaces[0] = 1);
		put("0H0", GameState.stageTimes[0] = 480);
		put("0J2", GameState.modeRecords[2] = 9);
		put("0K2", GameState.modeCounts[2] = 4);
		put("0B3", GameState.skillLevels[3] = 5);
		put("C", GameState.coins = 1234);
		// an achievement reached pays its gems and saves them
		GameState.achievementCounts[0] = 60;
		// A count of 60 reaches the first level and pays 2 gems.
		UpgradeRules.claimUpgrade(0);
		assertEquals(2, GameState.gems);

		// first visit of stage select opens the character picker: pick the girl
		openStageSelect(phone);
		// Switching loads the girl's keys. She has none yet, so progress reads 0, while the
		// unprefixed "C" coins carry over.
		tap(phone, (RectF) get(picker(), "girlArea"));
		assertEquals(1, GameState.character);
		assertEquals(0, GameState.stageCursor);
		assertEquals(0, GameState.stageStates[0]);
		assertEquals(0, GameState.skillLevels[3]);
		assertEquals(1234, GameState.coins);
		put("1E", GameState.stageCursor = 2);
		put("1A1", GameState.stageStates[1] = 3);
		put("1B3", GameState.skillLevels[3] = 7);

		// restart: a new activity in a fresh state reads everything back
		phone.controller.pause().stop().destroy();
		// Clears the statics after destroy, so only SaveData can restore them.
		forgetState();
		phone = Phone.start();
		// The last character picked is restored on start.
		assertEquals(1, GameState.character);
		assertEquals(2, GameState.stageCursor);
		assertEquals(3, GameState.stageStates[1]);
		assertEquals(7, GameState.skillLevels[3]);
		assertEquals(1234, GameState.coins);
		assertEquals(2, GameState.gems);

		// back to the boy through the picker: all of his progress is there
		openStageSelect(phone);
		Object scroller = get(get(StageManager.class, "stageSelect"), "bigStage");
		// After the first visit, the picker opens only through the character button.
		tap(phone, (RectF) get(get(scroller, "characterButton"), "bounds"));
		tap(phone, (RectF) get(picker(), "boyArea"));
		assertEquals(0, GameState.character);
		assertEquals(1, GameState.stageCursor);
		assertEquals(7, GameState.stageStates[0]);
		assertEquals(1, GameState.stagePlaces[0]);
		assertEquals(480, GameState.stageTimes[0]);
		assertEquals(9, GameState.modeRecords[2]);
		assertEquals(4, GameState.modeCounts[2]);
		assertEquals(5, GameState.skillLevels[3]);
		assertEquals(60, GameState.achievementCounts[0]);
		assertEquals(1, GameState.achievementLevels[0]);
		assertEquals(1234, GameState.coins);
	}

	private static void put(String key, int value) {
		SaveData.putIntValue(key, value);
	}

	private static void openStageSelect(Phone phone) throws Exception {
		// the menu's first button opens stage select
		tap(phone, (RectF) get(get(get(StageManager.class, "menuStage"), "startButton"), "bounds"));
		phone.waitFor("StageSelectStage");
	}

	private static Object picker() throws Exception {
		return get(get(get(StageManager.class, "stageSelect"), "bigStage"), "characterPicker");
	}

	/** Taps the middle of a game rectangle (GL y up) at screen coordinates (y down). */
	private static void tap(Phone phone, RectF r) {
		// 480 is the screen height for this qualifier at mdpi. A centerY of 400 taps at y 80.
		phone.tap(r.centerX(), 480 - r.centerY());
	}

	private static Object get(Object owner, String name) throws Exception {
		// For a Class owner the field is static and is read with a null receiver.
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		// getDeclaredField finds only fields declared on that exact class, not inherited ones.
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner instanceof Class ? null : owner);
	}

	/** Sets GameState as a new process has it, so only the saved data can bring values back. */
	private static void forgetState() throws Exception {
		// getFields lists public fields only. Null arrays stay null, and types other than int and
		// int[] are left as they are.
		for (Field f : GameState.class.getFields()) {
			if (!Modifier.isStatic(f.getModifiers())) {
				continue;
			}
			if (f.getType() == int.class) {
				f.setInt(null, 0);
			} else if (f.getType() == int[].class && f.get(null) != null) {
				f.set(null, new int[((int[]) f.get(null)).length]);
			}
		}
	}
}
