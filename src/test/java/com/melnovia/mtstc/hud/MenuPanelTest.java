package com.melnovia.mtstc.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.core.AppFlags;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.Phone;
import com.melnovia.mtstc.SaveData;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.b.runner.Runner;
import com.melnovia.mtstc.screen.GameScene;
import com.melnovia.mtstc.screen.StageManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pause menu of a race, through the pause button and the menu's own buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuPanelTest {
    private Phone phone;

    /**
     * Reaches the private static gameStage and its runner by reflection, so renaming either field
     * breaks this test at run time.
     */
    private Runner runner() throws Exception {
        Field stage = StageManager.class.getDeclaredField("gameStage");
        stage.setAccessible(true);
        Field runner = GameScene.class.getDeclaredField("runner");
        runner.setAccessible(true);
        return (Runner) runner.get(stage.get(null));
    }

    // Start on the pre-race panel, then the pause button (720,420 from the bottom).
    private void startAndPause() {
        phone.runFor(1500);
        phone.tap(397, 340);
        assertTrue(GameScene.isRunning());
        phone.runFor(500);
        phone.tap(750, 30);
        assertTrue(GameScene.isPaused());
    }

    @Test
    public void pauseMenuResumesRetriesTogglesAndQuits() throws Exception {
        phone = Phone.start();
        GameState.mode = 1;
        StageManager.switchStage(1);
        phone.waitFor("GameScene");
        startAndPause();
        // A paused race must not move the runner.
        int x = runner().getX();
        phone.runFor(500);
        assertEquals(x, runner().getX());

        // music toggle (580,375): stops and restarts the race music, saved at once
        boolean music = AppFlags.musicEnabled;
        // The toggle sits at y 375 from the bottom, but taps count from the top of the 480-high
        // screen, so 480 - 375 = 105.
        phone.tap(580, 105);
        assertEquals(!music, AppFlags.musicEnabled);
        assertEquals(!music, phone.playing(Sounds.coverMusic));
        // Restoring the flag in memory and reloading it from the save proves the toggle was
        // written at once.
        AppFlags.musicEnabled = music;
        SaveData.loadSoundSettings();
        assertEquals(!music, AppFlags.musicEnabled);
        phone.tap(580, 105);
        assertEquals(music, AppFlags.musicEnabled);
        assertEquals(music, phone.playing(Sounds.coverMusic));
        // sound effects toggle (645,375)
        boolean sound = AppFlags.soundEnabled;
        phone.tap(645, 105);
        AppFlags.soundEnabled = sound;
        SaveData.loadSoundSettings();
        assertEquals(!sound, AppFlags.soundEnabled);

        // resume (595,110): the runner moves on
        phone.tap(595, 370);
        assertTrue(GameScene.isRunning());
        phone.runFor(500);
        assertTrue(runner().getX() > x);

        // retry (410,110): a new race waits on the pre-race panel at the start line
        phone.tap(750, 30);
        phone.tap(410, 370);
        // Being neither running, paused nor finished means the race is waiting on the pre-race
        // panel.
        assertFalse(GameScene.isRunning() || GameScene.isPaused() || GameScene.isFinished());
        // 200 is the runner's x at the start line.
        assertEquals(200, runner().getX());

        // quit (220,110): back to stage select
        startAndPause();
        phone.tap(220, 370);
        phone.waitFor("StageSelectStage");
    }
}
