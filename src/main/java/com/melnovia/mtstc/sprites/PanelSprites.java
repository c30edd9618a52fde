package com.melnovia.mtstc.sprites;

import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.GameTextures;

public final class PanelSprites {
    private static Sprite[] buttons;

    /**
     * Valid indices are 0 to 4; calling before load throws a null pointer.
     */
    public static Sprite getButton(int buttonIndex) {
        return buttons[buttonIndex];
    }

    public static void load(GameTextures textures) {
        buttons = new Sprite[5];

        buttons[0] = new Sprite(textures, 238, ScaleMode.KeepRatio);

        buttons[1] = new Sprite(textures, 237, ScaleMode.KeepRatio);

        buttons[2] = new Sprite(textures, 235, ScaleMode.KeepRatio);

        // Assignment order does not matter since each index is set directly; all five slots get
        // filled.
        buttons[4] = new Sprite(textures, 239, ScaleMode.KeepRatio);

        buttons[3] = new Sprite(textures, 236, ScaleMode.KeepRatio);
    }
}
