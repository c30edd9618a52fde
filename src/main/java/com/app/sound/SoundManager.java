package com.app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.app.core.AppFlags;
import com.melnovia.mtstc.GameActivity;
import com.melnovia.mtstc.Sounds;

/**
 * The Class SoundManager.
 */
public class SoundManager implements SoundPlayer {

	/** The instance. */
	private static SoundManager instance;
	
	/** The sounds. */
	private SoundEntry[] entries;
	
	/** The context. */
	private Context context;

	/**
	 * Instantiates a new sound manager.
	 * 
	 * @param context the context
	 * @param sounds the sounds
	 */
	private SoundManager(Context context, SoundEntry[] sounds) {
		entries = sounds;
		this.context = context.getApplicationContext();

		// A SoundPool with up to 10 streams on the music stream; 0 is the quality argument.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		int poolCount = 0;
		for (SoundEntry entry : sounds) {
			// Counts the entries that are not pooled, since only those get a MediaPlayer slot.
			if (!entry.isPooled()) {
				poolCount++;
			}
		}

		// The logo sound is loaded at once instead of waiting for loadAll; its entry then counts
		// as loaded, so loadAll skips it.
		Sounds.logoSound.setSoundId(soundPool.load(context, Sounds.logoSound.getResourceId(), 1));

		players = new MediaPlayer[poolCount];
		int index = 0;
		for (SoundEntry entry : sounds) {
			if (!entry.isPooled()) {
				// MediaPlayer.create returns null on failure; the null slot is kept so the indices
				// still line up with the entries.
				MediaPlayer mediaPlayer = MediaPlayer.create(context.getApplicationContext(),
						entry.getResourceId());
				if (mediaPlayer != null) {
					mediaPlayer.setLooping(true);
					mediaPlayer.setVolume(entry.getVolume(), entry.getVolume());
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				}

				players[index] = mediaPlayer;
				// For a streamed entry, soundId is its index into players, not a SoundPool id.
				entry.setSoundId(index);
				index++;
			}
		}
	}

	/** The sound pool. */
	protected SoundPool soundPool;
	
	/** The players. */
	private MediaPlayer[] players;

	/**
	 * Gets the single instance of SoundManager.
	 * 
	 * @param context the context
	 * @param sounds the sounds
	 * @return SoundManager
	 */
	public static SoundManager getInstance(Context context, SoundEntry[] sounds) {
		// Double-checked creation; arguments passed on later calls are ignored once the instance
		// exists.
		if (instance == null) {
			synchronized (SoundManager.class) {
				if (instance == null) {
					instance = new SoundManager(context, sounds);
				}
			}
		}
		return instance;
	}

	/**
	 * Pause player.
	 * 
	 * @param player
	 *            the player
	 */
	private static void pausePlayer(MediaPlayer player) {
		try {
			// Calling isPlaying or pause in a bad player state throws IllegalStateException, which
			// is caught and logged.
			if (player != null && player.isPlaying()) {
				player.pause();
			}
		} catch (IllegalStateException stateEx) {
			stateEx.printStackTrace();
		}
	}

	/**
	 * Load all.
	 */
	@Override
	public final void loadAll() {
		for (SoundEntry entry : entries) {
			if (entry.isPooled()) {
				if (!entry.isLoaded()) {
					// Pooled entries load here once; entries that are already loaded are skipped,
					// so calling this again is cheap.
					entry.setSoundId(soundPool.load(context,
							entry.getResourceId(), 1));
				}
			}
		}
	}

	/**
	 * Play.
	 * 
	 * @param entry
	 *            the entry
	 */
	@Override
	public final void play(SoundEntry entry) {
		// Nothing plays while the activity lacks focus or before the entry is loaded.
		if (entry != null && entry.isLoaded() && GameActivity.hasFocus) {
			if (entry.isPooled()) {
				// Pooled entries are sound effects and follow soundEnabled; the MediaPlayer path is
				// the music and follows musicEnabled.
				if (AppFlags.soundEnabled) {					
					soundPool.play(entry.getSoundId(), entry.getVolume(), entry.getVolume(), 0, 0, 1.0f);
				}
			} else {
				if (AppFlags.musicEnabled) {
					MediaPlayer player = players[entry.getSoundId()];
					if (player != null) {
						try {
							// start is skipped when the player is already playing, so calling play
							// again does not restart the track.
							if (!player.isPlaying()) {
								player.start();
							}
						} catch (IllegalStateException stateEx) {
							stateEx.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Pause all.
	 */
	@Override
	public final void pauseAll() {
		synchronized (this) {
			// Walks the players from the last index down; null slots are handled inside
			// pausePlayer.
			int index = players.length - 1;
			while (index >= 0) {
				pausePlayer(players[index]);
				index--;
			}
		}
	}

	/**
	 * Rewind.
	 * 
	 * @param entry
	 *            the entry
	 */
	@Override
	public final void rewind(SoundEntry entry) {
		// Only streamed entries can rewind; pooled sounds have no player to seek. The entry must
		// not be null.
		if (!entry.isPooled() && entry.isLoaded()) {
			MediaPlayer player = players[entry.getSoundId()];
			if (player != null) {
				try {
					player.seekTo(0);
				} catch (IllegalStateException stateEx) {
					stateEx.printStackTrace();
				}
			}
		}
	}

	/**
	 * Pause.
	 * 
	 * @param entry
	 *            the entry
	 */
	@Override
	public final void pause(SoundEntry entry) {
		// Pooled entries are ignored; SoundPool streams are not paused here.
		if (!entry.isPooled() && entry.isLoaded()) {			
			pausePlayer(players[entry.getSoundId()]);
		}
	}
}
