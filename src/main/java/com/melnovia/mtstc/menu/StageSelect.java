/*
 * Runs the stage selection screen in one of six modes. Mode 0 shows four season cards, modes 1 to
 * 4 show the fifteen stage cards of that season with an info toggle, and mode 5 shows a single
 * gallery card. enter sets the mode and resets the cards and the entrance animation. update drifts
 * the background overlays, passes the info toggle to the stage cards, and advances the animation
 * that draw applies as card scale and angle. handleTouch presses an element on down and acts on up
 * only if that element is still under the finger, then routes to the navigator or to StageManager.
 */
package com.melnovia.mtstc.menu;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.Button;
import com.app.ui.TouchInput;
import com.melnovia.cache.Analytics;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.screen.StageSelectStage;
import com.melnovia.mtstc.screen.StageManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stage selector with entrance animation. Shows the season cards, the stage
 * cards of one season, or a single gallery card depending on the mode.
 */
public final class StageSelect {

    // Stage card buttons
    private StageCard[] stageButtons;
    /**
     * The single card shown in mode 5.
     */
    private RankPanel galleryButton;
    private Button returnButton;
    private Button infoButton;
    /**
     * Holds only the return button, so hoverButton is always 0 and case 0 on touch up is the
     * return action.
     */
    private Button[] bottomBar;

    // Decorative overlay sprites
    private Sprite[] overlaySprites;
    /**
     * Paired by index with overlaySprites. These points are created once and never reset by enter,
     * so their drift carries over between visits.
     */
    private PointF[] overlayPositions;

    // Background images per mode
    private Sprite[] modeBackgrounds;

    // Current mode: 0 = season cards, 1-4 = stages of a season, 5 = gallery card
    private int mode;

    // Currently hovered elements
    private int hoverButton;
    /**
     * Index of the card pressed on down; it serves the season cards in mode 0 and the stage cards
     * in modes 1 to 4, and touch up checks that same card.
     */
    private int hoverSeason;

    // Season selection buttons (mode 0)
    private SeasonCard[] seasonButtons;
    private StageSelectStage navigator;

    // Toggled by the info button and passed on to the stage cards
    private boolean panelExpanded;
    /**
     * Set whenever panelExpanded changes; update then passes the value to every stage card once.
     */
    private boolean needsUpdate;

    // Entry animation timer
    private int animationTimer;
    /**
     * Derived by update from animationTimer and applied to the cards in draw.
     */
    private float cardScale;
    private float cardAngle;

