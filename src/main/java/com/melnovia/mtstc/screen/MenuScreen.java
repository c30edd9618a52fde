/*
 * Main menu that draws a background, a title and six buttons, and turns touches into navigation
 * and audio toggles. Four buttons live in the buttons array and act when a press is released over
 * the same button. Sound and music sit outside that array and flip their saved flags on the press
 * itself. The selected index links a press in touch to the matching release, and enter re-syncs
 * both toggle buttons with AppFlags.
 */
package com.melnovia.mtstc.screen;

import com.app.core.AppFlags;
import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.Button;
import com.app.ui.TouchInput;
import com.melnovia.cache.Analytics;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.SaveData;
import com.melnovia.mtstc.Sounds;

import javax.microedition.khronos.opengles.GL10;

public final class MenuScreen extends Stage {

    private Sprite title;

    private Sprite background;

    private Button startButton;

    private Button optionButton;

    private Button moreButton;

    private Button soundButton;

    private Button musicButton;

    private Button shareButton;

    private Button[] buttons;

    /**
     * Index into buttons of the last button pressed; it starts at 0 and keeps its old value when a
     * press misses all four.
     */
    private int selected;

    /**
     * Presses or releases the button to match the state; only the music button also starts or
     * stops playback.
     */
    private void setToggleState(boolean state, Button target) {
        if (state) {
            target.press();
            if (target == musicButton) {
                // Turning music on restarts GameState.currentMusic, while turning it off pauses
                // all playback through GameRenderer.resources.
                GameRenderer.resources.play(GameState.currentMusic);
            }
        } else {
            target.release();
            if (target == musicButton) {
                GameRenderer.resources.pauseAll();
            }
        }
    }

    public MenuScreen(GameTextures view) {
        background = new Sprite(view, 165);
        title = new Sprite(view, 512);

        startButton = new Button(view, 109, 108, ScaleMode.KeepRatio, 550.0F,
                115.0F);

        optionButton = new Button(view, 89, 88, ScaleMode.KeepRatio, 550.0F,
                261.0F);

        moreButton = new Button(view, 84, 83, ScaleMode.KeepRatio, 550.0F,
                407.0F);

        soundButton = new Button(view, 93, 94, ScaleMode.KeepRatio, 85.0F,
                420.0F);

        musicButton = new Button(view, 91, 92, ScaleMode.KeepRatio, 10.0F,
                420.0F);

        shareButton = new Button(view, 103, 102, ScaleMode.KeepRatio, 150.0F,
                420.0F);
        // Holds the buttons that act on release, and their order sets the index that touch uses
        // in its switch. The sound and music buttons are kept outside this array because they
        // toggle on press.
        buttons = new Button[] { startButton, optionButton, moreButton,
                shareButton };

        // Reports the menu view to analytics once per construction, not on each enter.
        Analytics.trackView();
    }

    @Override
    public final void update() {
    }

    @Override
    public final boolean onBack() {
        return false;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void enter() {

        // Brings both toggle buttons in line with the saved flags each time the screen is entered.
        setToggleState(AppFlags.soundEnabled, soundButton);
        setToggleState(AppFlags.musicEnabled, musicButton);

    }

    @Override
    public final void touch(TouchInput event) {
        switch (event.getActionMasked()) {
        case 0:
            // The break leaves only this loop, so the sound and music checks below still run for
            // the same touch.
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i].hitTest(event.getX(0), event.getY(0))) {
                    buttons[i].press();
                    selected = i;
                    break;
                }
            }

            // Each toggle flips its flag, saves it, then updates the button image and playback;
            // the else means one touch changes at most one toggle.
            if (soundButton.hitTest(event.getX(0), event.getY(0))) {
                AppFlags.soundEnabled = !AppFlags.soundEnabled;
                SaveData.saveSoundSettings();
                setToggleState(AppFlags.soundEnabled, soundButton);
            } else if (musicButton.hitTest(event.getX(0), event.getY(0))) {
                AppFlags.musicEnabled = !AppFlags.musicEnabled;
                SaveData.saveSoundSettings();
                setToggleState(AppFlags.musicEnabled, musicButton);

            }

            break;

        case 1:
            // An action fires only if the pressed button is still under the finger at release. The
            // release after the if cancels the press in every case, so dragging off a button does
            // nothing.
            if (buttons[selected].isPressed()) {
                if (buttons[selected].hitTest(event.getX(0), event.getY(0))) {
                    GameRenderer.resources.play(Sounds.buttonClick);
                    // Index 0 opens stage 3; the option, more and share buttons post messages 4, 2
                    // and 3 to the activity.
                    switch (selected) {
                    case 0:
                        StageManager.switchStage(3);

                        break;
                    case 1:
                        ActivityHolder.postMessage(4, 0);

                        break;
                    case 2:
                        ActivityHolder.postMessage(2, 0);

                        break;

                    case 3:
                        ActivityHolder.postMessage(3, 0);

                        break;
                    }
                }
            }
            buttons[selected].release();
            break;

        }
    }

    @Override
    public final void draw(GL10 gl) {
        background.draw(gl);

        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(335.0F), ScaleHelper
                .scaleUniform(360.0F), 0.0F);

        title.draw(gl);
        gl.glPopMatrix();
        // The background goes first, then the title at uniform (335, 360), then the buttons, so
        // later items draw on top.
        int i;
        for (i = 0; i < buttons.length; i++) {
            buttons[i].draw(gl);
        }
        soundButton.draw(gl);
        musicButton.draw(gl);
    }
}
