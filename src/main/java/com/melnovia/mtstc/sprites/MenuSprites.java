/*
 * Loads the menu's sprites into public static fields in a single load call, which assigns every
 * field. The four-frame menu animation is held as a FrameTimer. Before load runs, each field is
 * null.
 */
package com.melnovia.mtstc.sprites;

import com.app.gl.AlignedSprite;
import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.backdrop.FrameTimer;

public final class MenuSprites {
    public static Sprite optionsButton;
    public static Sprite scoreLabel;
    public static Sprite timeLabel;
    public static Sprite leftArrow;
    public static Sprite rightArrow;
    public static Sprite logo;
    public static Sprite playButton;
    public static Sprite quitButton;
    public static FrameTimer menuFrame;
    public static Sprite title;
    public static Sprite subtitle;
    public static Sprite helpButton;
    public static Sprite crown;
    public static Sprite star;
    public static Sprite medal;
    public static Sprite resumeLabel;
    public static Sprite soundOn;
    public static Sprite soundOff;
    public static Sprite musicOn;
    public static Sprite pauseLabel;
    public static Sprite creditsLabel;
    public static Sprite[] stars;

    /**
     * Four texture ids, in frame order, for the animation wrapped at menuFrame.
     */
    private static final int[] menuFrameIds = new int[]{334, 335, 336, 337};

    public static void load(GameTextures textures) {
        title = new Sprite(textures, 349, ScaleMode.KeepRatio);
        subtitle = new Sprite(textures, 350, ScaleMode.KeepRatio);
        playButton = new Sprite(textures, 343, ScaleMode.KeepRatio);
        quitButton = new Sprite(textures, 342, ScaleMode.KeepRatio);
        logo = new Sprite(textures, 333, ScaleMode.KeepRatio);
        helpButton = new Sprite(textures, 338, ScaleMode.KeepRatio);

        // Callers hold the FrameTimer, not the AlignedSprite inside it.
        menuFrame = new FrameTimer(new AlignedSprite(textures, menuFrameIds, ScaleMode.KeepRatio));
        soundOn = new Sprite(textures, 354, ScaleMode.KeepRatio);
        soundOff = new Sprite(textures, 355, ScaleMode.KeepRatio);
        musicOn = new Sprite(textures, 356, ScaleMode.KeepRatio);
        scoreLabel = new Sprite(textures, 352, ScaleMode.KeepRatio);
        timeLabel = new Sprite(textures, 353, ScaleMode.KeepRatio);
        pauseLabel = new Sprite(textures, 348, ScaleMode.KeepRatio);
        resumeLabel = new Sprite(textures, 357, ScaleMode.KeepRatio);
        optionsButton = new Sprite(textures, 346, ScaleMode.KeepRatio);
        creditsLabel = new Sprite(textures, 351, ScaleMode.KeepRatio);
        leftArrow = new Sprite(textures, 344, ScaleMode.KeepRatio);
        rightArrow = new Sprite(textures, 345, ScaleMode.KeepRatio);
        // These three must be created before the array below. Their order gives stars index 0
        // medal, 1 star and 2 crown, and the array shares these same instances.
        medal = new Sprite(textures, 365, ScaleMode.KeepRatio);
        star = new Sprite(textures, 366, ScaleMode.KeepRatio);
        crown = new Sprite(textures, 367, ScaleMode.KeepRatio);
        stars = new Sprite[]{medal, star, crown};
    }
}
