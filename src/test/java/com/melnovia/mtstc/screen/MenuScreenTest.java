/*
 * Checks the main menu's sound and music toggles against the "save" preferences. A sound flag
 * saved as false is restored at start, and each toggle tap changes its AppFlags value and saved
 * key. Music playback follows the music flag, button clicks are heard only while sound is on, and
 * Back on the menu finishes the activity.
 */
package com.melnovia.mtstc.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.app.core.AppFlags;
import com.melnovia.cache.Analytics;
import com.melnovia.mtstc.Phone;
import com.melnovia.mtstc.Sounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The main menu: toggles saved and restored, its buttons, Back leaving the game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuScreenTest {

	@Test
	public void togglesAreSavedAndRestoredAndBackLeaves() {
		SharedPreferences save = RuntimeEnvironment.getApplication().getSharedPreferences("save", 0);
		// Seeded before Phone.start, so the game reads it while starting.
		save.edit().putBoolean("F_S", false).commit();
		Phone phone = Phone.start();
		assertFalse("sound flag restored from the last run", AppFlags.soundEnabled);
		assertTrue(AppFlags.musicEnabled);
		assertTrue(phone.playing(Sounds.coverSound));
		phone.tap(560, 63); // third button of the right column, design (550, 407)
		assertFalse("its click is a muted effect", phone.played(Sounds.buttonClick));

		phone.tap(20, 50); // music button, design (10, 420)
		assertFalse(AppFlags.musicEnabled);
		assertFalse(save.getBoolean("F_M", true));
		assertFalse(phone.playing(Sounds.coverSound));
		phone.tap(95, 50); // sound button, design (85, 420)
		assertTrue(AppFlags.soundEnabled);
		assertTrue(save.getBoolean("F_S", false));

		phone.tap(560, 63);
		phone.frames(3);
		assertTrue("effects play with the music off", phone.played(Sounds.buttonClick));
		assertEquals("hide", Analytics.last);
		assertEquals("MenuScreen", phone.stage());

		phone.back();
		assertTrue("Back on the menu leaves the game", phone.activity.isFinishing());
	}
}
