/*
 * Runs the home screen. Four tab buttons each bring up one page, with pages[i] matching
 * tabButtons[i], and a fifth button starts play through StageManager.switchStage(1). Choosing a
 * tab sets targetScrollX to 800 and pendingPage; update() eases scrollX toward that target, and
 * draw() slides the active page left while drawing the pending page 800 units to its right. When
 * the slide ends, both offsets reset to 0 and the pending page becomes active. Touches are handled
 * only while no slide is running, and the coin and gem counters count toward the GameState values
 * each frame.
 */
package com.melnovia.mtstc.screen;

import android.graphics.RectF;

import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.Button;
import com.app.ui.TextLabel;
import com.app.gl.Sprite;
import com.app.layout.Align;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.booster.BoosterShop;
import com.melnovia.mtstc.booster.LevelSelectScreen;
import com.melnovia.mtstc.booster.Page;
import com.melnovia.mtstc.booster.ScrollList;
import com.melnovia.mtstc.booster.SeasonMenu;
import com.melnovia.mtstc.goal.UpgradeUi;
import com.app.ui.TouchInput;

import javax.microedition.khronos.opengles.GL10;

public final class HomeStage extends Stage
{
	private Sprite background;

	private Sprite titleImage;
	private Sprite headerImage;
	private Sprite footerImage;

	private Button[] tabButtons;

	private SeasonMenu avatarPage;
	private LevelSelectScreen skillPage;
	private ScrollList careerPage;
	private BoosterShop shopPage;
	/**
	 * activePage is drawn and stepped every frame. pendingPage is drawn only during a slide and
	 * replaces activePage when the slide settles.
	 */
	private Page activePage;
	private Page pendingPage;
	private Page[] pages;

	private int coins;
	private int bestScore;
	private TextLabel coinText;
	private TextLabel scoreText;

	/**
	 * scrollX is the slide offset in design units. It moves from 0 toward targetScrollX (800
	 * during a tab switch), and both snap back to 0 when the slide ends.
	 */
	private float targetScrollX;
	private float scrollX;
	private float scrollVelocity;
	private float scrollY;

	/**
	 * Static flag: when it is set, the next update() selects the shop tab exactly as a tap on tab
	 * 3 would.
	 */
	private static boolean autoSelectPending = false;
	private int selectedIndex;

	/**
	 * While this is true, a down event inside either hit area only clears the flag, and the tabs
	 * are ignored.
	 */
	private boolean panelOpen = false;

	/**
	 * Both rectangles are built around the title image, which is centred on design point (400,
	 * 240). leftHitArea is a 65-unit square in the corner given by the image's right and bottom
	 * fields; rightHitArea covers the whole image.
	 */
	private RectF leftHitArea;
	private RectF rightHitArea;

	public HomeStage(GameTextures pView)
	{
		UpgradeUi.initButtons(pView);

		this.background = new Sprite(pView, 385);
		this.titleImage = new Sprite(pView, 318, ScaleMode.KeepRatio);

		Button avatarTab = new Button(pView, 71, 70, ScaleMode.KeepRatio, 5.0F, 410.0F);
		Button skillTab = new Button(pView, 107, 106, ScaleMode.KeepRatio, 155.0F, 410.0F);
		Button careerTab = new Button(pView, 76, 75, ScaleMode.KeepRatio, 305.0F, 410.0F);
		Button shopTab = new Button(pView, 105, 104, ScaleMode.KeepRatio, 455.0F, 410.0F);
		Button playButton = new Button(pView, 78, 77, ScaleMode.KeepRatio, 715.0F, 410.0F);
		

		// Indices 0 to 3 line up with the pages array. Index 4 is the play button, which touch()
		// handles separately.
		this.tabButtons = new Button[]{avatarTab, skillTab, careerTab, shopTab, playButton};

		this.coinText = new TextLabel(90, 25).setTypeface("normal.ttf").setTextSize(20).setBold(true).setAlign(Align.CENTER);
		this.scoreText = new TextLabel(90, 25).setTypeface("normal.ttf").setTextSize(20).setBold(true).setAlign(Align.CENTER);
		this.avatarPage = new SeasonMenu(pView);
		this.skillPage = new LevelSelectScreen(pView);
		this.careerPage = new ScrollList(pView);
		this.shopPage = new BoosterShop(pView);
		this.pages = new Page[]{avatarPage, skillPage, careerPage, shopPage};
		this.headerImage = new Sprite(pView, 120);
		this.footerImage = new Sprite(pView, 119);

		this.leftHitArea = new RectF();
		this.rightHitArea = new RectF();

		leftHitArea.left = ScaleHelper.scaleWidth(400.0F) + this.titleImage.getScaledWidth() / 2.0F - ScaleHelper.scaleUniform(65.0F);
		leftHitArea.right = ScaleHelper.scaleWidth(400.0F) + this.titleImage.getScaledWidth() / 2.0F;
		leftHitArea.bottom = ScaleHelper.scaleHeight(240.0F) + this.titleImage.getScaledHeight() / 2.0F;
		leftHitArea.top = ScaleHelper.scaleHeight(240.0F) + this.titleImage.getScaledHeight() / 2.0F - ScaleHelper.scaleUniform(65.0F);

		rightHitArea.left = ScaleHelper.scaleWidth(400.0F) - this.titleImage.getScaledWidth() / 2.0F;
		rightHitArea.right = ScaleHelper.scaleWidth(400.0F) + this.titleImage.getScaledWidth() / 2.0F;
		rightHitArea.bottom = ScaleHelper.scaleHeight(240.0F) + this.titleImage.getScaledHeight() / 2.0F;
		rightHitArea.top = ScaleHelper.scaleHeight(240.0F) - this.titleImage.getScaledHeight() / 2.0F;
	}

