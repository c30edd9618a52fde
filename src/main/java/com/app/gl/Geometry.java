/*
 * Builds the flat float arrays for one textured quad. Both maps list corners A, B, C and D, and
 * each entry names a source: 1 is aX, 2 is cX, 3 is aY, 4 is cY and 0 is a zero z. The vertices
 * are therefore A(aX,aY), B(aX,cY), C(cX,cY) and D(cX,aY). With QuadBase's indices 0,1,3 and 1,2,3
 * they form two triangles.
 */
package com.app.gl;

public final class Geometry
{

    private static final int[] ALIGN_VERTEX_MAP = new int[] {
        1, 3, 0, // A
        1, 4, 0, // B
        2, 4, 0, // C
        2, 3, 0 // D
    };

    private static final int[] ALIGN_UV_MAP = new int[] {
        1, 3, // A
        1, 4, // B
        2, 4, // C
        2, 3 // D
    };

    public static void fillUvs(float aX, float cX,
            float aY, float cY,
            float texWidth, float texHeight,
            float[] target)
    {
        // Pixel coordinates become 0..1 texture coordinates: aX 60 on a texture 256 wide gives
        // 0.234375.
        float scaledX1 = aX / texWidth;
        float scaledX2 = cX / texWidth;

        float scaledY1 = aY / texHeight;
        float scaledY2 = cY / texHeight;

        for (int i = 0; i < ALIGN_UV_MAP.length; ++i)
        {
            switch (ALIGN_UV_MAP[i])
            {
                case 0:
                    break;
                case 1:
                    target[i] = scaledX1;
                    break;
                case 2:
                    target[i] = scaledX2;
                    break;
                case 3:
                    target[i] = scaledY1;
                    break;
                case 4:
                    target[i] = scaledY2;
                    break;
            }
        }
    }

    public static void fillVertices(float aX, float cX,
            float aY, float cY,
            float[] target)
    {
        for (int i = 0; i < ALIGN_VERTEX_MAP.length; ++i)
        {
            switch (ALIGN_VERTEX_MAP[i])
            {
                case 0:
                    // A zero z keeps every quad in the z = 0 plane, inside the -1..1 depth range
                    // of the projection set in GameGLSurfaceView.
                    target[i] = 0;
                    break;
                case 1:
                    target[i] = aX;
                    break;
                case 2:
                    target[i] = cX;
                    break;
                case 3:
                    target[i] = aY;
                    break;
                case 4:
                    target[i] = cY;
                    break;
            }
        }
    }

    public static float[] makeVertices(float aX, float cX,
    		float aY, float cY)
    {
        // The result is a new 12-float array of four corners, each x, y, z.
        float[] glyphRect = new float[ALIGN_VERTEX_MAP.length];
        Geometry.fillVertices(aX, cX, aY, cY, glyphRect);
        return glyphRect;
    }

    public static float[] makeUvs(float aX, float cX,
    		float aY, float cY,
    		float texWidth, float texHeight)
    {
        // The result is a new 8-float array of four corners, each u, v.
        float[] glyphRect = new float[ALIGN_UV_MAP.length];
        Geometry.fillUvs(aX, cX, aY, cY, texWidth,
                texHeight, glyphRect);
        return glyphRect;
    }
}
