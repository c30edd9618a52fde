package com.app.sound;

/**
 * The Class SoundEntry.
 */
public final class SoundEntry {

	/**
	 * Instantiates a new sound entry.
	 * 
	 * @param resourceId
	 *            the resource id
	 * @param useSoundPool
	 *            the use sound pool
	 * @param volume
	 *            the volume
	 */
	public SoundEntry(int resourceId, boolean useSoundPool, float volume) {
		// The byte argument is ignored; it only tells this public signature apart from the private
		// one.
		this(resourceId, useSoundPool, volume, (byte) 0);
	}

	/**
	 * Instantiates a new sound entry.
	 * 
	 * @param resourceId
	 *            the resource id
	 * @param useSoundPool
	 *            the use sound pool
	 * @param volume
	 *            the volume
	 * @param _signature
	 *            the signature
	 */
	private SoundEntry(int resourceId, boolean useSoundPool, float volume,
			byte _signature) {
		this.resourceId = resourceId;
		this.pooled = useSoundPool;
		this.volume = volume;
		// reserved and counter are set to 0 here and are not read anywhere in this class.
		this.reserved = 0;
		this.counter = 0;
	}

	/** The resource id. */
	private int resourceId;

	/** The sound id. */
	private int soundId;

	/** The loaded. */
	private boolean loaded;

	/** The pooled. */
	private boolean pooled;

	/** The volume. */
	private float volume;

	/** The reserved. */
	private int reserved;

	/** The counter. */
	private int counter;

	/**
	 * Gets the resource id.
	 * 
	 * @return the resource id
	 */
	public final int getResourceId() {
		return resourceId;
	}

	/**
	 * Sets the sound id.
	 * 
	 * @param soundId the new sound id
	 */
	public final void setSoundId(int soundId) {
		this.soundId = soundId;
		// Any call, even with an id of 0, marks the entry as loaded; play, rewind and pause all
		// check this flag.
		loaded = true;
	}

	/**
	 * Gets the sound id.
	 * 
	 * @return the sound id
	 */
	public final int getSoundId() {
		return soundId;
	}

	/**
	 * Checks if the entry plays through the sound pool.
	 * 
	 * @return true, if successful
	 */
	public final boolean isPooled() {
		// If true, the sound plays through the SoundPool; if false, it plays through a looping
		// MediaPlayer whose array index is kept in soundId.
		return pooled;
	}

	/**
	 * Loaded.
	 * 
	 * @return true, if successful
	 */
	public final boolean isLoaded() {
		return loaded;
	}

	/**
	 * Gets the volume.
	 * 
	 * @return the volume
	 */
	public final float getVolume() {
		return volume;
	}
}
