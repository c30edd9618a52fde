/*
 * Allocates direct, native-byte-order NIO buffers as OpenGL ES pointer calls require, and makes
 * float or short views of them.
 */
package com.app.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class BufferUtil {

    public static ByteBuffer allocBytes(int size) {
        ByteBuffer buf = ByteBuffer.allocateDirect(size);
        buf.order(ByteOrder.nativeOrder());
        return buf;
    }

    public static FloatBuffer allocFloats(int count) {
        // count is in floats of four bytes each, so 12 floats need 48 bytes.
        ByteBuffer buf = ByteBuffer.allocateDirect(count * 4);
        buf.order(ByteOrder.nativeOrder());
        return buf.asFloatBuffer();
    }

    public static FloatBuffer asFloats(ByteBuffer buf) {
        // The order is set before the view is made, since a view keeps the byte order its buffer
        // had at that moment.
        buf.order(ByteOrder.nativeOrder());
        return buf.asFloatBuffer();
    }

    public static ShortBuffer asShorts(ByteBuffer buf) {
        buf.order(ByteOrder.nativeOrder());
        return buf.asShortBuffer();
    }
}
