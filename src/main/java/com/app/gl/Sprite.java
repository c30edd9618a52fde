/*
 * Draws one texture unit as a single quad, scaled by a ScaleMode that defaults to FitScreen.
 * Texture coordinates and vertices are computed once in the constructor, so later changes to the
 * viewport scale do not reach an existing sprite.
 */
package com.app.gl;

import com.app.scale.ScaleMode;
import com.app.scale.ViewportScale;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Sprite extends QuadBase {

    protected float scaledWidth;
    protected float scaledHeight;
    protected Unit unit;
    protected ScaleMode scaleMode;

    protected FloatBuffer uvBuffer = null;

    protected FloatBuffer vertBuffer = null;
    protected ByteBuffer texCoordsBuffer = null;
    protected ByteBuffer vertexBuffer = null;
    protected ByteBuffer indexBuffer = null;
    protected ByteBuffer drawBuffer = null;
    protected FloatBuffer uvFloats = null;
    protected FloatBuffer vertexFloats = null;

    public Sprite(SceneGroup scene, int unitIndex)
    {
        this(scene, unitIndex, ScaleMode.FitScreen);
    }

    public Sprite(SceneGroup scene, int unitIndex, ScaleMode scaleMode)
    {
        // The unit is looked up once, so the scene's setUnits must already have run.
        this.unit = scene.getUnit(unitIndex);
        this.scaleMode = scaleMode;

        // four corners: two texture floats and three vertex floats each
        this.texCoordsBuffer = BufferUtil.allocBytes(32);
        this.vertexBuffer = BufferUtil.allocBytes(48);
        this.vertexFloats = BufferUtil.asFloats(vertexBuffer);
        this.uvFloats = BufferUtil.asFloats(texCoordsBuffer);

        ViewportScale scale = ViewportScale.instance;
        float[] uvs = unit.getUvs();
        uvFloats.put(uvs);
        // position(0) rewinds the buffer so glTexCoordPointer reads from the first coordinate.
        uvFloats.position(0);

        // The scaled size is kept for getScaledWidth and getScaledHeight, using the same scale
        // mode as the vertices.
        this.scaledWidth = scale.scaleX(unit.getFloatWidth(), this.scaleMode);
        this.scaledHeight = scale.scaleY(unit.getFloatHeight(), this.scaleMode);
        float[] vertexes = unit.getVertices(this.scaleMode);
        this.vertexFloats.put(vertexes);
        this.vertexFloats.position(0);
    }

    public final float getScaledHeight() {
		return scaledHeight;
	}

    public final float getScaledWidth() {
		return scaledWidth;
	}

	public void draw(GL10 gl)
    {
    	// The texture is loaded before its id is bound, and the draw uses the shared six-index
    	// quad buffer.
    	unit.loadTexture(gl);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, unit.getTextureId());

        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordsBuffer);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, QUAD_INDEX_BUFFER);
    }
}