    public StageSelect(GameTextures textures, StageSelectStage nav) {
        navigator = nav;

        // Load textures
        StageCard.loadTextures(textures);
        // Card and panel textures load before any card is created below.
        SeasonCard.loadTextures(textures);
        RankPanel.loadSprites(textures);

        // Background images for each mode (0 to 5)
        modeBackgrounds = new Sprite[] {
                new Sprite(textures, 490),
                new Sprite(textures, 515),
                new Sprite(textures, 516),
                new Sprite(textures, 517),
                new Sprite(textures, 518),
                new Sprite(textures, 490),
        };

        // Create 15 stage buttons in 5x3 grid
        stageButtons = new StageCard[15];
        // Five columns at x 100 to 700, 150 apart, in rows at y 360, 260 and 160; entry 5r + c is
        // row r, column c.
        stageButtons[0] = new StageCard(100, 360);
        stageButtons[1] = new StageCard(250, 360);
        stageButtons[2] = new StageCard(400, 360);
        stageButtons[3] = new StageCard(550, 360);
        stageButtons[4] = new StageCard(700, 360);
        stageButtons[5] = new StageCard(100, 260);
        stageButtons[6] = new StageCard(250, 260);
        stageButtons[7] = new StageCard(400, 260);
        stageButtons[8] = new StageCard(550, 260);
        stageButtons[9] = new StageCard(700, 260);
        stageButtons[10] = new StageCard(100, 160);
        stageButtons[11] = new StageCard(250, 160);
        stageButtons[12] = new StageCard(400, 160);
        stageButtons[13] = new StageCard(550, 160);
        stageButtons[14] = new StageCard(700, 160);

        // Season card buttons
        seasonButtons = new SeasonCard[4];
        seasonButtons[0] = new SeasonCard(0, 130);
        seasonButtons[1] = new SeasonCard(1, 310);
        seasonButtons[2] = new SeasonCard(2, 490);
        seasonButtons[3] = new SeasonCard(3, 670);

        // Buttons
        galleryButton = new RankPanel();
        returnButton = new Button(
                textures, 73, 72, ScaleMode.KeepRatio, 30, 410);
        infoButton = new Button(
                textures, 112, 95, ScaleMode.KeepRatio,
                Align.CENTER, 701, 443);

        bottomBar = new Button[] { returnButton };

        // Overlay sprites
        overlaySprites = new Sprite[] {
                new Sprite(textures, 158, ScaleMode.KeepRatio),
                new Sprite(textures, 159, ScaleMode.KeepRatio),
                new Sprite(textures, 160, ScaleMode.KeepRatio),
                new Sprite(textures, 158, ScaleMode.KeepRatio),
                new Sprite(textures, 159, ScaleMode.KeepRatio),
        };

        // Overlays start spread from 0 to 1200 along x; update drifts them left and wraps them
        // around.
        overlayPositions = new PointF[] {
                new PointF(0, 0),
                new PointF(300, 300),
                new PointF(600, 100),
                new PointF(1050, 300),
                new PointF(1200, 100),
        };

    }

    /**
     * Enter stage select at the given mode.
     */
    public final void enter(int selectMode) {
        // mode indexes modeBackgrounds, so it must stay within 0 to 5.
        mode = selectMode;
        hoverSeason = 0;
        hoverButton = 0;
        // Starts 150 below 0, so the cards stay at scale 0 until 150 of frame delta has passed.
        animationTimer = -150;
        // The panel starts expanded with the info button released, and the cards follow on the
        // next update. Each later toggle keeps the button pressed exactly when the panel is
        // collapsed.
        needsUpdate = true;
        panelExpanded = true;
        infoButton.release();

        if (mode == 0) {
            // Season cards: reset, then lock those that need more stars
            for (int i = 0; i < seasonButtons.length; i++) {
                // Every card is unlocked and refreshed first, so locks from an earlier visit do
                // not remain.
                seasonButtons[i].setLocked(false);
                seasonButtons[i].refreshValues();
            }
            // Each 15 of stageCursor opens one more season. At 32, seasons 0 and 1 are open and 2
            // and 3 stay locked; below 15, all four are locked.
            if (GameState.stageCursor < 60)
                seasonButtons[3].setLocked(true);
            if (GameState.stageCursor < 45)
                seasonButtons[2].setLocked(true);
            if (GameState.stageCursor < 30)
                seasonButtons[1].setLocked(true);
            if (GameState.stageCursor < 15)
                seasonButtons[0].setLocked(true);

        } else if (mode != 5) {

            // Map stage indices for this season
            int base = (mode - 1) * 15;
            // Mode 3 gives base 30, so the cards map to stages 30 to 44 in grid order.
            for (int i = 0; i < stageButtons.length; i++) {
                stageButtons[i].setIndex(base + i);
            }

            ActivityHolder.postMessage(1, 0);

        } else {
            // In mode 5 only the gallery card's text is refreshed.
            galleryButton.refreshText();
        }
    }

