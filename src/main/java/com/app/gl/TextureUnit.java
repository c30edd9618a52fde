package com.app.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.opengl.GLUtils;

import com.app.core.AppContext;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * One image file, w x h pixels (480 set) on a texW x texH power-of-two texture. The 320 set
 * holds the same images at half size. The texture is read on first use and freed on request.
 */
public class TextureUnit extends BaseUnit
{
    private final String file;
    private final int w;
    private final int h;
    private final int texW;
    private final int texH;
    private float drawScale = 1;
    private int[] group;
    private boolean loaded;
    int textureId;

    public TextureUnit(int kind, String file, int w, int h, int texW, int texH)
    {
        super(kind, kind);
        this.file = file;
        this.w = w;
        this.h = h;
        this.texW = texW;
        this.texH = texH;
    }

    /** Size of the given set's files against the 480 set. */
    static float fileScale()
    {
        // Files are read from the set chosen by SceneGroup.useLowRes; sizes stored in units stay
        // in 480-set pixels.
        return SceneGroup.useLowRes ? 0.5f : 1f;
    }

    /**
     * Marks a half-resolution image that is shown at double size.
     */
    public final TextureUnit doubled()
    {
        // Only the reported sizes double; the UVs still cover w x h of the texture.
        drawScale = 2;
        return this;
    }

    /**
     * Joins the listed units as alternatives: loading one of them frees the others.
     */
    public final void setAlternatives(int[] group)
    {
        this.group = group;
    }

    public final float getFloatWidth()
    {
        return w * drawScale;
    }

    public final float getFloatHeight()
    {
        return h * drawScale;
    }

    public final int getTextureWidth()
    {
        return texW;
    }

    public final int getTextureHeight()
    {
        return texH;
    }

    public final float[] getUvs()
    {
        // Covers only the w x h image, not the padding up to texW x texH.
        return Geometry.makeUvs(0, w, 0, h, texW, texH);
    }

    public final int getTextureId()
    {
        return textureId;
    }

    public final void setTextureId(int textureId)
    {
        this.textureId = textureId;
    }

    public final void onTextureBound()
    {
        // The old context took its texture with it, so nothing is deleted; clearing the flag makes
        // the next loadTexture upload again.
        loaded = false;
    }

    public final void loadTexture(GL10 gl)
    {
        if (loaded)
            return;
        // The group may list this unit too; its freeTexture does nothing here because loaded is
        // false past the check above.
        if (group != null)
            for (int index : group)
                scene.getUnit(index).freeTexture(gl);
        Bitmap bitmap;
        try (InputStream in = AppContext.getAssets().open(scene.folderPath(getKind()) + file)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Any read failure becomes unchecked, with the file name as message.
            throw new RuntimeException(file, e);
        }
        float s = fileScale();
        // Canvas size in file pixels: texW 512 on the 320 set gives 256.
        int canvasW = (int) (texW * s);
        int canvasH = (int) (texH * s);
        // A file already at the padded size is uploaded as read.
        if (bitmap.getWidth() != canvasW || bitmap.getHeight() != canvasH) {
            // Pads to the power-of-two size; a strip narrower than w (the sky) repeats across.
            Bitmap canvasBitmap = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ARGB_8888);
            new Canvas(canvasBitmap).drawBitmap(bitmap, null,
                    new RectF(0, 0, Math.min(w, texW) * s, Math.min(h, texH) * s), null);
            bitmap.recycle();
            bitmap = canvasBitmap;
        }
        // Binds the name set by setTextureId; this method never generates one.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // texImage2D has copied the pixels into GL, so the bitmap can go.
        bitmap.recycle();
        loaded = true;
    }

    public final void freeTexture(GL10 gl)
    {
        if (!loaded)
            return;
        // Deletes the name but keeps textureId, so a later loadTexture binds and fills the same
        // name again.
        gl.glDeleteTextures(1, new int[] { textureId }, 0);
        loaded = false;
    }
}
