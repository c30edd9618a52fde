/*
 * Feeds install-referrer broadcasts to the receiver the manifest registers and checks what it
 * writes to the "mtsstore" preferences.
 */
package com.welvivo.okm;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class IReferrerTest {
    private static final String ACTION = "com.android.vending.INSTALL_REFERRER";

    /**
     * Robolectric resolves receivers from the manifest and exactly one must match. onReceive is
     * called directly, so its writes are done when the preferences are returned.
     */
    private SharedPreferences deliver(String referrer) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ACTION).putExtra("referrer", referrer);
        List<android.content.BroadcastReceiver> receivers =
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent);
        assertEquals("the manifest registers the receiver", 1, receivers.size());
        receivers.get(0).onReceive(context, intent);
        return context.getSharedPreferences("mtsstore", 0);
    }

    @Test
    public void storesCpidAndGensub() {
        // The x_gensub parameter's value is stored under the gensub key.
        SharedPreferences prefs = deliver("cpid=7&x_gensub=ab");
        assertEquals("7", prefs.getString("cpid", null));
        assertEquals("ab", prefs.getString("gensub", null));
    }

    @Test
    public void referrerWithoutCpidIsStoredWholeAndEmptyValuesAreSkipped() {
        // With no cpid parameter the whole referrer string goes into cpid, and the empty gensub
        // value stores nothing.
        SharedPreferences prefs = deliver("utm_source=x&gensub=");
        assertEquals("utm_source=x&gensub=", prefs.getString("cpid", null));
        assertEquals(null, prefs.getString("gensub", null));
    }
}
