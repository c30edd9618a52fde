package com.melnovia.mtstc.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.Phone;
import com.melnovia.mtstc.SaveData;
import com.melnovia.mtstc.b.runner.Runner;
import com.melnovia.mtstc.screen.GameScene;
import com.melnovia.mtstc.screen.StageManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A career stage from the goal panel's Start to the finish, the records it saves and Next. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CareerRaceTest {

	/** Switches to the race as stage select leaves it, then presses the goal panel's Start. */
	static GameScene startRace(Phone phone, int mode, int season, int stage) {
		// These are set before switchStage, as stage select does, so the new race is built for
		// this mode, season and stage.
		GameState.mode = mode;
		GameState.seasonIndex = season;
		GameState.lastStage = stage;
		StageManager.switchStage(1);
		phone.waitFor("GameScene");
		// This gives the goal panel time to show, and the race must not be running before Start.
		phone.runFor(1200);
		assertTrue(!GameScene.isRunning());
		// Taps count from the top of the 480-high screen, so y 340 is 140 from the bottom, inside
		// the button's 110..170.
		phone.tap(397, 340); // Start: 150x60 at (322, 110) from the bottom
		assertTrue(GameScene.isRunning());
		return (GameScene) get(StageManager.class, null, "gameStage");
	}

	/**
	 * Reads a private field, with a null target for statics. Reflective failures come back
	 * unchecked, so callers need no throws clause.
	 */
	static Object get(Class<?> type, Object target, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static Runner runner(GameScene race) {
		return (Runner) get(GameScene.class, race, "runner");
	}

	@Test
	public void finishingAStageSavesItsRecordsUnlocksTheNextAndNextOpensIt() {
		Phone phone = Phone.start();
		// Stage 5 is the newest open stage, so finishing it should move the cursor to 6.
		GameState.stageCursor = 5;
		int gems = GameState.gems;
		GameScene race = startRace(phone, 0, 0, 5);
		phone.runFor(300);
		assertTrue(!GameScene.isFinished());

		int length = ((com.melnovia.mtstc.scene.TrackView) get(GameScene.class, race, "track")).getTrackLength();
		// ahead of every rival just before the line, then over it on its own
		runner(race).seekTo(length - 20);
		// The loop stops at 200 frames, so a race that never ends fails at the assert instead of
		// hanging.
		for (int i = 0; i < 200 && !GameScene.isFinished(); i++) {
			phone.frames(1);
		}
		assertTrue(GameScene.isFinished());
		phone.runFor(1000);

		// first place: all three place goals (5th, 3rd, 1st or better) of the stage are met
		assertEquals(1, GameState.stagePlaces[5]);
		assertEquals(1, SaveData.getIntValue("0I5"));
		// The saved time is the remaining time divided by 100: for example, 45300 left gives 453.
		int time = (int) GameScene.getTimeLeft() / 100;
		assertTrue(time > 0);
		assertEquals(time, GameState.stageTimes[5]);
		assertEquals(time, SaveData.getIntValue("0H5"));
		assertEquals(7, GameState.stageStates[5]);
		assertEquals(7, SaveData.getIntValue("0A5"));
		assertEquals(6, GameState.stageCursor);
		assertEquals(6, SaveData.getIntValue("0E"));
		assertEquals(gems + 3, GameState.gems);
		assertEquals(GameState.coins, SaveData.getIntValue("C"));

		phone.runFor(6500); // tally and goal pop-up
		phone.tap(605, 375); // Next
		phone.waitFor("HomeStage");
		assertEquals(6, GameState.lastStage);
	}
}
