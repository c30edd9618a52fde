/*
 * Base for sprites that show one of several texture units as frames, chosen by index. The
 * constructor looks the units up in the scene. A subclass must call buildBuffers, which fills the
 * per-frame texture-coordinate buffers, and must set maxWidth and maxHeight, which getWidth and
 * getHeight report.
 */
package com.app.gl;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class FrameSprite extends QuadBase {

    protected Unit[] frames;

    protected int frameIndex;

    protected float maxHeight;

    protected float maxWidth;

    protected ByteBuffer[] byteBuffers = null;

    protected FloatBuffer[] floatBuffers = null;

    public FrameSprite(SceneGroup scene, int[] unitIndices)
    {
        this.frames = new Unit[unitIndices.length];
        for (int i = 0; i < unitIndices.length; ++i)
        {
            frames[i] = scene.getUnit(unitIndices[i]);
        }
    }

    public final float getMaxHeight() {
        return maxHeight;
    }

    public final void setFrame(int index)
    {
        // Indices past the end wrap and negatives map to 0: with three frames, 4 selects frame 1
        // and -2 selects frame 0.
        this.frameIndex = (index < 0) ? 0 : index % frames.length;
    }

    public final int getFrameCount() {
        return frames.length;
    }

    public final float getMaxWidth()
    {
        return maxWidth;
    }

    public abstract void draw(GL10 gl);

    public final float getWidth()
    {
        return getMaxWidth();
    }

    public final float getHeight()
    {
        return getMaxHeight();
    }

    protected void buildBuffers()
    {
        this.floatBuffers = new FloatBuffer[frames.length];
        this.byteBuffers = new ByteBuffer[frames.length];

        for (int i = 0; i < frames.length; ++i)
        {
            Unit unit = frames[i];

            // 32 bytes hold four corners of two texture floats each, and position(0) lets GL read
            // from the start.
            byteBuffers[i] = BufferUtil.allocBytes(32);
            floatBuffers[i] = BufferUtil.asFloats(byteBuffers[i]);
            float[] uvs = unit.getUvs();
            floatBuffers[i].put(uvs);
            floatBuffers[i].position(0);
        }
    }

}
