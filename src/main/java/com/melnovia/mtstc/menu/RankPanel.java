/*
 * Draws one card showing a record distance and a count for mode slot 5 of GameState, and reports
 * whether a touch lands on it. loadSprites must fill the shared static sprites before any instance
 * is built, because the constructor sizes its hit rectangle from frameSprite. refreshText copies
 * the current figures into the labels. draw then places every sprite and label relative to the
 * frame's top-left corner under the caller's GL matrix, and hitTest checks points against the same
 * frame rectangle; both shift by the same fixed (340, 180) offset.
 */
package com.melnovia.mtstc.menu;

import android.graphics.Color;
import android.graphics.RectF;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.ui.TextLabel;
import com.app.layout.Align;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.GameTextures;

import javax.microedition.khronos.opengles.GL10;

public final class RankPanel {
    /**
     * Shared by every instance and set only by loadSprites, so they stay null until it runs.
     */
    private static Sprite nameSprite;
    private static Sprite badgeSprite;
    private static Sprite frameSprite;
    private static Sprite medalSprite;
    private TextLabel nameLabel;
    private float centerX;
    private float centerY;
    private TextLabel rankLabel;
    /**
     * Frame-sized rectangle centred on (centerX, centerY), in coordinates before the fixed (340,
     * 180) offset that draw adds and hitTest removes.
     */
    private RectF hitBounds;
    /**
     * Uniform scale that draw applies about the card's centre. It is 0 until setScale is called,
     * so until then the card is drawn collapsed.
     */
    private float scale;
    private boolean highlighted;
    private TextLabel subLabel;
    private TextLabel infoLabel;

    public RankPanel() {
        this.centerX = ScaleHelper.scaleWidth(200.0f);
        this.centerY = ScaleHelper.scaleHeight(100.0f);
        // Reads frameSprite, so loadSprites must run first or this throws. Example: a frame 100
        // wide centred at x 200 gives left 150 and right 250.
        this.hitBounds = new RectF((this.centerX - (frameSprite.getScaledWidth() / 2.0f)), this.centerY - (frameSprite.getScaledHeight() / 2.0f),
                (this.centerX + (frameSprite.getScaledWidth() / 2.0f)), (this.centerY + (frameSprite.getScaledHeight() / 2.0f)));
        this.rankLabel = new TextLabel(130, 25, ScaleMode.KeepRatio)
                .setTypeface("normal.ttf").setColor(-11184811).setTextSize(20);
        this.nameLabel = new TextLabel(130, 25, ScaleMode.KeepRatio)
                .setTypeface("normal.ttf").setColor(Color.rgb(50, 0, 0)).setTextSize(24)
                .setBold(true).setLineSpacing(-4);
        this.subLabel = new TextLabel(130, 30, ScaleMode.KeepRatio)
                .setTypeface("spopa.ttf").setColor(Color.rgb(50, 0, 0)).setTextSize(24).setLineSpacing(-4);
        this.infoLabel = new TextLabel(130, 100, ScaleMode.KeepRatio)
                .setTypeface("normal.ttf").setColor(Color.rgb(50, 0, 0)).setAlign(Align.CENTER);
        this.infoLabel.setBold(true).setTextSize(22).setText("Hoàn thành\n");
        this.infoLabel.setTextSize(28);
        this.infoLabel.setShadow(3.0f, -16777216).setColor(-16711936).setText("\"Xuân\"\n");
        this.rankLabel.setText("Xếp hạng:");
        this.nameLabel.setText("2");
        this.subLabel.setText("8");
        this.infoLabel.setBold(false).setTextSize(20).setColor(Color.rgb(50, 0, 0)).enableShadow(false).setLineSpacing(2).setText("mở khóa");
    }

    public static void loadSprites(GameTextures textures) {
        frameSprite = new Sprite(textures, 375, ScaleMode.KeepRatio);
        nameSprite = new Sprite(textures, 380, ScaleMode.KeepRatio);
        badgeSprite = new Sprite(textures, 381, ScaleMode.KeepRatio);
        medalSprite = new Sprite(textures, 383);
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void draw(GL10 gl) {
        gl.glPushMatrix();
        // Fixed offset, matched by the subtraction in hitTest so touches line up with the drawn
        // frame.
        gl.glTranslatef(340.0f, 180.0f, 0.0f);
        gl.glTranslatef(this.centerX, this.centerY, 0.0f);
        // Scaling after moving to the centre and before moving back by half the frame makes the
        // card grow or shrink about its centre rather than its corner.
        gl.glScalef(this.scale, this.scale, 0.0f);
        gl.glTranslatef(-(frameSprite.getScaledWidth() / 2.0f), -(frameSprite.getScaledHeight() / 2.0f), 0.0f);
        // Half alpha on a white tint fades only the frame. The colour is reset right after, so the
        // other pieces draw at full opacity.
        if (this.highlighted) {
            gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
        }
        frameSprite.draw(gl);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glPushMatrix();
        // Each of the next four pieces is centred on a point in the frame's local space: x is 85
        // scaled uniformly, and y is 260, 175, 70 and 40 for the name sprite, badge, rank label
        // and name label.
        gl.glTranslatef((ScaleHelper.scaleUniform(85.0f) - (nameSprite.getScaledWidth() / 2.0f)), (ScaleHelper.scaleUniform(260.0f) - (nameSprite.getScaledHeight() / 2.0f)), 0.0f);
        nameSprite.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef((ScaleHelper.scaleUniform(85.0f) - (badgeSprite.getScaledWidth() / 2.0f)), (ScaleHelper.scaleUniform(175.0f) - (badgeSprite.getScaledHeight() / 2.0f)), 0.0f);
        badgeSprite.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef((ScaleHelper.scaleUniform(85.0f) - (this.rankLabel.getWidth() / 2.0f)), (ScaleHelper.scaleUniform(70.0f) - (this.rankLabel.getHeight() / 2.0f)), 0.0f);
        this.rankLabel.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef((ScaleHelper.scaleUniform(86.0f) - (this.nameLabel.getWidth() / 2.0f)), (ScaleHelper.scaleUniform(40.0f) - (this.nameLabel.getHeight() / 2.0f)), 0.0f);
        this.nameLabel.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        // The medal and sub label are placed by their corner, not centred.
        gl.glTranslatef(ScaleHelper.scaleUniform(20.0f), ScaleHelper.scaleUniform(80.0f), 0.0f);
        medalSprite.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(ScaleHelper.scaleUniform(70.0f), ScaleHelper.scaleUniform(83.0f), 0.0f);
        this.subLabel.draw(gl);
        gl.glPopMatrix();
        gl.glPopMatrix();
    }


    public final boolean isHighlighted() {
        return this.highlighted;
    }

    public final boolean hitTest(float x, float y) {
        // Removes the same (340, 180) offset that draw adds. The scale from setScale is not
        // applied here, so the hit area stays frame-sized whatever the card's drawn size.
        return this.hitBounds.contains(x - 340.0f, y - 180.0f);
    }

    public final void highlight() {
        this.highlighted = true;
    }

    public final void unhighlight() {
        this.highlighted = false;
    }

    public final void refreshText() {
        this.nameLabel.reset();
        this.subLabel.reset();
        // Shows the record in slot 5 with an "m" suffix, so 350 becomes "350m".
        this.nameLabel.setText(new StringBuilder(String.valueOf(GameState.modeRecords[5])).append("m").toString());
        // Half the slot-5 count by integer division, so a count of 7 shows as 3.
        this.subLabel.setText((GameState.modeCounts[5] / 2) + "");
    }
}
