/*
 * Shared singleton unit for table slots with no image: zero size, all-zero UVs, and texture calls
 * that do nothing, so such a slot still answers every Unit call without touching GL.
 */
package com.app.gl;

import javax.microedition.khronos.opengles.GL10;

/**
 * Placeholder table entry with no image; it loads nothing and has zero size.
 */
public final class EmptyUnit extends BaseUnit
{
    /**
     * One shared instance; the tests skip empty slots by comparing table entries to it with ==, so
     * it must stay the only instance.
     */
    public static final EmptyUnit INSTANCE = new EmptyUnit();

    private EmptyUnit()
    {
        super(8, 8);
    }

    public float[] getUvs()
    {
        // Returns a new zeroed array on each call, so whatever a caller writes into it never
        // reaches another caller.
        return new float[8];
    }

    public float getFloatHeight()
    {
        return 0;
    }

    public float getFloatWidth()
    {
        return 0;
    }

    public void loadTexture(GL10 gl)
    {
    }

    public void freeTexture(GL10 gl)
    {
    }

    public int getTextureId()
    {
        return 0;
    }

    public void setTextureId(int textureId)
    {
    }

    public void onTextureBound()
    {
    }
}
