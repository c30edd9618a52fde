/*
 * Multi-frame sprite that places frames of differing sizes inside one box as large as the biggest
 * frame, aligned on each axis. At construction it builds one texture-coordinate buffer and one
 * vertex buffer per frame. draw then binds whichever pair setFrame selected and draws one quad
 * with the shared index buffer.
 */
package com.app.gl;

import com.app.scale.ScaleMode;
import com.app.scale.ViewportScale;
import com.app.layout.Align;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class AlignedSprite extends FrameSprite {

    private ScaleMode scaleMode;

    private Align horizontalAlign;

    private Align verticalAlign;

    protected FloatBuffer[] vertexFloatBuffers;
    protected ByteBuffer[] vertexByteBuffers;

    public AlignedSprite(SceneGroup scene, int[] unitIndices, ScaleMode scaleMode)
    {
        // The public constructor centres frames on both axes.
        this(scene, unitIndices, scaleMode, Align.CENTER, Align.CENTER);
    }

    private AlignedSprite(SceneGroup scene, int[] unitIndices,
            ScaleMode scaleMode,
            Align horizontalAlign,
            Align verticalAlign)
    {
        super(scene, unitIndices);

        this.scaleMode = scaleMode;
        this.horizontalAlign = horizontalAlign;
        this.verticalAlign = verticalAlign;
        // This runs after the fields are set because buildBuffers reads the alignment and the
        // scale mode.
        buildBuffers();
    }

    public final void draw(GL10 gl)
    {
        int index = this.frameIndex;
        frames[index].loadTexture(gl);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, frames[index].getTextureId());

        // Both pointers use the current frame's buffers, and every frame shares the six-index
        // QUAD_INDEX_BUFFER.
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, byteBuffers[index]);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexByteBuffers[index]);
        gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, QUAD_INDEX_BUFFER);
    }

    @Override
    protected final void buildBuffers()
    {
        super.buildBuffers();

        // The first pass finds the largest unscaled frame width and height, which every frame is
        // then aligned against.
        int len = frames.length;

        for (int i = 0; i < len; ++i)
        {
            Unit unit = frames[i];
            if (this.maxHeight < unit.getFloatHeight())
                this.maxHeight = unit.getFloatHeight();
            if (this.maxWidth < unit.getFloatWidth())
                this.maxWidth = unit.getFloatWidth();
        }

        this.vertexFloatBuffers = new FloatBuffer[len];
        this.vertexByteBuffers = new ByteBuffer[len];

        ViewportScale scale = ViewportScale.instance;

        for (int i = 0; i < frames.length; ++i)
        {
            // 48 bytes hold four corners of three floats each.
            vertexByteBuffers[i] = BufferUtil.allocBytes(48);
            vertexFloatBuffers[i] = BufferUtil.asFloats(vertexByteBuffers[i]);

            Unit unit = frames[i];

            float offsetX = 0f;
            // Offsets come from unscaled size differences and are then scaled. Example: with
            // maxWidth 100 and a frame 60 wide, Left gives 0, Right gives scaleX(40), and anything
            // else, CENTER included, gives scaleX(20).
            switch (horizontalAlign)
            {
                case Left:
                    offsetX = 0;
                    break;
                case Right:
                    offsetX = scale.scaleX(this.maxWidth - unit.getFloatWidth(), scaleMode);
                    break;
                default:
                    offsetX = scale.scaleX((this.maxWidth - unit.getFloatWidth()) / 2, scaleMode);
                    break;
            }

            float offsetY = 0f;
            // Vertices have a bottom-left origin, so Top shifts a shorter frame up by the full
            // height gap and Bottom leaves it at 0.
            switch (verticalAlign)
            {
                case Top:
                    offsetY = scale.scaleY(this.maxHeight - unit.getFloatHeight(), scaleMode);
                    break;
                case Bottom:
                    offsetY = 0;
                    break;
                default:
                    offsetY = scale.scaleY((this.maxHeight - unit.getFloatHeight()) / 2, scaleMode);
                    break;
            }

            float[] vertexes = unit.getVertices(offsetX, offsetY, scaleMode);
            vertexFloatBuffers[i].put(vertexes);
            vertexFloatBuffers[i].position(0);
        }

        // Only now are the maxima converted to scaled units, so getWidth and getHeight report the
        // scaled box size.
        this.maxWidth = scale.scaleX(this.maxWidth, scaleMode);
        this.maxHeight = scale.scaleY(this.maxHeight, scaleMode);
    }
}
