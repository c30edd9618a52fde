/*
 * Draws a seasonal backdrop scene made of SummerSprites parts, chosen by the inherited `layer`
 * value and animated by the inherited `order` counter. `drawBack` places figures and props behind,
 * `draw` places scenery, and `drawFront` draws nothing. Every group is placed by translating from
 * `bounds.left` and `bounds.bottom`, and is wrapped in `glPushMatrix`/`glPopMatrix` so its
 * translations never reach later draws or the caller. Design offsets pass through
 * `ScaleHelper.scaleUniform`, while `getScaledWidth()` values are added as they are, in the same
 * units as the scaled offsets.
 */
package com.melnovia.mtstc.backdrop;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.melnovia.mtstc.sprites.SummerSprites;
import javax.microedition.khronos.opengles.GL10;

// order / 25 picks one of four phases of each layer's scene; order % n toggles single parts on and off
public final class StageBackdrop extends HudLayer {
	/**
	 * A `layer` outside 1..4 falls through every case and draws nothing. Within a layer, an `order
	 * / 25` outside 0..3 also draws nothing, so only `order` 0..99 produces output here.
	 */
	@Override
	public final void drawBack( final GL10 gl ) {
		switch( layer ) {
			case 1: {
				// Even order picks octopus1 and starfish1, odd order picks the alternates, so
				// the figure swaps pose each step.
				FrameTimer actor = order % 2 == 0 ? SummerSprites.octopus1 : SummerSprites.octopus2;
				Sprite walker = order % 2 == 0 ? SummerSprites.starfish1 : SummerSprites.starfish2;
				Sprite pointer = SummerSprites.sign1;

				// Integer division maps `order` 0..24 to phase 0, 25..49 to 1, 50..74 to 2 and
				// 75..99 to 3.
				switch( order / 25 ) {
					case 0: {
						int x = bounds.left + 58;
						int y = bounds.bottom + 12;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						// The octopus shows only for remainders 2..4, so it blinks off for two
						// steps of every five. For example, `order` 10 hides it and `order` 12
						// shows it.
						if( order % 5 > 1 ) {
							actor.draw( gl );
						}
						gl.glPopMatrix();
					break; }
					case 1:
					case 2: {
						// Phases 1 and 2 slide the starfish 5 units per step. `order` 30 gives
						// left+50, and `order` 74 gives left+25+24*5 = left+145.
						int x = bounds.left + 25 + order % 25 * 5;
						int y = bounds.bottom + 3;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						// The starfish is hidden only when `order` is a multiple of 5, such as 35
						// or 50.
						if( order % 5 > 0 ) {
							walker.draw( gl );
						}
						gl.glPopMatrix();
					break; }
					case 3: {
						int x = bounds.left + 20;
						int y = bounds.bottom + 15;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						pointer.draw( gl );
						// This translation is added to the sign's own, because both sit inside one
						// push. The octopus therefore lands 60 units right of and 2 below the
						// sign, at left+80, bottom+13.
						gl.glTranslatef( ScaleHelper.scaleUniform( 60f ), -ScaleHelper.scaleUniform( 2f ), 0f );
						actor.draw( gl );
						gl.glPopMatrix();
					break; }
				}
			break; }

			case 2: {
				Sprite walker = SummerSprites.starfish1;
				Sprite walkerAlt = SummerSprites.starfish2;
				Sprite ground = SummerSprites.pipe;

				// Phase 1 has no case in this layer, so `order` 25..49 draws nothing behind.
				switch( order / 25 ) {
					case 0: {
						int x = bounds.left + 130;
						int y = bounds.bottom + 8;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						if( order % 5 > 1 ) {
							walkerAlt.draw( gl );
						}
						// Offsets add up inside the push, so `walker` sits 95 right and 23 below
						// `walkerAlt`, at left+225, bottom-15.
						gl.glTranslatef( ScaleHelper.scaleUniform( 95f ), -ScaleHelper.scaleUniform( 23f ), 0f );
						// `walker` shows for `order % 3` of 1 or 2 and hides at 0, independently
						// of the mod-5 toggle above.
						if( order % 3 > 0 ) {
							walker.draw( gl );
						}
						gl.glPopMatrix();
					break; }

					case 2: {
						int x = bounds.left + 180;
						int y = bounds.bottom - 32;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						if( order % 2 > 0 ) {
							ground.draw( gl );
						}
						gl.glPopMatrix();
					break; }

					case 3: {
						int x = bounds.left + 130;
						int y = bounds.bottom + 8;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						// Phase 3 reuses phase 0's positions with sparser toggles: `walkerAlt`
						// only for remainders 3..4, and `walker` (below) only for remainder 2.
						if( order % 5 > 2 ) {
							walkerAlt.draw( gl );
						}
						gl.glTranslatef( ScaleHelper.scaleUniform( 95f ), -ScaleHelper.scaleUniform( 23f ), 0f );
						if( order % 3 > 1 ) {
							walker.draw( gl );
						}
						gl.glPopMatrix();
					break; }
				}
			break; }

			case 3: {
				Sprite walker = SummerSprites.starfish1;
				Sprite walkerAlt = SummerSprites.starfish2;
				Sprite ground = SummerSprites.pipe;
				Sprite pointer = SummerSprites.sign1;
				// Parity is the reverse of layers 1 and 4 here: odd order gives octopus1.
				FrameTimer actor = order % 2 > 0 ? SummerSprites.octopus1 : SummerSprites.octopus2;

				switch( order / 25 ) {
					case 0: {
						int x = bounds.left + 95;
						int y = bounds.bottom - 32;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						if( order % 3 > 0 ) {
							ground.draw( gl );
						}
						gl.glPopMatrix();
					break; }
					case 1: {
						int x = bounds.left + 95;
						int y = bounds.bottom + 5;
						gl.glPushMatrix();
						// The octopus has its own push and pop, so its offset of x+85, y+13 does
						// not shift the starfish drawn next.
						gl.glTranslatef( ScaleHelper.scaleUniform( x + 85 ), ScaleHelper.scaleUniform( y + 13 ), 0f );
						actor.draw( gl );
						gl.glPopMatrix();
						gl.glPushMatrix();
						// `walkerAlt` creeps 2 units per step from x and shows only on odd
						// `order`. For example, `order` 30 puts it at x+10 and draws it.
						gl.glTranslatef( ScaleHelper.scaleUniform( order % 25 * 2 + x ), ScaleHelper.scaleUniform( y ), 0f );
						if( order % 2 > 0 ) {
							walkerAlt.draw( gl );
						}
						// This offset is relative to `walkerAlt` and also grows with `order`. At
						// `order` 30 it adds 155, putting `walker` at x+165, 20 lower. Because 30
						// % 3 is 0, `walker` is not drawn there.
						gl.glTranslatef( ScaleHelper.scaleUniform( order % 25 + 150 ), -ScaleHelper.scaleUniform( 20f ), 0f );
						if( order % 3 > 1 ) {
							walker.draw( gl );
						}
						gl.glPopMatrix();
					break; }
					case 2: {
						int x = bounds.left + 65;
						int bottom = bounds.bottom;
						gl.glPushMatrix();
						// The starfish moves 7 units per step across the phase: x at `order` 50,
						// up to x+168 at `order` 74.
						gl.glTranslatef( ScaleHelper.scaleUniform( order % 25 * 7 + x ), ScaleHelper.scaleUniform( bottom ), 0f );
						walker.draw( gl );
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x + 135 ), ScaleHelper.scaleUniform( bottom + 19 ), 0f );
						pointer.draw( gl );
						gl.glPopMatrix();
					break; }
					case 3: {
						int x = bounds.left + 65;
						int bottom = bounds.bottom;
						gl.glPushMatrix();
						// Phase 3 repeats phase 2's sliding starfish without the sign, restarting
						// at x when `order` reaches 75.
						gl.glTranslatef( ScaleHelper.scaleUniform( x + order % 25 * 7 ), ScaleHelper.scaleUniform( bottom ), 0f );
						walker.draw( gl );
						gl.glPopMatrix();
					break; }
				}
			break; }

