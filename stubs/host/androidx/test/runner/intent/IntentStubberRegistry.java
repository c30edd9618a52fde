/* Stand-in for androidx.test monitor (not served by Maven Central): only the members Robolectric calls. Test classpath only. */
package androidx.test.runner.intent;

public final class IntentStubberRegistry {
    private static IntentStubber stubber;

    public static boolean isLoaded() {
        // This is always false, since nothing here assigns the stubber.
        return stubber != null;
    }

    public static IntentStubber getInstance() {
        return stubber;
    }
}
