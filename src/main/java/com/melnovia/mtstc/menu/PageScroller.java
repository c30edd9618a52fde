/*
 * Runs a three-page swiped menu whose pages are SummaryPanels laid out scaleWidth(800) apart, with
 * a cross-fading background, parallax clouds, page dots and a character picker overlay. onTouch
 * turns the finger's movement into dragOffset and picks a new targetIndex on release, while update
 * eases scrollX toward targetScrollX and advances the fade and dot animations each frame. draw
 * positions everything from scrollX and dragOffset together. open resets all scroll state and
 * jumps straight to a page without animation.
 */
package com.melnovia.mtstc.menu;

import static com.app.scale.ScaleHelper.scaleHeight;
import static com.app.scale.ScaleHelper.scaleWidth;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.app.ui.Button;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.SaveData;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.screen.HelpOverlay;
import com.melnovia.mtstc.screen.StageManager;
import com.melnovia.mtstc.screen.StageSelectStage;

import javax.microedition.khronos.opengles.GL10;

public final class PageScroller {

	private StageSelectStage navigator;
	
	private Button backButton, characterButton;
	private Sprite[] pageBackgrounds;
	private SummaryPanel[] pageItems;
	private Sprite[] decorations;
	private PointF[] cloudPositions;
	private Sprite indicatorOn, indicatorOff;
	private float[] indicatorScales;
	private RectF pageArea;
	private CharacterPicker characterPicker;
	
	/**
	 * currentIndex is the page whose background is fully shown and targetIndex the page being
	 * moved to; they can differ only while fade is below 1.
	 */
	private int currentIndex, targetIndex, elapsedTime;
	private float scrollX, targetScrollX;
	/**
	 * dragOffset is the finger's x distance from touchStartX during a drag and 0 otherwise; fade
	 * runs from 0 to 1 during a background cross-fade.
	 */
	private float velocity, dragOffset, fade;
	private float touchStartX;
	
	public PageScroller(GameTextures gameTextures, StageSelectStage stageSelectStage) {
		this.navigator = stageSelectStage;
		
		SummaryPanel.loadSprites(gameTextures);
		
		pageArea = new RectF();
		pageArea.left = scaleWidth(100 + 75);
		pageArea.right = scaleWidth(700 - 75);
		pageArea.top = scaleHeight(40);
		pageArea.bottom = scaleHeight(420 - 40);
		
		backButton = new Button(gameTextures, 73, 72, ScaleMode.KeepRatio, 30, 400);
		characterButton = new Button(gameTextures, 85, 117, ScaleMode.KeepRatio, 620, 400);
		characterPicker = new CharacterPicker(gameTextures, this);

		pageBackgrounds = new Sprite[] {
			new Sprite(gameTextures, 490),
			new Sprite(gameTextures, 364),
			new Sprite(gameTextures, 35)
		};
		
		pageItems = new SummaryPanel[] {
			new SummaryPanel(0), new SummaryPanel(1), new SummaryPanel(2)
		};
		
		decorations = new Sprite[] {
			new Sprite(gameTextures, 158, ScaleMode.KeepRatio),
			new Sprite(gameTextures, 159, ScaleMode.KeepRatio),
			new Sprite(gameTextures, 160, ScaleMode.KeepRatio),
			new Sprite(gameTextures, 158, ScaleMode.KeepRatio),
			new Sprite(gameTextures, 159, ScaleMode.KeepRatio)
		};
		
		cloudPositions = new PointF[] {
			new PointF(0, 0),
			new PointF(300, 300), new PointF(600, 100),
			new PointF(1050, 300), new PointF(1200, 100)
		};
		
		indicatorOn = new Sprite(gameTextures, 306, ScaleMode.KeepRatio);
		indicatorOff = new Sprite(gameTextures, 307, ScaleMode.KeepRatio);
		
		indicatorScales = new float[3];
	}

	/**
	 * Setting the dot scale to 1 skips most of its grow animation; update then takes it to 1.1 and
	 * shrinks the others toward 0.
	 */
	private void selectPage(int page) {
		indicatorScales[page] = 1;
		currentIndex = page;
	}
	
	public void advance() {
		open(1);
	}
	
