/*
 * Runs the race HUD. The constructor builds the widgets and binds the countdown, popups and combo
 * banner to the Runner. Each frame, update() feeds the widgets values from the Runner, the Witch
 * and GameState, and draw() renders them in a fixed layer order. onTouch sends presses to the open
 * panels first, then to the HUD buttons, then to a jump or a queued tap on the Runner. Mode 5 adds
 * the toggle button, a coin number and a bouncing flag tied to the Witch. reset() puts all of
 * these back for a new run.
 */
package com.melnovia.mtstc.scene;

import com.app.view.ScreenSize;
import com.app.gl.NumberDisplay;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.Button;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.hud.ComboBanner;
import com.melnovia.mtstc.hud.CountdownHud;
import com.melnovia.mtstc.hud.HudPanel;
import com.melnovia.mtstc.hud.ItemIconBar;
import com.melnovia.mtstc.hud.MenuPanel;
import com.melnovia.mtstc.hud.PanelSwitcher;
import com.melnovia.mtstc.hud.PlayScene;
import com.melnovia.mtstc.hud.ProgressBar;
import com.melnovia.mtstc.hud.ResultPanel;
import com.melnovia.mtstc.hud.ScoreBadge;
import com.melnovia.mtstc.hud.ToggleButton;
import com.melnovia.mtstc.hud.ToggleRows;
import com.melnovia.mtstc.hud.TouchButton;
import com.melnovia.mtstc.player.Witch;
import com.melnovia.mtstc.b.runner.Runner;
import com.melnovia.mtstc.screen.HelpOverlay;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class GameScene {
	/**
	 * Coin number on screen. reset() sets it from GameState.coins, and update() only lowers it.
	 */
	private int shownCoins;
	private ProgressBar progressBar;
	private CountdownHud countdown;
	private ComboBanner comboBanner;
	private ItemIconBar itemBar;
	private ScoreBadge button;
	private ToggleRows input;
	private Runner world;
	private Button pauseButton;
	private MenuPanel pauseMenu;
	private ResultPanel goalPanel;
	private HudPanel gauge;
	private TouchButton scoreboard;
	private ToggleButton ramp;
	private Witch combat;
	private NumberDisplay sprite;
	private Sprite frame;
	private Sprite flag;
	/**
	 * Keeps HelpOverlay.show(10) to once per run; reset() clears it.
	 */
	private boolean endingShown = false;
	/**
	 * Flag bounce height and its vertical speed. They change in draw(), so the bounce moves on
	 * each drawn frame.
	 */
	private float bounce, velocity;
	private PanelSwitcher popups;
	private PlayScene results;
	/**
	 * One ToggleRows is shared by the pause menu, goal panel and results, and the results also
	 * share the gauge.
	 */
	public GameScene(GameTextures textures, Runner world, ArrayList instances, Scroller background, Witch ninja, ToggleButton toggle){
		this.combat = ninja;
		this.world = world;
		this.input = new ToggleRows(textures);
		this.progressBar = new ProgressBar(textures, world, instances, ninja);
		this.popups = new PanelSwitcher(textures, background, this);
		this.itemBar = new ItemIconBar(textures, world);
		this.countdown = new CountdownHud(textures);
		this.pauseButton = new Button(textures, ScaleMode.KeepRatio);
		this.button = new ScoreBadge(textures, world);
		this.gauge = new HudPanel(textures);
		this.comboBanner = new ComboBanner(textures);
		this.scoreboard = new TouchButton(textures);
		this.ramp = toggle;
		this.sprite = new NumberDisplay(textures, 305);
		this.frame = new Sprite(textures, 528, ScaleMode.KeepRatio);
		this.flag = new Sprite(textures, 534, ScaleMode.KeepRatio);
		this.pauseMenu = new MenuPanel(textures, this.input);
		this.goalPanel = new ResultPanel(textures, this.input);
		this.results = new PlayScene(textures, this.input, this.gauge);
		world.bind(this.countdown, this.popups, this.comboBanner);
	}
	/**
	 * Starts the results panel's ending; it gets touches only after the race reports it is
	 * finished.
	 */
	public final void animateEnding(){
		this.results.start();
	}
	/**
	 * Order sets the layering: the pause menu, goal and results panels come last so they cover the
	 * playing HUD.
	 */
	public final void draw(GL10 gl10){
		popups.draw(gl10);
		progressBar.draw(gl10);
		pauseButton.draw(gl10);
		itemBar.draw(gl10);
		countdown.draw(gl10);
		button.draw(gl10);
		gauge.draw(gl10);
		// Drawn only when skill 15 is owned, the same check that onTouch applies before a rush.
		if (GameState.skillLevels[15]>0) scoreboard.draw(gl10);
		if (GameState.mode == 5) {
			ramp.draw(gl10);
			gl10.glPushMatrix();
				gl10.glTranslatef(ScaleHelper.scaleWidth(650), ScaleHelper.scaleHeight(82), 0);
				// The flag shows only when the Witch can start with no cooldown left and the
				// Runner's x is less than 200 past hers.
				if (combat.canStart() && combat.getCooldown() == 0) {
					if (world.getX() - combat.getPosX() < 200.0f) {
						long dt = GameRenderer.getDelta();
						// Simple gravity: with a delta of 16, velocity drops by 0.16. When the
						// height falls below zero, it is clamped to zero and relaunched upward at
						// 3.3.
						velocity -= 10L*dt/1000.0f;
						bounce += velocity;
						if (bounce < 0.0f) {
							bounce = 0.0f;
							velocity = 3.3f;
						}
						
						gl10.glPushMatrix();
							gl10.glTranslatef(ScaleHelper.scaleUniform(36), ScaleHelper.scaleUniform(23+bounce), 0);
							flag.draw(gl10);
						gl10.glPopMatrix();
					}
				}
				// Places the coin number scaled to 0.65 and centred, then puts the frame to its
				// left at the original scale (0.65 × 1.5 ≈ 1).
				gl10.glTranslatef(ScaleHelper.scaleUniform(60), ScaleHelper.scaleUniform(15), 0);
				gl10.glScalef(0.65f, 0.65f, 0);
				gl10.glTranslatef(-sprite.getTextWidth()/2.0f, -sprite.getTextHeight()/2.0f, 0);
				sprite.draw(gl10);
				gl10.glTranslatef(0, sprite.getTextHeight()/2.0f, 0);
				gl10.glScalef(1.5f, 1.5f, 0);
				gl10.glTranslatef(-frame.getScaledWidth(), -frame.getScaledHeight()/2.0f, 0);
				frame.draw(gl10);
			gl10.glPopMatrix();
		}
		comboBanner.draw(gl10);
		goalPanel.draw(gl10);
		results.draw(gl10);
		pauseMenu.draw(gl10);
	}
	/**
	 * After the finish only the results get touches; otherwise the pause menu, then the goal
	 * panel, get the first chance.
	 */
	public final boolean onTouch(TouchInput event){
		boolean used = true;
		// The fully qualified name refers to the screen-package GameScene, a different class from
		// this one.
		if (com.melnovia.mtstc.screen.GameScene.isFinished()) used = results.onTouch(event);
		else if (pauseMenu.handleTouch(event)) {}
		else if (goalPanel.handleTouch(event)) {}
		else {
			switch(event.getActionMasked()){
			case 0: case 5:
				// The position is read from the pointer that caused the event, so a second finger
				// is tested at its own spot.
				float x = event.getX(event.getActionIndex());
				float y = event.getY(event.getActionIndex());
				if (pauseButton.hitTest(x, y)) {
					input.updateLayout();
					com.melnovia.mtstc.screen.GameScene.pauseGame();
				} else if (scoreboard.contains(x,y) && GameState.skillLevels[15]>0) {
					world.requestRush();
				} else if (ramp.contains(x,y)) {
					if (GameState.mode == 5){
						if (combat.tryStart(ramp)){
							ramp.startFade();
						}
					}
				} else if (button.hitTest(x, y)) {
					// Without enough energy, pressing the button starts no turbo.
					if (world.hasEnoughEnergy()) {
						world.startTurbo();
						button.boost();
					}
				} else if (event.getX(event.getActionIndex()) < ScreenSize.current.getMaxSide() / 2) {
					world.tryJump();
				} else world.queueTap();
			break;
			default:
			break;
			}
			// The HUD path returns false even when a button acted; true is returned only when a
			// panel or the results took the touch.
			used = false;
		}
		return used;
	}
	public final void update(){
		this.popups.update();
		this.progressBar.update();
		this.countdown.update();
		this.results.update();
		this.button.update();
		// The gauge target is the speed in tens: a speed of 512 gives 51.
		this.gauge.setTargetLevel(world.getSpeed()/10);
		this.gauge.update();
		this.goalPanel.update();
		this.scoreboard.setValue(world.getCooldownPercent());
		this.scoreboard.setHighlighted(world.canRush());
		this.scoreboard.update();
		this.ramp.setValue(combat.getProgress());
		this.ramp.setLocked(combat.canStart());
		this.ramp.update();
		this.sprite.setNumber(shownCoins);
		this.comboBanner.update();
		// ease the shown coins back down towards the coin count
		if (shownCoins > GameState.coins){
			int diff = (shownCoins - GameState.coins);
			shownCoins -= (diff / 5);
			if (shownCoins < GameState.coins) shownCoins = GameState.coins;
		}
		if (GameState.mode == 5){
			// The ramp is disabled when the Runner is past x 500 and less than 800 ahead of the
			// Witch.
			if (world.getX() - combat.getPosX() < 800.0f && world.getX() > 500){
				ramp.setDisabled(true);
			} else ramp.setDisabled(false);
			// The help is shown the first time the Witch is ready with no cooldown while the ramp
			// is disabled.
			if (!endingShown){
				if (combat.canStart() && combat.getCooldown() == 0){
					if (ramp.getDisabled()){
						HelpOverlay.show(10);
						endingShown = true;
					}
				}
			}
		}
	}
	/**
	 * Puts every HUD part back to its start state; the shown coins, the help flag and the flag bounce
	 * restart here too.
	 */
	public final void reset(int value){
		this.input.syncStates();
		this.progressBar.reset(value);
		this.results.stop();
		this.countdown.reset();
		this.button.reset();
		this.gauge.reset();
		this.popups.reset();
		this.goalPanel.show();
		this.pauseMenu.refresh();
		this.comboBanner.reset();
		this.scoreboard.reset();
		this.ramp.reset();
		this.shownCoins = GameState.coins;
		this.endingShown = false;
		// The flag starts 31.25 up with no speed, so it first falls before bouncing.
		this.bounce = 250.0f/8.0f;
		this.velocity=0;
	}
	/**
	 * These forward to the shared gauge and the progress bar under different method names, so
	 * outside code can feed them without holding them.
	 */
	public final void addGauge(int amount){
		this.gauge.setBonus(amount);
	}
	public final void setMeter(int amount){
		this.gauge.addScore(amount);
	}
	public final void setScore(int value){
		this.gauge.setLevel(value);
	}
	public final void setGoal(int value){
		this.progressBar.setValue(value);
	}
}
