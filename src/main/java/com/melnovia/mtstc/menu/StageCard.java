/*
 * Draws one stage tile in a stage picker: a background, up to three dots for the stage's set state
 * bits, its number, and either its time or its place. loadTextures must run first because the
 * constructor sizes the touch bounds from the card sprite. setIndex pulls a stage's data from
 * GameState and then calls setTimeMode, which fills detailText and the shared timeLabel; draw
 * renders from those fields. Touches go through contains, press and release, and setAngle turns
 * the filled dots.
 */
package com.melnovia.mtstc.menu;

import android.graphics.Color;
import android.graphics.RectF;

import com.app.gl.NumberDisplay;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;

import javax.microedition.khronos.opengles.GL10;

public final class StageCard {
	private static Sprite cardBackground, cardPressedBackground, lockIcon, filledDot, emptyDot;
	private static NumberDisplay numberSprite;
	private float centerX, centerY, angle, scale;
	/**
	 * time is in tenths of a second and is split into tensDigit and onesDigit by setIndex; place
	 * comes from GameState.stagePlaces.
	 */
	private int index, time, place;
	private int tensDigit, onesDigit;
	private boolean zeroMode;
	private int dotCount;
	private boolean timeMode;
	private boolean locked, pressed;
	private RectF bounds;
	/**
	 * Static and shared, so setTimeMode on any card rewrites the timeLabel caption that every card
	 * draws.
	 */
	private static TextLabel stageLabel, timeLabel;
	private TextLabel detailText = new TextLabel(55,20,ScaleMode.KeepRatio);
	
	public StageCard(int centerX, int centerY) {		
		detailText.setTextSize(16).setColor(Color.rgb(22, 50, 1)).setAlign(Align.Right).setLineSpacing(-1);
		this.centerX = ScaleHelper.scaleWidth(centerX);
		this.centerY = ScaleHelper.scaleHeight(centerY);
		this.scale = 1.0f;
		
		// Built at full size; it does not follow setScale, so touches are tested against the
		// unscaled area.
		this.bounds = new RectF(this.centerX - cardBackground.getScaledWidth()/2,
				this.centerY - cardBackground.getScaledHeight()/2,
				this.centerX + cardBackground.getScaledWidth()/2,
				this.centerY + cardBackground.getScaledHeight()/2);
	}
	
	public static void loadTextures(GameTextures textures) {
		cardBackground = new Sprite(textures, 370,ScaleMode.KeepRatio);
		cardPressedBackground = new Sprite(textures, 368,ScaleMode.KeepRatio);
		lockIcon = new Sprite(textures, 369,ScaleMode.KeepRatio);
		filledDot = new Sprite(textures, 383,ScaleMode.KeepRatio);
		emptyDot = new Sprite(textures, 382,ScaleMode.KeepRatio);
		stageLabel = new TextLabel(60,22,ScaleMode.KeepRatio);
		stageLabel.setTypeface("spopa.ttf").setTextSize(15).setLineSpacing(-1).setText("Màn:");
		timeLabel = new TextLabel(60,22,ScaleMode.KeepRatio);		 
		timeLabel.setTypeface("spopa.ttf").setTextSize(15).setLineSpacing(-1).setText("T.Gian:");
		numberSprite = new NumberDisplay(textures,252);
	}
	
	public final int getIndex() {
		return this.index;
	}
	
	public final void setAngle(float value) {
		this.angle = value;
	}
	
	public final void setIndex(int value) {
		// Reads three GameState arrays at the new index, so the index must be within their range.
		this.index = value;
		this.time = GameState.stageTimes[this.index];
		this.place = GameState.stagePlaces[this.index];
		int stars = GameState.stageStates[this.index];
		// count the set bits
		int count = 0;
		// Counts the 1 bits of the stage state, e.g. 5 (binary 101) gives 2; a value of 0 or below
		// gives 0. draw shows at most three dots.
		while (stars>0) {
			if (stars%2==1) {
				count++;
			}
			stars/=2;			
		}
		this.dotCount = count;	
		// E.g. time 427 gives tensDigit 42 and onesDigit 7, shown as 42.7s.
		this.tensDigit = time/10;
		this.onesDigit = time%10;
		// Only stages with index at or below stageCursor are playable.
		this.locked = (GameState.stageCursor < this.index);
		// Clears any press left from the previous stage. The setTimeMode call below must come
		// after the field updates above, because it builds its text from tensDigit, onesDigit and
		// place.
		this.pressed = false;
		
		// setIndex always switches back to time mode, and that also recomputes zeroMode from the
		// new place.
		setTimeMode(true);
	}
	
