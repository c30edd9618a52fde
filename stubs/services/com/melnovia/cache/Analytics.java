/*
 * Stand-in for the ad and analytics service (banner show/hide/refresh, the interstitial popup,
 * the back-key hook and the event calls). The real service is not rebuilt here: each call only
 * records that it arrived, so that a run or a test can see it. A purchase never succeeds here.
 */
package com.melnovia.cache;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {
	/** Every call in the order it arrived, by name ("show", "track:turbo3", ...). */
	public static final List<String> calls = new ArrayList<String>();
	/** The last call that arrived. */
	public static String last;

	private static synchronized void record(String call) {
		calls.add(call);
		last = call;
	}

	public static void init(Activity activity) { record("init"); }
	public static void start() { record("start"); }
	public static void show() { record("show"); }
	public static void showPopup() { record("showPopup"); }
	public static void hide() { record("hide"); }
	public static void refresh() { record("refresh"); }
	public static void onBackKey() { record("onBackKey"); }
	public static void logEvent() { record("logEvent"); }
	public static void trackStart() { record("trackStart"); }
	public static void trackScore(int score) { record("trackScore:" + score); }
	public static void prepareStart() { record("prepareStart"); }
	public static void commitStart() { record("commitStart"); }
	public static void trackView() { record("trackView"); }
	public static void trackStageOpen() { record("trackStageOpen"); }
	public static void track(String event) { record("track:" + event); }
}
