/*
 * Static access to the "save" preferences file: ints by key, per-character achievement counts and
 * the music and sound flags. init must run first; before it, the writers and loadSoundSettings do
 * nothing, while getIntValue throws because prefs is null. Each write commits at once.
 */
package com.melnovia.mtstc;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.core.AppFlags;

import java.util.HashMap;

public final class SaveData {
	
	private static Context context;
	private static HashMap cache;
	private static SharedPreferences prefs;
	
	public static int getIntValue(String key) {
		if(cache == null) {
			cache = new HashMap();
		}
		Integer cached = (Integer) cache.get(key);
		// A missing key returns the value held for it in the cache, or 0 when there is none.
		int fallback = cached == null ? 0 : cached.intValue();
		return prefs.getInt(key, fallback);
	}
	
	public static void saveProgress() {
		if(prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			for(int i = 0; i < 12; i++) {
				// Keys are the character, "L" and the index, for example "0L0" to "0L11" for
				// character 0.
				editor.putInt(GameState.character + "L" + i, GameState.achievementCounts[i]);
			}
			editor.commit();
		}
	}
	
	public static void init(Context context) {
		SaveData.context = context;
		prefs = context.getSharedPreferences("save", 0);
	}
	
	public static void putIntValue(String key, int value) {
		if(prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			editor.commit();
		}
	}
	
	public static void loadSoundSettings() {
		if (prefs != null) {
			// Both flags default to true when never saved.
			AppFlags.musicEnabled = prefs.getBoolean("F_M", true);
			AppFlags.soundEnabled = prefs.getBoolean("F_S", true);
		}
	}
	
	public static void saveSoundSettings() {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("F_M", AppFlags.musicEnabled);
			editor.putBoolean("F_S", AppFlags.soundEnabled);
			editor.commit();
		}
	}
}
