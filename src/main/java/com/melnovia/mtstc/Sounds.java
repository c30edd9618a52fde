/*
 * Declares the game's sound entries as shared constants and gathers them into one array. Each
 * entry pairs a raw resource with a flag and a number passed to SoundEntry. The named fields let
 * callers pick one sound, while allSounds gives code that must handle every entry a single list to
 * walk. Each declared entry appears in allSounds exactly once, but in an order that differs from
 * the declaration order. Code that relies on positions in that array depends on the order written
 * there, not on the field order.
 */
package com.melnovia.mtstc;

import com.app.sound.SoundEntry;

public final class Sounds {
	/**
	 * coverMusic and coverSound are built from the same resource with identical arguments, yet
	 * they are two separate SoundEntry objects and both are listed in allSounds.
	 */
	public final static SoundEntry coverMusic = new SoundEntry(R.raw.cover, false, 0.7f);
	public final static SoundEntry coverSound = new SoundEntry(R.raw.cover, false, 0.7f);
	/**
	 * turboCountdown is the third and last entry built with false as its second argument; every
	 * entry declared after it passes true.
	 */
	public final static SoundEntry turboCountdown = new SoundEntry(R.raw.turbo_ctn, false, 1.0f);
	/**
	 * The four run steps share the same flag and a third argument of 0.9, as do the four shoot
	 * variants below, so within each group the entries differ only in their resource.
	 */
	public final static SoundEntry runStep1	= new SoundEntry(R.raw.run1, true, 0.9f);
	public final static SoundEntry runStep2	= new SoundEntry(R.raw.run2, true, 0.9f);
	public final static SoundEntry runStep3	= new SoundEntry(R.raw.run3, true, 0.9f);
	public final static SoundEntry runStep4	= new SoundEntry(R.raw.run4, true, 0.9f);
	public final static SoundEntry jump		= new SoundEntry(R.raw.jump, true, 1.0f);
	public final static SoundEntry death	= new SoundEntry(R.raw.death, true, 1.0f);
	public final static SoundEntry shoot	= new SoundEntry(R.raw.shoot, true, 1.0f);
	public final static SoundEntry shootTrap= new SoundEntry(R.raw.shoot_trap, true, 1.0f);
	public final static SoundEntry shootVariant1	= new SoundEntry(R.raw.shoot1, true, 0.9f);
	public final static SoundEntry shootVariant2	= new SoundEntry(R.raw.shoot2, true, 0.9f);
	public final static SoundEntry shootVariant3	= new SoundEntry(R.raw.shoot3, true, 0.9f);
	public final static SoundEntry shootVariant4	= new SoundEntry(R.raw.shoot4, true, 0.9f);
	public final static SoundEntry rushReady= new SoundEntry(R.raw.rush_ready, true, 0.9f);
	
	public final static SoundEntry megaJump	= new SoundEntry(R.raw.mega_jump, true, 1.0f);
	public final static SoundEntry speedUp	= new SoundEntry(R.raw.speed_up, true, 1.0f);
	public final static SoundEntry eatBullets	= new SoundEntry(R.raw.eat_bullets, true, 1.0f);
	public final static SoundEntry slowdown	= new SoundEntry(R.raw.slowdown, true, 1.0f);

	public final static SoundEntry behitExchange= new SoundEntry(R.raw.behit_exchange, true, 0.8f);
	public final static SoundEntry behitFreeze= new SoundEntry(R.raw.behit_freeze, true, 1.0f);

	public final static SoundEntry landing = new SoundEntry(R.raw.landing, true, 1.0f);
	public final static SoundEntry photo = new SoundEntry(R.raw.photo, true, 1.0f);
	/**
	 * rush has the lowest third argument in the table, 0.6; every other entry uses a value from
	 * 0.7 to 1.0.
	 */
	public final static SoundEntry rush = new SoundEntry(R.raw.rush, true, 0.6f);
	public final static SoundEntry startVoice1 = new SoundEntry(R.raw.start_voice1, true, 0.8f);
	public final static SoundEntry startVoice2 = new SoundEntry(R.raw.start_voice2, true, 0.8f);
	public final static SoundEntry startVoice3 = new SoundEntry(R.raw.start_voice3, true, 0.8f);
	public final static SoundEntry lightning = new SoundEntry(R.raw.lightning, true, 1.0f);
	public final static SoundEntry start = new SoundEntry(R.raw.start, true, 1.0f);
	public final static SoundEntry startCrowd = new SoundEntry(R.raw.start_crowd, true, 1.0f);
	public final static SoundEntry buttonClick = new SoundEntry(R.raw.btn_click, true, 1.0f);
	public final static SoundEntry turbo = new SoundEntry(R.raw.turbo, true, 1.0f);
	public final static SoundEntry timeAdd = new SoundEntry(R.raw.time_add, true, 1.0f);
	public final static SoundEntry buttonUpgrade = new SoundEntry(R.raw.button_upgrade, true, 1.0f);
	
	public final static SoundEntry logoSound = new SoundEntry(R.raw.logo_sound, true, 1.0f);

	public final static SoundEntry finishBadVoice1 = new SoundEntry(R.raw.voice_finish_bad1, true, 1.0f);
	public final static SoundEntry finishBadVoice2 = new SoundEntry(R.raw.voice_finish_bad2, true, 1.0f);
	public final static SoundEntry finishNormalVoice1 = new SoundEntry(R.raw.voice_finish_norm1, true, 1.0f);
	public final static SoundEntry finishNormalVoice2 = new SoundEntry(R.raw.voice_finish_norm2, true, 1.0f);
	public final static SoundEntry finishGoodVoice1 = new SoundEntry(R.raw.voice_finish_good1, true, 1.0f);
	public final static SoundEntry finishGoodVoice2 = new SoundEntry(R.raw.voice_finish_good2, true, 1.0f);
	public final static SoundEntry finishBestVoice1 = new SoundEntry(R.raw.voice_finish_best1, true, 1.0f);
	public final static SoundEntry finishBestVoice2 = new SoundEntry(R.raw.voice_finish_best2, true, 1.0f);

	public final static SoundEntry finishBadCrowd = new SoundEntry(R.raw.voice_finish_bad_crowd, true, 1.0f);
	public final static SoundEntry finishNormalCrowd = new SoundEntry(R.raw.voice_finish_normal_crowd, true, 1.0f);
	public final static SoundEntry finishGoodCrowd = new SoundEntry(R.raw.voice_finish_good_crowd, true, 1.0f);

	/**
	 * This array must stay below every field it lists, because its initializer reads them by
	 * simple name and Java rejects such a forward reference to a static field. A new sound needs
	 * both its own field and an entry here, or code that iterates this array will never see it.
	 */
	public final static SoundEntry[] allSounds = {
		coverSound, coverMusic, 
		jump, 
		shoot, shootVariant1, shootVariant2, shootVariant3, shootVariant4, 
		death, eatBullets, megaJump, speedUp, 
		slowdown, landing, photo, rush, 
		runStep1, runStep2, runStep3, runStep4, 
		shootTrap, behitExchange, 
		startVoice1, startVoice2, startVoice3, 
		start, startCrowd, behitFreeze, rushReady, 
		buttonClick, turbo, turboCountdown, 
		finishBadVoice1, finishBadVoice2,
		finishNormalVoice1, finishNormalVoice2,
		finishGoodVoice1, finishGoodVoice2,
		finishBestVoice1, finishBestVoice2,
		finishBadCrowd, finishNormalCrowd, finishGoodCrowd,
		buttonUpgrade, timeAdd,
		logoSound,
		lightning,
	};
}