	@Override
	public final void touch(TouchInput event)
	{
		
		// Touch is ignored during a slide. Once the slide has settled, the selected page sees the
		// event first and the tab logic runs after it.
		if(this.scrollX == this.targetScrollX)
		{
			this.pages[this.selectedIndex].handleTouch(event);

				switch(event.getActionMasked())
				{
				
				case 0:
					if(this.panelOpen)
					{
						if(this.leftHitArea.contains(event.getX(0), event.getY(0)))
						{
							this.panelOpen = false;
							return;
						}

						if(this.rightHitArea.contains(event.getX(0), event.getY(0)))
						{
							this.panelOpen = false;
							return;
						}
					}
					else
					{
						// A tab that is already pressed, meaning the current one, is skipped, so
						// tapping it again starts no slide. Selecting a tab releases all four
						// first, so exactly one stays pressed.
						for(int index = 0; index < 4; ++index)
						{
							if(this.tabButtons[index].hitTest(event.getX(0), event.getY(0)) && !this.tabButtons[index].isPressed())
							{
								for(int other = 0; other < 4; ++other)
								{
									this.tabButtons[other].release();
								}

								this.tabButtons[index].press();
								this.selectedIndex = index;
								// The career page (index 2) is refreshed before it slides in. The
								// shop tab (index 3) also posts message 7 to the activity.
								if(this.selectedIndex == 2)
								{
									this.careerPage.update();
								}

								if(this.selectedIndex == 3)
								{
									ActivityHolder.postMessage(7 , 0);
								}

								this.targetScrollX = 800.0F;
								this.pendingPage = this.pages[index];
								GameRenderer.resources.play(Sounds.buttonClick);
							}
						}

						// The play button only arms on the down event; the stage switch happens on
						// release.
						if(this.tabButtons[4].hitTest(event.getX(0), event.getY(0)))
						{
							this.tabButtons[4].press();
							return;
						}
					}
					break;
				
				case 1:
					// Action 1 starts play only if the button was armed and the finger is still
					// over it. The button is released in every case, so dragging off it cancels.
					if(this.tabButtons[4].isPressed() && this.tabButtons[4].hitTest(event.getX(0), event.getY(0)))
					{
						GameRenderer.resources.play(Sounds.buttonClick);
						StageManager.switchStage(1);
					}

					this.tabButtons[4].release();
					return;
				}
		}

	}

	@Override
	public final void draw(GL10 pGL)
	{
		this.background.draw(pGL);
		pGL.glPushMatrix();
		// Both pages share one translation. The active page moves left by scrollX, and the pending
		// page is drawn a further 800 units to the right, so it takes the screen as scrollX nears
		// 800.
		pGL.glTranslatef(-ScaleHelper.scaleWidth(this.scrollX), ScaleHelper.scaleHeight(this.scrollY), 0.0F);
		this.activePage.draw(pGL);
		if(this.targetScrollX != this.scrollX)
		{
			pGL.glTranslatef(ScaleHelper.scaleWidth(800.0F), 0.0F, 0.0F);
			this.pendingPage.draw(pGL);
		}

		pGL.glPopMatrix();
		pGL.glPushMatrix();
		this.footerImage.draw(pGL);
		// The footer draws at the origin. The header is shifted by 480 minus its own height so
		// that its far edge meets the 480-unit screen edge.
		pGL.glTranslatef(0.0F, ScaleHelper.scaleHeight(480.0F) - this.headerImage.getScaledHeight(), 0.0F);
		this.headerImage.draw(pGL);
		pGL.glPopMatrix();

		for(int index = 0; index < this.tabButtons.length; ++index)
		{
			this.tabButtons[index].draw(pGL);
		}

		pGL.glPushMatrix();
		// The score text sits at design point (610, 446), and the coin text is drawn 27 height
		// units back along y from it.
		pGL.glTranslatef(ScaleHelper.scaleWidth(610.0F), ScaleHelper.scaleHeight(446.0F), 0.0F);
		this.scoreText.draw(pGL);
		pGL.glTranslatef(0.0F, -ScaleHelper.scaleHeight(27.0F), 0.0F);
		this.coinText.draw(pGL);
		pGL.glPopMatrix();
	}

