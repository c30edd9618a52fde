/*
 * Builds a triangle fan once. Its first vertex is the circle's centre, and the next SEGMENTS + 1
 * vertices walk the rim clockwise from the top, with UVs mapped onto the unit's frame. setValue
 * picks how many wedges to show, and draw renders only that prefix of the fan. Both buffers are
 * rewound after filling so GL reads them from the start.
 */
package com.app.ui;

import com.app.gl.BufferUtil;
import com.app.gl.SceneGroup;
import com.app.gl.Unit;
import com.app.scale.ScaleMode;
import com.app.scale.ViewportScale;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Radial gauge of a round button: the circle image (unit 302) shown as a pie clockwise from
 * twelve o'clock, value 0 to 1000 for empty to full, centred on the current origin.
 */
public final class NumberView {

    private static final int SEGMENTS = 40;

    private final Unit unit;
    private final FloatBuffer uvs;
    private final FloatBuffer vertices;
    private int count;

    public NumberView(SceneGroup scene) {
        this.unit = scene.getUnit(302);
        this.uvs = BufferUtil.allocFloats((SEGMENTS + 2) * 2);
        this.vertices = BufferUtil.allocFloats((SEGMENTS + 2) * 3);
        float[] uv = unit.getUvs();
        // Centre and half-size of the frame in UV space, taken from corners 0 and 4 for u and 1
        // and 3 for v.
        float cu = (uv[0] + uv[4]) / 2, cv = (uv[1] + uv[3]) / 2;
        float ru = (uv[4] - uv[0]) / 2, rv = (uv[3] - uv[1]) / 2;
        float rx = ViewportScale.instance.scaleX(unit.getFloatWidth() / 2, ScaleMode.KeepRatio);
        float ry = ViewportScale.instance.scaleY(unit.getFloatHeight() / 2, ScaleMode.KeepRatio);
        uvs.put(cu).put(cv);
        vertices.put(0).put(0).put(0);
        for (int i = 0; i <= SEGMENTS; i++) {
            // The angle starts at pi/2 (the top) and decreases with i, so with 40 segments i = 10
            // lands at 0, three o'clock.
            double angle = Math.PI / 2 - 2 * Math.PI * i / SEGMENTS;
            float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
            // Texture rows run down while y runs up.
            uvs.put(cu + ru * cos).put(cv - rv * sin);
            vertices.put(rx * cos).put(ry * sin).put(0);
        }
        uvs.position(0);
        vertices.position(0);
    }

    public final void setValue(int value) {
        // Integer arithmetic: 500 gives 20 wedges, 1000 or more gives 40, and 24 gives 0; zero or
        // negative counts are skipped by draw.
        count = Math.min(value, 1000) * SEGMENTS / 1000;
    }

    public final void draw(GL10 gl) {
        if (count <= 0)
            return;
        unit.loadTexture(gl);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, unit.getTextureId());
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uvs);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        // count wedges need count + 2 vertices: the centre plus count + 1 rim points.
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, count + 2);
    }
}
