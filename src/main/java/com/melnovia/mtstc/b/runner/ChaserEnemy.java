/*
 * An AI-driven runner. After each base update it compares its position with the current and next
 * pillars to decide whether to jump or just fall, then runs three millisecond timers for turbo,
 * tap and rush requests. setup must run before update.
 */
package com.melnovia.mtstc.b.runner;

import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.scene.ShotManager;
import com.melnovia.mtstc.scene.TrackView;
import com.melnovia.mtstc.backdrop.Pillar;

/**
 * AI-controlled runner that decides each frame when to jump, tap, request a rush or start a turbo,
 * driven by timers in milliseconds.
 */
public final class ChaserEnemy extends Runner {
	/**
	 * A jump is tried when the runner is closer to the pillar edge than this, plus dropAllowance;
	 * rerolled after each jump.
	 */
	private int jumpDistanceThreshold;
	private int jumpDistanceRange;
	private int queuedJumpTimer;
	private int tapTimer;
	private int turboTryTimer;
	private int heightMargin;
	private int dropAllowance;

	public ChaserEnemy(TrackView trackView, ShotManager shots) {
		super(trackView, shots);
	}

	

	public final ChaserEnemy setup(final int startX, final int iconSet, final int[] upgradeLevels) {
		super.configure(startX, iconSet, upgradeLevels);
		this.jumpDistanceThreshold = 30;
		// A zero in upgrade level 14 gives a wide random jump distance (30 to 259), anything else a
		// narrow one (30 to 79).
		if (upgradeLevels[14] == 0) {
			this.jumpDistanceRange = 230;
		} else {
			this.jumpDistanceRange = 50;
		}
		this.heightMargin = 0;
		this.tapTimer = 3000;
		this.queuedJumpTimer = 500;
		// The first turbo attempt comes after 1000 to 5500 ms, in steps of 500.
		this.turboTryTimer = GameRenderer.getRandom().nextInt(10) * 500 + 1000;
		return this;
	}

	@Override
	public final void update() {
		super.update();
		switch (GameState.mode) {
			case 0 :
			case 1 :
				if (this.worldX > this.level.getTrackLength() + 1000) {
					this.worldX = this.level.getTrackLength() + 1000;
				}
			default:
				break;
		}
		// These lines read segmentIndex + 1, so a next pillar must exist.
		final int distanceToEdge = (int) (((Pillar) this.segments.get(this.segmentIndex)).
				getBounds().right - this.worldX);
		final int heightDrop = ((Pillar) this.segments.get(this.segmentIndex)).getBounds
				().bottom - ((Pillar) this.segments.get(this.segmentIndex + 1)).
				getBounds().bottom;
		final int gapWidth = ((Pillar) this.segments.get(this.segmentIndex + 1))
				.getBounds().left - ((Pillar) this.segments.get(this.segmentIndex)
				).getBounds().right;
		if (heightDrop < 0 && gapWidth < 10) {
			// A heightDrop of -20 gives 40, so the jump fires 40 units earlier.
			this.dropAllowance = heightDrop * -2;
		} else {
			this.dropAllowance = 0;
		}
		// Skips the jump decisions when the next pillar can be reached by simply falling
		jumpCheck:
			{
				if (distanceToEdge < this.jumpDistanceThreshold + this.dropAllowance) {
					if (heightDrop >= 0) {
						// The time to cross the gap, clamped to zero below. With a gap of 100,
						// hitboxes of 10 each and speed 400, this is 81/400 ≈ 0.20, so the test
						// below skips the jump when heightDrop is at least about 24.6.
						float airTime = (gapWidth - this.hitboxLeft - this.hitboxRight + 1) / (1.0f * this.speed);
						if (airTime < 0.0f) {
							airTime = 0.0f;
						}
						if (heightDrop >= airTime * (1200.0f * airTime) / 2.0f) {
							break jumpCheck;
						}
					}
					if (this.phase == 0) {
						this.tryJump();
						this.jumpDistanceThreshold = GameRenderer.getRandom().nextInt(this.jumpDistanceRange) + 30;
					}
				}
				// In phase 2, jump again while the runner is short of the current pillar's left
				// edge and worldY is under its bottom plus a random margin of 0 to 49.
				if (this.verticalVelocity < 0 && this.bounds.right < ((Pillar) this.segments.get
						(this.segmentIndex)).getBounds().left && this.worldY <
						((Pillar) this.segments.get(this.segmentIndex)).getBounds().bottom + this.heightMargin && this.phase == 2) {
					this.tryJump();
					this.heightMargin = GameRenderer.getRandom().nextInt(50);
				}
			}
		this.turboTryTimer -= GameRenderer.getDelta();
		if (this.turboTryTimer < 0) {
			// After the first try, turbo is retried every 5000 ms, even when energy was short.
			this.turboTryTimer = 5000;
			if (this.hasEnoughEnergy()) {
				this.startTurbo();
			}
		}
		this.tapTimer -= GameRenderer.getDelta();
		if (this.tapTimer < 0) {
			this.tapTimer = 1000;
			// Only 86 to 99 pass, so the chance is 14 percent per second.
			if (GameRenderer.getRandom().nextInt(100) > 85) {
				this.queueTap();
			}
		}
		this.queuedJumpTimer -= GameRenderer.getDelta();
		if (this.queuedJumpTimer < 0) {
			this.queuedJumpTimer = 1000;
			if (this.jumpType == 2 || this.jumpType == 3) {
				this.requestRush();
			}
		}
	}

	@Override
	public final Runner configure(int startX, int iconSet, int[] upgradeLevels) {
		// Routing through setup makes calls via Runner set the AI fields too.
		return setup(startX, iconSet, upgradeLevels);
	}
}
