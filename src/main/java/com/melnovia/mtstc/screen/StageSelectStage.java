/*
 * Hosts three stacked sub-views for picking a stage: a paged view (bigStage), a mid view and a
 * small view. Each sub-view is given this stage, so it can call back through openSmallStage(),
 * openMidStage(), showBigStage() and showMidStage(). Two flags choose the active view: small takes
 * priority over mid, and the paged view is the fallback. update() fades the active view's alpha
 * toward 1 and the others toward 0, draw() scales and tints each view by its alpha, and touch()
 * and onBack() reach only the active view.
 */
package com.melnovia.mtstc.screen;

import android.util.Log;

import com.app.scale.ScaleHelper;
import com.app.ui.TouchInput;
import com.melnovia.cache.Analytics;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.menu.PageScroller;
import com.melnovia.mtstc.menu.StageSelect;
import com.melnovia.mtstc.menu.StageSelectScreen;

import javax.microedition.khronos.opengles.GL10;

public final class StageSelectStage extends Stage
{
	/**
	 * This is static, so the small view's stage number survives between entries and enter() can
	 * reopen it.
	 */
	private static int selectedStage = 1;
	private boolean smallStageActive = false;
	private boolean midStageActive = false;

	private PageScroller bigStage;

	private StageSelect smallStage;
	/**
	 * Each alpha runs from 0 to 1 and drives both the opacity and the scale of its view.
	 */
	private float smallStageAlpha;

	private StageSelectScreen midStage;
	private float midStageAlpha;

	private float bigStageAlpha;

	public StageSelectStage(GameTextures pView)
	{
		this.bigStage = new PageScroller(pView, this);
		this.smallStage = new StageSelect(pView, this);
		this.midStage = new StageSelectScreen(pView, this);
	}

	public final void openMidStage(int pStage)
	{
		this.midStage.select(pStage);
		this.midStageActive = true;
		this.smallStageActive = false;
	}

	@Override
	public final void touch(TouchInput ev)
	{
		    Log.e("StageSelect", "touch(CustomMotionEvent ev)");

			// touches are ignored while any of the three layers is mid-fade
			if((!(this.smallStageAlpha > 0.0F) || !(this.smallStageAlpha < 1.0F)) && (!(this.midStageAlpha > 0.0F) || !(this.midStageAlpha < 1.0F)) && (!(this.bigStageAlpha > 0.0F) || !(this.bigStageAlpha < 1.0F)))
			{
				// Routing follows the same order as update(): small first, then mid, then the
				// paged view.
				if(this.smallStageActive)
				{
					Log.e("StageSelect", "_smallStage.touch(ev)");

					this.smallStage.handleTouch(ev);
				}
				else if(this.midStageActive)
				{
					Log.e("StageSelect", "_midStage.touch(ev)");

					this.midStage.onTouch(ev);
				}
				else
				{
					Log.e("StageSelect", "_bigStage.touch(ev)");

					this.bigStage.onTouch(ev);
				}
			}
	}

	@Override
	public final void draw(GL10 pGL)
	{
		if(this.smallStageAlpha > 0.0F)
		{
			pGL.glPushMatrix();
			pGL.glTranslatef(ScaleHelper.scaleWidth(400.0F), ScaleHelper.scaleHeight(240.0F), 0.0F);
			// The small view grows from half to full size about the screen centre (400, 240) as it
			// fades in. The scale is 0.5 + a/2, so an alpha of 0.5 gives 0.75.
			pGL.glScalef(0.5F + smallStageAlpha / 2.0F, 0.5F + smallStageAlpha / 2.0F, 0.0F);
			pGL.glTranslatef(-ScaleHelper.scaleWidth(400.0F), -ScaleHelper.scaleHeight(240.0F), 0.0F);
			// All four colour channels take the alpha, so the layer dims as it fades. The colour
			// is reset to white afterwards.
			pGL.glColor4f(smallStageAlpha, smallStageAlpha, smallStageAlpha, smallStageAlpha);
			smallStage.draw(pGL);
			pGL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			pGL.glPopMatrix();
		}

		if(this.midStageAlpha > 0.0F)
		{
			pGL.glPushMatrix();
			pGL.glTranslatef(ScaleHelper.scaleWidth(400.0F), ScaleHelper.scaleHeight(240.0F), 0.0F);
			// The mid view's scale rises with the small view's alpha and falls with the big view's
			// alpha. With small at 1 and big at 0 it is drawn at 2x; with big at 1 it is drawn at
			// 0.5x; with both at 0 it is drawn at 1x.
			pGL.glScalef(smallStageAlpha + 1.0F - bigStageAlpha / 2.0F, smallStageAlpha + 1.0F - bigStageAlpha / 2.0F, 0.0F);
			pGL.glTranslatef(-ScaleHelper.scaleWidth(400.0F), -ScaleHelper.scaleHeight(240.0F), 0.0F);
			pGL.glColor4f(midStageAlpha, midStageAlpha, midStageAlpha, midStageAlpha);
			midStage.draw(pGL);
			pGL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			pGL.glPopMatrix();
		}

		if(bigStageAlpha > 0.0F)
		{
			pGL.glPushMatrix();
			pGL.glTranslatef(ScaleHelper.scaleWidth(400.0F), ScaleHelper.scaleHeight(240.0F), 0.0F);
			// The paged view shrinks from 2x to 1x as its alpha rises.
			pGL.glScalef(2.0F - bigStageAlpha, 2.0F - bigStageAlpha, 0.0F);
			pGL.glTranslatef(-ScaleHelper.scaleWidth(400.0F), -ScaleHelper.scaleHeight(240.0F), 0.0F);
			pGL.glColor4f(bigStageAlpha, bigStageAlpha, bigStageAlpha, bigStageAlpha);
			bigStage.draw(pGL);
			pGL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			pGL.glPopMatrix();
		}

	}

