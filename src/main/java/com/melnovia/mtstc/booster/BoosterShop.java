/*
 * Shows six fixed shop tiles in two rows of three and reports taps on them as analytics events.
 * The constructor fills the static sprites first, because each BoosterButton reads them while it
 * is built, and every new BoosterShop replaces those shared statics. update resets the tiles and
 * installs the event names that handleTouch uses, so it must run before a release is handled.
 */
package com.melnovia.mtstc.booster;

import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.app.ui.TouchInput;
import com.melnovia.cache.Analytics;
import com.melnovia.mtstc.GameTextures;

import javax.microedition.khronos.opengles.GL10;

public final class BoosterShop extends Page {
    static Sprite turboIcon;
    static Sprite coinIcon;
    static Sprite goldIcon;
    static Sprite[] costIcons;
    private BoosterButton[] buttons;
    private String[] soundKeys;
    /**
     * Index-aligned with buttons, so the tile at position i reports soundNames[i].
     */
    private static final String[] soundNames = {"turbo1", "turbo2", "turbo3", "turbo4", "turbo5", "turbo6"};
    private static final int[] prices = {1500, 3500, 6000, 10, 25, 45};
    private static final int[] maxLevels = {2, 10, 20, 2, 5, 15};

    public BoosterShop(GameTextures screen) {
        super(screen);
        goldIcon = new Sprite(screen, 316, ScaleMode.KeepRatio);
        coinIcon = new Sprite(screen, 322, ScaleMode.KeepRatio);
        turboIcon = new Sprite(screen, 317, ScaleMode.KeepRatio);

        costIcons = new Sprite[]{
                new Sprite(screen, 313, ScaleMode.KeepRatio),
                new Sprite(screen, 314, ScaleMode.KeepRatio),
                new Sprite(screen, 315, ScaleMode.KeepRatio),
                new Sprite(screen, 319, ScaleMode.KeepRatio),
                new Sprite(screen, 320, ScaleMode.KeepRatio),
                new Sprite(screen, 321, ScaleMode.KeepRatio)
        };

        // Indices 0 to 2 form the upper row at y 290 and indices 3 to 5 the lower row at y 120,
        // each at x 145, 395 and 645. The index also picks the tile's background and cost icon.
        this.buttons = new BoosterButton[]{
                new BoosterButton(this, 0, 145, 290).setTitle("5.000đ").setAmount(1500),
                new BoosterButton(this, 1, 395, 290).setTitle("10.000đ").setAmount(3500),
                new BoosterButton(this, 2, 645, 290).setTitle("15.000đ").setAmount(6000),
                new BoosterButton(this, 3, 145, 120).setTitle("5.000đ").setAmount(10),
                new BoosterButton(this, 4, 395, 120).setTitle("10.000đ").setAmount(25),
                new BoosterButton(this, 5, 645, 120).setTitle("15.000đ").setAmount(45)
        };
    }

    @Override // com.melnovia.mtstc.booster.Page
    public final void update() {
        this.soundKeys = soundNames;
        for (int i = 0; i < this.buttons.length; i++) {
            this.buttons[i].reset();
        }
    }

    @Override // com.melnovia.mtstc.booster.Page
    public final void step() {
    }

    @Override // com.melnovia.mtstc.booster.Page
    public final void draw(GL10 gl) {
        super.draw(gl);
        for (int i = 0; i < this.buttons.length; i++) {
            this.buttons[i].draw(gl);
        }
    }

    @Override // com.melnovia.mtstc.booster.Page
    public final boolean handleTouch(TouchInput event) {
        switch (event.getActionMasked()) {
            case 0:
                for (int i = 0; i < this.buttons.length; i++) {
                    if (this.buttons[i].contains(event.getX(0), event.getY(0))) {
                        this.buttons[i].press();
                        // Only the first tile under the finger is pressed.
                        break;
                    }
                }
                break;
            // Every tile is released on action 1. A tile reports its event only if it was pressed
            // and the finger lifts inside it, so dragging off a tile reports nothing.
            case 1:
                for (int i = 0; i < this.buttons.length; i++) {
                    if (this.buttons[i].isPressed() && this.buttons[i].contains(event.getX(0), event.getY(0))) {
                        String purchaseKey = this.soundKeys[i];
                        String valueKey = String.valueOf(this.buttons[i].getValue());
                        Analytics.track(purchaseKey);
                    }
                    this.buttons[i].release();
                }
                break;
        }
        // Returns false in every case, including after an event is reported.
        return false;
    }
}
