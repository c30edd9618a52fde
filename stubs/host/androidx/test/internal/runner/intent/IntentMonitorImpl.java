/* Stand-in for androidx.test monitor (not served by Maven Central): only the members Robolectric calls. Test classpath only. */
package androidx.test.internal.runner.intent;

import android.content.Intent;
import androidx.test.runner.intent.IntentMonitor;

public final class IntentMonitorImpl implements IntentMonitor {
    /**
     * This does nothing here, while androidx.test passes the intent to its registered callbacks.
     */
    public void signalIntent(Intent intent) {
    }
}
