/*
 * Builds and draws one season panel in a menu: a background, a season badge and icon, and either
 * an unlock hint when locked or the season's record and a count when open. loadTextures fills the
 * static sprites and the shared label, and must run before any card is built because the
 * constructor sizes its touch bounds from the panel sprite. The caller sets scale and lock state,
 * routes touches through contains, press and release, calls refreshValues to pull records from
 * GameState, and calls draw each frame.
 */
package com.melnovia.mtstc.menu;

import android.graphics.Color;
import android.graphics.RectF;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;

import javax.microedition.khronos.opengles.GL10;

public final class SeasonCard {
	/**
	 * Index into seasonBadges and seasonIcons in the order spring, summer, autumn, winter; draw
	 * throws an index error for values outside 0 to 3, while the constructor and refreshValues
	 * simply skip their switch for them.
	 */
	private int season;
	
	private boolean locked;	
	private float centerX, centerY;
	/**
	 * Starts at 0 and is not set by the constructor, so draw scales the card down to nothing until
	 * setScale is called.
	 */
	private float scale;
	private static Sprite[] seasonBadges, seasonIcons;
	private static Sprite panelBackground;
	private static Sprite starIcon;
	private static Sprite summerBadge, winterBadge, springBadge;
	private static Sprite lockIcon, summerIcon, autumnBadge, winterIcon, springIcon;
	private static Sprite autumnIcon;
	
	private TextLabel titleText, captionText, valueText, detailText;
	private static TextLabel getLabel;
	private boolean pressed;
	/**
	 * Full-size rectangle around the centre; it does not follow scale, so a scaled card still
	 * answers touches over its unscaled area.
	 */
	private RectF bounds;
	
	/**
	 * centerX is in design units and converted by ScaleHelper; every card is placed on the same
	 * design row of 245.
	 */
	public SeasonCard(int season, int centerX) {
		this.centerX = ScaleHelper.scaleWidth(centerX);
		this.centerY = ScaleHelper.scaleHeight(245);
		this.bounds = new RectF(this.centerX - panelBackground.getScaledWidth()/2,
				this.centerY - panelBackground.getScaledHeight()/2,
				this.centerX + panelBackground.getScaledWidth()/2,
				this.centerY + panelBackground.getScaledHeight()/2);
		this.season = season;
		this.captionText = new TextLabel(130,25,ScaleMode.KeepRatio).setTypeface("normal.ttf").setColor(0xFF555555).setTextSize(20);
		this.valueText = new TextLabel(130,25,ScaleMode.KeepRatio).setTypeface("normal.ttf").setColor(Color.rgb(50,0,0)).setTextSize(24).setBold(true).setLineSpacing(-4);
		this.detailText = new TextLabel(130,30,ScaleMode.KeepRatio).setTypeface("spopa.ttf").setColor(Color.rgb(50,0,0)).setTextSize(24).setLineSpacing(-4);
		
		
		titleText = new TextLabel(130,100,ScaleMode.KeepRatio).setTypeface("normal.ttf").setColor(Color.rgb(50,0,0))
				.setAlign(Align.CENTER);		
		this.titleText.setBold(true).setTextSize(22);
		titleText.setText("Hoàn thành\n");
		titleText.setTextSize(28);
		// refreshValues later replaces valueText and detailText with figures from GameState;
		// captionText keeps the text set here.
		switch (this.season) {
		case 0: //Spring
			titleText.setShadow(3, Color.BLACK).setColor(Color.GREEN).setText("\"Xuân\"\n");
			captionText.setText("Xếp hạng:");
			valueText.setText("2");
			detailText.setText("8");
			break;
		case 1: //Summer
			titleText.setShadow(3, Color.WHITE).setColor(Color.rgb(254,84,87)).setText("\"Hè\"\n");
			captionText.setText("Cột mốc :");
			valueText.setText("5 Cột ");
			detailText.setText("3");
			
			break;
		case 2: //Autumn
			titleText.setShadow(3, Color.rgb(87,41,5)).setColor(Color.rgb(250,198,0)).setText("\"Thu\"\n");
			captionText.setText("Quãng đường:");
			valueText.setText("1253m");
			detailText.setText("15");
			
			break;
		case 3: //Winter
			titleText.setShadow(3, Color.WHITE).setColor(Color.rgb(50,160,217)).setText("\"Đông\"\n");
			captionText.setText("Thời gian:");
			valueText.setText("142.6s");
			detailText.setText("27");
			
			break;
		}
		titleText.setBold(false).setTextSize(20).setColor(Color.rgb(50, 0, 0)).enableShadow(false).setLineSpacing(2).setText("để mở khóa");
	}
	
	/**
	 * Must run before any constructor. The sprites and getLabel are static, so one call serves
	 * every card and a later call replaces them for all cards.
	 */
	public static void loadTextures(GameTextures textures) {
		panelBackground = new Sprite(textures,375,ScaleMode.KeepRatio);
	
		autumnBadge = new Sprite(textures,380,ScaleMode.KeepRatio);
		autumnIcon = new Sprite(textures,381,ScaleMode.KeepRatio);
		summerBadge = new Sprite(textures,378,ScaleMode.KeepRatio);
		summerIcon = new Sprite(textures,379,ScaleMode.KeepRatio);
		
		winterBadge = new Sprite(textures,372,ScaleMode.KeepRatio);
		winterIcon = new Sprite(textures,373,ScaleMode.KeepRatio);
		springBadge = new Sprite(textures,376,ScaleMode.KeepRatio);
		springIcon = new Sprite(textures,377,ScaleMode.KeepRatio);
		
		lockIcon = new Sprite(textures,374,ScaleMode.KeepRatio);
		
		
		// Both arrays are indexed by season, so their order must stay spring, summer, autumn,
		// winter.
		seasonBadges = new Sprite[] {springBadge, summerBadge, autumnBadge, winterBadge};
		seasonIcons = new Sprite[] {springIcon, summerIcon, autumnIcon, winterIcon};
		
		getLabel = new TextLabel(130,25,ScaleMode.KeepRatio).setTypeface("normal.ttf").setColor(0xFF555555).setTextSize(20)
				.setText("Get:");
		starIcon = new Sprite(textures,383);
	}
	
