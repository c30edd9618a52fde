/*
 * Public static holders for HUD sprites. This class assigns none of them, so each field reads null
 * unless code outside sets it.
 */
package com.melnovia.mtstc.sprites;

import com.app.gl.Sprite;

public final class HudSprites {
    public static Sprite boosterBackground;

    public static Sprite[] numberIcons;

    public static Sprite achievePanelLight;
    public static Sprite achievePanelDark;
    public static Sprite achievePanelSelect;
    public static Sprite levelBackground;
    public static Sprite skillPanelLight;
    public static Sprite skillPanelDark;
    public static Sprite skillPanelSelect;
}
