/*
 * Process-wide switches read and written directly; initialized gates renderer re-initialization
 * after surface resizes.
 */
package com.app.core;

public final class AppFlags {
    public static boolean initialized = false;
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static boolean vibrateEnabled = true;
}
