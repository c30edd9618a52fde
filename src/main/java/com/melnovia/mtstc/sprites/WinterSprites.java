/*
 * Winter scenery and button slots. They are mostly plain Sprites, plus a RotatingSprite for the
 * windmill, FrameTimers for the hint, skip and gem buttons, and two Sprite arrays for trees.
 */
package com.melnovia.mtstc.sprites;

import com.app.gl.Sprite;
import com.melnovia.mtstc.backdrop.FrameTimer;
import com.melnovia.mtstc.backdrop.RotatingSprite;

/**
 * Only declares the winter scenery slots; nothing here assigns them, so each one is null until
 * other code fills it.
 */
public final class WinterSprites {
    public static Sprite roadSnow;
    public static Sprite tree3;
    public static Sprite tree2;
    /**
     * The windmill is a RotatingSprite, while windmillSails and windmillHouse are separate plain
     * Sprite slots.
     */
    public static RotatingSprite windmill;
    public static Sprite deadTree2;
    public static Sprite lamp;
    public static Sprite windmillHouse;
    public static Sprite house3;
    public static Sprite house1;
    public static Sprite house2;
    public static Sprite deadTree1;
    public static Sprite tree4;
    public static Sprite cask3;
    public static Sprite deadTree3;
    public static Sprite cask1;
    public static Sprite railing1;
    public static Sprite board2;
    /**
     * The arrays have no length here, and nothing links them to the numbered tree slots, so
     * readers must check them for null.
     */
    public static Sprite[] deadTrees;
    public static Sprite[] trees;
    public static Sprite tree1;
    public static Sprite snowman;
    public static Sprite railing2;
    public static Sprite board1;
    public static Sprite foreground;
    public static Sprite cask2;
    public static Sprite flower1;
    public static Sprite windmillSails;
    public static Sprite flower2;
    public static FrameTimer hintButton;
    public static FrameTimer skipButton;
    public static FrameTimer gemButton;
    /**
     * Separate from the single gemButton slot; like the others, it stays null until assigned.
     */
    public static FrameTimer[] gemButtons;
}
