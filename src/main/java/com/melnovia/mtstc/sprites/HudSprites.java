package com.melnovia.mtstc.sprites;

import com.app.gl.Sprite;

/**
 * Static slots filled elsewhere; null until assigned.
 */
public final class HudSprites {
    public static Sprite heartIcon;

    public static Sprite[] numberIcons;

    public static Sprite coinIcon;
    public static Sprite gemIcon;
    public static Sprite shieldIcon;
    public static Sprite bombIcon;
    public static Sprite pauseIcon;
    public static Sprite barIcon;
    public static Sprite starIcon;
}
