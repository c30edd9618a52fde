package com.app.sound;

/**
 * The Interface SoundPlayer.
 */
public interface SoundPlayer {

	/**
	 * Load all.
	 */
	void loadAll();

	/**
	 * Play.
	 * 
	 * @param soundEntry
	 *            the sound entry
	 */
	void play(SoundEntry soundEntry);

	/**
	 * Pause all.
	 */
	void pauseAll();

	/**
	 * Rewind.
	 * 
	 * @param soundEntry
	 *            the sound entry
	 */
	void rewind(SoundEntry soundEntry);

	/**
	 * Pause.
	 * 
	 * @param soundEntry
	 *            the sound entry
	 */
	void pause(SoundEntry soundEntry);
}
