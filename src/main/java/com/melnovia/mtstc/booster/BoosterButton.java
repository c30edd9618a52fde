/*
 * Draws one shop tile with OpenGL ES and tracks whether it is being pressed. The constructor
 * builds the text labels, takes its background and cost sprites from BoosterShop's static fields
 * and fixes a hit rectangle in scaled screen space, so those statics must exist before a tile is
 * built. BoosterShop calls press, contains and release from its touch handling, and draw reads the
 * pressed flag to dim the tile. The value field gates an extra label and a rotated badge, and
 * reset clears it.
 */
package com.melnovia.mtstc.booster;

import android.graphics.Color;
import android.graphics.RectF;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.TextLabel;

import javax.microedition.khronos.opengles.GL10;

public final class BoosterButton {
    final BoosterShop owner;
    private TextLabel amountText;
    private TextLabel effectText;
    private TextLabel icon;
    private TextLabel titleText;
    private Sprite background;
    private Sprite costIcon;
    private RectF bounds;
    private int posX;
    private int posY;
    private boolean pressed;
    private int value;
    private int amount;
    private int index;

    public BoosterButton(BoosterShop owner, int index, int x, int y) {
        this.owner = owner;
        this.amountText = new TextLabel(110, 50, ScaleMode.KeepRatio).setTypeface("spopa.ttf").setTextSize(25).setColor(-15057062).setLineSpacing(-3);
        this.effectText = new TextLabel(110, 50, ScaleMode.KeepRatio).setTypeface("spopa.ttf").setTextSize(20).setColor(Color.rgb(160, 0, 0)).setLineSpacing(-2);
        this.icon = new TextLabel(57, 38, ScaleMode.KeepRatio).setTypeface("normal.ttf");
        this.titleText = new TextLabel(85, 25, ScaleMode.KeepRatio).setTypeface("normal.ttf").setTextSize(20).setAlign(Align.Right);
        this.index = index;
        // Indices 0 to 2 get the goldIcon background and higher ones get coinIcon. The index also
        // picks from costIcons, so it must stay below that array's length.
        this.background = index < 3 ? BoosterShop.goldIcon : BoosterShop.coinIcon;
        this.costIcon = BoosterShop.costIcons[this.index];
        this.posX = x;
        this.posY = y;
        // The hit rectangle is centred on the scaled position and sized from goldIcon for every
        // tile. For example, a scaled centre x of 300 and an icon 200 wide accept x from 200 to
        // 400.
        this.bounds = new RectF(ScaleHelper.scaleWidth(this.posX) - (BoosterShop.goldIcon.getScaledWidth() / 2.0f), ScaleHelper.scaleHeight(this.posY) - (BoosterShop.goldIcon.getScaledHeight() / 2.0f), ScaleHelper.scaleWidth(this.posX) + (BoosterShop.goldIcon.getScaledWidth() / 2.0f), ScaleHelper.scaleHeight(this.posY) + (BoosterShop.goldIcon.getScaledHeight() / 2.0f));
    }

    public final int getValue() {
        return this.value;
    }

    public final BoosterButton setAmount(int amount) {
        this.amount = amount;
        this.amountText.reset();
        this.amountText.setText("" + amount);
        return this;
    }

    public final BoosterButton setTitle(String title) {
        this.titleText.reset();
        this.titleText.setText("" + title);
        return this;
    }

    public final void draw(GL10 gl) {
        gl.glPushMatrix();
        // The tile is drawn from the same lower-left corner as bounds, so the picture and the
        // touch area line up.
        gl.glTranslatef(ScaleHelper.scaleWidth(this.posX) - (BoosterShop.goldIcon.getScaledWidth() / 2.0f), ScaleHelper.scaleHeight(this.posY) - (BoosterShop.goldIcon.getScaledHeight() / 2.0f), 0.0f);
        // The half alpha dims only the background and the cost icon, because the colour is reset
        // to opaque white before any text is drawn.
        if (this.pressed) {
            gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
        }
        this.background.draw(gl);
        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(61.0f) - (this.costIcon.getScaledWidth() / 2.0f), ScaleHelper.scaleUniform(63.0f) - (this.costIcon.getScaledHeight() / 2.0f), 0.0f);
        this.costIcon.draw(gl);
        gl.glPopMatrix();
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(115.0f), ScaleHelper.scaleUniform(63.0f), 0.0f);
        this.amountText.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(125.0f), ScaleHelper.scaleUniform(42.0f), 0.0f);
        this.titleText.draw(gl);
        gl.glPopMatrix();
        // The effect label and the badge appear only while value is positive, and reset returns
        // value to zero.
        if (this.value > 0) {
            gl.glPushMatrix();
            gl.glTranslatef(ScaleHelper.scaleUniform(115.0f), ScaleHelper.scaleUniform(40.0f), 0.0f);
            this.effectText.draw(gl);
            gl.glPopMatrix();
            gl.glPushMatrix();
            // The badge pivot is 10 units in from the left edge and 10 below the top edge. The 10
            // degree turn applies to both the turbo icon and the icon label, and each is shifted
            // by half its size to centre it on the pivot.
            gl.glTranslatef(ScaleHelper.scaleUniform(10.0f), this.background.getScaledHeight() - ScaleHelper.scaleUniform(10.0f), 0.0f);
            gl.glRotatef(10.0f, 0.0f, 0.0f, 1.0f);
            gl.glPushMatrix();
            gl.glTranslatef((-BoosterShop.turboIcon.getScaledWidth()) / 2.0f, (-BoosterShop.turboIcon.getScaledHeight()) / 2.0f, 0.0f);
            BoosterShop.turboIcon.draw(gl);
            gl.glPopMatrix();
            gl.glTranslatef((-this.icon.getWidth()) / 2.0f, (-this.icon.getHeight()) / 2.0f, 0.0f);
            this.icon.draw(gl);
            gl.glPopMatrix();
        }
        gl.glPopMatrix();
    }

    /**
     * x and y must be in the same scaled screen coordinates that bounds was built from.
     */
    public final boolean contains(float x, float y) {
        return this.bounds.contains(x, y);
    }

    public final boolean isPressed() {
        return this.pressed;
    }

    public final void press() {
        this.pressed = true;
    }

    public final void release() {
        this.pressed = false;
    }

    public final void reset() {
        this.value = 0;
    }
}
