/*
 * Public static slots for game sprites, three of them FrameTimers. This class creates and loads
 * none of them, so each, including the cells and platforms arrays, reads null unless code outside
 * assigns it.
 */
package com.melnovia.mtstc.sprites;

import com.app.gl.Sprite;
import com.melnovia.mtstc.backdrop.FrameTimer;

public final class SpriteRegistry {
    public static Sprite background;
    public static Sprite ground;

    public static Sprite[] cells;

    public static Sprite hero;
    public static Sprite enemy;
    public static Sprite foe;

    public static Sprite wall;
    public static Sprite door;
    public static Sprite key;
    public static Sprite lock;

    public static FrameTimer rowPanel;
    public static FrameTimer colPanel;

    public static Sprite crate;
    public static Sprite barrel;
    public static Sprite chest;
    public static Sprite flag;
    public static Sprite net;
    public static Sprite rope;
    public static FrameTimer ladder;

    public static Sprite[] platforms;
    public static Sprite spikes;
    public static Sprite spring;
    public static Sprite fan;
    public static Sprite lamp;
    public static Sprite sign;
}