	@Override
	public final boolean onBack()
	{
		// Back goes to the active sub-view. Only from the paged view does it leave for stage 0,
		// and it always reports the key as handled.
		if(smallStageActive)
		{
			smallStage.goBack();
		}
		else if(midStageActive)
		{
			midStage.onBack();
		}
		else
		{
			StageManager.switchStage(0);
		}

		return true;
	}

	@Override
	public final void onPause()
	{
	}

	public final void openSmallStage(int pStage)
	{
		this.smallStage.enter(pStage);
		this.smallStageActive = true;
		this.midStageActive = false;
		// Stored so that enter() can reopen this stage; Analytics.trackStageOpen() is called
		// afterwards.
		selectedStage = pStage;
		Analytics.trackStageOpen();
	}

	@Override
	public final void enter()
	{
		// Every 15 cleared stages, if the matching help page is not shown yet, the big page
		// view opens at page 0 and any open sub-view is dropped.
		if(GameState.stageCursor % 15 == 0 && GameState.stageCursor > 0 && GameState.helpShown[GameState.stageCursor / 15 + 5 - 1] == 0)
		{
			bigStage.open(0);
			smallStageAlpha = 0.0F;
			midStageAlpha = 0.0F;
			bigStageAlpha = 1.0F;
			smallStageActive = false;
			midStageActive = false;
		}
		else if(this.smallStageActive)
		{
			smallStage.enter(selectedStage);
			smallStageAlpha = 1.0F;
			midStageAlpha = 0.0F;
			bigStageAlpha = 0.0F;
		}
		else if(this.midStageActive)
		{
			midStage.resumeProgress();
			midStageAlpha = 1.0F;
			smallStageAlpha = 0.0F;
			bigStageAlpha = 0.0F;
		}
		else
		{
			bigStage.advance();
			smallStageAlpha = 0.0F;
			midStageAlpha = 0.0F;
			bigStageAlpha = 1.0F;
		}
	}

	@Override
	public final void update()
	{
		// All three sub-views update every frame, whether or not they are visible.
		this.bigStage.update();
		this.smallStage.update();
		this.midStage.update();
		if(this.smallStageActive)
		{
			// A full fade takes 200 getDelta units. All three alphas move at the same rate and are
			// clamped to the range 0 to 1.
			this.smallStageAlpha += GameRenderer.getDelta() / 200.0F;
			if(this.smallStageAlpha > 1.0F)
			{
				smallStageAlpha = 1.0F;
			}

			this.midStageAlpha -= GameRenderer.getDelta() / 200.0F;
			if(this.midStageAlpha < 0.0F)
			{
				midStageAlpha = 0.0F;
			}

			this.bigStageAlpha -= GameRenderer.getDelta() / 200.0F;
			if(this.bigStageAlpha < 0.0F)
			{
				this.bigStageAlpha = 0.0F;
			}
		}
		else if(this.midStageActive)
		{
			this.midStageAlpha += GameRenderer.getDelta() / 200.0F;
			if(this.midStageAlpha > 1.0F)
			{
				this.midStageAlpha = 1.0F;
			}

			this.smallStageAlpha -= GameRenderer.getDelta() / 200.0F;
			if(this.smallStageAlpha < 0.0F)
			{
				smallStageAlpha = 0.0F;
			}

			this.bigStageAlpha -= GameRenderer.getDelta() / 200.0F;
			if(this.bigStageAlpha < 0.0F)
			{
				bigStageAlpha = 0.0F;
			}
		}
		else
		{
			this.bigStageAlpha += GameRenderer.getDelta() / 200.0F;
			if(this.bigStageAlpha > 1.0F)
			{
				this.bigStageAlpha = 1.0F;
			}

			this.smallStageAlpha -= GameRenderer.getDelta() / 200.0F;
			if(this.smallStageAlpha < 0.0F)
			{
				smallStageAlpha = 0.0F;
			}

			this.midStageAlpha -= GameRenderer.getDelta() / 200.0F;
			if(this.midStageAlpha < 0.0F)
			{
				this.midStageAlpha = 0.0F;
			}
		}

		// Logs the three alphas and their sum on every frame in which no layer is fully shown.
		if(bigStageAlpha != 1.0F && midStageAlpha != 1.0F && smallStageAlpha != 1.0F)
		{
			Log.e("StageSelect", new StringBuilder(String.valueOf(bigStageAlpha)).append(",").append(midStageAlpha).append(",").append(smallStageAlpha).append(",").append(bigStageAlpha + midStageAlpha + smallStageAlpha).toString());
		}

		// Panel visibility is set every frame. switchStage() keeps the panel unhidden only when
		// entering this stage (index 3), so this stage decides it from here.
		if(this.midStageActive)
		{
			ActivityHolder.getActivity().showPanel();
		}
		else
		{
			ActivityHolder.getActivity().hidePanel();
		}
	}

	public final void showBigStage()
	{
		this.smallStageActive = false;
		this.midStageActive = false;
		// Clearing both flags lets update() fade the paged view in, after its pages have been
		// reset.
		this.bigStage.resetPages();
	}

	public final void showMidStage()
	{
		this.midStage.resumeProgress();
		this.midStageActive = true;
		this.smallStageActive = false;
	}
}
