/*
 * Runs the stage-group carousel: four StagePanel pages laid 800 scaled units apart, a drifting
 * backdrop, a crossfading background picture, page dots and a back button. Touch events turn
 * horizontal drags into dragDelta. On release, a short drag is a tap that opens the centred group,
 * and a long one moves targetIndex by one page. update eases scrollX toward targetScrollX, fades
 * in the new background and resizes the dots. draw renders from scrollX minus dragDelta, so the
 * drag and the ease join without a jump. select or resumeProgress must run before draw, since they
 * place the pages and refresh each panel's lock state.
 */
package com.melnovia.mtstc.menu;

import android.graphics.PointF;
import android.graphics.RectF;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.Button;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.Sounds;
import com.melnovia.mtstc.screen.HelpOverlay;
import com.melnovia.mtstc.screen.StageSelectStage;

import javax.microedition.khronos.opengles.GL10;

public final class StageSelectScreen {
    /**
     * Per-dot scale. update grows it toward 1.1 for targetIndex and shrinks it toward 0 for the
     * other dots.
     */
    private float[] dotScales;
    /**
     * Current finger offset from touchStartX. It is non-zero only while a drag is in progress.
     */
    private float dragDelta;
    private int elapsedTime;
    /**
     * Opacity of the target background over the selected one. A value below 1 means a crossfade is
     * running.
     */
    private float fadeAlpha;
    /**
     * Backdrop star positions in unscaled units, moved left on each update and wrapped.
     */
    private PointF[] backdropPoints;
    private StagePanel[] stagePanels;
    private StageSelectStage navigator;
    private Sprite activeDot;
    private Sprite dotBackground;
    private Sprite[] stageIcons;
    private Sprite[] starSprites;

    /**
     * Offset of the carousel, equal to page index times scaled 800 when settled.
     */
    private float scrollX;
    private int selectedIndex;

    private float targetScrollX;
    private int targetIndex;
    private float touchStartX;
    private float dragOrigin;
    private RectF touchBounds;
    private Button backButton;

    public StageSelectScreen(GameTextures sprites, StageSelectStage navigator) {
        this.navigator = navigator;
        // Loads the static sprites for the particle fields and panels before any panel is drawn.
        ParticleField.loadImages(sprites);
        StagePanel.loadSprites(sprites);
        this.touchBounds = new RectF();
        this.touchBounds.left = ScaleHelper.scaleWidth(175);
        this.touchBounds.right = ScaleHelper.scaleWidth(625);
        this.touchBounds.top = ScaleHelper.scaleHeight(40);
        this.touchBounds.bottom = ScaleHelper.scaleHeight(380);
        this.backButton = new Button(sprites, 73, 72, ScaleMode.KeepRatio, 30, 400);
        // Background picture per stage group, indexed by selectedIndex and targetIndex.
        this.stageIcons = new Sprite[]{new Sprite(sprites, 364), new Sprite(
                sprites, 490), new Sprite(sprites, 35),
                new Sprite(sprites, 431)};
        this.stagePanels = new StagePanel[]{new StagePanel(0),
                new StagePanel(1),
                new StagePanel(2), new StagePanel(3)};
        // Five entries, one per backdrop point, because draw indexes both arrays in the same loop.
        this.starSprites = new Sprite[]{
                new Sprite(sprites, 158, ScaleMode.KeepRatio),
                new Sprite(sprites, 159, ScaleMode.KeepRatio),
                new Sprite(sprites, 160, ScaleMode.KeepRatio),
                new Sprite(sprites, 158, ScaleMode.KeepRatio),
                new Sprite(sprites, 159, ScaleMode.KeepRatio)};
        this.backdropPoints = new PointF[]{new PointF(0, 0),
                new PointF(300, 300), new PointF(600, 100),
                new PointF(1050, 300),
                new PointF(1200, 100)};
        this.activeDot = new Sprite(sprites, 306, ScaleMode.KeepRatio);
        this.dotBackground = new Sprite(sprites, 307, ScaleMode.KeepRatio);
        this.dotScales = new float[4];
    }