    /**
     * Handle touch input based on current mode.
     */
    public final void handleTouch(TouchInput event) {
        switch (event.getActionMasked()) {

        case MotionEvent.ACTION_DOWN:
            if (mode == 0) {
                // Only the first card under the finger is pressed.
                for (int i = 0; i < seasonButtons.length; i++) {
                    if (seasonButtons[i].contains(event.getX(0), event.getY(0))) {
                        seasonButtons[i].press();
                        hoverSeason = i;
                        break;
                    }
                }
            } else if (mode != 5) {
                for (int i = 0; i < stageButtons.length; i++) {
                    if (stageButtons[i].contains(event.getX(0), event.getY(0))) {
                        stageButtons[i].press();
                        hoverSeason = i;
                        break;
                    }
                }
                // A tap on the info button toggles the panel and flags the cards for the next
                // update.
                if (infoButton.hitTest(event.getX(0), event.getY(0))) {
                    panelExpanded = !panelExpanded;
                    needsUpdate = true;
                    if (panelExpanded)
                        infoButton.release();
                    else
                        infoButton.press();
                }
            } else {
                if (galleryButton.hitTest(event.getX(0), event.getY(0))) {
                    galleryButton.highlight();
                }
            }

            // Bottom bar buttons
            for (int i = 0; i < bottomBar.length; i++) {
                // Checked in every mode, alongside the content hit tests above.
                if (bottomBar[i].hitTest(event.getX(0), event.getY(0))) {
                    hoverButton = i;
                    bottomBar[i].press();
                }
            }
            break;

        case MotionEvent.ACTION_UP:
            // Bottom bar
            if (bottomBar[hoverButton].isPressed()
                    && bottomBar[hoverButton].hitTest(event.getX(0), event.getY(0))) {
                // Reached only when the return button was pressed on down and the finger lifts
                // over it.
                GameRenderer.resources.play(Sounds.buttonClick);
                switch (hoverButton) {
                case 0:
                    // Season and gallery views call showBigStage; a season's stage view calls
                    // openMidStage for that season, mode − 1.
                    if (mode == 0 || mode == 5) {
                        navigator.showBigStage();
                    } else {
                        navigator.openMidStage(mode - 1);
                        Analytics.logEvent();
                    }
                    break;
                }
            }
            // Released on every up, whether or not it fired.
            bottomBar[hoverButton].release();

            // Main content
            if (mode == 0) {
                if (seasonButtons[hoverSeason].isPressed()
                        && seasonButtons[hoverSeason].contains(event.getX(0), event.getY(0))) {

                    // Season card i selects season i and sets GameState.mode to i + 1, so card 2
                    // gives mode 3.
                    GameState.seasonIndex = hoverSeason;
                    GameState.mode = hoverSeason + 1;
                    StageManager.switchStage(4);
                }
                // If no card was pressed on this down, the card named by hoverSeason is not
                // pressed, so the check above fails and nothing happens.
                seasonButtons[hoverSeason].release();

            } else if (mode == 5) {

                if (galleryButton.isHighlighted()
                        && galleryButton.hitTest(event.getX(0), event.getY(0))) {
                    // The gallery card always uses season index 2 with mode 5.
                    GameState.seasonIndex = 2;
                    GameState.mode = 5;
                    StageManager.switchStage(4);
                }
                galleryButton.unhighlight();

            } else {

                if (stageButtons[hoverSeason].isPressed()
                        && stageButtons[hoverSeason].contains(event.getX(0), event.getY(0))) {
                    // For example, in mode 2 card 7 maps to stage 22, so this sets seasonIndex to
                    // 1 and lastStage to 22 and opens stage 4.
                    GameState.seasonIndex = mode - 1;
                    Log.e("SmallStageSelect", "Param.season " + GameState.seasonIndex);
                    GameState.mode = 0;
                    GameState.lastStage = stageButtons[hoverSeason].getIndex();

                    // Stage 0 with stageCursor still at 0 opens stage 1 instead of stage 4.
                    if (GameState.lastStage == 0 && GameState.stageCursor == 0)
                        StageManager.switchStage(1);
                    else
                        StageManager.switchStage(4);
                }
                stageButtons[hoverSeason].release();
            }

            break;
        }
    }