	public final void setLocked(boolean value) {
		locked = value;
	}
	
	public final void setScale(float value) {
		scale = value;
	}
	
	public final boolean isPressed() {
		return pressed;
	}
	
	public final boolean contains(float x, float y) {
		return bounds.contains(x, y);
	}
	
	/**
	 * Ignored while locked, so a locked card never reports isPressed as true.
	 */
	public final void press() {
		if (!locked) {
			pressed = true;
		}		
	}
	
	public final void release() {
		pressed = false;
	}
	
	public final void draw(GL10 gl) {
		// Moves to the centre, scales, then shifts back by half the panel so the panel is centred
		// on the card position and scaling grows it about that centre. Every offset below is in
		// this panel-local space.
		gl.glPushMatrix();
		gl.glTranslatef(centerX, centerY,0);
		gl.glScalef(scale, scale, 0);				
		gl.glTranslatef(-panelBackground.getScaledWidth()/2, -panelBackground.getScaledHeight()/2, 0);
		// The half alpha dims only the pressed panel; the colour is restored to opaque right
		// after, before any other sprite is drawn.
		if (pressed) {
			gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
		}
		panelBackground.draw(gl);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		// DRAW BADGE
		gl.glPushMatrix();
		gl.glTranslatef(ScaleHelper.scaleUniform(85)-seasonBadges[season].getScaledWidth()/2,
				ScaleHelper.scaleUniform(260)-seasonBadges[season].getScaledHeight()/2, 0);
		
		
		// A locked badge is drawn grey and half-transparent, then the lock icon is drawn opaque
		// from the badge's own origin.
		if (locked) {
			gl.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
			seasonBadges[season].draw(gl);
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			lockIcon.draw(gl);
		} else {
			seasonBadges[season].draw(gl);
		}
		gl.glPopMatrix();
		
		// DRAW ICON
		gl.glPushMatrix();
		gl.glTranslatef(ScaleHelper.scaleUniform(85)-seasonIcons[season].getScaledWidth()/2,
				ScaleHelper.scaleUniform(175)-seasonIcons[season].getScaledHeight()/2, 0);
		
		seasonIcons[season].draw(gl);
		
		gl.glPopMatrix();
		
		// Locked cards show only titleText; open cards show the caption, the record, the star and
		// the count.
		if (locked) {
			gl.glPushMatrix();
			gl.glTranslatef(ScaleHelper.scaleUniform(85)-titleText.getWidth()/2, ScaleHelper.scaleUniform(70)-titleText.getHeight()/2, 0);
			titleText.draw(gl);
			gl.glPopMatrix();	
		} else {
			gl.glPushMatrix();
			gl.glTranslatef(ScaleHelper.scaleUniform(85)-captionText.getWidth()/2,
					ScaleHelper.scaleUniform(70)-captionText.getHeight()/2, 0);
			captionText.draw(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(ScaleHelper.scaleUniform(86)-valueText.getWidth()/2,
					ScaleHelper.scaleUniform(40)-valueText.getHeight()/2, 0);
			valueText.draw(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(ScaleHelper.scaleUniform(20), ScaleHelper.scaleUniform(80), 0);
			starIcon.draw(gl);			
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(ScaleHelper.scaleUniform(70), ScaleHelper.scaleUniform(83), 0);
			detailText.draw(gl);
			gl.glPopMatrix();
		}
		
		gl.glPopMatrix();		
	}
	
	
	/**
	 * Season n reads slot n+1 of GameState.modeRecords and modeCounts, after reset clears the old
	 * text. The count shown is halved with integer division, e.g. 55 gives 27.
	 */
	public final void refreshValues() { 
		valueText.reset();
		detailText.reset();
		switch (this.season) {
		case 0: //Spring
			String value;
			// A record of 0 becomes a text rather than a digit; every other value prints as its
			// number.
			switch (GameState.modeRecords[1]) {
			case 0: value = "chưa có"; break;
			case 1: value = "1"; break;
			case 2: value = "2"; break;
			case 3: value = "3"; break;
			default: value = ""+ GameState.modeRecords[1];
			}
			valueText.setText(value);
			detailText.setText(GameState.modeCounts[1]/2+"");
			break;
		case 1: //Summer
			
			valueText.setText(GameState.modeRecords[2]+" cột");
			
			
			detailText.setText(GameState.modeCounts[2]/2+"");
			break;
		case 2: //Autumn
			
			valueText.setText(GameState.modeRecords[3]+"m");
			
			
			detailText.setText(GameState.modeCounts[3]/2+"");			
			break;
		case 3: //Winter
			// time is stored in tenths of a second
			int v = GameState.modeRecords[4];
			
			// E.g. v = 1426 gives 142 and 6, shown as 142.6s.
			valueText.setText((v/10)+"."+(v%10)+"s");
			
			detailText.setText(GameState.modeCounts[4]/2+"");
			break;
		}
		
		
	}
	
}
