/*
 * Lets the player switch between two characters on a dimmed panel drawn over the page scroller.
 * The constructor works out three hit rectangles once, from the virtual center (400, 240) and the
 * scaled frame and panel sizes, and both onTouch and draw reuse them. A press records which
 * control it hit, and a release over that same control commits. Committing a different character
 * saves it and asks the owning PageScroller to reopen itself.
 */
package com.melnovia.mtstc.menu;

import static com.app.scale.ScaleHelper.scaleHeight;
import static com.app.scale.ScaleHelper.scaleUniform;
import static com.app.scale.ScaleHelper.scaleWidth;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.app.ui.TextLabel;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.SaveData;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.sprites.SpriteGroups;

import javax.microedition.khronos.opengles.GL10;

/**
 * Modal overlay for choosing the character. While visible it takes every touch, and closing it
 * writes the choice to GameState.character.
 */
public final class CharacterPicker {

	private boolean visible;
	/**
	 * Character shown as picked: 0 for boy, anything else for girl. It is copied from
	 * GameState.character each time the overlay opens.
	 */
	private int selected;
	/**
	 * Control hit by the last ACTION_DOWN, or null when the press missed all three; ACTION_UP
	 * commits only when it lands on the same control, and then clears it.
	 */
	private Choice choice;
	
	private TextLabel backdrop;
	private Sprite panel, frame, closeButton, selectedMarker;
	private RectF boyArea, girlArea, closeArea;
	
	private PageScroller listener;
	
	public CharacterPicker(GameTextures gameTextures, PageScroller pageScroller) {
		this.listener = pageScroller;

		panel = new Sprite(gameTextures, 201, ScaleMode.KeepRatio);
		frame = new Sprite(gameTextures, 50, ScaleMode.KeepRatio);
		backdrop = SpriteGroups.getViewport();
		closeButton = new Sprite(gameTextures, 204, ScaleMode.KeepRatio);
		selectedMarker = new Sprite(gameTextures, 308, ScaleMode.KeepRatio);
		
		boyArea = new RectF();
		// Both portrait areas span 220 by 257 uniform units from the frame's top-left corner, and
		// the girl's starts at 248 where the boy's ends at 229, so they never overlap.
		boyArea.left = scaleWidth(400) - frame.getScaledWidth() / 2 + scaleUniform(9);
		boyArea.right = scaleWidth(400) - frame.getScaledWidth() / 2 + scaleUniform(229);
		boyArea.top = scaleHeight(240) - frame.getScaledHeight() / 2 + scaleUniform(10);
		boyArea.bottom = scaleHeight(240) - frame.getScaledHeight() / 2 + scaleUniform(267);
		
		girlArea = new RectF();
		girlArea.left = scaleWidth(400) - frame.getScaledWidth() / 2 + scaleUniform(248);
		girlArea.right = scaleWidth(400) - frame.getScaledWidth() / 2 + scaleUniform(468);
		girlArea.top = scaleHeight(240) - frame.getScaledHeight() / 2 + scaleUniform(10);
		girlArea.bottom = scaleHeight(240) - frame.getScaledHeight() / 2 + scaleUniform(267);
		
		closeArea = new RectF();
		closeArea.left = scaleWidth(400) - panel.getScaledWidth() / 2 + scaleUniform(585);
		closeArea.right = scaleWidth(400) - panel.getScaledWidth() / 2 + scaleUniform(665);
		closeArea.top = scaleHeight(240) - panel.getScaledHeight() / 2 + scaleUniform(315);
		closeArea.bottom = scaleHeight(240) - panel.getScaledHeight() / 2 + scaleUniform(395);
	}

	private void commitSelection() {
		if (selected != GameState.character) {
			// swapStageState gets the old character before the assignment and restoreStageState
			// runs after it, so the two calls see the old and new value in turn; the new value is
			// then saved under "F".
			GameRenderer.swapStageState(GameState.character);
			GameState.character = selected;
			GameRenderer.restoreStageState();
			SaveData.putIntValue("F", GameState.character);
			
			// advance() runs open(1) on the scroller, which refreshes its pages and may show this
			// overlay again; the setVisible(false) below still runs afterwards, so the overlay
			// ends hidden.
			listener.advance();
		}
		
		setVisible(false);
	}
	
	public void draw(GL10 gl) {
		if (visible) {
			gl.glColor4f(0, 0, 0, 0.6f);
			backdrop.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			
			gl.glPushMatrix();
			gl.glTranslatef(scaleWidth(400), scaleHeight(240), 0);
			
			gl.glPushMatrix();
			gl.glTranslatef(-panel.getScaledWidth() / 2, -panel.getScaledHeight() / 2, 0);
			panel.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(-frame.getScaledWidth() / 2, -frame.getScaledHeight() / 2, 0);
			frame.draw(gl);
			gl.glPopMatrix();
			
			gl.glTranslatef(scaleUniform(296) - closeButton.getScaledWidth() / 2, scaleUniform(166) - closeButton.getScaledHeight() / 2, 0);
			closeButton.draw(gl);
			gl.glPopMatrix();
			
			// The marker uses the hit rectangle's corner directly, outside the centered matrix, so
			// it sits at the same coordinates the touch tests use.
			gl.glPushMatrix();
			if (selected == 0) {
				gl.glTranslatef(boyArea.left, boyArea.top, 0);
			} else {
				gl.glTranslatef(girlArea.left, girlArea.top, 0);
			}
			selectedMarker.draw(gl);
			gl.glPopMatrix();
		}
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		
		if (visible) {
			selected = GameState.character;
		}
	}

	/**
	 * Returns true for every event while visible, moves and cancels included, so PageScroller
	 * skips its own handling; returns false when hidden.
	 */
	public boolean onTouch(TouchInput touch) {
		boolean willHandle = false;
		
		if (visible) {
			willHandle = true;
			
			if (touch.getActionMasked() == MotionEvent.ACTION_DOWN) {
				choice = null;

				if (boyArea.contains(touch.getX(0), touch.getY(0))) {
					selected = 0;
					choice = Choice.Boy;
				} else if (girlArea.contains(touch.getX(0), touch.getY(0))) {
					selected = 1;
					choice = Choice.Girl;
				} else if (closeArea.contains(touch.getX(0), touch.getY(0))) {
					choice = Choice.Close;
				}
				
				if (choice != null) {
					GameRenderer.resources.play(Sounds.buttonClick);
				}
			} else if (touch.getActionMasked() == MotionEvent.ACTION_UP) {
				// A release over a different control commits nothing, yet selected keeps the
				// portrait that was pressed. Example: press Girl, slide to Boy, release: selected
				// is 1, and a later press and release on Close saves 1.
				if (closeArea.contains(touch.getX(0), touch.getY(0))) {
					if (choice == Choice.Close) {
						commitSelection();
					}
				} else if (boyArea.contains(touch.getX(0), touch.getY(0))) {
					if (choice == Choice.Boy) {
						commitSelection();
					}
				} else if (girlArea.contains(touch.getX(0), touch.getY(0))) {
					if (choice == Choice.Girl) {
						commitSelection();
					}
				}
				
				choice = null;
			}
		}
		
		return willHandle;
	}
}
