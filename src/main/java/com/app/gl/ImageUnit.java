package com.app.gl;

import javax.microedition.khronos.opengles.GL10;

/**
 * One named frame of a sprite sheet; UnitLoader attaches it to its sheet when the sheet's frame
 * list is registered. Its kind and texture are the sheet's.
 */
public class ImageUnit extends BaseUnit
{
    final String name;
    private TextureUnit sheet;
    private float[] uvs;
    private float frameW;
    private float frameH;

    public ImageUnit(String name)
    {
        // The size and kind passed here go unused; getKind and both sizes come from the sheet once
        // attach has run.
        super(0, 0);
        this.name = name;
    }

    /**
     * Takes the frame rect x, y, w, h in pixels of the sheet image, which is sheetW x sheetH.
     */
    final void attach(TextureUnit sheet, float x, float y, float w, float h, float sheetW, float sheetH)
    {
        this.sheet = sheet;
        this.uvs = Geometry.makeUvs(x, x + w, y, y + h, sheetW, sheetH);
        // Frame size in 480-set pixels: a 60-pixel frame read from the 320 set becomes 60 / 0.5 =
        // 120.
        this.frameW = w / TextureUnit.fileScale();
        this.frameH = h / TextureUnit.fileScale();
    }

    @Override
    public final int getKind()
    {
        // Needs attach first; until then sheet is null and every delegating method throws.
        return sheet.getKind();
    }

    public final float getFloatWidth()
    {
        return frameW;
    }

    public final float getFloatHeight()
    {
        return frameH;
    }

    public final float[] getUvs()
    {
        return uvs;
    }

    public final void loadTexture(GL10 gl)
    {
        sheet.loadTexture(gl);
    }

    public final void freeTexture(GL10 gl)
    {
        sheet.freeTexture(gl);
    }

    public final int getTextureId()
    {
        return sheet.getTextureId();
    }

    /** The sheet's texture takes the name; every frame of it passes one, any of them will do. */
    public final void setTextureId(int textureId)
    {
        sheet.setTextureId(textureId);
    }

    public final void onTextureBound()
    {
        sheet.onTextureBound();
    }
}
