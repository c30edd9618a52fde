/*
 * Static summer scenery slots. loadSprites builds each plain one as a KeepRatio Sprite over a
 * single unit index of the given table, and each octopus as a four-frame AlignedSprite driven by a
 * FrameTimer.
 */
package com.melnovia.mtstc.sprites;

import com.app.gl.AlignedSprite;
import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.backdrop.FrameTimer;

/**
 * Holds the static summer scenery sprites; every field stays null until loadSprites runs,
 * so nothing may draw them before that call.
 */
public final class SummerSprites {
    /**
     * The three houses are units 408, 407 and 406, in the order house3, house2, house1.
     */
    public static Sprite house3;
    public static Sprite house2;
    public static Sprite clothShelf;

    /**
     * Unit 409.
     */
    public static Sprite lamb;

    /**
     * Unit 405.
     */
    public static Sprite fishShelf;

    public static Sprite house1;

    /**
     * The trees are units 434, 435 and 436 in number order, and the umbrella is 437.
     */
    public static Sprite tree1;
    public static Sprite tree2;
    public static Sprite tree3;
    public static Sprite umbrella;

    /**
     * A FrameTimer rather than a Sprite, so code that uses it goes through the timer instead of
     * drawing a single frame.
     */
    public static FrameTimer octopus2;

    public static FrameTimer octopus1;

    /**
     * The paper boxes are units 418 and 419; the wooden box is 438.
     */
    public static Sprite paperBox1;

    public static Sprite paperBox2;

    public static Sprite pipe;

    public static Sprite sign2;

    /**
     * Frame ids for the first octopus, in the order the AlignedSprite stores them; the second
     * octopus uses the next four ids.
     */
    private static final int[] octopus1Ids = new int[] { 410, 411, 412,
            413 };

    private static final int[] octopus2Ids = new int[] { 414, 415, 416,
            417 };

    /**
     * The signs are units 428 to 430 in number order.
     */
    public static Sprite sign1;

    public static Sprite sign3;

    /**
     * The starfish are units 432 and 433; unit 431 is not used here.
     */
    public static Sprite starfish1;

    public static Sprite starfish2;

    public static Sprite chair;

    public static Sprite woodBox;

    /**
     * Each call builds new objects for every field and replaces any earlier ones. All the indices
     * lie between 398 and 438, with 410 to 417 reserved for the octopus frames, so the table
     * passed in must cover that range.
     */
    public static void loadSprites(GameTextures texture) {
        fishShelf = new Sprite(texture, 405, ScaleMode.KeepRatio);
        clothShelf = new Sprite(texture, 399, ScaleMode.KeepRatio);
        woodBox = new Sprite(texture, 438, ScaleMode.KeepRatio);
        paperBox1 = new Sprite(texture, 418, ScaleMode.KeepRatio);
        paperBox2 = new Sprite(texture, 419, ScaleMode.KeepRatio);
        house1 = new Sprite(texture, 406, ScaleMode.KeepRatio);
        house2 = new Sprite(texture, 407, ScaleMode.KeepRatio);
        house3 = new Sprite(texture, 408, ScaleMode.KeepRatio);
        tree1 = new Sprite(texture, 434, ScaleMode.KeepRatio);
        tree2 = new Sprite(texture, 435, ScaleMode.KeepRatio);
        tree3 = new Sprite(texture, 436, ScaleMode.KeepRatio);
        starfish1 = new Sprite(texture, 432, ScaleMode.KeepRatio);
        starfish2 = new Sprite(texture, 433, ScaleMode.KeepRatio);

        sign1 = new Sprite(texture, 428, ScaleMode.KeepRatio);
        sign2 = new Sprite(texture, 429, ScaleMode.KeepRatio);
        sign3 = new Sprite(texture, 430, ScaleMode.KeepRatio);
        chair = new Sprite(texture, 398, ScaleMode.KeepRatio);
        lamb = new Sprite(texture, 409, ScaleMode.KeepRatio);
        umbrella = new Sprite(texture, 437, ScaleMode.KeepRatio);
        pipe = new Sprite(texture, 420, ScaleMode.KeepRatio);
        // The octopuses are AlignedSprites wrapped in FrameTimer, unlike the plain Sprite fields
        // above.
        octopus1 = new FrameTimer(new AlignedSprite(texture, octopus1Ids,
                ScaleMode.KeepRatio));
        // The second octopus gets its own AlignedSprite and FrameTimer; nothing is shared with the
        // first.
        octopus2 = new FrameTimer(new AlignedSprite(texture, octopus2Ids,
                ScaleMode.KeepRatio));

    }
}
