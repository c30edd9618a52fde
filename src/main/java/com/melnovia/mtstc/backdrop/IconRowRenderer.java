/*
 * Places fixed groups of MenuSprites along the bottom of the inherited bounds, picking the group
 * from the inherited layer and order fields. For each group the code pushes the GL matrix,
 * translates to a scaled anchor derived from bounds, then draws sprites left to right, advancing
 * the translation by each sprite's scaled width or by a scaled constant. It pops the matrix at the
 * end, so the caller's transform is the same afterwards. Wherever a conditional sprite sits
 * mid-row, the translation after it runs anyway, so the gap stays even when the sprite is skipped.
 * drawFront draws nothing.
 */
package com.melnovia.mtstc.backdrop;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.sprites.MenuSprites;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the spring scenery: fixed arrangements of MenuSprites relative to the layer bounds.
 * {@code order / 25} picks the arrangement, {@code order % n} decides whether
 * single sprites of it are shown.
 */
public final class IconRowRenderer extends HudLayer {

	/**
	 * Draws nothing unless layer is 1 to 4 and order / 25 is 0 to 3. For example, order 57 picks
	 * arrangement 2. With layer 1, 57 % 3 = 0 and 57 % 5 = 2 both pass, so pauseLabel, timeLabel
	 * and creditsLabel are all drawn.
	 */
	@Override
	public final void draw(GL10 gl) {
		int x, y;
		// These locals are reassigned in each arrangement, and a name holds whatever MenuSprites
		// field that case assigns: total, for instance, is scoreLabel in some cases and pauseLabel
		// in others.
		Sprite crown, endLabel, leftArrow, medal, medalIcon, menuSpriteStar,
				middleLabel, musicOn, pause, rightArrow, soundOff, soundOn,
				subtitle, total, starIcon;
		// mfPtr receives MenuSprites.menuFrame. It is drawn through its own draw(gl) but is never
		// measured for spacing.
		FrameTimer mfPtr;

		switch (layer) {
		case 1:
			switch (order / 25) {
			case 0:
				// The anchor is 25 units left of the horizontal midpoint of bounds. With left 100
				// and right 300 it is 175, in unscaled units that go through scaleUniform.
				x = (bounds.left + bounds.right) / 2 - 25;
				y = bounds.bottom + 18;
				// order % stars.length wraps order into the index range of the stars array, so
				// successive orders cycle through its entries.
				starIcon = MenuSprites.stars[order % MenuSprites.stars.length];
				gl.glPushMatrix();
				// Subtracting half the star's scaled width moves it left by half its size,
				// centring it on the scaled anchor. The width is already scaled, so only x passes
				// through scaleUniform.
				gl.glTranslatef(
						ScaleHelper.scaleUniform(x) - starIcon.getScaledWidth()
								* 0.5f, ScaleHelper.scaleUniform(y), 0.0f);
				starIcon.draw(gl);
				gl.glPopMatrix();
				break;
			case 1:
				x = (bounds.left + bounds.right) / 2 - 25;
				y = bounds.bottom + 18;
				total = MenuSprites.scoreLabel;
				gl.glPushMatrix();
				gl.glTranslatef(
						ScaleHelper.scaleUniform(x) - total.getScaledWidth()
								* 0.5f, ScaleHelper.scaleUniform(y), 0.0f);
				total.draw(gl);
				gl.glPopMatrix();
				break;
			case 2:
				x = bounds.left;
				y = bounds.bottom + 18;
				total = MenuSprites.pauseLabel;
				crown = MenuSprites.creditsLabel;
				menuSpriteStar = MenuSprites.timeLabel;
				// Each arrangement pushes once and pops once, so the chain of translations below
				// stays local to this call.
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				// pauseLabel shows when order % 3 is 0 or 1, which is two of every three orders.
				// Its width is still skipped on the next line, so timeLabel keeps its place either
				// way.
				if ((order % 3) < 2)
					total.draw(gl);
				// Stepping 1.4 widths leaves a gap of 0.4 label widths before timeLabel.
				gl.glTranslatef(total.getScaledWidth() * 1.4f, 0.0f, 0.0f);
				menuSpriteStar.draw(gl);
				gl.glTranslatef(menuSpriteStar.getScaledWidth(), 0.0f, 0.0f);
				if ((order % 5) < 3)
					crown.draw(gl);
				gl.glPopMatrix();
				break;
			case 3:
				x = bounds.left + 18;
				y = bounds.bottom + 18;
				soundOn = MenuSprites.soundOn;
				soundOff = MenuSprites.soundOff;
				musicOn = MenuSprites.musicOn;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				soundOn.draw(gl);
				// Advancing one unit less than the sprite width makes neighbouring icons overlap
				// by one unit.
				gl.glTranslatef(soundOn.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				soundOff.draw(gl);
				gl.glTranslatef(soundOff.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				musicOn.draw(gl);
				gl.glPopMatrix();
				break;
			}
			break;
		case 2:
			switch (order / 25) {
			case 0:
				x = bounds.left + 30;
				y = bounds.bottom + 18;
				soundOn = MenuSprites.soundOn;
				soundOff = MenuSprites.soundOff;
				musicOn = MenuSprites.musicOn;
				menuSpriteStar = MenuSprites.resumeLabel;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				soundOn.draw(gl);
				gl.glTranslatef(soundOn.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				soundOff.draw(gl);
				gl.glTranslatef(soundOff.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				// soundOff is drawn a second time, one overlapped step further right.
				soundOff.draw(gl);
				gl.glTranslatef(soundOff.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				musicOn.draw(gl);
				// resumeLabel is added only for even order, two musicOn widths right of musicOn's
				// origin.
				if ((order % 2) == 0) {
					gl.glTranslatef(musicOn.getScaledWidth() * 2.0f, 0.0f,
							0.0f);
					menuSpriteStar.draw(gl);
				}
				gl.glPopMatrix();
				break;
			case 1:
				x = bounds.left;
				y = bounds.bottom + 18;
				total = MenuSprites.scoreLabel;
				starIcon = MenuSprites.stars[order % MenuSprites.stars.length];
				medal = MenuSprites.title;
				mfPtr = MenuSprites.menuFrame;
				gl.glPushMatrix();
				// The star is drawn 15 units right of the anchor. The translation then steps back
				// 15, so scoreLabel starts at the anchor itself and overlaps the star.
				gl.glTranslatef(ScaleHelper.scaleUniform(x + 15),
						ScaleHelper.scaleUniform(y), 0.0f);
				starIcon.draw(gl);
				gl.glTranslatef(-ScaleHelper.scaleUniform(15.0f), 0.0f, 0.0f);
				total.draw(gl);
				// title starts 10 scaled units before scoreLabel's right edge.
				gl.glTranslatef(total.getScaledWidth()
						- ScaleHelper.scaleUniform(10.0f), 0.0f, 0.0f);
				medal.draw(gl);
				// menuFrame appears only when order is a multiple of 3, offset 110 right and 90 up
				// from title's origin. For example, order 36 gives 36 % 3 = 0, so the frame is
				// drawn.
				if ((order % 3) == 0) {
					gl.glTranslatef(ScaleHelper.scaleUniform(110.0f),
							ScaleHelper.scaleUniform(90.0f), 0.0f);
					mfPtr.draw(gl);
				}
				gl.glPopMatrix();
				break;
			case 2:
				x = bounds.left + 10;
				y = bounds.bottom + 18;
				leftArrow = MenuSprites.leftArrow;
				rightArrow = MenuSprites.playButton;
				crown = MenuSprites.creditsLabel;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				// creditsLabel shows when order % 7 is 3 to 6, which is four of every seven
				// values. Its 1.5-width step runs either way.
				if (((order % 7) > 2))
					crown.draw(gl);
				gl.glTranslatef(crown.getScaledWidth() * 1.5f, 0.0f, 0.0f);
				leftArrow.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(60.0f), 0.0f, 0.0f);
				rightArrow.draw(gl);
				gl.glPopMatrix();
				break;
			case 3:
				x = bounds.left + 30;
				y = bounds.bottom + 12;
				rightArrow = MenuSprites.rightArrow;
				starIcon = MenuSprites.stars[order % MenuSprites.stars.length];
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				rightArrow.draw(gl);
				// Moves 230 scaled units right, less half the star width, and 6 up. The star is
				// centred 230 units right of the arrow's origin, and since y started at bottom +
				// 12 it lands on the bottom + 18 line.
				gl.glTranslatef(ScaleHelper.scaleUniform(230.0f)
						- starIcon.getScaledWidth() * 0.5f,
						ScaleHelper.scaleUniform(6.0f), 0.0f);
				starIcon.draw(gl);
				gl.glPopMatrix();
				break;
			}
			break;
		case 3:
			switch (order / 25) {
			case 0:
				medalIcon = MenuSprites.medal;
				total = MenuSprites.scoreLabel;
				subtitle = MenuSprites.subtitle;
				crown = MenuSprites.creditsLabel;
				mfPtr = MenuSprites.menuFrame;
				// The anchor is 30 units left of bounds.left, so medal begins to the left of the
				// bounds.
				x = bounds.left - 30;
				y = bounds.bottom + 18;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				medalIcon.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(37.0f), 0.0f, 0.0f);
				total.draw(gl);
				gl.glTranslatef(total.getScaledWidth(), 0.0f, 0.0f);
				subtitle.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(90.0f), 0.0f, 0.0f);
				total.draw(gl);
				// Stepping 0.95 of scoreLabel's width makes creditsLabel overlap it by 5% of that
				// width.
				gl.glTranslatef(0.95f * total.getScaledWidth(), 0.0f, 0.0f);
				crown.draw(gl);
				// menuFrame is drawn for odd order, moved 190 back and 110 up from creditsLabel's
				// origin.
				if ((order % 2) > 0) {
					gl.glTranslatef(-ScaleHelper.scaleUniform(190.0f),
							ScaleHelper.scaleUniform(110.0f), 0.0f);
					mfPtr.draw(gl);
				}
				gl.glPopMatrix();
				break;
			case 1:
				x = bounds.left + 20;
				y = bounds.bottom + 18;
				leftArrow = MenuSprites.leftArrow;
				// Indexes stars with order % 3 rather than the array length, so only the first
				// three entries are used and stars must hold at least three.
				starIcon = MenuSprites.stars[order % 3];
				total = MenuSprites.pauseLabel;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				leftArrow.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(220.0f), 0.0f, 0.0f);
				total.draw(gl);
				// Steps past pauseLabel's width, then 120 more, less half the star width. The star
				// is therefore centred 120 scaled units after pauseLabel's right edge.
				gl.glTranslatef(total.getScaledWidth()
						+ ScaleHelper.scaleUniform(120.0f)
						- starIcon.getScaledWidth() / 2.0f, 0.0f, 0.0f);
				starIcon.draw(gl);
				gl.glPopMatrix();
				break;
			case 2:
				x = bounds.left + 15;
				y = bounds.bottom + 18;
				menuSpriteStar = MenuSprites.timeLabel;
				soundOn = MenuSprites.soundOn;
				soundOff = MenuSprites.soundOff;
				musicOn = MenuSprites.musicOn;
				total = MenuSprites.pauseLabel;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				// The sound icons keep the one-unit overlap, while each timeLabel and musicOn step
				// uses the full width. The final step of two musicOn widths leaves a gap before
				// pauseLabel.
				soundOn.draw(gl);
				gl.glTranslatef(soundOn.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				soundOff.draw(gl);
				gl.glTranslatef(soundOff.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				musicOn.draw(gl);
				gl.glTranslatef(musicOn.getScaledWidth(), 0.0f, 0.0f);
				menuSpriteStar.draw(gl);
				gl.glTranslatef(menuSpriteStar.getScaledWidth(), 0.0f, 0.0f);
				soundOn.draw(gl);
				gl.glTranslatef(soundOn.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				musicOn.draw(gl);
				gl.glTranslatef(musicOn.getScaledWidth(), 0.0f, 0.0f);
				menuSpriteStar.draw(gl);
				gl.glTranslatef(menuSpriteStar.getScaledWidth(), 0.0f, 0.0f);
				soundOn.draw(gl);
				gl.glTranslatef(soundOn.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				musicOn.draw(gl);
				gl.glTranslatef(2.0f * musicOn.getScaledWidth(), 0.0f, 0.0f);
				total.draw(gl);
				gl.glPopMatrix();
				break;
			case 3:
				// This is the only arrangement in draw anchored exactly on bounds.bottom.
				// leftArrow sits there, and the next translation lifts the labels 18 units to the
				// line the others use.
				x = bounds.left;
				y = bounds.bottom;
				leftArrow = MenuSprites.leftArrow;
				total = MenuSprites.scoreLabel;
				crown = MenuSprites.creditsLabel;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				leftArrow.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(70.0f),
						ScaleHelper.scaleUniform(18.0f), 0.0f);
				// creditsLabel is drawn when order % 4 is 2 or 3, which is half of all orders. The
				// 85-unit step follows it regardless.
				if ((order % 4) > 1)
					crown.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(85.0f), 0.0f, 0.0f);
				total.draw(gl);
				// scoreLabel is drawn twice, end to end.
				gl.glTranslatef(total.getScaledWidth(), 0.0f, 0.0f);
				total.draw(gl);
				gl.glPopMatrix();
				break;
			}
			break;
		case 4:
			// Every sprite is fetched once, before the inner switch, because the four arrangements
			// draw from the same set.
			starIcon = MenuSprites.stars[order % MenuSprites.stars.length];
			medalIcon = MenuSprites.medal;
			middleLabel = MenuSprites.star;
			endLabel = MenuSprites.crown;
			rightArrow = MenuSprites.rightArrow;
			subtitle = MenuSprites.subtitle;
			menuSpriteStar = MenuSprites.timeLabel;
			crown = MenuSprites.creditsLabel;
			mfPtr = MenuSprites.menuFrame;
			soundOn = MenuSprites.soundOn;
			soundOff = MenuSprites.soundOff;
			musicOn = MenuSprites.musicOn;
			leftArrow = MenuSprites.leftArrow;
			pause = MenuSprites.pauseLabel;
			total = MenuSprites.scoreLabel;
			switch (order / 25) {
			case 0:
				x = bounds.left;
				y = bounds.bottom + 18;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				if ((order % 2) > 0)
					crown.draw(gl);
				// Steps 1.2 widths past creditsLabel's origin, whether or not the label was drawn
				// for odd order.
				gl.glTranslatef(crown.getScaledWidth() * 1.2f, 0.0f, 0.0f);
				soundOn.draw(gl);
				gl.glTranslatef(soundOn.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				soundOff.draw(gl);
				gl.glTranslatef(soundOff.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				soundOff.draw(gl);
				gl.glTranslatef(soundOff.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				musicOn.draw(gl);
				gl.glTranslatef(musicOn.getScaledWidth(), 0.0f, 0.0f);
				total.draw(gl);
				gl.glTranslatef(total.getScaledWidth(), 0.0f, 0.0f);
				soundOn.draw(gl);
				gl.glTranslatef(soundOn.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				soundOff.draw(gl);
				gl.glTranslatef(soundOff.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				musicOn.draw(gl);
				gl.glPopMatrix();
				break;
			case 1:
				x = bounds.left;
				y = bounds.bottom + 18;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				medalIcon.draw(gl);
				gl.glTranslatef(medalIcon.getScaledWidth(), 0.0f, 0.0f);
				rightArrow.draw(gl);
				// rightArrow starts exactly one medal width along. The following steps add 10%
				// beyond rightArrow and 5% beyond middleLabel, which holds MenuSprites.star.
				gl.glTranslatef(1.1f * rightArrow.getScaledWidth(), 0.0f, 0.0f);
				middleLabel.draw(gl);
				gl.glTranslatef(1.05f * middleLabel.getScaledWidth(), 0.0f,
						0.0f);
				endLabel.draw(gl);
				gl.glPopMatrix();
				break;
			case 2:
				x = bounds.left + 20;
				y = bounds.bottom + 18;
				gl.glPushMatrix();
				// The star gets its own push/pop, anchored 100 units right of x, so the label row
				// below restarts from x with a fresh matrix.
				gl.glTranslatef(ScaleHelper.scaleUniform(x + 100),
						ScaleHelper.scaleUniform(y), 0.0f);
				starIcon.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				total.draw(gl);
				gl.glTranslatef(total.getScaledWidth(), 0.0f, 0.0f);
				total.draw(gl);
				gl.glTranslatef(total.getScaledWidth(), 0.0f, 0.0f);
				total.draw(gl);
				gl.glTranslatef(total.getScaledWidth(), 0.0f, 0.0f);
				// For order % 3 of 1 or 2, creditsLabel follows the third scoreLabel directly. For
				// multiples of 3, pauseLabel is drawn 20 scaled units further right instead.
				if ((order % 3) > 0)
					crown.draw(gl);
				else {
					gl.glTranslatef(ScaleHelper.scaleUniform(20.0f), 0.0f, 0.0f);
					pause.draw(gl);
				}
				gl.glPopMatrix();
				break;
			case 3:
				x = bounds.left;
				y = bounds.bottom + 18;
				gl.glPushMatrix();
				// The star is centred on x + 285. The next step adds back half its width plus 160,
				// so leftArrow starts 160 scaled units right of that centre.
				gl.glTranslatef(
						ScaleHelper.scaleUniform(x + 285)
								- starIcon.getScaledWidth() * 0.5f,
						ScaleHelper.scaleUniform(y), 0.0f);
				starIcon.draw(gl);
				gl.glTranslatef(starIcon.getScaledWidth() * 0.5f
						+ ScaleHelper.scaleUniform(160.0f), 0.0f, 0.0f);
				leftArrow.draw(gl);
				gl.glPopMatrix();

				// The second block restarts from the anchor, independent of the star and arrow
				// placed above.
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				soundOn.draw(gl);
				gl.glTranslatef(soundOn.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				soundOff.draw(gl);
				gl.glTranslatef(soundOff.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				soundOff.draw(gl);
				gl.glTranslatef(soundOff.getScaledWidth() - 1.0f, 0.0f, 0.0f);
				musicOn.draw(gl);
				gl.glTranslatef(musicOn.getScaledWidth(), 0.0f, 0.0f);
				// Skips the width of the time label without drawing it
				gl.glTranslatef(menuSpriteStar.getScaledWidth(), 0.0f, 0.0f);
				subtitle.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(260.0f), 0.0f, 0.0f);
				// order % 5 of 2 to 4 shows creditsLabel, and 0 or 1 shows pauseLabel, so exactly
				// one of the two is drawn at this spot.
				if ((order % 5) > 1)
					crown.draw(gl);
				else
					pause.draw(gl);
				// menuFrame is drawn for order % 4 of 2 or 3, 160 back and 147 up. For example,
				// order 83 gives 83 % 5 = 3, which draws creditsLabel, and 83 % 4 = 3, which adds
				// the frame.
				if ((order % 4) > 1) {
					gl.glTranslatef(ScaleHelper.scaleUniform(-160.0f),
							ScaleHelper.scaleUniform(147.0f), 0.0f);
					mfPtr.draw(gl);
				}
				gl.glPopMatrix();
				break;
			}
			break;
		}
	}

	/**
	 * Draws button sprites for the back pass, using the same layer and order / 25 scheme as draw;
	 * combinations without a case, such as layer 1 with order 25 or more, draw nothing. soundOff
	 * and leftArrow hold optionsButton here, and total holds helpButton or quitButton.
	 */
	@Override
	public final void drawBack(GL10 gl) {
		int x, y;
		Sprite leftArrow, soundOff, total;

		switch (layer) {
		case 1:
			switch (order / 25) {
			case 0:
				x = (bounds.left + bounds.right) / 2 - 100;
				y = bounds.bottom + 5;
				soundOff = MenuSprites.optionsButton;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				if ((order % 3) > 0)
					soundOff.draw(gl);
				// The second copy sits 25 right and one scaled height down. The third, after 75
				// right and half a height up, ends half a height below the first. With order 7, 7
				// % 3 = 1, 7 % 5 = 2 and 7 % 4 = 3, so all three are drawn.
				gl.glTranslatef(ScaleHelper.scaleUniform(25.0f),
						-soundOff.getScaledHeight(), 0.0f);
				if ((order % 5) > 1)
					soundOff.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(75.0f),
						soundOff.getScaledHeight() * 0.5f, 0.0f);
				if ((order % 4) > 1)
					soundOff.draw(gl);
				gl.glPopMatrix();
				break;
			}
			break;
		case 2:
			switch (order / 25) {
			case 1:
				total = MenuSprites.helpButton;
				leftArrow = MenuSprites.optionsButton;
				x = (bounds.left + bounds.right) / 2;
				y = bounds.bottom + 13;
				// helpButton gets its own push/pop centred on the midpoint x and is shown when
				// order % 4 is 2 or 3.
				if ((order % 4) > 1) {
					gl.glPushMatrix();
					gl.glTranslatef(ScaleHelper.scaleUniform(x),
							ScaleHelper.scaleUniform(y), 0.0f);
					total.draw(gl);
					gl.glPopMatrix();
				}
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x - 150),
						ScaleHelper.scaleUniform(y - 8), 0.0f);
				if ((order % 6) > 2)
					leftArrow.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(70.0f),
						ScaleHelper.scaleUniform(-5.0f), 0.0f);
				if ((order % 8) > 3)
					leftArrow.draw(gl);
				gl.glPopMatrix();
				// Returns instead of breaking because both of its matrices are already popped.
				// Reaching the shared pop after the switch would pop once more than was pushed.
				return;
			case 2:
				total = MenuSprites.quitButton;
				x = (bounds.left + bounds.right) / 2 - 10;
				y = bounds.bottom + 8;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				total.draw(gl);
				break;
			case 3:
				x = bounds.left + 150;
				y = bounds.bottom + 5;
				leftArrow = MenuSprites.optionsButton;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				if ((order % 3) > 0)
					leftArrow.draw(gl);
				// Each copy steps one width right and one height down, then 110 right and back up
				// one height. Each is gated by its own remainder test.
				gl.glTranslatef(leftArrow.getScaledWidth(),
						-leftArrow.getScaledHeight(), 0.0f);
				if ((order % 5) > 1)
					leftArrow.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(110.0f),
						leftArrow.getScaledHeight(), 0.0f);
				if ((order % 7) > 2)
					leftArrow.draw(gl);
				break;
			// default returns before the shared pop because no matrix was pushed. This covers
			// order below 25 as well as order of 100 or more.
			default:
				return;
			}
			// Cases 2 and 3 leave their matrix pushed
			gl.glPopMatrix();
			break;
		case 3:
			switch (order / 25) {
			case 0:
				x = bounds.left + 30;
				y = bounds.bottom + 5;
				soundOff = MenuSprites.optionsButton;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				if ((order % 3) > 0)
					soundOff.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(110.0f),
						-soundOff.getScaledHeight(), 0.0f);
				if ((order % 7) > 2)
					soundOff.draw(gl);
				gl.glPopMatrix();
				break;

			case 1:
				// Same pattern as the previous arrangement, with the anchor 290 units further
				// right.
				x = bounds.left + 320;
				y = bounds.bottom + 5;
				soundOff = MenuSprites.optionsButton;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				if ((order % 3) > 0)
					soundOff.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(110.0f),
						-soundOff.getScaledHeight(), 0.0f);
				if ((order % 7) > 2)
					soundOff.draw(gl);
				gl.glPopMatrix();

				break;
			default:
				return;
			}
			break;
		case 4:
			// Shared by the layer-4 arrangements. Arrangement 0 of this layer has no case and
			// draws nothing in the back pass.
			soundOff = MenuSprites.optionsButton;
			switch (order / 25) {
			case 1:
				x = bounds.left + 30;
				y = bounds.bottom + 5;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				if ((order % 2) > 0)
					soundOff.draw(gl);
				// The vertical steps go down one height, up half, up half, down one and up half,
				// so the six copies zig-zag. The second and the last are drawn for every order.
				gl.glTranslatef(ScaleHelper.scaleUniform(130.0f),
						-soundOff.getScaledHeight(), 0.0f);
				soundOff.draw(gl);
				gl.glTranslatef(
						3.0f * soundOff.getScaledWidth(),
						soundOff.getScaledHeight() * 0.5f, 0.0f);
				if ((order % 3) > 0)
					soundOff.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(100.0f),
						soundOff.getScaledHeight() * 0.5f, 0.0f);
				if ((order % 4) > 1)
					soundOff.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(100.0f),
						-soundOff.getScaledHeight(), 0.0f);
				if ((order % 5) > 1)
					soundOff.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(150.0f),
						soundOff.getScaledHeight() * 0.5f, 0.0f);
				soundOff.draw(gl);
				gl.glPopMatrix();
				break;
			case 2:
				x = bounds.left + 110;
				y = bounds.bottom + 5;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				if ((order % 3) > 0)
					soundOff.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(140.0f),
						-soundOff.getScaledHeight(), 0.0f);
				// order % 4 > 0 skips only multiples of 4.
				if ((order % 4) > 0)
					soundOff.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(80.0f),
						soundOff.getScaledHeight() * 0.5f, 0.0f);
				if ((order % 2) > 0)
					soundOff.draw(gl);
				gl.glPopMatrix();
				break;
			case 3:
				x = bounds.left + 170;
				y = bounds.bottom + 5;
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(x),
						ScaleHelper.scaleUniform(y), 0.0f);
				if ((order % 2) > 0)
					soundOff.draw(gl);
				gl.glTranslatef(ScaleHelper.scaleUniform(140.0f),
						-soundOff.getScaledHeight(), 0.0f);
				if ((order % 6) > 2)
					soundOff.draw(gl);
				gl.glPopMatrix();
				break;
			default:
				return;
			}
			break;
		}
	}

	/**
	 * Draws nothing, so everything this renderer shows comes from draw and drawBack.
	 */
	@Override
	public final void drawFront(GL10 gl) {

	}
}
