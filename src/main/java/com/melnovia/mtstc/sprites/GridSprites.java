/*
 * Loads seven tile sprites and builds two public lookup arrays from them. pairs holds the big and
 * mid tiles, and slots maps each of 21 slot indices to one tile by index range. Both arrays are
 * null until load runs. Their entries point to the same sprite instances, so one sprite appears in
 * several slots.
 */
package com.melnovia.mtstc.sprites;

import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameTextures;

public final class GridSprites {
    private static Sprite bigTile;
    private static Sprite midTile;
    private static Sprite smallTile;
    private static Sprite wideTile;
    private static Sprite tallTile;
    private static Sprite pinkTile;
    private static Sprite dotTile;
    public static Sprite[] pairs;
    public static Sprite[] slots;

    public static void load(GameTextures textures) {
        bigTile = new Sprite(textures, 509, ScaleMode.KeepRatio);
        midTile = new Sprite(textures, 514, ScaleMode.KeepRatio);
        smallTile = new Sprite(textures, 513, ScaleMode.KeepRatio);
        wideTile = new Sprite(textures, 507, ScaleMode.KeepRatio);
        tallTile = new Sprite(textures, 510, ScaleMode.KeepRatio);
        pinkTile = new Sprite(textures, 511, ScaleMode.KeepRatio);
        dotTile = new Sprite(textures, 505, ScaleMode.KeepRatio);

        pairs = new Sprite[]{bigTile, midTile};
        slots = new Sprite[21];

        // Each slot index maps to a fixed tile sprite.
        for (int i = 0; i < 21; i++) {
            switch (i) {
                case 0:
                case 1:
                case 2:
                case 3:
                    slots[i] = bigTile;
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    slots[i] = midTile;
                    break;
                case 8:
                case 9:
                case 10:
                    slots[i] = dotTile;
                    break;
                case 11:
                case 12:
                case 13:
                    slots[i] = tallTile;
                    break;
                case 14:
                    slots[i] = wideTile;
                    break;
                case 15:
                case 16:
                case 17:
                    slots[i] = pinkTile;
                    break;
                case 18:
                case 19:
                case 20:
                    slots[i] = smallTile;
                    break;
            }
        }
    }
}
