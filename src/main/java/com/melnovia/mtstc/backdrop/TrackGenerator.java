/*
 * Appends platform and gap Pillar segments to the shared track list and Billboard coins to the
 * coin list. reset must run first: it loads the theme, gap limits, coin chance and weights from
 * info, then generates. Each generate call advances distance and builds until cursorX passes
 * distance + 5000.
 */
package com.melnovia.mtstc.backdrop;

import android.graphics.Rect;

import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.sprites.TileSprites;

import java.util.ArrayList;

public final class TrackGenerator {
	private int verticalStep, cursorX, distance, baseY;

	private boolean lastWasGap, forceBlock;

	private int maxGap, minGap, coinChance, patternId;

	private ArrayList items, coins;

	private int[] weights;

	/**
	 * Constructor.
	 * 
	 * @param tracks
	 *            The blocks.
	 * @param coins
	 *            The coins.
	 */
	public TrackGenerator(ArrayList tracks, ArrayList coins) {
		this.items = tracks;
		this.coins = coins;
	}

	/**
	 * width is a minimum: the result starts at anchors 0 + 2 and adds anchor 3 per middle item
	 * until it reaches width; with 40, 40, 30 and width 150 the steps are 80, 110, 140, 170,
	 * giving 3 items and 170.
	 */
	private int buildBlock(int width) {
		// Init width.
		int segWidth = TileSprites.getAnchorA(patternId, 0);
		segWidth += TileSprites.getAnchorA(patternId, 2);

		// Declare variables.
		Pillar seg = new Pillar(0);
		Rect segBounds = new Rect();
		int segItems = 0;

		// Get segItems.
		while (width > segWidth) {
			segWidth += TileSprites.getAnchorA(patternId, 3);
			segItems++;
		}

		// Set up the segment.
		seg.setOffsets(TileSprites.getAnchorA(patternId, 0),
				TileSprites.getAnchorA(patternId, 2),
				TileSprites.getAnchorA(patternId, 1),
				TileSprites.getAnchorA(patternId, 3));
		segBounds.left = cursorX;
		segBounds.right = cursorX + segWidth;
		segBounds.bottom = baseY;
		segBounds.top = 0;
		seg.place(segBounds, patternId, segItems);

		// Populate the segment.
		seg.addItem(TileSprites.getTile(patternId));
		for (int p = 0; p < segItems; p++) {
			seg.addItem(TileSprites.getRandomFrame(patternId));
		}
		seg.addItem(TileSprites.getAltTile(patternId));

		this.items.add(seg);

		// Add coins.
		if (width < 1000) {
			spawnCoin(segWidth);
		}

		return segWidth;
	}

	private void spawnCoin(int width) {
		// The coin's left edge lands from cursorX + 40 to cursorX + width - 81, and width of at
		// least 130 keeps nextInt's bound positive.
		if (width < 130 || cursorX < 100
				|| GameRenderer.getRandom().nextInt(100) >= coinChance) {
			return;
		}
		Rect coinBounds = new Rect();
		coinBounds.left = cursorX + 40
				+ GameRenderer.getRandom().nextInt(width - 120);
		coinBounds.top = baseY;
		// Pick the coin type by weight.
		int type = GameRenderer.getRandom().nextInt(100);
		int c = 0;
		// Weighted pick: subtracting weights until the roll goes negative leaves c - 1 as the
		// chosen index; weights 50, 30, 20 and roll 65 give 15, then -15, so type 1.
		while (type >= 0) {
			type -= weights[c++];
		}
		Billboard coin = new Billboard(c - 1);
		coin.setBounds(coinBounds);
		this.coins.add(coin);
	}

	/**
	 * Adds blocks.
	 * 
	 * @param bestDistance
	 *            The best distance.
	 */
	public final void generate(int bestDistance) {
		// reset's generate(0) leaves distance unchanged.
		distance += bestDistance * 1000;
		int allowance = 25;

		// Place track up to 5000 units past the distance.
		while (cursorX < distance + 5000) {
			if (cursorX == 0) {
				// Get started.
				cursorX += buildBlock(1000);
				lastWasGap = true;
			} else if (cursorX > distance - 700 && cursorX < distance + 100
					&& GameState.mode != 4 && GameState.mode != 2
					&& GameState.mode != 5) {
				// Long block around the distance.
				cursorX += buildBlock(2000);
			} else {
				// allowance is 25 after a block and 40 after a gap, so a block is built with 74%
				// or 59% odds; forceBlock set sends this branch to a gap.
				if (GameRenderer.getRandom().nextInt(100) > allowance
						&& !forceBlock) {
					// Build block.
					cursorX += buildBlock(GameRenderer.getRandom().nextInt(550) + 150);
					lastWasGap = true;
					allowance = 25;
				} else {
					// Build gap.
					int startX = cursorX;
					// Gap width ranges from minGap to 399; minGap must stay below 400.
					int gapWidth = GameRenderer.getRandom().nextInt(400 - minGap)
							+ minGap;

					// Declare vars.
					Pillar seg = new Pillar(1);
					Rect segBounds = new Rect();
					int segItems = 0;

					// Get number of segItems.
					int segWidth = 0;
					// The gap rounds up to whole items: gapWidth 230 with anchor 60 gives 4 items
					// and 240.
					while (segWidth < gapWidth) {
						segWidth += TileSprites.getAnchorB(patternId, 3);
						segItems++;
					}

					// Set up the segment.
					seg.setOffsets(
							TileSprites.getAnchorB(patternId, 0),
							TileSprites.getAnchorB(patternId, 2),
							TileSprites.getAnchorB(patternId, 1),
							TileSprites.getAnchorB(patternId, 3));
					segBounds.left = cursorX;
					segBounds.right = cursorX + segWidth;
					segBounds.bottom = baseY;
					segBounds.top = 0;
					seg.place(segBounds, patternId, segItems);

					// Populate the segment.
					for (int p = 0; p < segItems; p++) {
						seg.addItem(TileSprites
								.getRandomAltFrame(patternId));
					}

					this.items.add(seg);

					// Add coins.
					spawnCoin(segWidth);

					// Adjust width and position of gap.
					cursorX = startX + segWidth;
					allowance = 40;
					lastWasGap = false;
					forceBlock = false;
				}

				// Randomly change height.
				verticalStep = (GameRenderer.getRandom().nextInt(3) - 1) * 50;
				baseY += verticalStep;
				if (baseY > 325) {
					baseY = 325;
				}
				if (baseY < 75) {
					baseY = 75;
				}
			}

			// verticalStep still holds the last height change, so a drop always adds 80 to maxGap
			// + 79 spacing; otherwise there is a 21% chance of no spacing.
			if (GameRenderer.getRandom().nextInt(100) > 20
					|| verticalStep < 0) {
				// Usually leave space before the next segment.
				cursorX += GameRenderer.getRandom().nextInt(maxGap) + 80;
			} else if (lastWasGap) {
				forceBlock = true;
			}
		}
	}

	/**
	 * Resets the blocks.
	 * 
	 * @param distance2
	 *            Distance.
	 * @param theme
	 *            Theme.
	 */
	public final void reset(int distance2, int theme, int[] info) {
		this.distance = distance2;
		this.patternId = theme;

		cursorX = 0;
		baseY = 125;

		// info[7] precedes info[6], so array index, not info index, becomes the Billboard type.
		weights = new int[] { info[3],
		info[4],
		info[5],
		info[7],
		info[6],
		};

		coinChance = info[8];
		maxGap = info[1];
		minGap = info[2];

		verticalStep = 0;
		lastWasGap = false;
		forceBlock = false;

		generate(0);
	}
}
