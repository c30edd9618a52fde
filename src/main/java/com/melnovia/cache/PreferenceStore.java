/*
 * Wraps the private "mtsstore" preferences file with typed getters and setters. Every setter goes
 * through one editor, created in the constructor, and commits at once, so each value is on disk
 * when the call returns.
 */
package com.melnovia.cache;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
	private SharedPreferences.Editor editor;
	SharedPreferences prefs;

	public PreferenceStore(Context context) {
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		this.prefs = context.getSharedPreferences("mtsstore", 0);
		this.editor = this.prefs.edit();
	}
	
	public PreferenceStore(Activity activity) {
		this.prefs = activity.getSharedPreferences("mtsstore", 0);
		this.editor = this.prefs.edit();
	}
	
	public final void setString(String key, String value) {
		this.editor.putString(key, value);
		// commit writes synchronously, so a call from the UI thread waits for the disk.
		this.editor.commit();
	}
	
	public final void setInt(String key, int value) {
		this.editor.putInt(key, value);
		this.editor.commit();
	}
	
	public final void setTrue(String key) {
		this.editor.putBoolean(key, true);
		this.editor.commit();
	}
	
	/**
	 * Missing keys read as false here and as 0 in getInt.
	 */
	public final boolean getBoolean(String key) {
		return this.prefs.getBoolean(key, false);
	}
	
	public final int getInt(String key) {
		return this.prefs.getInt(key, 0);
	}
	
	public final String getString(String key, String def) {
		return this.prefs.getString(key, def);
	}
	
}