    public final void select(int index) {
        scrollX = 0;
        touchStartX = 0;
        dragOrigin = 0;
        dragDelta = 0;
        elapsedTime = 0;
        // Gives the chosen dot full size at once instead of growing it from 0.
        dotScales[index] = 1.0f;

        selectedIndex = index;
        fadeAlpha = 1.0f;
        targetIndex = selectedIndex;
        // Jumps straight to the page with no easing, so index 2 sets scrollX to twice scaled 800.
        scrollX = selectedIndex * ScaleHelper.scaleWidth(800);
        targetScrollX = scrollX;
        for (int i = 0; i <= 3; i++) {
            this.stagePanels[i].refresh();
        }
        ActivityHolder.postMessage(0, 0);
    }

    public final void onTouch(TouchInput touch) {
        switch (touch.getActionMasked()) {
            // Action 0 is down: a press on the back button holds the gesture, otherwise the drag
            // start X is recorded.
            case 0:
                if (this.backButton.hitTest(touch.getX(0), touch.getY(0))) {
                    this.backButton.press();
                } else {
                    touchStartX = touch.getX(0);
                }
                break;
            // Action 1 is up: a pressed back button takes the gesture, so no tap or swipe is
            // handled for it.
            case 1:
                if (this.backButton.isPressed()) {
                    if (this.backButton.hitTest(touch.getX(0), touch.getY(0))) {
                        this.navigator.showBigStage();
                        GameRenderer.resources.play(Sounds.buttonClick);
                    }
                    this.backButton.release();
                    break;
                }
                // A movement under 10 counts as a tap. Inside the touch bounds it opens the target
                // group, numbered from 1, unless that panel is locked.
                if (Math.abs(dragDelta) < 10) {
                    if (this.touchBounds.contains(touch.getX(0), touch
                            .getY(0))) {
                        if (!this.stagePanels[targetIndex].isLocked()) {
                            this.navigator.openSmallStage(targetIndex + 1);
                        }
                    }
                } else if (Math.abs(dragDelta) > 100) {
                    if (dragDelta > 0 && selectedIndex > 0) {
                        targetIndex = selectedIndex - 1;
                    } else if (dragDelta < 0 && selectedIndex < 3) {
                        targetIndex = selectedIndex + 1;
                    }
                    targetScrollX = (targetIndex * ScaleHelper
                            .scaleWidth(800));
                    // Restarts the crossfade from the selected background to the new target.
                    fadeAlpha = 0.0f;
                }
                // Folds the drag into scrollX before clearing it, so the drawn position (scrollX -
                // dragDelta) stays put and update can ease from there. Example: on page 1 at scale
                // 1, a drag of +150 sets targetScrollX to 0 and moves scrollX from 800 to 650.
                scrollX -= dragDelta;
                dragDelta = 0;
                break;
            // Action 2 is move: the drag is tracked only while the back button isn't held.
            case 2:
                // No move is tracked while the back button is held, so a press that slides off the
                // button does not scroll.
                if (!this.backButton.isPressed()) {
                    dragDelta = touch.getX(0) - touchStartX;
                    break;
                }
        }
    }

    public final void draw(GL10 gl) {
        gl.glPushMatrix();
        stageIcons[selectedIndex].draw(gl);
        if (fadeAlpha < 1.0f) {
            // Tinting all four components by fadeAlpha fades the target picture in over the
            // selected one.
            gl.glColor4f(fadeAlpha, fadeAlpha, fadeAlpha, fadeAlpha);
            stageIcons[targetIndex].draw(gl);
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }

        for (int i = 0; i < backdropPoints.length; i++) {
            gl.glPushMatrix();
            // Parallax: the backdrop moves one tenth as far as the pages.
            gl.glTranslatef(ScaleHelper
                            .scaleWidth(backdropPoints[i].x)
                            - (scrollX - dragDelta) / 10,
                    ScaleHelper.scaleHeight(backdropPoints[i].y), 0f);
            starSprites[i].draw(gl);
            gl.glPopMatrix();
        }
        // Puts page 0's centre at scaled (400, 240) minus the scroll offset, with each later page
        // a further 800 to the right.
        gl.glTranslatef(
                ScaleHelper.scaleWidth(400) - scrollX + dragDelta,
                ScaleHelper.scaleHeight(240), 0);
        for (int i = 0; i <= 3; i++) {
            this.stagePanels[i].draw(gl);
            gl.glTranslatef(ScaleHelper.scaleWidth(800), 0, 0f);
        }
        gl.glPopMatrix();
        gl.glPushMatrix();
        // The four dots start at scaled x 325 and sit 50 apart. Each is a background centred on
        // its point, with the active sprite scaled about the same point.
        gl.glTranslatef(ScaleHelper.scaleWidth(325),
                ScaleHelper.scaleHeight(430), 0f);
        for (int i = 0; i < dotScales.length; i++) {
            gl.glPushMatrix();
            gl.glPushMatrix();
            gl.glTranslatef(-this.dotBackground.getScaledWidth() / 2f,
                    -this.dotBackground.getScaledHeight() / 2f, 0);
            this.dotBackground.draw(gl);
            gl.glPopMatrix();
            gl.glScalef(dotScales[i], dotScales[i], 0);
            gl.glTranslatef(-this.activeDot.getScaledWidth() / 2f,
                    -this.activeDot.getScaledHeight() / 2f, 0);
            this.activeDot.draw(gl);
            gl.glPopMatrix();
            gl.glTranslatef(ScaleHelper.scaleWidth(50), 0, 0f);
        }
        gl.glPopMatrix();
        this.backButton.draw(gl);
    }