	public final void draw(GL10 gl) {
		gl.glPushMatrix();
			gl.glTranslatef(centerX, centerY,0);
			gl.glScalef(scale, scale, 0);				
			// This inner push is popped in either branch below, after the dots or after the lock
			// icon, so the later text offsets are relative to the card centre, not its corner.
			gl.glPushMatrix();
			gl.glTranslatef(-cardBackground.getScaledWidth()/2, -cardBackground.getScaledHeight()/2, 0);
			if (!locked) {
				if (pressed) {
					cardPressedBackground.draw(gl);
				} else {
					cardBackground.draw(gl);
				}			
				
				// Moves to the centre of the first dot; each of the three slots then steps one dot
				// width to the right.
				gl.glTranslatef(ScaleHelper.scaleUniform(18)+filledDot.getScaledWidth()/2, ScaleHelper.scaleUniform(63)+filledDot.getScaledHeight()/2, 0);
				int count = dotCount;
				for (int i=0; i<3;i++) {
					if (count>0) {
						count --;
						gl.glPushMatrix();
						// Filled dots turn by angle about their own centre because the rotation is
						// applied before the half-size shift; empty dots stay still.
						gl.glRotatef(angle, 0, 0, 1.0f);
						gl.glTranslatef(-filledDot.getScaledWidth()/2, -filledDot.getScaledHeight()/2, 0);
						filledDot.draw(gl);
						gl.glPopMatrix();
					} else {
						gl.glPushMatrix();
						gl.glTranslatef(-filledDot.getScaledWidth()/2, -filledDot.getScaledHeight()/2, 0);
						emptyDot.draw(gl);
						gl.glPopMatrix();
					}
					gl.glTranslatef(filledDot.getScaledWidth(), 0, 0);
				}	
				gl.glPopMatrix();
				
				// With a place of 0 only the stage number is shown, placed lower down; the time or
				// position line is hidden in both modes.
				if (zeroMode) {
				
				//STAGE NUMBER		
				gl.glPushMatrix();
				gl.glTranslatef(-ScaleHelper.scaleUniform(50), -ScaleHelper.scaleUniform(14),0);
				stageLabel.draw(gl);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(ScaleHelper.scaleUniform(28), -ScaleHelper.scaleUniform(3),0);
				// numberSprite is static, so each card sets its own number right before drawing
				// and then centres it by its text size.
				numberSprite.setNumber(index+1);
				gl.glTranslatef(-numberSprite.getTextWidth()/2,-numberSprite.getTextHeight()/2,0);			
				numberSprite.draw(gl);
				gl.glPopMatrix();
				
				
				} else {
					
					//STAGE NUMBER		
					gl.glPushMatrix();
					gl.glTranslatef(-ScaleHelper.scaleUniform(50), -ScaleHelper.scaleUniform(3),0);
					stageLabel.draw(gl);
					gl.glTranslatef(0, -ScaleHelper.scaleUniform(25), 0);
					timeLabel.draw(gl);
					gl.glPopMatrix();
					
					gl.glPushMatrix();
					gl.glTranslatef(ScaleHelper.scaleUniform(28), ScaleHelper.scaleUniform(8),0);
					numberSprite.setNumber(index+1);
					gl.glTranslatef(-numberSprite.getTextWidth()/2,-numberSprite.getTextHeight()/2,0);		
					
					numberSprite.draw(gl);
					gl.glPopMatrix();
					
					gl.glPushMatrix();
					gl.glTranslatef(-ScaleHelper.scaleUniform(5), -ScaleHelper.scaleUniform(27),0);
					detailText.draw(gl);
					gl.glPopMatrix();
					
				}
				
			} else {
				lockIcon.draw(gl);
				gl.glPopMatrix();
			}
			
			
		gl.glPopMatrix();
	}
	
	/**
	 * true shows the stage time aligned right; false shows the stored place centred. Each change
	 * resets the label before new text is set.
	 */
	public final void setTimeMode(boolean value) {
		this.timeMode = value;
		String caption;
		if (timeMode) {
			caption = "T.Gian:";	
			
			detailText.reset();
			detailText.setAlign(Align.Right).setText(this.tensDigit+"."+this.onesDigit+"s");			
		} else {
			caption = "V.Trí";			
			detailText.reset();
			detailText.setAlign(Align.CENTER).setText(this.place+"");
		}
		// zeroMode depends only on place, so it comes out the same in both modes.
		if (this.place == 0) {
			zeroMode = true;
		} else {
			zeroMode = false;
		}
		
		timeLabel.reset();
		timeLabel.setText(caption);
	}

	public final boolean contains(float x, float y) {
		return this.bounds.contains(x, y);
	}
	
	public final void setScale(float value) {
		this.scale = value;
	}
	
	public final boolean isPressed() {
		return this.pressed;
	}
	
	public final void press() {
		// Ignored while locked, so a locked card never reports isPressed as true.
		if (!locked) {
			pressed = true;
		}
	}
	
	public final void release() {
		pressed = false;
	}
}
