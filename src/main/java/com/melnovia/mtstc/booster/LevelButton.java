/*
 * Builds and draws one numbered skill button and answers whether a touch point falls on it. The
 * constructor picks the icon, the panel sprites and the icon scale. It then computes a hit
 * rectangle in scaled screen units from the scaled centre and the background size. draw renders
 * three layers in order: the panel at the rectangle's corner, the icon centred and scaled, and,
 * when stars is positive and the button is not selected, a star badge with the count. The selected
 * and highlighted flags only change how the button is drawn, and the owning screen sets them.
 */
package com.melnovia.mtstc.booster;

import android.graphics.RectF;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.app.ui.TextLabel;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.sprites.HudSprites;
import com.melnovia.mtstc.goal.UpgradeUi;

import javax.microedition.khronos.opengles.GL10;

public final class LevelButton {

    private Sprite altIcon;
    private Sprite background;
    private Sprite highlightFrame;
    private Sprite icon;
    private Sprite pressedBackground;
    private Sprite starIcon;
    /**
     * When true, the icon comes from UpgradeUi instead of the number icon table, and the icon
     * scale becomes 0.9.
     */
    private boolean fromFactory;
    private float centerX;
    private float centerY;
    private boolean highlighted;
    private boolean large;
    private boolean selected;
    private RectF bounds;
    /**
     * Applied only to the icon, around its centre; the panel and the hit rectangle ignore it.
     */
    private float scale;
    private int type;
    /**
     * Count shown in the badge, set through setStars so that the label text stays in step with it.
     */
    private int stars;
    private TextLabel label;

    public LevelButton(int type, float centerX, float centerY) {
		this(type, centerX, centerY, (byte) 0);
	}

	/**
	 * Delegates with level 0 and without the factory icon; the byte argument is not passed on.
	 */
	public LevelButton(int type, float centerX, float centerY, byte b) {
		this(type, 0, centerX, centerY, false);
	}

    public LevelButton(int type, int level, float centerX, float centerY, boolean useFactoryIcon) {
        fromFactory = useFactoryIcon;

        large = false;

        if (large) {
            scale = 0.6f;
        } else {
            scale = 0.6f;
        }
        // Factory buttons replace the 0.6 set above with 0.9.
        if (fromFactory) {
            scale = 0.9f;
        }

        this.centerX = centerX;
        this.centerY = centerY;
        this.type = type;

        if (fromFactory) {
            icon = UpgradeUi.getButton(type, level);
        } else {
            icon = HudSprites.numberIcons[type];
            // Types 14 to 20 also get an alternate icon seven slots further on, so type 14 uses
            // numberIcons[21] and type 20 uses numberIcons[27]; draw shows it when
            // GameState.character is 1.
            switch (type) {
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    altIcon = HudSprites.numberIcons[type + 7];
                    break;
                default:
                    altIcon = null;
                    break;
            }
        }

        if (large) {
            background = HudSprites.achievePanelDark;
            pressedBackground = HudSprites.achievePanelLight;
            highlightFrame = HudSprites.achievePanelSelect;
        } else {
            background = HudSprites.skillPanelDark;
            pressedBackground = HudSprites.skillPanelLight;
            highlightFrame = HudSprites.skillPanelSelect;
        }

        starIcon = HudSprites.levelBackground;

        // The centre is scaled first and half the scaled background size is taken on each side, so
        // the coordinates passed to contains must be in the same scaled screen units.
        bounds = new RectF();
        bounds.left = ScaleHelper.scaleWidth(centerX) - background.getScaledWidth() / 2f;
        bounds.right = ScaleHelper.scaleWidth(centerX) + background.getScaledWidth() / 2f;
        bounds.top = ScaleHelper.scaleHeight(centerY) - background.getScaledHeight() / 2f;
        bounds.bottom = ScaleHelper.scaleHeight(centerY) + background.getScaledHeight() / 2f;
        label = new TextLabel(30, 25, ScaleMode.KeepRatio).setTypeface("spopa.ttf").setTextSize(18).setAlign(Align.CENTER);
        selected = false;
    }

    public final int getStars() {
        return stars;
    }

    /**
     * Resets the label before writing the new number as text, and returns this so the call can be
     * chained.
     */
    public final LevelButton setStars(int stars) {
        this.stars = stars;
        label.reset();
        label.setText("" + stars);
        return this;
    }

    public final LevelButton setSelected(boolean s) {
        this.selected = s;
        return this;
    }

    public final void draw(GL10 gl) {
        {
            gl.glPushMatrix();
            {
                // Panels are drawn from the rectangle's top-left corner, so they line up with the
                // touch area.
                gl.glTranslatef(bounds.left, bounds.top, 0f);

                if (selected) {
                    pressedBackground.draw(gl);
                } else {
                    background.draw(gl);
                }

                if (highlighted) {
                    highlightFrame.draw(gl);
                }
            }

            gl.glPopMatrix();
        }

        gl.glPushMatrix();
        {
            // Moves to the scaled centre, scales, then shifts back by half the icon size, so the
            // icon stays centred on that point at any scale.
            gl.glTranslatef(ScaleHelper.scaleWidth(centerX), ScaleHelper.scaleHeight(centerY), 0f);
            gl.glScalef(scale, scale, 0f);
            gl.glTranslatef(-icon.getScaledWidth() / 2f, -icon.getScaledHeight() / 2f, 0f);

            // A selected button's icon is drawn with the GL colour set to opaque black; the reset
            // to white below stops later sprites being tinted.
            if (selected) {
                gl.glColor4f(0f, 0f, 0f, 1f);
            }

            // Character 1 uses the alternate icon set where one exists
            if (altIcon != null && GameState.character == 1) {
                altIcon.draw(gl);
            } else {
                icon.draw(gl);
            }

            gl.glColor4f(1f, 1f, 1f, 1f);
        }

        gl.glPopMatrix();

        // The badge is offset by +35 on x and -35 on y in unscaled units, and the sum is scaled
        // afterwards.
        if (stars > 0 && !selected) {
            gl.glPushMatrix();
            {
                gl.glTranslatef(ScaleHelper.scaleWidth(centerX + 35), ScaleHelper.scaleHeight(centerY - 35), 0f);

                // The inner push limits the 0.9 scale to the badge sprite, so the label is placed
                // in the unscaled frame.
                gl.glPushMatrix();
                {
                    gl.glScalef(0.9f, 0.9f, 0f);
                    gl.glTranslatef(-starIcon.getScaledWidth() / 2f, -starIcon.getScaledHeight() / 2f, 0f);
                    starIcon.draw(gl);
                }
                gl.glPopMatrix();

                // Shifts the label left by its width divided by 1.8 and by 7 uniformly scaled
                // units on y, relative to the badge centre.
                gl.glTranslatef(-label.getWidth() / 1.8f, -ScaleHelper.scaleUniform(7), 0f);
                label.draw(gl);
            }
            gl.glPopMatrix();
        }
    }

    public final boolean contains(float x, float y) {
        // RectF.contains counts the left and top edges but not the right and bottom ones.
        return bounds.contains(x, y);
    }

    public final int getType() {
        return type;
    }

    public final boolean isSelected() {
        return selected;
    }

    /**
     * Only sets the flag; the frame appears on the next draw.
     */
    public final void highlight() {
        highlighted = true;
    }

    public final void unhighlight() {
        highlighted = false;
    }
}
