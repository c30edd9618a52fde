/*
 * Runs a race in each season mode from 1 to 5 and forces that mode's finish by moving the runner,
 * writing a private field or placing the witch. It then checks that GameState.modeRecords at the
 * mode's index and the saved int "0J" plus the mode number hold the same record. The race state is
 * read through GameScene's static getters after the frames drawn.
 */
package com.melnovia.mtstc.race;

import static com.melnovia.mtstc.race.CareerRaceTest.get;
import static com.melnovia.mtstc.race.CareerRaceTest.runner;
import static com.melnovia.mtstc.race.CareerRaceTest.startRace;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.app.gl.FakeGL;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.Phone;
import com.melnovia.mtstc.SaveData;
import com.melnovia.mtstc.b.runner.Runner;
import com.melnovia.mtstc.goal.UpgradeCosts;
import com.melnovia.mtstc.hud.ToggleButton;
import com.melnovia.mtstc.player.Witch;
import com.melnovia.mtstc.scene.TrackView;
import com.melnovia.mtstc.screen.GameScene;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each season mode's finishing rule, and the record it keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SeasonModesTest {

	/**
	 * Writes a field declared on type itself, not on a superclass; target is null for a static
	 * field such as GameScene's timeLeft. A reflection failure becomes a RuntimeException, so the
	 * test fails.
	 */
	private static void set(Class<?> type, Object target, String name, Object value) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			f.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static void untilFinished(Phone phone) {
		// Draws at most 200 frames of about 20 ms each, so a mode that never finishes fails the
		// assert below instead of hanging. The further 700 ms of frames runs before the caller
		// reads the records.
		for (int i = 0; i < 200 && !GameScene.isFinished(); i++) {
			phone.frames(1);
		}
		assertTrue(GameScene.isFinished());
		phone.runFor(700);
	}

	@Test
	public void regularEndsAtTheLineWithThePlace() {
		Phone phone = Phone.start();
		GameScene race = startRace(phone, 1, 0, 0);
		int length = ((TrackView) get(GameScene.class, race, "track")).getTrackLength();
		// Puts the runner 20 units before the track's end, so it crosses the line within a few
		// frames.
		runner(race).seekTo(length - 20);
		untilFinished(phone);
		assertEquals(1, GameState.modeRecords[1]);
		assertEquals(1, SaveData.getIntValue("0J1"));
	}

	@Test
	public void relayCheckpointAddsTimeAndTheRaceEndsWhenTimeRunsOut() {
		Phone phone = Phone.start();
		GameScene race = startRace(phone, 2, 1, 0);
		long before = GameScene.getTimeLeft();
		assertTrue(before > 0 && before <= UpgradeCosts.upgradeCost(0));
		// One unit past totalUpgradeCost(1) times 1000; after two frames the level must be 1.
		runner(race).seekTo(UpgradeCosts.totalUpgradeCost(1) * 1000 + 1);
		phone.frames(2);
		assertEquals(1, GameScene.getLevel());
		// The time left must have grown by upgradeCost(1), less up to 1000 ms spent in the frames
		// since before was read.
		assertTrue(GameScene.getTimeLeft() > before + UpgradeCosts.upgradeCost(1) - 1000);
		assertFalse(GameScene.isFinished());

		set(GameScene.class, null, "timeLeft", 1L);
		untilFinished(phone);
		assertEquals(0, GameScene.getTimeLeft());
		assertEquals(1, GameState.modeRecords[2]);
		assertEquals(1, SaveData.getIntValue("0J2"));
	}

	@Test
	public void timingRunsNinetySecondsAndKeepsTheMetres() {
		Phone phone = Phone.start();
		startRace(phone, 3, 2, 0);
		long left = GameScene.getTimeLeft();
		// Ninety seconds in milliseconds, less up to one second spent before the read.
		assertTrue(left > 89000 && left <= 90000);
		phone.runFor(1500);
		assertTrue(GameScene.getTimeLeft() < left);
		assertFalse(GameScene.isFinished());

		set(GameScene.class, null, "timeLeft", 1L);
		untilFinished(phone);
		int metres = GameScene.getSeconds();
		assertTrue(metres > 0);
		assertEquals(metres, GameState.modeRecords[3]);
		assertEquals(metres, SaveData.getIntValue("0J3"));
	}

	@Test
	public void chaseEndsOnceEveryRivalIsCaught() {
		Phone phone = Phone.start();
		GameScene race = startRace(phone, 4, 3, 0);
		phone.runFor(300);
		assertFalse(GameScene.isFinished());

		int ahead = 0;
		// Finds the furthest rival x, so seeking 100 past it leaves every rival behind the runner.
		for (Object rival : (ArrayList<?>) get(GameScene.class, race, "rivals")) {
			ahead = Math.max(ahead, ((Runner) rival).getX());
		}
		runner(race).seekTo(ahead + 100);
		untilFinished(phone);
		// The cast applies before the division, so the record is in tenths of a second: 12345 ms
		// left gives 123.
		int time = (int) GameScene.getTimeLeft() / 100;
		assertTrue(time > 0);
		assertEquals(time, GameState.modeRecords[4]);
		assertEquals(time, SaveData.getIntValue("0J4"));
	}

	@Test
	public void witchRaceEndsWhenTheWitchCatchesTheRunner() {
		Phone phone = Phone.start();
		GameState.helpShown[9] = 1; // the witch help pages were seen before
		GameState.helpShown[10] = 1;
		GameScene race = startRace(phone, 5, 0, 0);
		phone.runFor(1500);
		assertFalse(GameScene.isFinished());
		// its button's fade draws one sprite more
		ToggleButton button = (ToggleButton) get(GameScene.class, race, "layout");
		int draws = FakeGL.draws;
		button.draw(phone.gl);
		int plain = FakeGL.draws - draws;
		button.startFade();
		draws = FakeGL.draws;
		button.draw(phone.gl);
		assertEquals(plain + 1, FakeGL.draws - draws);

		Witch witch = (Witch) get(GameScene.class, race, "stageController");
		Rect bounds = runner(race).getBounds();
		set(Witch.class, witch, "posX", (float) bounds.centerX() - 25);
		set(Witch.class, witch, "posY", (float) bounds.centerY() + 20);
		untilFinished(phone);
		assertTrue(witch.isFlying());
		int metres = GameScene.getSeconds();
		assertTrue(metres > 0);
		assertEquals(metres, GameState.modeRecords[5]);
		assertEquals(metres, SaveData.getIntValue("0J5"));
	}
}
