/* Stand-in for androidx.test monitor (not served by Maven Central): only the members Robolectric calls. Test classpath only. */
package androidx.test.runner.intent;

public interface IntentMonitor {
}
