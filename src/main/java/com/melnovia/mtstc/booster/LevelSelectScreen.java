/*
 * Shows a fixed grid of thirteen skill buttons over a backdrop and a badge. It keeps a BoosterItem
 * cursor pointed at the highlighted button, and it marks a button selected until the button before
 * it in its chain has stars. update resets the screen: it clears the highlights, recomputes the
 * selection from GameState.skillLevels, highlights the first button and hands that button to the
 * cursor. When the cursor reports a touch, dirty is set and the next step rereads the star counts.
 * Touching another button moves the highlight and the cursor to it.
 */
package com.melnovia.mtstc.booster;

import android.view.MotionEvent;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.ui.TouchInput;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;

import javax.microedition.khronos.opengles.GL10;

public final class LevelSelectScreen extends Page {

    private Sprite badge;
    private Sprite backdrop;
    /**
     * Array index of the highlighted button, not its type.
     */
    private int selectedIndex;
    /**
     * Set when cursor.onEvent returns true; step clears it and refreshes the buttons.
     */
    private boolean dirty;
    private BoosterItem cursor;
    private LevelButton[] buttons;

    public LevelSelectScreen(GameTextures gameTextures) {
        super(gameTextures);

        badge = new Sprite(gameTextures, 388);
        backdrop = new Sprite(gameTextures, 389);
        cursor = new BoosterItem(gameTextures);

        // Array order matters because refreshButtons refers to entries by index. Entries 0, 7 and
        // 10 start unselected and refreshButtons never changes them, so they head the chains;
        // every other entry starts selected.
        buttons = new LevelButton[]{
                new LevelButton(14, 74f, 303f),
                new LevelButton(15, 194f, 348f).setSelected(true),
                new LevelButton(17, 314f, 348f).setSelected(true),
                new LevelButton(16, 434f, 348f).setSelected(true),
                new LevelButton(18, 194f, 258f).setSelected(true),
                new LevelButton(19, 314f, 258f).setSelected(true),
                new LevelButton(20, 434f, 258f).setSelected(true),
                new LevelButton(8, 74f, 158f),
                new LevelButton(9, 254f, 158f).setSelected(true),
                new LevelButton(10, 434f, 158f).setSelected(true),
                new LevelButton(12, 74f, 63f),
                new LevelButton(11, 254f, 63f).setSelected(true),
                new LevelButton(13, 434f, 63f).setSelected(true)
        };
    }

    // Each button stays locked until the one before it in its chain has stars
    private void refreshButtons() {
        for (int i = 0; i < buttons.length; i++) {
            // Star counts come from GameState.skillLevels, indexed by button type, so every type
            // listed here must be a valid index there.
            buttons[i].setStars(GameState.skillLevels[buttons[i].getType()]);
        }

        // Button 0 opens two chains: 1 then 2 then 3, and 4 then 5 then 6. For example, if button
        // 0 has 2 stars and button 4 has 0, buttons 1 and 4 become unselected and 5 stays
        // selected; 6 depends on button 5's own stars.
        if (buttons[0].getStars() > 0) {
            buttons[4].setSelected(false);
            buttons[1].setSelected(false);
        } else {
            buttons[4].setSelected(true);
            buttons[1].setSelected(true);
        }

        if (buttons[4].getStars() > 0) {
            buttons[5].setSelected(false);
        } else {
            buttons[5].setSelected(true);
        }

        if (buttons[5].getStars() > 0) {
            buttons[6].setSelected(false);
        } else {
            buttons[6].setSelected(true);
        }

        if (buttons[1].getStars() > 0) {
            buttons[2].setSelected(false);
        } else {
            buttons[2].setSelected(true);
        }

        if (buttons[2].getStars() > 0) {
            buttons[3].setSelected(false);
        } else {
            buttons[3].setSelected(true);
        }

        // Chain 7 then 8 then 9 follows the same rule.
        if (buttons[7].getStars() > 0) {
            buttons[8].setSelected(false);
        } else {
            buttons[8].setSelected(true);
        }

        if (buttons[8].getStars() > 0) {
            buttons[9].setSelected(false);
        } else {
            buttons[9].setSelected(true);
        }

        // Chain 10 then 11 then 12 follows the same rule.
        if (buttons[10].getStars() > 0) {
            buttons[11].setSelected(false);
        } else {
            buttons[11].setSelected(true);
        }

        if (buttons[11].getStars() > 0) {
            buttons[12].setSelected(false);
        } else {
            buttons[12].setSelected(true);
        }
    }

    @Override
    public final void update() {
        // Clears every highlight, so that after the reset only index 0 is highlighted.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].unhighlight();
        }

        this.dirty = false;
        this.refreshButtons();

        selectedIndex = 0;
        buttons[selectedIndex].highlight();
        cursor.setIndex(buttons[selectedIndex].getType(), buttons[selectedIndex].isSelected());
        // dirty was just cleared, so this step only updates the cursor and does not refresh a
        // second time.
        step();
    }

    @Override
    public final void draw(GL10 gl) {
        super.draw(gl);

        backdrop.draw(gl);

        gl.glPushMatrix();
        {
            // Centres the badge on (524, 205) in unscaled units.
            gl.glTranslatef(ScaleHelper.scaleWidth(524), ScaleHelper.scaleHeight(205), 0f);
            gl.glTranslatef(-badge.getScaledWidth() / 2f, -badge.getScaledHeight() / 2f, 0f);
            badge.draw(gl);
        }
        gl.glPopMatrix();

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].draw(gl);
        }

        // The cursor is drawn last, so it lies over the buttons.
        cursor.draw(gl);
    }

    @Override
    public final boolean handleTouch(TouchInput touchInput) {
        // Every event reaches the cursor first, whatever its action.
        if (cursor.onEvent(touchInput)) {
            dirty = true;
        }

        switch (touchInput.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                for (int i = 0; i < buttons.length; i++) {
                    // Skips the button that is already highlighted. The loop does not stop at a
                    // hit, so where bounds overlap, the last matching button in array order wins.
                    // Only the first pointer's coordinates are tested.
                    if (selectedIndex != i && buttons[i].contains(touchInput.getX(0), touchInput.getY(0))) {
                        buttons[selectedIndex].unhighlight();
                        buttons[i].highlight();
                        selectedIndex = i;
                        // The cursor receives the button's type and its selected state, not the
                        // array index.
                        cursor.setIndex(buttons[selectedIndex].getType(), buttons[selectedIndex].isSelected());
                    }
                }

                break;
            }
        }

        // Always reports the event as not consumed.
        return false;
    }

    @Override
    public final void step() {
        cursor.update();

        if (dirty) {
            dirty = false;
            this.refreshButtons();
        }
    }
}
