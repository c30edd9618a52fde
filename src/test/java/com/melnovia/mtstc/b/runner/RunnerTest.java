package com.melnovia.mtstc.b.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.app.gl.FrameTimer;
import com.app.gl.Sprite;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.Phone;
import com.melnovia.mtstc.hud.ComboBanner;
import com.melnovia.mtstc.scene.ShotManager;
import com.melnovia.mtstc.scene.StatTable;
import com.melnovia.mtstc.track.ObstacleSpawner;
import com.melnovia.mtstc.screen.GameScene;
import com.melnovia.mtstc.screen.StageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The runner rules a race rests on, in a regular (mode 1) race driven by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RunnerTest {
    private Phone phone;
    private Runner runner;

    /**
     * The declaring class is passed in, since getDeclaredField skips inherited fields. Pass a null
     * owner for a static field.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private void waitUntil(java.util.function.BooleanSupplier done) {
        // The 750-frame cap turns a condition never met into a failed assertion.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            phone.frames(1);
        }
        assertTrue(done.getAsBoolean());
    }

    // Taps the left half twice from the ground; false if the runner fell meanwhile.
    private boolean jumpTwice() {
        waitUntil(() -> runner.phase == 0);
        // x 200 is in the left half of the 800-wide screen.
        phone.tap(200, 240);
        phone.tap(200, 240);
        return !runner.isFalling();
    }

    // Starts the race from its goal panel's Start and returns the race stage.
    private Object startRace() throws Exception {
        phone = Phone.start();
        GameState.mode = 1;
        StageManager.switchStage(1);
        phone.waitFor("GameScene");
        Object scene = field(null, StageManager.class, "gameStage");
        runner = (Runner) field(scene, GameScene.class, "runner");
        // Gives the goal panel time to show before its Start is tapped.
        phone.runFor(1500);
        phone.tap(397, 340);
        assertTrue(GameScene.isRunning());
        return scene;
    }

    @Test
    public void doubleJumpNeedsEnergyFallsRespawnAndPlaceAmongRivals() throws Exception {
        Object scene = startRace();
        ArrayList<?> rivals = (ArrayList<?>) field(scene, GameScene.class, "rivals");
        // seven rivals start ahead of the runner: eighth place
        assertEquals(7, rivals.size());
        phone.frames(2);
        assertEquals(8, StatTable.statValues[15]);

        // the second jump in the air costs jumpCost (3 at level 0) energy
        for (int i = 0; i < 5 && !jumpTwice(); i++) { }
        // Up to 5 attempts are made, since a fall between taps spoils an attempt.
        assertEquals(1, StatTable.statValues[0]);
        assertEquals(3, StatTable.statValues[13]);
        // without that energy it is refused and nothing is spent
        Field energy = Runner.class.getDeclaredField("energy");
        energy.setAccessible(true);
        for (int i = 0; i < 5; i++) {
            waitUntil(() -> runner.phase == 0);
            // 2 is one below the level-0 jumpCost of 3.
            energy.setInt(runner, 2);
            runner.accumulator = 0; // no energy point regained before the taps
            if (jumpTwice()) {
                break;
            }
        }
        // Unchanged counts mean the second jump was refused.
        assertEquals(1, StatTable.statValues[0]);
        assertEquals(3, StatTable.statValues[13]);

        // left alone the runner falls into a gap, dies below -100 and respawns on the track ahead
        int deaths = StatTable.statValues[7];
        waitUntil(runner::isFalling);
        assertEquals(deaths + 1, StatTable.statValues[7]);
        assertTrue(runner.getBottom() < -100);
        int fallX = runner.getX();
        waitUntil(() -> !runner.isFalling());
        // The respawn is on the ground and ahead of the fall point.
        assertTrue(runner.getY() > 0 && runner.getX() > fallX);

        // passing every rival gives first place
        int lead = 0;
        for (Object rival : rivals) {
            lead = Math.max(lead, ((Runner) rival).getX());
        }
        // 1000 past the leading rival puts the runner ahead of all of them.
        runner.seekTo(lead + 1000);
        // Placing is recomputed during frames.
        phone.frames(2);
        assertEquals(1, StatTable.statValues[15]);
    }

    @Test
    public void itemsComboBannerAndObstaclePoolsKeepWorking() throws Exception {
        Object scene = startRace();
        Runner rival = (Runner) ((ArrayList<?>) field(scene, GameScene.class, "rivals")).get(0);
        ShotManager items = (ShotManager) field(scene, GameScene.class, "shots");
        phone.frames(2);

        // an item released onto a rival hits it; after a reset the same rival can be hit again
        int hits = StatTable.statValues[1];
        Rect at = rival.getBounds();
        items.spawn(at.centerX(), at.centerY(), 1, 0, runner);
        items.checkCollisions(rival);
        assertEquals(hits + 1, StatTable.statValues[1]);
        items.reset();
        items.spawn(at.centerX(), at.centerY(), 1, 0, runner);
        items.checkCollisions(rival);
        assertEquals(hits + 2, StatTable.statValues[1]);

        // the combo banner hides once its 5 s are up, even when the frames add up to exactly 5000 ms
        Object hud = field(scene, GameScene.class, "panel");
        ComboBanner banner = (ComboBanner) field(hud, com.melnovia.mtstc.scene.GameScene.class, "comboBanner");
        banner.show(0, 3);
        Field last = FrameTimer.class.getDeclaredField("lastFrameTime");
        last.setAccessible(true);
        // Exactly 5000 ms must already count as expired.
        last.setLong(null, FrameTimer.getElapsed() - 5000);
        banner.update();
        assertFalse((Boolean) field(banner, ComboBanner.class, "active"));

        // obstacles narrower than a sixth of the screen: a full pool waits for the next update
        ObstacleSpawner spawner = new ObstacleSpawner(0);
        spawner.setTextures(new Sprite[] { new Sprite((GameTextures) field(null, StageManager.class, "view"), 528) });
        // Runs on a daemon thread so an update that waits for room forever fails after 5 s.
        Thread update = new Thread(() -> spawner.update(0));
        update.setDaemon(true);
        update.start();
        update.join(5000);
        assertFalse("update returned", update.isAlive());
    }
}
