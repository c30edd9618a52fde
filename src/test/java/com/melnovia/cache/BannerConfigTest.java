/*
 * Checks BannerConfigTask's hourly file cache. Each load runs the task, waits for it, then drains
 * the main looper so work posted there runs before the overlay's config is read. Cache files sit
 * under mts/gcfg and are named from Base64 of a fixed label and of the hour as yyyyMMddHH, so an
 * hour earlier gives a different name.
 */
package com.melnovia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerConfigTest {
    private final File dir = new File(Environment.getExternalStorageDirectory(), "mts/gcfg");

    private String load() throws Exception {
        OverlayView overlay = new OverlayView(RuntimeEnvironment.getApplication());
        BannerConfigTask task = new BannerConfigTask(RuntimeEnvironment.getApplication(), overlay);
        task.execute();
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return overlay.config;
    }

    private File cacheFile(long time) {
        String hour = new SimpleDateFormat("yyyyMMddHH").format(new Date(time));
        return new File(dir, Base64Codec.encode("bannercfg".getBytes()) + "_" + Base64Codec.encode(hour.getBytes()));
    }

    @After
    public void clearSetting() {
        // The fetch source comes from this system property; clearing it keeps one test's source
        // out of the next.
        System.clearProperty("gameinfo.config");
    }

    @Test
    public void thisHoursFileIsUsedWithGensubAndAnEarlierHoursFileIsDropped() throws Exception {
        dir.mkdirs();
        File old = cacheFile(System.currentTimeMillis() - 3600_000L);
        Files.write(old.toPath(), "old".getBytes());
        // A file from the previous hour is not used: the load yields null and the file is removed.
        assertEquals(null, load());
        assertFalse(old.exists());
        Files.write(cacheFile(System.currentTimeMillis()).toPath(), "ad?gensub=gvn".getBytes());
        GameInfo.subId = "ab";
        // The cached text's gensub value is replaced with GameInfo.subId.
        assertEquals("ad?gensub=ab", load());
    }

    @Test
    public void withoutThisHoursFileTheConfigIsFetchedAndCachedForTheHour() throws Exception {
        File source = File.createTempFile("config", ".txt");
        Files.write(source.toPath(), "fetched".getBytes());
        // Points the fetch at a local file URI, so no network is needed.
        System.setProperty("gameinfo.config", source.toURI().toString());
        assertEquals("fetched", load());
        assertEquals("fetched", new String(Files.readAllBytes(cacheFile(System.currentTimeMillis()).toPath())));
        Files.write(source.toPath(), "changed".getBytes());
        // The second load reads this hour's cached copy, so the changed source is not seen.
        assertEquals("fetched", load());
    }
}