			case 4: {
				// `actor` and `walker` both switch on the same parity, so the octopus and starfish
				// change pose in step.
				FrameTimer actor = order % 2 == 0 ? SummerSprites.octopus1 : SummerSprites.octopus2;
				Sprite walker;
				if( order % 2 == 0 ) {
					walker = SummerSprites.starfish1;
				} else {
					walker = SummerSprites.starfish2;
				}
				Sprite pointer = SummerSprites.sign1;
				Sprite ground = SummerSprites.pipe;

				switch( order / 25 ) {
					case 0:
					case 3: {
						// Phases 0 and 3 share one path. `order` 0 puts the starfish at left+100
						// and `order` 24 at left+340, and at `order` 75 it restarts from left+100.
						int x = bounds.left + 100 + order % 25 * 10;
						int bottom = bounds.bottom;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( bottom ), 0f );
						walker.draw( gl );
						gl.glPopMatrix();
					break; }
					case 1: {
						int x = bounds.left + 255;
						int y = bounds.bottom + 15;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						actor.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 93f ), ScaleHelper.scaleUniform( 3f ), 0f );
						pointer.draw( gl );
						gl.glPopMatrix();
					break; }
					case 2: {
						int x = bounds.left + 185;
						int y = bounds.bottom - 32;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						ground.draw( gl );
						// The 32-unit rise cancels the pipe's y of bottom-32, so the starfish
						// stands at `bounds.bottom`. It sits 110 to 230 units right of the pipe as
						// `order % 25` goes from 0 to 24.
						gl.glTranslatef( ScaleHelper.scaleUniform( order % 25 * 5 + 110 ), ScaleHelper.scaleUniform( 32f ), 0f );
						walker.draw( gl );
						gl.glPopMatrix();
					break; }
				}
			break; }
		}
	}

	/**
	 * Scenery pass using the same `layer` and phase selection as `drawBack`. `layer` values
	 * outside 1..4 and phases outside 0..3 draw nothing.
	 */
	@Override
	public final void draw( final GL10 gl ) {
		switch( layer ) {
			case 1: {
				Sprite button0 = SummerSprites.chair;
				Sprite button1 = SummerSprites.umbrella;
				// The paper box changes in pairs of steps: `order % 4` of 0 or 1 gives paperBox1,
				// and 2 or 3 gives paperBox2.
				Sprite button2 = order % 4 < 2 ? SummerSprites.paperBox1 : SummerSprites.paperBox2;
				Sprite button3 = SummerSprites.house1;
				Sprite button4 = SummerSprites.house2;
				Sprite button5 = SummerSprites.house3;

				switch( order / 25 ) {
					case 0: {
						int x = bounds.left - 3;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						// When the box is drawn, the shift by its width puts the umbrella and
						// chair just past it. Otherwise both start at the phase origin. For
						// example, `order` 3 gives the chair alone, 4 gives box and chair, and 5
						// gives box, umbrella and chair.
						if( order % 3 > 0 ) {
							button2.draw( gl );
							gl.glTranslatef( button2.getScaledWidth(), 0f, 0f );
						}
						if( order % 3 > 1 ) {
							button1.draw( gl );
						}
						button0.draw( gl );
						gl.glPopMatrix();
					break; }
					case 1: {
						int x = bounds.left + 2;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						button3.draw( gl );
						gl.glPopMatrix();
					break; }
					case 2: {
						int x = bounds.left + 2;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						button4.draw( gl );
						gl.glPopMatrix();
					break; }
					case 3: {
						int x = bounds.left + 2;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						button5.draw( gl );
						gl.glPopMatrix();
					break; }
				}
			break; }

			case 2: {
				Sprite button0 = SummerSprites.sign2;
				Sprite button1 = SummerSprites.woodBox;
				Sprite button2 = SummerSprites.clothShelf;
				Sprite button3 = SummerSprites.tree2;
				Sprite button4 = SummerSprites.umbrella;
				Sprite button5 = order % 4 < 2 ? SummerSprites.paperBox1 : SummerSprites.paperBox2;
				Sprite button6 = SummerSprites.lamb;
				Sprite button7 = SummerSprites.sign3;
				Sprite button8 = SummerSprites.fishShelf;
				FrameTimer button9 = SummerSprites.octopus2;

				switch( order / 25 ) {
					case 0: {
						int x = bounds.left + 48;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						button6.draw( gl );
						gl.glPopMatrix();
					break; }
					case 1: {
						int x = bounds.left + 23;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						button2.draw( gl );
						// The 1.07 factor leaves a gap of about 7% of the shelf's width before the
						// next prop.
						gl.glTranslatef( button2.getScaledWidth() * 1.07f, 0f, 0f );
						// In phase 1 the blink toggle is inverted against button5's own on/off
						// choice. Remainders 2..3 draw button5 (paperBox2), and remainders 0..1
						// draw button3.
						if( order % 4 > 1 ) {
							button5.draw( gl );
						} else {
							button3.draw( gl );
						}
						gl.glPopMatrix();
					break; }
					case 2: {
						int left = bounds.left;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( left ), ScaleHelper.scaleUniform( y ), 0f );
						button1.draw( gl );
						// Offsets add up: woodBox at left, sign2 at left+40 and sign3 at left+210,
						// all scaled.
						gl.glTranslatef( ScaleHelper.scaleUniform( 40f ), 0f, 0f );
						button0.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 170f ), 0f, 0f );
						button7.draw( gl );
						gl.glPopMatrix();
					break; }
					case 3: {
						int left = bounds.left;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( left ), ScaleHelper.scaleUniform( y ), 0f );
						button8.draw( gl );
						gl.glTranslatef( button8.getScaledWidth(), 0f, 0f );
						button4.draw( gl );
						// This moves back 160 and up 124 from the umbrella's origin, which itself
						// depends on the fishShelf width. The octopus position therefore changes
						// if that sprite's width changes.
						gl.glTranslatef( -ScaleHelper.scaleUniform( 160f ), ScaleHelper.scaleUniform( 124f ), 0f );
						button9.draw( gl );
						gl.glPopMatrix();
					break; }
				}
			break; }

			case 3: {
				Sprite button0 = SummerSprites.tree1;
				Sprite button1 = SummerSprites.woodBox;
				Sprite button2 = SummerSprites.chair;
				Sprite button3 = SummerSprites.house3;
				Sprite button4 = SummerSprites.clothShelf;
				Sprite button5 = SummerSprites.tree2;
				Sprite button6 = SummerSprites.umbrella;
				Sprite button7 = SummerSprites.paperBox1;
				Sprite button8 = SummerSprites.paperBox2;
				Sprite button9 = SummerSprites.lamb;
				Sprite button10 = SummerSprites.house1;
				Sprite button11 = SummerSprites.fishShelf;

				switch( order / 25 ) {
					case 0: {
						int x = bounds.left - 20;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						button0.draw( gl );
						// The props sit at x, x+40, x+68 and x+178, in scaled units. Skipping the
						// umbrella on multiples of 3 leaves the woodBox position unchanged,
						// because the translations are applied either way.
						gl.glTranslatef( ScaleHelper.scaleUniform( 40f ), 0f, 0f );
						button7.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 28f ), 0f, 0f );
						if( order % 3 > 0 ) {
							button6.draw( gl );
						}
						gl.glTranslatef( ScaleHelper.scaleUniform( 110f ), 0f, 0f );
						button1.draw( gl );
						gl.glPopMatrix();
					break; }
					case 1: {
						int x = bounds.left + 10;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						button10.draw( gl );
						// The lamb is placed the house's width plus 80 units past the house, so
						// its gap holds whatever the house sprite's size.
						gl.glTranslatef( button10.getScaledWidth() + ScaleHelper.scaleUniform( 80f ), 0f, 0f );
						button9.draw( gl );
						gl.glPopMatrix();
					break; }
					case 2: {
						int left = bounds.left;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( left ), ScaleHelper.scaleUniform( y ), 0f );
						if( order % 3 > 0 ) {
							button2.draw( gl );
						} else {
							button1.draw( gl );
						}
						// The step uses the chair's width even when the woodBox was drawn instead,
						// so the house keeps one position in both cases.
						gl.glTranslatef( button2.getScaledWidth() + ScaleHelper.scaleUniform( 10f ), 0f, 0f );
						button3.draw( gl );
						gl.glTranslatef( button3.getScaledWidth() + ScaleHelper.scaleUniform( 15f ), 0f, 0f );
						// order % 6 > 2 shows paperBox2 for remainders 3..5. Independently, paperBox1
						// shows for order % 4 of 2..3, so the two can overlap or both be absent.
						if( order % 6 > 2 ) {
							button8.draw( gl );
						}
						gl.glTranslatef( ScaleHelper.scaleUniform( 45f ), 0f, 0f );
						if( order % 4 > 1 ) {
							button7.draw( gl );
						}
						gl.glPopMatrix();
					break; }
					case 3: {
						int left = bounds.left;
						int y = bounds.bottom + 20;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( left ), ScaleHelper.scaleUniform( y ), 0f );
						// The inner push lets the chair and tree be placed at left+220 and
						// left+370, then returns to the phase origin for the shelf choice.
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( 220f ), 0f, 0f );
						button2.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 150f ), 0f, 0f );
						button5.draw( gl );
						gl.glPopMatrix();
						// Odd `order` draws fishShelf at the origin. Even `order` draws clothShelf
						// 35 units further right.
						if( order % 2 > 0 ) {
							button11.draw( gl );
						} else {
							gl.glTranslatef( ScaleHelper.scaleUniform( 35f ), 0f, 0f );
							button4.draw( gl );
						}
						gl.glPopMatrix();
					break; }
				}
			break; }

			case 4: {
				Sprite button0 = SummerSprites.tree3;
				Sprite button1 = SummerSprites.tree2;
				Sprite button2 = SummerSprites.tree1;
				Sprite button3 = SummerSprites.woodBox;
				Sprite button4 = SummerSprites.chair;
				Sprite button5 = SummerSprites.house3;
				Sprite button6;
				if( order % 4 < 2 ) {
					button6 = SummerSprites.paperBox1;
				} else {
					button6 = SummerSprites.paperBox2;
				}
				Sprite button7 = SummerSprites.lamb;
				Sprite button8 = SummerSprites.house1;
				Sprite button9 = SummerSprites.clothShelf;
				Sprite button10 = SummerSprites.house2;
				Sprite button11 = SummerSprites.umbrella;
				// As in `drawBack` layer 3, odd `order` gives octopus1 here.
				FrameTimer button12 = order % 2 > 0 ? SummerSprites.octopus1 : SummerSprites.octopus2;

				switch( order / 25 ) {
					case 0: {
						int x = bounds.left - 40;
						int y = bounds.bottom + 23;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						button0.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 530f ), 0f, 0f );
						button1.draw( gl );
						// The octopus is placed from the tree2 position: 530-145 = 385 right of x
						// and 173 up.
						gl.glTranslatef( -ScaleHelper.scaleUniform( 145f ), ScaleHelper.scaleUniform( 173f ), 0f );
						button12.draw( gl );
						gl.glPopMatrix();
					break; }
					case 1: {
						int x = bounds.left - 50;
						int y = bounds.bottom + 23;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( x ), ScaleHelper.scaleUniform( y ), 0f );
						// The nested push makes tree1, woodBox and chair offsets (0, 182, 487)
						// independent of the paper box (55) and house3 (370). These are all
						// measured from x after the inner pop.
						gl.glPushMatrix();
						button2.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 182f ), 0f, 0f );
						button3.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 305f ), 0f, 0f );
						button4.draw( gl );
						gl.glPopMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( 55f ), 0f, 0f );
						button6.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 315f ), 0f, 0f );
						button5.draw( gl );
						gl.glPopMatrix();
					break; }
					case 2: {
						int left = bounds.left;
						int y = bounds.bottom + 23;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( left ), ScaleHelper.scaleUniform( y ), 0f );
						button7.draw( gl );
						// Each later prop starts at the end of the previous one, so widths feed
						// into every following position. tree2 goes 85 units past house2's origin.
						gl.glTranslatef( ScaleHelper.scaleUniform( 20f ) + button7.getScaledWidth(), 0f, 0f );
						button9.draw( gl );
						gl.glTranslatef( button9.getScaledWidth(), 0f, 0f );
						button10.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 85f ), 0f, 0f );
						button1.draw( gl );
						gl.glPopMatrix();
					break; }
					case 3: {
						int left = bounds.left;
						int y = bounds.bottom + 23;
						gl.glPushMatrix();
						gl.glTranslatef( ScaleHelper.scaleUniform( left ), ScaleHelper.scaleUniform( y ), 0f );
						button4.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 5f ) + button4.getScaledWidth(), 0f, 0f );
						button8.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 5f ) + button8.getScaledWidth(), 0f, 0f );
						// The chair is drawn twice, on either side of house1, each time followed
						// by a 5-unit gap.
						button4.draw( gl );
						gl.glTranslatef( ScaleHelper.scaleUniform( 5f ) + button4.getScaledWidth(), 0f, 0f );
						button6.draw( gl );
						gl.glTranslatef( button6.getScaledWidth(), 0f, 0f );
						button11.draw( gl );
						gl.glPopMatrix();
					break; }
				}
			break; }
		}
	}

	/**
	 * No foreground parts exist for any layer, so the front pass leaves the frame as `draw` left
	 * it.
	 */
	@Override public final void drawFront( final GL10 gl ) {}
}
