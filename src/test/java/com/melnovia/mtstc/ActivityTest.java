/*
 * Drives the game activity under Robolectric in an 800x480 landscape configuration and checks
 * three activity-level behaviours: the help link in the purchases dialog, the accelerometer
 * listener's lifetime across stop and restart, and what pausing a race saves. Each test gets its
 * activity from Phone and reads the results from shadows and static game state.
 */
package com.melnovia.mtstc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import com.melnovia.mtstc.screen.GameScene;
import com.melnovia.mtstc.screen.StageManager;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ActivityTest {
    @Test
    public void learnMoreOpensTheHelpUrlWithLanguageAndRegion() {
        // The default locale fr_CA supplies the expected URL's hl=fr and gl=ca, with the region
        // lower-cased.
        Locale.setDefault(new Locale("fr", "CA"));
        Phone phone = Phone.boot();
        phone.activity.showDialog(124);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Purchases not available", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so any work the click queued runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/help?hl=fr&gl=ca", intent.getDataString());
    }

    @Test
    public void accelerometerRegisteredOnStartReachesTheRendererUntilStop() {
        Phone phone = Phone.start();
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(phone.activity.sensorManager).addSensor(sensor);
        // The sensor is added only after start, so this cycle checks that the listener is
        // registered again on restart and finds the sensor.
        phone.controller.pause().stop().restart().resume();

        // The legacy listener gets the values negated and mapped to the window's axes.
        shadowOf(phone.activity.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[] {-4.9f, 0f, 0f}).setTimestamp(1).build());
        assertEquals(0.05f, GameRenderer.tiltX, 1e-4f);

        phone.controller.pause().stop();
        // Stopping must leave no listener on the sensor manager.
        assertTrue(shadowOf(phone.activity.sensorManager).getListeners().isEmpty());
    }

    @Test
    public void pauseInTheRaceSavesProgressAndStopsTheMusic() {
        Phone phone = Phone.start();
        StageManager.switchStage(1);
        phone.waitFor("GameScene");
        GameScene.setRunning(); // the pre-race panel's Start
        phone.frames(5);
        assertTrue(phone.playing(Sounds.coverMusic));
        // These are set in memory without saving, so the values read back below can only come from
        // what pause writes.
        GameState.coins = 1234;
        GameState.achievementCounts[3] = 5;

        phone.controller.pause();
        assertFalse(phone.playing(Sounds.coverMusic));
        assertEquals(1234, SaveData.getIntValue("C"));
        // The key is the character index followed by L3, for example 0L3 for character 0.
        assertEquals(5, SaveData.getIntValue(GameState.character + "L3"));
    }
}