	@Override
	public final boolean onBack()
	{
		// Back leaves for stage 3 and always reports the key as handled.
		StageManager.switchStage(3);
		return true;
	}

	@Override
	public final void onPause()
	{
	}

	@Override
	public final void enter()
	{
		// Entering always resets to the avatar tab with no scroll and counters shown at their
		// current values without counting up.
		this.selectedIndex = 0;
		this.tabButtons[0].press();
		this.tabButtons[1].release();
		this.tabButtons[2].release();
		this.tabButtons[3].release();
		this.activePage = this.avatarPage;
		this.pendingPage = this.activePage;
		this.scrollX = 0.0F;
		this.scrollY = 0.0F;
		this.targetScrollX = 0.0F;
		this.scrollVelocity = 0.0F;
		autoSelectPending = false;
		this.panelOpen = false;

		// Every page is refreshed on entry so that its content matches the current state.
		for(int index = 0; index < this.pages.length; ++index)
		{
			this.pages[index].update();
		}

		this.coins = GameState.coins;
		this.bestScore = GameState.gems;
		this.coinText.reset();
		this.coinText.setText(this.coins + "");
		this.scoreText.reset();
		this.scoreText.setText(this.bestScore + "");
	}

	@Override
	public final void update()
	{
		// counters approach their target value in steps of at least one
		if(this.coins != GameState.coins)
		{
			// The step is a fifth of the gap, rounded up, and is never zero. Counting from 0
			// toward 23 gives 5, 9, 12, 15, 17 and so on. When counting down, ceil rounds toward
			// zero, so one more is subtracted: from 10 toward 0 the steps are -3, -2, -2, -1, -1,
			// -1, ending at 0.
			int step = (int)Math.ceil((GameState.coins - coins) / 5.0F);
			if(step <= 0)
			{
				--step;
			}

			this.coins = this.coins + step;
			this.coinText.reset();
			this.coinText.setText(this.coins + "");
		}

		if(this.bestScore != GameState.gems)
		{
			// The same stepping rule drives the gem count shown in scoreText.
			int step = (int)Math.ceil((GameState.gems - bestScore) / 5.0F);
			if(step <= 0)
			{
				--step;
			}

			this.bestScore = this.bestScore + step;
			this.scoreText.reset();
			this.scoreText.setText(this.bestScore + "");
		}

		if(this.scrollX != this.targetScrollX)
		{
			// Each frame, scrollX moves a quarter of the gap. The gap is treated as at least 200,
			// so no step is smaller than 50. From 0 toward 800 the offset goes 200, 350, 462.5,
			// 546.9, 610.2, 660.2, 710.2, 760.2, and is then within 50, so the slide ends.
			float delta = this.targetScrollX - this.scrollX;
			if(Math.abs(delta) < 50.0F)
			{
				// The offsets return to 0 because the pending page, drawn at +800, now becomes the
				// active page drawn at 0.
				this.scrollX = 0.0F;
				this.targetScrollX = 0.0F;
				this.activePage = this.pendingPage;
			}
			else
			{
				if(Math.abs(delta) < 200.0F)
				{
					// Raises the size of delta to 200 while keeping its sign.
					delta = Math.abs(delta) * 200.0F / delta;
				}

				this.scrollX += delta / 4.0F;
			}
		}

		this.activePage.step();
		// HelpOverlay.show(2) is called on every frame in which the skill page (pages[1]) is
		// active.
		if(this.activePage == this.pages[1])
		{
			HelpOverlay.show(2);
		}

		if(autoSelectPending)
		{
			autoSelectPending = false;

			// Repeats the same steps as tapping tab 3 in touch().
			for(int index = 0; index < 4; ++index)
			{
				this.tabButtons[index].release();
			}

			this.tabButtons[3].press();
			this.selectedIndex = 3;
			this.targetScrollX = 800.0F;
			this.pendingPage = this.pages[3];
			GameRenderer.resources.play(Sounds.buttonClick);
			ActivityHolder.postMessage(7, 0);
		}

	}
}