	public void open(int page) {
		this.scrollX = 0;
		this.touchStartX = 0;
		this.velocity = 0;
		this.dragOffset = 0;
		this.elapsedTime = 0;
		
		// Any page but 0 opens page 2 when GameState.stageCursor is 60 and page 1 otherwise, so
		// advance() can also land on page 2.
		if (page == 0) {
			selectPage(0);
		} else if (GameState.stageCursor == 60) {
			selectPage(2);
		} else {
			selectPage(1);
		}
		
		this.fade = 1;
		this.targetIndex = currentIndex;
		// targetScrollX equals scrollX afterwards, so update leaves the view still. Example: page
		// 2 gives scrollX = 2 * scaleWidth(800).
		this.scrollX = currentIndex * scaleWidth(100 + 700);
		this.targetScrollX = this.scrollX;
		
		resetPages();
		
		characterPicker.setVisible(false);
		// The pending flag opens the picker once on entry and stores "G" as 1.
		if (GameState.pickerPending) {
			GameState.pickerPending = false;
			SaveData.putIntValue("G", 1);
			characterPicker.setVisible(true);
		}
	}
	
	public void onTouch(TouchInput touch) {
		// While the picker is visible it takes the event and none of the branches below run.
		boolean handledByChild = characterPicker.onTouch(touch);

		if (!handledByChild) {
			switch (touch.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (backButton.hitTest(touch.getX(0), touch.getY(0))) {
					backButton.press();
				} else if (characterButton.hitTest(touch.getX(0), touch.getY(0))) {
					characterPicker.setVisible(true);
				} else {
					touchStartX = touch.getX(0);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!backButton.isPressed()) {
					dragOffset = touch.getX(0) - touchStartX;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture chooses nothing: the drag eases back and the button lets go.
				scrollX -= dragOffset;
				dragOffset = 0;
				backButton.release();
				break;
			case MotionEvent.ACTION_UP:
				if (backButton.isPressed()) {
					if (backButton.hitTest(touch.getX(0), touch.getY(0))) {
						StageManager.switchStage(0);
						GameRenderer.resources.play(Sounds.buttonClick);
					}

					backButton.release();
				} else {
					// In touch coordinates, a release under 10 counts as a tap on the centered
					// page, over 100 moves one page in the drag direction, and anything between
					// only eases back. Dragging right (positive) goes to the previous page; at
					// page 0 or 2 targetIndex stays as it was.
					if (Math.abs(dragOffset) < 10) {
						// Taps are ignored while the target page's SummaryPanel reports pending.
						if (pageArea.contains(touch.getX(0), touch.getY(0)) && !pageItems[targetIndex].isPending()) {
							if (targetIndex == 1) {
								navigator.showMidStage();
							} else if (targetIndex == 0) {
								navigator.openSmallStage(0);
							} else {
								GameState.seasonIndex = 2;
								GameState.mode = 5;
								StageManager.switchStage(4);
							}
						}
					} else if (Math.abs(dragOffset) > 100) {
						if (dragOffset > 0 && currentIndex > 0) {
							targetIndex = currentIndex - 1;
						} else if (dragOffset < 0 && currentIndex < 2) {
							targetIndex = currentIndex + 1;
						}

						targetScrollX = targetIndex * scaleWidth(100 + 700);
						fade = 0;
					}

					// Folding the drag into scrollX keeps the drawn position unchanged, since draw
					// uses dragOffset minus scrollX; update then eases from there. Example:
					// scrollX 0 and drag -150 give scrollX 150 and the same picture.
					scrollX -= dragOffset;
					dragOffset = 0;
				}
				break;
			}
		}
	}
	
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		
			pageBackgrounds[currentIndex].draw(gl);
			if (fade < 1) {
				gl.glColor4f(fade, fade, fade, fade);
				pageBackgrounds[targetIndex].draw(gl);
				gl.glColor4f(1, 1, 1, 1);
			}
			
			for (int i = 0; i < cloudPositions.length; i++) {
				gl.glPushMatrix();
				// Clouds shift by a tenth of the page scroll for parallax, on top of the drift
				// update gives them.
				gl.glTranslatef(scaleWidth(cloudPositions[i].x) - (scrollX - dragOffset) / 10, scaleHeight(cloudPositions[i].y), 0);
				decorations[i].draw(gl);
				gl.glPopMatrix();
			}

			// Panel i ends up at scaleWidth(400) + i * scaleWidth(800) - scrollX + dragOffset, so
			// scrollX = i * scaleWidth(800) puts page i at scaleWidth(400).
			gl.glTranslatef(scaleWidth(400) - scrollX + dragOffset, scaleHeight(240), 0);
			
			for (int i = 0; i <= 2; i++) {
				pageItems[i].draw(gl);
				gl.glTranslatef(scaleWidth(800), 0, 0);
			}
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		// The three dots sit at scaleWidth(350), 400 and 450; each draws the off sprite and,
		// scaled by its indicatorScales entry, the on sprite over it.
		gl.glTranslatef(scaleWidth(400 - 50), scaleHeight(430), 0);
		for (int i = 0; i < indicatorScales.length; i++) {
			gl.glPushMatrix();
				gl.glPushMatrix();
				gl.glTranslatef(-indicatorOff.getScaledWidth() / 2, -indicatorOff.getScaledHeight() / 2, 0);
				indicatorOff.draw(gl);
				gl.glPopMatrix();
				
				gl.glScalef(indicatorScales[i], indicatorScales[i], 0);
				gl.glTranslatef(-indicatorOn.getScaledWidth() / 2, -indicatorOn.getScaledHeight() / 2, 0);
				indicatorOn.draw(gl);
			gl.glPopMatrix();
			gl.glTranslatef(scaleWidth(50), 0, 0);
		}
		gl.glPopMatrix();
		
		backButton.draw(gl);
		characterButton.draw(gl);
		characterPicker.draw(gl);
	}
	
