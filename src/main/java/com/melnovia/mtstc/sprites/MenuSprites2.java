package com.melnovia.mtstc.sprites;

import com.app.gl.AlignedSprite;
import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.backdrop.FrameTimer;

/**
 * Holds static menu sprites shared by all screens; every field stays null until loadSprites runs,
 * so nothing may draw them before that call.
 */
public final class MenuSprites2 {
    public static Sprite musicSprite;
    public static Sprite soundSprite;
    public static Sprite playSprite;

    public static Sprite helpSprite;

    public static Sprite optionsSprite;

    public static Sprite exitSprite;

    public static Sprite starSprite;
    public static Sprite medalSprite;
    public static Sprite bannerSprite;
    public static Sprite coinSprite;

    public static FrameTimer stageButtons;

    public static FrameTimer levelButtons;

    public static Sprite scoreSprite;

    public static Sprite timeSprite;

    public static Sprite pauseSprite;

    public static Sprite retrySprite;

    /**
     * Frame ids for the level buttons, in the order the AlignedSprite stores them; the stage buttons
     * use the next four ids.
     */
    private static final int[] levelButtonIds = new int[] { 410, 411, 412,
            413 };

    private static final int[] stageButtonIds = new int[] { 414, 415, 416,
            417 };

    public static Sprite rankSprite;

    public static Sprite nextSprite;

    public static Sprite lockSprite;

    public static Sprite unlockSprite;

    public static Sprite titleSprite;

    public static Sprite frameSprite;

    /**
     * Overwrites every field on each call, so calling it again swaps in fresh sprites from the
     * given texture source.
     */
    public static void loadSprites(GameTextures texture) {
        optionsSprite = new Sprite(texture, 405, ScaleMode.KeepRatio);
        playSprite = new Sprite(texture, 399, ScaleMode.KeepRatio);
        frameSprite = new Sprite(texture, 438, ScaleMode.KeepRatio);
        scoreSprite = new Sprite(texture, 418, ScaleMode.KeepRatio);
        timeSprite = new Sprite(texture, 419, ScaleMode.KeepRatio);
        exitSprite = new Sprite(texture, 406, ScaleMode.KeepRatio);
        soundSprite = new Sprite(texture, 407, ScaleMode.KeepRatio);
        musicSprite = new Sprite(texture, 408, ScaleMode.KeepRatio);
        starSprite = new Sprite(texture, 434, ScaleMode.KeepRatio);
        medalSprite = new Sprite(texture, 435, ScaleMode.KeepRatio);
        bannerSprite = new Sprite(texture, 436, ScaleMode.KeepRatio);
        lockSprite = new Sprite(texture, 432, ScaleMode.KeepRatio);
        unlockSprite = new Sprite(texture, 433, ScaleMode.KeepRatio);

        rankSprite = new Sprite(texture, 428, ScaleMode.KeepRatio);
        retrySprite = new Sprite(texture, 429, ScaleMode.KeepRatio);
        nextSprite = new Sprite(texture, 430, ScaleMode.KeepRatio);
        titleSprite = new Sprite(texture, 398, ScaleMode.KeepRatio);
        helpSprite = new Sprite(texture, 409, ScaleMode.KeepRatio);
        coinSprite = new Sprite(texture, 437, ScaleMode.KeepRatio);
        pauseSprite = new Sprite(texture, 420, ScaleMode.KeepRatio);
        // The button sets are MultiSprites wrapped in FrameTimer, unlike the plain Sprite fields
        // above.
        levelButtons = new FrameTimer(new AlignedSprite(texture, levelButtonIds,
                ScaleMode.KeepRatio));
        stageButtons = new FrameTimer(new AlignedSprite(texture, stageButtonIds,
                ScaleMode.KeepRatio));

    }
}
