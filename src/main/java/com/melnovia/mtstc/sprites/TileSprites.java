/*
 * Loads four tile sets, indexed 0 to 3. Each set has a main tile, an alt tile, a three-sprite
 * frame pool and a one-sprite alt frame pool. The class also keeps two fixed integer anchor tables
 * read by set and constraint index. The random getters draw from GameRenderer's shared Random, so
 * each call advances that generator. Sprite getters need load to run first, while the anchor
 * tables are set up when the class initialises and need no load.
 */
package com.melnovia.mtstc.sprites;

import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameRenderer;
import com.melnovia.mtstc.GameTextures;

import java.util.Random;

public final class TileSprites {
    private static Sprite[] tiles;
    private static Sprite[] altTiles;
    private static Sprite logo;
    private static Sprite[][] tileFrames;
    private static Sprite[][] altTileFrames;

    /**
     * One row per set index, with four columns read by constraintIndex. For example, getAnchorA(3,
     * 1) returns 323.
     */
    private static final int[][] anchorsA = new int[][]{
            {49, 153, 53, 152},
            {37, 150, 37, 133},
            {45, 170, 82, 153},
            {77, 323, 59, 153}
    };

    /**
     * Same shape as anchorsA. For example, getAnchorB(2, 3) returns 96.
     */
    private static final int[][] anchorsB = new int[][]{
            {32, 37, 20, 54},
            {32, 47, 18, 77},
            {38, 34, 16, 96},
            {28, 34, 27, 189}
    };

    public static int getAnchorA(int setIndex, int constraintIndex) {
        return anchorsA[setIndex][constraintIndex];
    }

    public static Sprite getTile(int setIndex) {
        return tiles[setIndex];
    }

    public static void load(GameTextures textures) {
        logo = new Sprite(textures, 195, ScaleMode.KeepRatio);
        tiles = new Sprite[4];
        altTiles = new Sprite[4];
        tileFrames = new Sprite[4][];
        altTileFrames = new Sprite[4][];

        tiles[0] = new Sprite(textures, 358, ScaleMode.KeepRatio);
        tiles[1] = new Sprite(textures, 422, ScaleMode.KeepRatio);
        tiles[2] = new Sprite(textures, 29, ScaleMode.KeepRatio);
        tiles[3] = new Sprite(textures, 483, ScaleMode.KeepRatio);

        altTiles[0] = new Sprite(textures, 362, ScaleMode.KeepRatio);
        altTiles[1] = new Sprite(textures, 426, ScaleMode.KeepRatio);
        altTiles[2] = new Sprite(textures, 33, ScaleMode.KeepRatio);
        altTiles[3] = new Sprite(textures, 487, ScaleMode.KeepRatio);

        tileFrames[0] = new Sprite[]{new Sprite(textures, 359, ScaleMode.KeepRatio),
                new Sprite(textures, 360, ScaleMode.KeepRatio),
                new Sprite(textures, 361, ScaleMode.KeepRatio)};
        tileFrames[1] = new Sprite[]{new Sprite(textures, 423, ScaleMode.KeepRatio),
                new Sprite(textures, 424, ScaleMode.KeepRatio),
                new Sprite(textures, 425, ScaleMode.KeepRatio)};
        tileFrames[2] = new Sprite[]{new Sprite(textures, 30, ScaleMode.KeepRatio),
                new Sprite(textures, 31, ScaleMode.KeepRatio),
                new Sprite(textures, 32, ScaleMode.KeepRatio)};
        tileFrames[3] = new Sprite[]{new Sprite(textures, 484, ScaleMode.KeepRatio),
                new Sprite(textures, 485, ScaleMode.KeepRatio),
                new Sprite(textures, 486, ScaleMode.KeepRatio)};

        // Each alt pool holds a single sprite, so getRandomAltFrame always returns it.
        altTileFrames[0] = new Sprite[]{new Sprite(textures, 363, ScaleMode.KeepRatio)};
        altTileFrames[1] = new Sprite[]{new Sprite(textures, 427, ScaleMode.KeepRatio)};
        altTileFrames[2] = new Sprite[]{new Sprite(textures, 36, ScaleMode.KeepRatio)};
        altTileFrames[3] = new Sprite[]{new Sprite(textures, 488, ScaleMode.KeepRatio)};
    }

    /**
     * An index outside 0 to 3 in either position throws ArrayIndexOutOfBoundsException.
     */
    public static int getAnchorB(int setIndex, int constraintIndex) {
        return anchorsB[setIndex][constraintIndex];
    }

    public static Sprite getRandomFrame(int setIndex) {
        Random rng = GameRenderer.getRandom();
        // nextInt(length) returns 0 to length minus 1, so with three frames each call picks index
        // 0, 1 or 2, always within bounds.
        return tileFrames[setIndex][rng.nextInt(tileFrames[setIndex].length)];
    }

    public static Sprite getAltTile(int setIndex) {
        return altTiles[setIndex];
    }

    public static Sprite getRandomAltFrame(int setIndex) {
        Random rng = GameRenderer.getRandom();
        // With a one-sprite pool, nextInt(1) always returns 0, yet the call still uses up a value
        // from the shared generator.
        return altTileFrames[setIndex][rng.nextInt(altTileFrames[setIndex].length)];
    }
}
