/*
 * Checks the first start: the menu screen shows with its cover sound playing, and the panel's
 * banner config takes its gensub value from the install referrer rather than from the config file.
 */
package com.melnovia.mtstc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.welvivo.okm.IReferrer;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
    @Test
    public void startShowsTheMenuWithMusicAndHandsTheBannerConfigWithGensub() throws Exception {
        new IReferrer().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "cpid=7&x_gensub=ab"));
        File config = File.createTempFile("banner", ".txt");
        Files.write(config.toPath(), "banner?gensub=gvn".getBytes());
        // The config is read from the file URI in this system property, and here the file holds
        // gensub=gvn.
        System.setProperty("gameinfo.config", config.toURI().toString());

        Phone phone = Phone.start();
        assertEquals("MenuScreen", phone.stage());
        assertTrue(phone.playing(Sounds.coverSound));
        // The referrer's x_gensub value ab has replaced gvn.
        assertEquals("banner?gensub=ab", phone.activity.panel.config);
        System.clearProperty("gameinfo.config");
    }
}
