package com.app.gl;

import com.app.scale.ScaleMode;

import javax.microedition.khronos.opengles.GL10;

/**
 * One entry of a scene group's unit table. getKind is the load kind, getFloatWidth the
 * horizontal and getFloatHeight the vertical size in 480-set pixels.
 */
public interface Unit
{
    int getKind();

    void setScene(SceneGroup scene);

    float[] getVertices(ScaleMode scaleMode);

    float[] getVertices(float offsetX, float offsetY, ScaleMode scaleMode);

    /**
     * Eight floats: a u, v pair for each of the four corners.
     */
    float[] getUvs();

    float getFloatHeight();

    float getFloatWidth();

    /** Loads the texture unless it is loaded already. */
    void loadTexture(GL10 gl);

    /** Frees the texture; the next loadTexture reads it again. */
    void freeTexture(GL10 gl);

    int getTextureId();

    /**
     * The name loadTexture binds and draws use; it comes from outside, not from the unit.
     */
    void setTextureId(int textureId);

    /** Called after setTextureId on a new GL context: nothing is loaded there yet. */
    void onTextureBound();
}