	public void resetPages() {
		for (int i = 0; i <= 2; i++) {
			pageItems[i].refresh();
		}
		
		ActivityHolder.postMessage(0, 0);
	}

	public void update() {
		// The character button shows as pressed whenever the girl character is selected.
		if (GameState.character == 0) {
			characterButton.release();
		} else {
			characterButton.press();
		}
		
		elapsedTime += GameRenderer.getDelta();
		
		// Once more than 200 time units have passed since open, a positive stageCursor that is a
		// multiple of 15 shows help page stageCursor / 15 + 4, checked on every update. Example:
		// stageCursor 30 gives helpPage 2, then 7, and show(6).
		if (GameState.stageCursor % 15 == 0 && GameState.stageCursor > 0) {
			int helpPage = GameState.stageCursor / 15;
			if (elapsedTime > 200) {
				helpPage += 5;
				HelpOverlay.show(helpPage - 1);
			}
		}

		for (int i = 0; i < cloudPositions.length; i++) {
			// Clouds drift left by a hundredth of the delta per update and wrap from -480 back to
			// 1200 in virtual units.
			cloudPositions[i].x -= GameRenderer.getDelta() / 100.0f;
			
			if (cloudPositions[i].x < -480.0f) {
				cloudPositions[i].x = 1200.0f;
			}
		}
		
		// Easing runs only while no drag is in progress; each step covers a fifth of the remaining
		// distance but at least 5, and snaps once under 5 remains. Example: 800 away moves 160,
		// then 128; 12 away moves 5, then 5, then snaps.
		if (targetScrollX != scrollX && dragOffset == 0) {
			float delta = Math.abs(targetScrollX - scrollX) / 5;
			
			if (delta < 5) {
				delta = 5;
			}
			
			scrollX += (targetScrollX < scrollX) ? -delta : delta;
			
			if ((int) Math.abs(targetScrollX - scrollX) < 5) {
				scrollX = targetScrollX;
			}
		}
		
		if (fade < 1) {
			// The background cross-fade lasts 300 time units of delta, and currentIndex switches
			// to the target page only when it ends.
			fade += (GameRenderer.getDelta() / 300f);
			if (fade >= 1) {
				currentIndex = targetIndex;
			}
		}
		
		for (int i = 0; i < indicatorScales.length; i++) {
			if (i == targetIndex) {
				// The target dot grows at delta / 200 per update up to 1.1; the others shrink at
				// the same rate down to 0.
				indicatorScales[i] += (GameRenderer.getDelta() / 200f);
				if (indicatorScales[i] > 1.1f) {
					indicatorScales[i] = 1.1f;
				}
			} else {
				indicatorScales[i] -= (GameRenderer.getDelta() / 200f);
				if (indicatorScales[i] < 0) {
					indicatorScales[i] = 0;
				}
			}
		}
	}
}
