/*
 * Holds the stage table and the stage being shown, and swaps stages with a fade through black.
 * switchStage() calls the target's enter() and sets switching; update() then raises fadeAlpha to
 * 1, swaps currentStage, and lowers fadeAlpha back to 0. Most of the state is static, so stages
 * can call switchStage() and handleBack() directly. Input reaches a stage only when the fade is
 * fully clear, and its update() runs only once it is the target.
 */
package com.melnovia.mtstc.screen;

import com.app.ui.TextLabel;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.sprites.SpriteGroups;
import com.app.ui.TouchInput;

import javax.microedition.khronos.opengles.GL10;

/**
 * StageManager - Manages all game stages/screens
 *
 * Responsibilities:
 * - Stage registry and switching
 * - Fade transitions between stages
 * - Input routing to current stage
 * - Rendering current stage + fade overlay
 * - Update of the current stage
 *
 * Game Stages:
 * 0 = MenuScreen
 * 1 = GameScene
 * 2 = LoadingScreen
 * 3 = StageSelectStage
 * 4 = HomeStage
 *
 * Until load() runs, only the loading stage is registered.
 */
public final class StageManager
{
	private GameRenderer clock;
	private static GameTextures view;

	private static Stage[] stages;

	private float fadeAlpha;

	private static Stage targetStage;
	private static Stage currentStage;

	private TextLabel fadeOverlay;

	private static MenuScreen menuStage;

	private static boolean switching;

	private static GameScene gameStage;

	private static StageSelectStage stageSelect;

	private static HomeStage homeStage;

	private static LoadingScreen loadStage;

	public StageManager(GameRenderer pClock, GameTextures pView)
	{
		this.clock = pClock;
		view = pView;
		loadStage = new LoadingScreen(pView, this);
		this.fadeAlpha = 0.0F;
		switching = false;
		currentStage = loadStage;
		targetStage = loadStage;
		stages = new Stage[]{loadStage};
		view = pView;
	}

	public static void switchStage(int newStageIndex)
	{
		// Every switch hides the activity's panel, except a switch to stage 3.
		if(newStageIndex != 3)
		{
			ActivityHolder.getActivity().hidePanel();
		}

		// Leaving the game stage requests reload -1. Entering it requests 3 to 6 for seasonIndex 0
		// to 3; any other season requests nothing.
		if(currentStage == gameStage && newStageIndex != 1)
		{
			view.requestReload(-1);
		}
		else if(currentStage != gameStage && newStageIndex == 1)
		{
			switch(GameState.seasonIndex)
			{
			case 0:
				view.requestReload(3);
				break;
			case 1:
				view.requestReload(4);
				break;
			case 2:
				view.requestReload(5);
				break;
			case 3:
				view.requestReload(6);
			}
		}

		if(newStageIndex == 0)
		{
			ActivityHolder.postMessage(1, 1);
		}
		else
		{
			ActivityHolder.postMessage(0, 0);
		}

		// A request made while a fade is running, or one naming the current stage, starts no
		// switch. The reload, message and music steps before and after this check still run.
		if(currentStage != stages[newStageIndex] && !switching)
		{
			targetStage = stages[newStageIndex];
			// The target's enter() runs at the start of the fade-out, while the old stage is still
			// being drawn.
			targetStage.enter();
			switching = true;
		}

		// Stages 0, 3 and 4 share coverSound, and stage 1 uses coverMusic. The music restarts from
		// the beginning only when it changes, and stage 2 leaves it as it is.
		switch(newStageIndex)
		{
		case 0:
		case 3:
		case 4:
			if(GameState.currentMusic != Sounds.coverSound)
			{
				GameState.currentMusic = Sounds.coverSound;
				GameRenderer.resources.pauseAll();
				GameRenderer.resources.rewind(GameState.currentMusic);
				GameRenderer.resources.play(GameState.currentMusic);
			}

			GameRenderer.resources.play(Sounds.coverSound);
			break;
		case 1:
			if(GameState.currentMusic != Sounds.coverMusic)
			{
				GameState.currentMusic = Sounds.coverMusic;
				GameRenderer.resources.pauseAll();
				GameRenderer.resources.rewind(GameState.currentMusic);
				GameRenderer.resources.play(GameState.currentMusic);
			}
		case 2:
		}
	}

	public static boolean handleBack()
	{
		// While a switch is running, back is swallowed without reaching any stage.
		return !switching ? currentStage.onBack() : true;
	}

	public static void pauseCurrent()
	{
		if(currentStage == targetStage)
		{
			currentStage.onPause();
		}

	}

	public final void draw(GL10 pGL)
	{
		currentStage.draw(pGL);
		if(this.fadeAlpha > 0.0F)
		{
			pGL.glColor4f(0.0F, 0.0F, 0.0F, this.fadeAlpha);
			this.fadeOverlay.draw(pGL);
			// The colour is reset to white so that later draws are not tinted black.
			pGL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		}

	}

	public final boolean dispatchTouch(TouchInput event)
	{
		if(fadeAlpha == 0.0F)
		{
			currentStage.touch(event);
		}

		return false;
	}

	public final void load()
	{
		this.clock.loadSounds();
		menuStage = new MenuScreen(view);
		gameStage = new GameScene(view);
		stageSelect = new StageSelectStage(view);
		homeStage = new HomeStage(view);
		// This array order fixes the indices that switchStage() uses, matching the class comment.
		stages = new Stage[]{menuStage, gameStage, loadStage, stageSelect, homeStage};
		HelpOverlay.init(view);
		this.fadeOverlay = SpriteGroups.getViewport();
	}

	public final void update()
	{
		if(switching)
		{
			if(currentStage != targetStage)
			{
				// Each half of the fade takes 150 getDelta units. At 16 per frame, that is about
				// 10 frames fading out and 10 fading back in.
				this.fadeAlpha += GameRenderer.getDelta() / 150.0F;
				if(this.fadeAlpha > 1.0F)
				{
					this.fadeAlpha = 1.0F;
					currentStage = targetStage;
				}
			}
			else
			{
				this.fadeAlpha -= GameRenderer.getDelta() / 150.0F;
				if(this.fadeAlpha < 0.0F)
				{
					this.fadeAlpha = 0.0F;
					switching = false;
				}
			}
		}

		// No stage updates during the fade-out; during the fade-in, the new stage updates.
		if(currentStage == targetStage)
		{
			currentStage.update();
		}

	}
}
