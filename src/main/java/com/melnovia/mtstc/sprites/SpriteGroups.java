/*
 * Loads sprite groups for four set indices, 0 to 3. Each outer array holds one inner array per
 * set, and inner lengths differ between groups and sets. It also keeps four single sprites and an
 * 800 by 480 TextLabel. Getters return the stored arrays, and their names differ from the fields
 * they read: getIcons returns tileSets and getTiles returns panelSets. load must run before any
 * getter, or the getter returns null or throws.
 */
package com.melnovia.mtstc.sprites;

import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameTextures;

public final class SpriteGroups {
    private static Sprite[][] frameSets;
    private static Sprite[][] iconSets;
    private static Sprite[][] tileSets;
    private static Sprite[][] panelSets;
    private static Sprite[][] edgeSets;
    private static Sprite[] singles;
    private static TextLabel viewport;

    public static TextLabel getViewport() {
        return viewport;
    }

    public static void load(GameTextures textures) {
        // These four use the two-argument Sprite constructor with no ScaleMode, unlike every other
        // sprite here. getSingle takes indices 0 to 3.
        singles = new Sprite[]{new Sprite(textures, 364),
                new Sprite(textures, 431),
                new Sprite(textures, 35),
                new Sprite(textures, 490)};

        // Gets an 800 by 480 label with a white background. The field is assigned the value
        // returned by the chained call.
        viewport = new TextLabel(800, 480).setWhiteBackground();

        // Each outer array has size four, one slot per set index. The inner arrays are filled
        // below.
        frameSets = new Sprite[4][];
        iconSets = new Sprite[4][];
        tileSets = new Sprite[4][];
        edgeSets = new Sprite[4][];

        panelSets = new Sprite[4][];
        // Every panel set holds three sprites with consecutive ids. Callers read them through
        // getTiles.
        panelSets[0] = new Sprite[]{new Sprite(textures, 339, ScaleMode.KeepRatio),
                new Sprite(textures, 340, ScaleMode.KeepRatio),
                new Sprite(textures, 341, ScaleMode.KeepRatio)};
        panelSets[1] = new Sprite[]{new Sprite(textures, 400, ScaleMode.KeepRatio),
                new Sprite(textures, 401, ScaleMode.KeepRatio),
                new Sprite(textures, 402, ScaleMode.KeepRatio)};
        panelSets[2] = new Sprite[]{new Sprite(textures, 6, ScaleMode.KeepRatio),
                new Sprite(textures, 7, ScaleMode.KeepRatio),
                new Sprite(textures, 8, ScaleMode.KeepRatio)};
        panelSets[3] = new Sprite[]{new Sprite(textures, 467, ScaleMode.KeepRatio),
                new Sprite(textures, 468, ScaleMode.KeepRatio),
                new Sprite(textures, 469, ScaleMode.KeepRatio)};

        // Set 0 holds five frames, set 1 two, and sets 2 and 3 three each, so callers must use the
        // returned array's length.
        frameSets[0] = new Sprite[]{new Sprite(textures, 325, ScaleMode.KeepRatio),
                new Sprite(textures, 326, ScaleMode.KeepRatio),
                new Sprite(textures, 327, ScaleMode.KeepRatio),
                new Sprite(textures, 328, ScaleMode.KeepRatio),
                new Sprite(textures, 329, ScaleMode.KeepRatio)};
        frameSets[1] = new Sprite[]{new Sprite(textures, 391, ScaleMode.KeepRatio),
                new Sprite(textures, 392, ScaleMode.KeepRatio)};
        frameSets[2] = new Sprite[]{new Sprite(textures, 0, ScaleMode.KeepRatio),
                new Sprite(textures, 1, ScaleMode.KeepRatio),
                new Sprite(textures, 2, ScaleMode.KeepRatio)};
        frameSets[3] = new Sprite[]{new Sprite(textures, 456, ScaleMode.KeepRatio),
                new Sprite(textures, 457, ScaleMode.KeepRatio),
                new Sprite(textures, 458, ScaleMode.KeepRatio)};

        // Each tile set holds three sprites. Callers read them through getIcons.
        tileSets[0] = new Sprite[]{new Sprite(textures, 330, ScaleMode.KeepRatio),
                new Sprite(textures, 331, ScaleMode.KeepRatio),
                new Sprite(textures, 332, ScaleMode.KeepRatio)};
        tileSets[1] = new Sprite[]{new Sprite(textures, 393, ScaleMode.KeepRatio),
                new Sprite(textures, 394, ScaleMode.KeepRatio),
                new Sprite(textures, 395, ScaleMode.KeepRatio)};
        tileSets[2] = new Sprite[]{new Sprite(textures, 3, ScaleMode.KeepRatio),
                new Sprite(textures, 4, ScaleMode.KeepRatio),
                new Sprite(textures, 5, ScaleMode.KeepRatio)};
        tileSets[3] = new Sprite[]{new Sprite(textures, 459, ScaleMode.KeepRatio),
                new Sprite(textures, 460, ScaleMode.KeepRatio),
                new Sprite(textures, 461, ScaleMode.KeepRatio)};

        // Most edge sets hold two sprites, but set 2 holds four, in the order 27, 28, 16, 17.
        edgeSets[0] = new Sprite[]{new Sprite(textures, 344, ScaleMode.KeepRatio),
                new Sprite(textures, 345, ScaleMode.KeepRatio)};
        edgeSets[1] = new Sprite[]{new Sprite(textures, 403, ScaleMode.KeepRatio),
                new Sprite(textures, 404, ScaleMode.KeepRatio)};
        edgeSets[2] = new Sprite[]{new Sprite(textures, 27, ScaleMode.KeepRatio),
                new Sprite(textures, 28, ScaleMode.KeepRatio),
                new Sprite(textures, 16, ScaleMode.KeepRatio),
                new Sprite(textures, 17, ScaleMode.KeepRatio)};
        edgeSets[3] = new Sprite[]{new Sprite(textures, 473, ScaleMode.KeepRatio),
                new Sprite(textures, 474, ScaleMode.KeepRatio)};
    }

    /**
     * Returns the stored inner array itself, so a caller that writes into it changes what later
     * callers see.
     */
    public static Sprite[] getFrames(int setIndex) {
        return frameSets[setIndex];
    }

    public static Sprite[] getIcons(int setIndex) {
        return tileSets[setIndex];
    }

    public static Sprite[] getTiles(int setIndex) {
        return panelSets[setIndex];
    }

    public static Sprite[] getEdges(int setIndex) {
        return edgeSets[setIndex];
    }

    /**
     * Valid indices are 0 to 3.
     */
    public static Sprite getSingle(int setIndex) {
        return singles[setIndex];
    }
}
