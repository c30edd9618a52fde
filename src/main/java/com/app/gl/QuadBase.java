/*
 * Holds one index buffer shared by every single-quad draw: triangles 0,1,3 and 1,2,3 over four
 * corner vertices.
 */
package com.app.gl;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public class QuadBase {

    protected static final short[] QUAD_INDICES = new short[] { 0, 1, 3, 1, 2, 3 };
    protected static final ByteBuffer QUAD_INDEX_BUFFER = BufferUtil.allocBytes(QUAD_INDICES.length * 2);

    static {
        ShortBuffer bb = BufferUtil.asShorts(QUAD_INDEX_BUFFER);
        bb.put(QUAD_INDICES);
        bb.position(0);
    }

}
