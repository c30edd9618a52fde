package com.app.graphics;

import com.app.gl.SceneGroup;
import com.app.gl.Sprite;
import com.app.scale.ScaleMode;

/**
 * A horizontal gauge: the unit's image cropped to a fraction of its width from the left.
 */
public final class FillSprite extends Sprite {

    private final float[] uvs;
    private final float[] vertices;

    public FillSprite(SceneGroup scene, int unitIndex, ScaleMode scaleMode) {
        super(scene, unitIndex, scaleMode);
        // Full-width values are kept, so each setFill interpolates from them and repeated calls do
        // not compound.
        this.uvs = unit.getUvs();
        this.vertices = unit.getVertices(scaleMode);
    }

    /**
     * Moves the right edge (corners C and D) to the fraction fill, 0 empty to 1 full.
     */
    public final void setFill(float fill) {
        // Linear in fill: u running 0 to 0.5 with fill 0.25 gives 0.125; fill is not clamped.
        float u = uvs[0] + fill * (uvs[4] - uvs[0]);
        // Three floats per corner, so indices 6 and 9 are the x of corners C and D.
        float x = vertices[0] + fill * (vertices[6] - vertices[0]);
        uvFloats.put(4, u);
        uvFloats.put(6, u);
        vertexFloats.put(6, x);
        vertexFloats.put(9, x);
    }
}
