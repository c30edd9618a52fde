/*
 * Holds badge sprites in a four-slot array that load fills and getFrame reads by index. load must
 * run first. Slot 0 is never assigned, so getFrame(0) returns null.
 */
package com.melnovia.mtstc.sprites;

import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameTextures;

public final class BadgeSprites {
    private static Sprite[] frames;

    public static Sprite getFrame(int index) {
        return frames[index];
    }

    public static void load(GameTextures textures) {
        frames = new Sprite[4];
        frames[1] = new Sprite(textures, 324, ScaleMode.KeepRatio);
        frames[2] = new Sprite(textures, 439, ScaleMode.KeepRatio);
        frames[3] = new Sprite(textures, 323, ScaleMode.KeepRatio);
    }
}
