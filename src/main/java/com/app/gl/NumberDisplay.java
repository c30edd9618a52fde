/*
 * Draws an integer as a row of digit quads cut from one texture unit split into ten equal slots,
 * with digit d in slot d. The constructor precomputes slot positions, sizes and an index buffer
 * for up to ten quads. setNumber splits the number into digits and rewrites the texture-coordinate
 * and vertex buffers, and draw renders the charCount quads they hold.
 */
package com.app.gl;

import com.app.scale.ScaleMode;
import com.app.scale.ViewportScale;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class NumberDisplay extends QuadBase {

    private TextureUnit glyphUnit;
    private int[] digits;
    private int charCount;
    private int digitSlots;
    private float textHeight;
    private float digitSpacing;
    private int minDigits;
    private float[] slotX; // x offset of each digit in the glyph texture
    private float[] glyphRect = new float[12]; // vertices of one digit quad
    private float[] glyphUv = new float[8]; // texture coordinates of one digit quad

    protected ByteBuffer texCoordBytes = null;
    protected ByteBuffer vertexBytes = null;
    protected ByteBuffer indexBytes = null;
    protected FloatBuffer texFloatBuf = null;
    protected FloatBuffer vertexFloatBuf = null;
    protected ShortBuffer indexShortBuf = null;

    public NumberDisplay(SceneGroup scene, int index) {
        this(scene, index, 0);
    }

    public NumberDisplay(SceneGroup scene, int index, int minDigits)
    {
        this.glyphUnit = (TextureUnit)scene.getUnit(index);
        this.digitSlots = 10;
        this.slotX = new float[digitSlots];

        slotX[0] = 0;
        for (int i = 1; i < digitSlots; ++i)
        {
            // Slot d starts at d tenths of the unit width, so with a width of 200, slot 3 starts
            // at 60.
            slotX[i] = slotX[i - 1] + (this.glyphUnit.getFloatWidth() / digitSlots);
        }
        textHeight = ViewportScale.instance.scaleY(
                this.glyphUnit.getFloatHeight(), ScaleMode.KeepRatio);
        // This is the estimated advance per digit: the unit width less 20, scaled and split ten
        // ways. getTextWidth multiplies it by charCount.
        digitSpacing = ViewportScale.instance.scaleX(this.glyphUnit.getFloatWidth() - 20, ScaleMode.KeepRatio) / digitSlots;
        this.minDigits = minDigits;

        this.texCoordBytes = BufferUtil.allocBytes(digitSlots * 32);
        this.vertexBytes = BufferUtil.allocBytes(digitSlots * 48);
        this.indexBytes = BufferUtil.allocBytes(digitSlots * (QUAD_INDICES.length * 2));
        this.vertexFloatBuf = BufferUtil.asFloats(vertexBytes);
        this.texFloatBuf = BufferUtil.asFloats(texCoordBytes);
        this.indexShortBuf = BufferUtil.asShorts(indexBytes);

        for (short i = 0; i < digitSlots; ++i)
        {
            short[] indices = new short[QUAD_INDICES.length];
            for (int j = 0; j < QUAD_INDICES.length; ++j)
            {
                // Quad i's indices are offset by 4i, so it uses its own vertices 4i to 4i+3.
                indices[j] = (short)(QUAD_INDICES[j] + (i * 4));
            }
            this.indexShortBuf.put(indices);
        }

        this.indexShortBuf.position(0);
    }

    public final float getTextHeight() {
        return textHeight;
    }

    public final void setMinDigits(int minDigits) {
        this.minDigits = minDigits;
    }

    public final void draw(GL10 gl)
    {
        glyphUnit.loadTexture(gl);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, glyphUnit.textureId);

        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBytes);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBytes);
        // Only the first charCount quads are drawn, so slots left over from a longer number are
        // ignored.
        gl.glDrawElements(GL10.GL_TRIANGLES, QUAD_INDICES.length * charCount, GL10.GL_UNSIGNED_SHORT, indexBytes);
    }

    public final float getTextWidth() {
        return digitSpacing * charCount;
    }

    public final void setNumber(int number)
    {
        // Digits are written right to left into buf. Example 305: buf[9]=5 and n=300; at k=10,
        // part 0 gives buf[8]=0; at k=100, part 300 gives buf[7]=3 and n=0. The loop then stops, i
        // becomes 7 and len 3.
        int n = number, k = 10;
        int[] buf = new int[10];
        int i = buf.length;
        // The last digit is stored before the loop, so 0 yields the single digit 0.
        buf[i - 1] = n % 10;
        n -= buf[i - 1];
        // k is the place value of the current digit, mod the one above it
        long mod = 100;
        for (i = buf.length - 2; i >= 0 && n >= k; i--)
        {
            int part = (int) (n % mod);
            buf[i] = part / k;
            n -= part;
            k = (int) mod;
            mod *= 10;
        }
        i++;
        int len = buf.length - i;
        // Padding moves the start left over the zero entries of the fresh buf, so 305 with
        // minDigits 5 gives 0,0,3,0,5.
        if (minDigits > 0 && len < minDigits)
        {
            i -= (minDigits - len);
            len = minDigits;
        }
        // This shifts the digits to the front of buf so that digits[0..charCount) reads left to
        // right.
        System.arraycopy(buf, i, buf, 0, len);
        digits = buf;
        charCount = len;

        texFloatBuf.position(0);
        vertexFloatBuf.position(0);

        float penX = 0;
        for (int j = 0; j < charCount; ++j)
        {
            int num = digits[j];
            float glyphW = glyphUnit.getFloatWidth() / digitSlots;
            float x = slotX[num];
            // One texel is trimmed from each side of the slot, so with a slot width of 20, digit 3
            // samples 61 to 79.
            float left = x + 1;
            float right = (x + glyphW) - 1;
            Geometry.fillUvs(left, right,
                    0, glyphUnit.getFloatHeight(),
                    glyphUnit.getTextureWidth(),
                    glyphUnit.getTextureHeight(),
                    glyphUv);
            texFloatBuf.put(glyphUv);
            float worldWidth = ViewportScale.instance.scaleY(glyphW - 2,
                    ScaleMode.KeepRatio);
            // The top is textHeight and the bottom is 0, and each quad's left edge is where the
            // previous one ended.
            Geometry.fillVertices(penX, penX + worldWidth, textHeight, 0, glyphRect);
            vertexFloatBuf.put(glyphRect);

            penX += worldWidth;
        }

        texFloatBuf.position(0);
        vertexFloatBuf.position(0);
    }
}