    /**
     * Draw based on current mode.
     */
    public final void draw(GL10 gl) {
        // Background image
        gl.glPushMatrix();
        // The background is centred on the scaled point (400, 240).
        gl.glTranslatef(
                ScaleHelper.scaleWidth(400)
                        - modeBackgrounds[mode].getScaledWidth() / 2,
                ScaleHelper.scaleHeight(240)
                        - modeBackgrounds[mode].getScaledHeight() / 2, 0);
        modeBackgrounds[mode].draw(gl);
        gl.glPopMatrix();

        // Overlay sprites (only in modes 0 and 5)
        if (mode == 0 || mode == 5) {
            for (int i = 0; i < overlayPositions.length; i++) {
                gl.glPushMatrix();
                gl.glTranslatef(ScaleHelper.scaleWidth(overlayPositions[i].x),
                        ScaleHelper.scaleHeight(overlayPositions[i].y), 0);
                overlaySprites[i].draw(gl);
                gl.glPopMatrix();
            }
        }

        // Content buttons
        if (mode == 0) {
            for (int i = 0; i < seasonButtons.length; i++) {
                // Scale and angle are pushed to every card each frame, so all cards animate
                // together.
                seasonButtons[i].setScale(cardScale);
                seasonButtons[i].draw(gl);
            }

        } else if (mode != 5) {
            for (int i = 0; i < stageButtons.length; i++) {
                stageButtons[i].setScale(cardScale);
                stageButtons[i].setAngle(cardAngle);
                stageButtons[i].draw(gl);
            }
            // The info button appears only with the stage cards, matching where handleTouch checks
            // it.
            infoButton.draw(gl);

        } else {
            galleryButton.setScale(cardScale);
            galleryButton.draw(gl);
        }

        returnButton.draw(gl);
    }

    /**
     * Handle back button - returns to appropriate previous screen.
     */
    public final boolean goBack() {
        // Uses the same routing as the return button, without the click sound, and always reports
        // the back press as handled.
        if (mode == 0 || mode == 5) {
            navigator.showBigStage();
        } else {
            navigator.openMidStage(mode - 1);
            Analytics.logEvent();
        }
        return true;
    }

    /**
     * Per-frame update: animate entrance and overlays.
     */
    public final void update() {
        // Animate overlay sprites
        for (int i = 0; i < overlayPositions.length; i++) {
            // Each overlay moves left one unit per 100 of frame delta; one starting at 0 reaches
            // −480 after 48000 and jumps back to 1200.
            overlayPositions[i].x = overlayPositions[i].x - GameRenderer.getDelta() / 100f;
            if (overlayPositions[i].x < -480)
                overlayPositions[i].x = 1200;
        }

        // Update stage card info panels
        if (needsUpdate) {
            // Runs once per change, not every frame.
            for (int i = 0; i < stageButtons.length; i++) {
                stageButtons[i].setTimeMode(panelExpanded);
            }
            needsUpdate = false;
        }

        // Entrance animation
        if (animationTimer < 5000) {
            // Timing stops once the timer reaches 5000, leaving scale and angle at their last
            // values.
            animationTimer += GameRenderer.getDelta();
            // Between 200 and 700 the angle is 360000 / (t + 300), falling from about 719 at 201
            // to about 360 at 699; otherwise it is 360. The scale grows as t / 160 to about 1.24
            // by 199, then falls from 1.25 by (t − 200) / 320 to 1 at 280, and stays at 1 after
            // that.
            if (animationTimer > 0) {
                // Rotation
                if (animationTimer > 200 && animationTimer < 700)
                    cardAngle = 60f * 6000f / (animationTimer + 300);
                else
                    cardAngle = 360f;

                // Scale
                if (animationTimer < 200)
                    cardScale = animationTimer / 160f;
                else if (animationTimer < 280)
                    cardScale = 1.25f - (animationTimer - 200) / 320f;
                else
                    cardScale = 1f;
            } else {
                // Until the timer passes 0, the cards are invisible and unrotated.
                cardScale = 0;
                cardAngle = 0;
            }
        }
    }
}