    public final boolean onBack() {
        // Always returns true after going back to the group view.
        this.navigator.showBigStage();
        return true;
    }

    public final void resumeProgress() {
        // Page of the current stage cursor, capped at 3. Cursor 70 gives 4, which is shown as page
        // 3.
        int i = GameState.stageCursor / 15;
        select(i > 3 ? 3 : i);
    }

    public final void update() {
        elapsedTime += GameRenderer.getDelta();
        // When the cursor sits on the first stage of a later group (15, 30, ...) and elapsedTime
        // exceeds 200, help entry cursor/15 + 4 is shown. Cursor 15 shows entry 5.
        if (GameState.stageCursor % 15 == 0) {
            if (GameState.stageCursor > 0) {
                int id = GameState.stageCursor / 15;
                if (elapsedTime > 200) {
                    id += 5;
                    HelpOverlay.show(id - 1);
                }
            }
        }
        for (int i = 0; i <= 3; i++) {
            this.stagePanels[i].update();
        }
        for (int i = 0; i < backdropPoints.length; i++) {
            // Each point drifts left by delta/100 per update and wraps to 1200 once it passes
            // -480.
            float tmpX = backdropPoints[i].x - GameRenderer.getDelta() / 100f;

            if (tmpX < -480) {
                tmpX = 1200f;
            }
            backdropPoints[i].x = tmpX;
        }
        if (targetScrollX != scrollX) {
            // The step is a fifth of the remaining distance, but at least 5, so going from 650 to
            // 0 the first step is 130. Easing pauses while a drag is in progress and snaps to the
            // target once within 5.
            float tmpDelta = Math.abs(targetScrollX - scrollX) / 5;
            if (tmpDelta < 5) {
                tmpDelta = 5;
            }
            if (dragDelta == 0) {
                scrollX += (targetScrollX < scrollX ? -tmpDelta
                        : tmpDelta);
                if ((int) (Math.abs(targetScrollX - scrollX)) < 5) {
                    scrollX = targetScrollX;
                }
            }
        }

        if (fadeAlpha < 1.0F) {
            fadeAlpha = fadeAlpha + GameRenderer.getDelta() / 300f;
            // fadeAlpha rises by delta/300, so a full fade needs deltas summing to 300. Only then
            // does selectedIndex take the target's value.
            if (fadeAlpha >= 1.0F)
                selectedIndex = targetIndex;
        }
        for (int i = 0; i < dotScales.length; i++) {
            if (i == targetIndex) {
                // The target dot grows by delta/200 up to 1.1. The other dots shrink at the same
                // rate down to 0.
                dotScales[i] = dotScales[i] + GameRenderer.getDelta()
                        / 200f;

                if (dotScales[i] > 1.1f) {
                    dotScales[i] = 1.1f;
                }
            } else {
                dotScales[i] = dotScales[i] - GameRenderer.getDelta()
                        / 200f;
                if (dotScales[i] < 0.0f)
                    dotScales[i] = 0.0f;
            }
        }
    }

}
