package com.melnovia.mtstc.sprites;

import com.app.gl.Sprite;
import com.melnovia.mtstc.backdrop.FrameTimer;
import com.melnovia.mtstc.backdrop.RotatingSprite;

/**
 * Only declares shared HUD sprite slots; nothing here assigns them, so each one is null until
 * other code fills it.
 */
public final class HudSprites2 {
    public static Sprite pauseButton;
    public static Sprite quitButton;
    public static Sprite resumeButton;
    public static RotatingSprite hudProgressBar;
    public static Sprite timerIcon;
    public static Sprite lifeFrame;
    public static Sprite hintIcon;
    public static Sprite scoreBox;
    public static Sprite scoreLabel;
    public static Sprite lifeIcon;
    public static Sprite shieldIcon;
    public static Sprite boostIcon;
    public static Sprite magnetIcon;
    public static Sprite slowIcon;
    public static Sprite bombIcon;
    public static Sprite starIcon;
    public static Sprite gemIcon;
    public static Sprite[] digitSprites;
    public static Sprite[] arrowSprites;
    public static Sprite arrowSprite;
    public static Sprite gemFrame;
    public static Sprite starFrame;
    public static Sprite crownFrame;
    public static Sprite crownIcon;
    public static Sprite comboFrame;
    public static Sprite comboText;
    public static Sprite hintFrame;
    public static Sprite bombFrame;
    public static FrameTimer hintButton;
    public static FrameTimer skipButton;
    public static FrameTimer gemButton;
    public static FrameTimer[] gemButtons;
}
