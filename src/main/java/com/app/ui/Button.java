package com.app.ui;

import android.graphics.RectF;

import com.app.gl.Sprite;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.layout.Align;
import com.melnovia.mtstc.GameTextures;

import javax.microedition.khronos.opengles.GL10;

/**
 * The Class Button.
 */
public final class Button {
    
    /** The pressed texture. */
    private Sprite pressedTexture;
    
    /** The normal texture. */
    private Sprite normalTexture;
    
    /** The current texture. */
    private Sprite currentTexture;
    
    /** The x. */
    private float x;
    
    /** The y. */
    private float y;
    
    /** The width. */
    private float width;
    
    /** The height. */
    private float height;
    
    /** The scale. */
    private float scale;
    
    /** The pressed. */
    private boolean pressed = false;
    
    /** The alignment. */
    private Align alignment;
    
    /** The bounds. */
    private RectF bounds = new RectF();
    
    /** The enabled. */
    private boolean enabled = true;

    /**
     * Instantiates a new button.
     * 
     * @param textures
     *            the textures
     * @param textureId
     *            the texture id
     * @param pressedTextureId
     *            the pressed texture id
     * @param scaleMode
     *            the scale mode
     * @param alignType
     *            the align type
     * @param xCoord
     *            the x coord
     * @param yCoord
     *            the y coord
     */
    public Button(GameTextures textures, int textureId, int pressedTextureId,
            ScaleMode scaleMode, Align alignType, float xCoord, float yCoord) {
        alignment = alignType;
        normalTexture = new Sprite(textures, textureId, scaleMode);
        pressedTexture = new Sprite(textures, pressedTextureId, scaleMode);
        currentTexture = normalTexture;
        // Position is given in 800x480 design units and scaled with SimpleScale factors, not with
        // the ScaleMode used for the sprites.
        x = ScaleHelper.scaleWidth(xCoord);
        y = ScaleHelper.scaleHeight(yCoord);

        // The hit size comes from the normal texture, so a pressed texture of another size does
        // not change the bounds.
        width = normalTexture.getScaledWidth();
        height = normalTexture.getScaledHeight();
        scale = 1.f;

        // Left means x,y is the corner; any other Align treats x,y as the center. Example: x 100
        // and width 40 give a left edge of 80 when centered.
        if (alignment == Align.Left) {
            bounds.left = x;
            bounds.right = x + width;
            bounds.top = y;
            bounds.bottom = y + height;
        } else {
            bounds.left = x - (width / 2f);
            bounds.right = x + (width / 2f);
            bounds.top = y - (height / 2f);
            bounds.bottom = y + (height / 2f);
        }
    }
    
    /**
     * Instantiates a new button.
     * 
     * @param textures
     *            the textures
     * @param textureId
     *            the texture id
     * @param pressedTextureId
     *            the pressed texture id
     * @param scaleMode
     *            the scale mode
     * @param xCoord
     *            the x coord
     * @param yCoord
     *            the y coord
     */
    public Button(GameTextures textures, int textureId, int pressedTextureId,
            ScaleMode scaleMode, float xCoord, float yCoord) {
        // Without an alignment the button defaults to Left, where x,y is the corner.
        this(textures, textureId, pressedTextureId, scaleMode, Align.Left, xCoord, yCoord);        
    }


    /**
     * Instantiates a new button.
     * 
     * @param textures
     *            the textures
     * @param scaleMode
     *            the scale mode
     */
    public Button(GameTextures textures, ScaleMode scaleMode) {
        // Uses texture 90 for both states at design position 720,420.
        this(textures, 90, 90, scaleMode, 720f, 420f);
    }

    /**
     * Draw.
     * 
     * @param gl
     *            the gl
     */
    public final void draw(GL10 gl) {
        if (enabled) {
            // Both alignments draw centered on the same point, so scale grows the sprite around
            // its middle.
            gl.glPushMatrix();
            if (alignment == Align.Left) {
                // For Left alignment the center is found from the current texture size, while
                // bounds use the normal texture size.
                gl.glTranslatef(x + (currentTexture.getScaledWidth() / 2f), 
                        y + (currentTexture.getScaledHeight() / 2f), 0.f);
            } else {
                gl.glTranslatef(x, y, 0.f);
            }
            gl.glScalef(scale, scale, 1.0f);
            gl.glTranslatef(-currentTexture.getScaledWidth() / 2f, 
                    -currentTexture.getScaledHeight() / 2f, 0.0f);
            currentTexture.draw(gl);
            gl.glPopMatrix();
        }
    }

    /**
     * Checks if is pressed.
     * 
     * @return true, if is pressed
     */
    public final boolean isPressed() {
        return pressed;
    }

    /**
     * Hit test.
     * 
     * @param touchX
     *            the touch x
     * @param touchY
     *            the touch y
     * @return true, if successful
     */
    public final boolean hitTest(float touchX, float touchY) {
        // A disabled button never reports a hit, and press and release do not change its state.
        if (!enabled) {
            return false;
        }

        // RectF.contains needs left below right and top below bottom; touch y must be in the same
        // flipped space that TouchInput produces.
        return bounds.contains(touchX, touchY);
    }

    /**
     * Press.
     */
    public final void press() {
        if (enabled) {
            pressed = true;
            currentTexture = pressedTexture;
        }
    }

    /**
     * Release.
     */
    public final void release() {
        if (enabled) {
            pressed = false;
            currentTexture = normalTexture;
        }
    }

}
