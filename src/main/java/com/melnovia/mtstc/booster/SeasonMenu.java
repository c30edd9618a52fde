/*
 * Shows one of two sets of four level buttons, chosen by GameState.character, with a header, a
 * portrait and a sub-panel for the highlighted button. update reloads the stars, highlights the
 * first button and queues the selector panel. step swaps in the queued panel, updates it, and
 * applies star refreshes that touches request. state is assigned only in step, so a step has to
 * run after the first update before draw. Touches reach the selector first, and a press on another
 * free button moves the highlight and re-targets the selector.
 */
package com.melnovia.mtstc.booster;

import android.view.MotionEvent;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.sprites.GridSprites;
import com.melnovia.mtstc.screen.HelpOverlay;

import javax.microedition.khronos.opengles.GL10;

/**
 * Page with two sets of four item buttons; the set shown depends on the character.
 */
public final class SeasonMenu extends Page {

    /**
     * Set by switchState; step applies pendingState and clears this flag.
     */
    private boolean switchPending;
    /**
     * Set when the selector reports a handled touch; step then reloads the stars once.
     */
    private boolean refreshPending;
    private Panel pendingState;

    // Active state
    private Panel state;

    private InfoPanel infoPanel;
    private BoosterItem selector;

    /**
     * Position of the highlighted button within activeItems, reset to 0 by update.
     */
    private int selectedIndex;

    // First set of items
    private Sprite neilHeader;
    private LevelButton[] neilItems;

    // Second set of items
    private Sprite winnieHeader;
    private LevelButton[] winnieItems;

    // Currently displayed
    private Sprite activeHeader;
    private LevelButton[] activeItems;

    private Sprite neilPortrait;
    private Sprite winniePortrait;

    public SeasonMenu(GameTextures textures) {
        super(textures);
        // Replaces the background that the Page constructor made.
        background = new Sprite(textures, 384);

        // Load sub-panels
        infoPanel = new InfoPanel();
        selector = new BoosterItem(textures);

        // Headers
        neilHeader = new Sprite(textures, 46, ScaleMode.KeepRatio);
        winnieHeader = new Sprite(textures, 47, ScaleMode.KeepRatio);

        // Character portraits
        neilPortrait = GridSprites.pairs[0];
        winniePortrait = GridSprites.pairs[1];

        // First set of items
        neilItems = new LevelButton[] {
                new LevelButton(0, 83, 210, (byte) 0),
                new LevelButton(1, 185, 210, (byte) 0),
                new LevelButton(2, 83, 100, (byte) 0),
                new LevelButton(3, 185, 100, (byte) 0),
        };

        // Second set of items
        winnieItems = new LevelButton[] {
                new LevelButton(4, 83, 210, (byte) 0),
                new LevelButton(5, 185, 210, (byte) 0),
                new LevelButton(6, 83, 100, (byte) 0),
                new LevelButton(7, 185, 100, (byte) 0),
        };
    }

    /**
     * Only records the panel; step makes it active, so a second call before step wins.
     */
    private void switchState(Panel panel) {
        pendingState = panel;
        switchPending = true;
    }

    /**
     * One loop walks both sets using the first set's length, so the two sets must be the same
     * size. getType() indexes skillLevels.
     */
    private void refreshItems() {
        for (int i = 0; i < neilItems.length; i++) {
            int idx = neilItems[i].getType();
            // For example, a button of type 5 shows the stars stored at skillLevels[5].
            neilItems[i].setStars(GameState.skillLevels[idx]);

            idx = winnieItems[i].getType();
            winnieItems[i].setStars(GameState.skillLevels[idx]);
        }
    }

    @Override
    public final void update() {
        refreshItems();

        // Drops requests left from before, since the stars were just reloaded and the switch is
        // queued again below.
        switchPending = false;
        refreshPending = false;

        // Select active set based on the character
        if (GameState.character == 0) {
            activeHeader = neilHeader;
            activeItems = neilItems;
        } else {
            activeHeader = winnieHeader;
            activeItems = winnieItems;
        }

        // Default first item highlighted
        for (int i = 0; i < activeItems.length; i++) {
            activeItems[i].unhighlight();
        }
        activeItems[0].highlight();
        selectedIndex = 0;

        // The selector is pointed at the first button's type before it becomes active in the next
        // step.
        selector.setIndex(activeItems[0].getType(), activeItems[0].isSelected());
        switchState(selector);
    }

    @Override
    public final void step() {
        if (switchPending) {
            switchPending = false;
            state = pendingState;
        }
        // The active panel updates on every step, after any queued switch.
        state.update();

        if (refreshPending) {
            refreshItems();
            refreshPending = false;
        }
    }

    @Override
    public final void draw(GL10 gl) {
        // Page background
        super.draw(gl);

        // Header banner
        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleWidth(380), ScaleHelper.scaleHeight(232), 0);
        gl.glTranslatef(
                -activeHeader.getScaledWidth() / 2,
                -activeHeader.getScaledHeight() / 2, 0);
        activeHeader.draw(gl);
        gl.glPopMatrix();

        // Item buttons
        for (int i = 0; i < activeItems.length; i++) {
            activeItems[i].draw(gl);
        }

        // Active sub-panel
        state.draw(gl);

        // Character portrait
        gl.glPushMatrix();
        gl.glTranslatef(
                ScaleHelper.scaleWidth(130) - neilPortrait.getScaledWidth() / 2,
                ScaleHelper.scaleHeight(330) - neilPortrait.getScaledHeight() / 2, 0);

        // The portrait follows the same character as the header and item set. It is placed using
        // Neil's sprite size.
        if (GameState.character == 0)
            neilPortrait.draw(gl);
        else
            winniePortrait.draw(gl);

        gl.glPopMatrix();
    }

    @Override
    public final boolean handleTouch(TouchInput event) {
        if (state == selector) {
            // While the selector is active it sees every touch before the buttons do; a true
            // result asks step to reload the stars.
            if (selector.onEvent(event)) {
                refreshPending = true;
            }
        }

        switch (event.getActionMasked()) {

        case MotionEvent.ACTION_DOWN:
            for (int i = 0; i < activeItems.length; i++) {
                // Touches on the highlighted button, or on a button whose isSelected is true,
                // change nothing.
                if (selectedIndex != i
                        && activeItems[i].contains(event.getX(0), event.getY(0))
                        && !activeItems[i].isSelected()) {

                    if (selectedIndex >= 0)
                        activeItems[selectedIndex].unhighlight();

                    activeItems[i].highlight();
                    selectedIndex = i;

                    // Show selector panel for this item
                    selector.setIndex(activeItems[i].getType(), activeItems[i].isSelected());
                    switchState(selector);

                    HelpOverlay.show(1);
                }
            }
            break;
        }

        // Always reports the touch as not consumed.
        return false;
    }
}
