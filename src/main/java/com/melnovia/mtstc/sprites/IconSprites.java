/*
 * Loads per-colour jump and run sprites, several effect animations and two status icons, and
 * exposes them through getters that return null until load runs. Each AlignedSprite is built from
 * an id array with one texture id per frame. lookupId is separate from loading: it picks a texture
 * id from one of two fixed four-entry tables by grid value and slot.
 */
package com.melnovia.mtstc.sprites;

import com.app.gl.AlignedSprite;
import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameTextures;

public final class IconSprites {
    private static AlignedSprite landEffect;
    private static AlignedSprite[] runFrames;
    private static Sprite slowStatus;
    private static Sprite freezeStatus;
    private static Sprite[] jumpFrames;
    private static AlignedSprite bornEffect;
    private static AlignedSprite shotEffect;
    private static AlignedSprite turboFire;

    /**
     * Each colour table lists four texture ids in frame order for one run animation.
     */
    private static final int[] redIds = new int[]{66, 67, 68, 69};
    private static final int[] blueIds = new int[]{288, 289, 290, 291};
    private static final int[] greenIds = new int[]{278, 279, 280, 281};
    private static final int[] yellowIds = new int[]{283, 284, 285, 286};
    private static final int[] pinkIds = new int[]{56, 57, 58, 59};
    private static final int[] violetIds = new int[]{61, 62, 63, 64};
    private static final int[] landIds = new int[]{181, 182, 183, 184, 185, 186};
    private static final int[] bornIds = new int[]{173, 174, 175, 176, 177, 178, 179, 180};
    private static final int[] shotIds = new int[]{187, 188, 189, 190};
    /**
     * The id 450 appears twice, so the four frames play 449, 450, 451, 450 and the last frame
     * leads back toward the first.
     */
    private static final int[] turboFireIds = new int[]{449, 450, 451, 450};

    /**
     * Both hint tables have four entries, so slotIndex must be 0 to 3.
     */
    private static final int[] hintIds = new int[]{13, 66, 20, 0};
    private static final int[] hintAltIds = new int[]{12, 64, 13, 0};

    /**
     * Grid values 2 and 3 read hintIds, and every other value, negatives included, reads
     * hintAltIds. For example, (3, 1) returns 66 and (7, 1) returns 64. A slotIndex outside 0 to 3
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int lookupId(int gridValue, int slotIndex) {
        return switch (gridValue) {
            case 0, 1, 4, 5 -> hintAltIds[slotIndex];
            case 2, 3 -> hintIds[slotIndex];
            default -> hintAltIds[slotIndex];
        };
    }

    /**
     * Valid indices are 0 to 5, in the colour order set in load.
     */
    public static Sprite getJumpFrame(int index) {
        return jumpFrames[index];
    }

    public static AlignedSprite getBornEffect() {
        return bornEffect;
    }

    public static void load(GameTextures textures) {
        // jumpFrames and runFrames share index order 0 to 5: green, yellow, blue, red, pink,
        // violet.
        jumpFrames = new Sprite[6];
        jumpFrames[0] = new Sprite(textures, 277, ScaleMode.KeepRatio);
        jumpFrames[1] = new Sprite(textures, 282, ScaleMode.KeepRatio);
        jumpFrames[2] = new Sprite(textures, 287, ScaleMode.KeepRatio);
        jumpFrames[3] = new Sprite(textures, 65, ScaleMode.KeepRatio);
        jumpFrames[4] = new Sprite(textures, 55, ScaleMode.KeepRatio);
        jumpFrames[5] = new Sprite(textures, 60, ScaleMode.KeepRatio);

        // Each entry is a four-frame AlignedSprite built from the matching colour table.
        runFrames = new AlignedSprite[6];
        runFrames[0] = new AlignedSprite(textures, greenIds, ScaleMode.KeepRatio);
        runFrames[1] = new AlignedSprite(textures, yellowIds, ScaleMode.KeepRatio);
        runFrames[2] = new AlignedSprite(textures, blueIds, ScaleMode.KeepRatio);
        runFrames[3] = new AlignedSprite(textures, redIds, ScaleMode.KeepRatio);
        runFrames[4] = new AlignedSprite(textures, pinkIds, ScaleMode.KeepRatio);
        runFrames[5] = new AlignedSprite(textures, violetIds, ScaleMode.KeepRatio);

        // The land effect has six frames, the born effect eight and the shot effect four, one per
        // id in its table.
        landEffect = new AlignedSprite(textures, landIds, ScaleMode.KeepRatio);
        bornEffect = new AlignedSprite(textures, bornIds, ScaleMode.KeepRatio);
        shotEffect = new AlignedSprite(textures, shotIds, ScaleMode.KeepRatio);
        turboFire = new AlignedSprite(textures, turboFireIds, ScaleMode.KeepRatio);

        freezeStatus = new Sprite(textures, 387, ScaleMode.KeepRatio);
        slowStatus = new Sprite(textures, 390, ScaleMode.KeepRatio);
    }

    public static Sprite getSlowStatus() {
        return slowStatus;
    }

    /**
     * Returns the stored instance itself. Its index follows the same colour order as getJumpFrame.
     */
    public static AlignedSprite getRunFrames(int index) {
        return runFrames[index];
    }

    public static Sprite getFreezeStatus() {
        return freezeStatus;
    }

    public static AlignedSprite getLandEffect() {
        return landEffect;
    }

    public static AlignedSprite getShotEffect() {
        return shotEffect;
    }

    public static AlignedSprite getTurboFire() {
        return turboFire;
    }
}
