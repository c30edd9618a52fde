package com.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import com.app.core.AppContext;
import com.app.gl.BufferUtil;
import com.app.gl.Geometry;
import com.app.gl.QuadBase;
import com.app.graphics.TextLine;
import com.app.scale.ScaleHelper;
import com.app.scale.ScaleMode;
import com.app.scale.ViewportScale;
import com.app.layout.Align;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * The Class TextLabel.
 */
public class TextLabel extends QuadBase {
    
    /** The instance count. */
    private static int instanceCount = 0;
    
    /** The bitmap pool. */
    private static ArrayList bitmapPool = new ArrayList();
    
    /** The instances, held weakly so that a dropped label can be collected. */
    private static ArrayList instances = new ArrayList();
    
    /** Typeface used. */
    private static Typeface typeface = null;

    /** The decoded bitmap. */
    private Bitmap decodedBitmap;
    
    /**  texCoordBuffer. */
    protected ByteBuffer texCoordBuffer;

    /** The vertex buffer. */
    protected ByteBuffer vertexBuffer;

    /** The index buffer. */
    protected ByteBuffer indexBuffer;

    /** A temporary ByteBuffer. */
    protected ByteBuffer byteBuffer;

    /** texCoordFloats. */
    protected FloatBuffer texCoordFloats;
    
    /** The vertex floats. */
    protected FloatBuffer vertexFloats;
    
    /** A temporary FloatBuffer. */
    protected FloatBuffer spareFloats;
    
    /** A temporary FloatBuffer. */
    protected FloatBuffer spareFloatsTwo;
    
    /** The posX. */
    private float posX = 0;

    /** The posY. */
    private float posY = 0;

    /** The cursor x. */
    private float cursorX;
    
    /** The cursor y. */
    private float cursorY;
    
    /** The canvas bitmap.*/
    private Bitmap canvasBitmap;

    /** The texture id. */
    private int textureId;
    
    /** The bounds. */
    private RectF bounds = new RectF();
    
    /** Whether the texture holds the current text. */
    private boolean uploaded;
    
    /** The line count.*/
    private int lineCount;

    /** The width. */
    private int width = 0;
    
    /** The height. */
    private int height = 0;
    
    /** The texture width. */
    private int textureWidth = 0;
    
    /** The texture height. */
    private int textureHeight = 0;
    
    /** The line height. */
    private int lineHeight = 0;

    /** The line index. */
    private int lineIndex = 0;
    
    /** the backgroundColor */
    private int backgroundColor;

    /** The line spacing. */
    private int lineSpacing = 0;
    
    /** The max lines. */
    private int maxLines = 0;
    
    /** The lines. */
    private ArrayList lines = new ArrayList();
    
    /** The data.*/
    private byte[] data;

    /** The paint. */
    private Paint paint = new Paint();
    
    /** The align. */
    private Align align;
    
    /** The shadow radius. */
    private int shadowRadius;
    
    /** The type of scaling */
    private ScaleMode scaleMode;
    
    /** The from image. */
    private boolean fromImage = false;

    /**
     * Instantiates a new text label.
     * 
     * @param width
     *            the width
     * @param height
     *            the height
     */
    public TextLabel(int width, int height) {
        // This overload keeps FitScreen and also sets posX, posY and bounds; the three-argument
        // constructor leaves them at 0 and empty.
        this(width, height, ScaleMode.FitScreen);

        posX = ScaleHelper.scaleWidth(0f);
        posY = ScaleHelper.scaleHeight(0f);

        bounds.left = posX;
        bounds.right = bounds.left + ScaleHelper.scaleWidth(width);
        bounds.top = posY;
        bounds.bottom = bounds.top + ScaleHelper.scaleHeight(height);
    }

    /**
     * Instantiates a new text label.
     * 
     * @param width
     *            the width
     * @param height
     *            the height
     * @param sMode
     *            the scale mode
     */
    public TextLabel(int width, int height, ScaleMode sMode) {
        super();

        this.width = width;
        this.height = height;
        scaleMode = sMode;
        // The texture grows by doubling from 2 to the next power of two at least the label size.
        // Example: 300 by 50 gives 512 by 64.
        textureWidth = 2;
        textureHeight = 2;
        shadowRadius = 0;

        while (textureWidth < width) {
            textureWidth *= 2;
        }

        while (textureHeight < height) {
            textureHeight *= 2;
        }

        // Labels that share a texture size share one pooled Bitmap, so each redraw erases it and
        // draws it again.
        canvasBitmap = TextLabel.obtainBitmap(textureWidth, textureHeight);
        // Texture names are this counter plus 10000; they are bound directly, never taken from
        // glGenTextures.
        textureId = TextLabel.instanceCount;
        TextLabel.instanceCount++;
        backgroundColor = Color.TRANSPARENT;

        paint.setTextSize(20.f);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(false);
        paint.setAntiAlias(true);
        paint.setAlpha(255);
        paint.setTypeface(null);
        paint.setShadowLayer(0f, 0f, 0f, Color.BLACK);
        paint.setTextSkewX(0f);

        align = Align.Left;
        maxLines = 0;

        // reset clears uploaded, so the first draw uploads the texture.
        reset();

        // 32 bytes hold 4 vertices times 2 floats for UVs; 48 bytes hold 4 vertices times 3 floats
        // for positions.
        texCoordBuffer = BufferUtil.allocBytes(32);
        vertexBuffer = BufferUtil.
                allocBytes(48);
        vertexFloats = BufferUtil.asFloats(vertexBuffer);
        texCoordFloats = BufferUtil.asFloats(texCoordBuffer);
        ViewportScale vpScale = ViewportScale.instance;

        // The UVs cover only the width-by-height part of the larger texture, so the padding is
        // never shown.
        float[] uvCoords = Geometry.makeUvs(0f, width, 0f, height, textureWidth,
                textureHeight);
        texCoordFloats.put(uvCoords);
        texCoordFloats.position(0);
        // Quad size uses ViewportScale with this label's mode, while getWidth and getHeight use
        // SimpleScale.
        float[] vecs = Geometry.makeVertices(0f, vpScale.scaleX(width, scaleMode),
                vpScale.scaleY(height, scaleMode), 0f);

        vertexFloats.put(vecs);
        vertexFloats.position(0);

        instances.add(new WeakReference(this));
        // A global font only applies to labels created after setGlobalFont.
        if (TextLabel.typeface != null) {
            paint.setTypeface(TextLabel.typeface);
        }
    }
    

    /**
     * Reset all.
     */
    public static void resetAll() {
        int index = 0;
        while (index < instances.size()) {
            TextLabel textLabel = (TextLabel) ((WeakReference) instances.get(index)).get();
            // A collected label leaves the list; clearing uploaded makes every other label draw
            // again and upload its texture on the next draw.
            if (textLabel == null) {
                instances.remove(index);
                continue;
            }
            textLabel.uploaded = false;
            index++;
        }
    }

    /**
     * Obtain bitmap.
     * 
     * @param layoutWidth
     *            the layout width
     * @param layoutHeight
     *            the layout height
     * @return the bitmap
     */
    private static Bitmap obtainBitmap(int layoutWidth, int layoutHeight) {
        synchronized (TextLabel.class) {
            int index = 0;
            while (index < TextLabel.bitmapPool.size()) {
                Bitmap bitmap = (Bitmap) TextLabel.bitmapPool.get(index);
                // The first bitmap that matches both sizes exactly is returned, so one Bitmap may
                // back several labels.
                if ((bitmap.getWidth() == layoutWidth)
                        && bitmap.getHeight() == layoutHeight) {
                    return bitmap;
                }
                index++;
            }
            Bitmap bitmap = Bitmap.createBitmap(layoutWidth, layoutHeight,
                    Bitmap.Config.ARGB_8888);
            TextLabel.bitmapPool.add(bitmap);
            return bitmap;
        }

    }
    
    /**
     * Sets the global font.
     * 
     * @param fontName
     *            the name of the font font in assets folder
     */
    public static void setGlobalFont(String fontName) {
    	TextLabel.typeface = Typeface.createFromAsset(AppContext.getAssets(),
        		fontName);
    }

    /**
     * Adds the line.
     * 
     * @param stringText
     *            the string text
     * @param lineWidth
     *            the line width
     * @param textLineHeight
     *            the text line height
     * @param lineNumber
     *            the line number
     */
    private void addLine(String stringText, float lineWidth,
            float textLineHeight, int lineNumber) {
        // TextLine objects are reused in order so that setting text again does not allocate;
        // lineCount marks how many are live.
        if (lines.size() > lineCount) {
            TextLine textLine = (TextLine) lines.get(lineCount);
            textLine.set(paint, stringText, lineWidth, textLineHeight, lineNumber);
        } else {
            TextLine newLine = new TextLine(paint, stringText, lineWidth,
                    textLineHeight, lineNumber);
            lines.add(newLine);
        }
        lineCount++;

    }
    
    /**
     * Recycle bitmaps.
     */
    public static void recycleBitmaps() {
        synchronized (TextLabel.class) {
            for (Object objBimap : TextLabel.bitmapPool) {
                Bitmap bitmap = (Bitmap) objBimap;
                // After this, every label that still holds one of these bitmaps has a recycled
                // Bitmap.
                bitmap.recycle();
            }
            TextLabel.bitmapPool.clear();
        }

    }

    /**
     * Sets the shadow.
     * 
     * @param rad
     *            the radius
     * @param color
     *            the color
     * @return the text label
     */
    public final TextLabel setShadow(float rad, int color) {
        paint.setShadowLayer(rad, 0f, 0f, color);
        // The radius, cut to an int, pulls right-aligned text in from the edge so the shadow is
        // not clipped.
        shadowRadius = (int) rad;
        return this;
    }

    /**
     * Sets the color.
     * 
     * @param color
     *            the color
     * @return the text label
     */
    public final TextLabel setColor(int color) {
        paint.setColor(color);
        return this;
    }

    /**
     * Sets the align.
     * 
     * @param alignType
     *            the align type
     * @return the text label
     */
    public final TextLabel setAlign(Align alignType) {
        align = alignType;
        return this;
    }

    /**
     * Sets the bold.
     * 
     * @param pBold
     *            the bold
     * @return the text label
     */
    public final TextLabel setBold(boolean pBold) {
        paint.setFakeBoldText(pBold);
        return this;
    }

    /**
     * Draw.
     * 
     * @param gl
     *            the gl
     */
    public final void draw(GL10 gl) {
        // Until uploaded, the texture must be drawn and uploaded again.
        if (!uploaded) {
            if (!fromImage) {
                canvasBitmap.eraseColor(backgroundColor);

                Canvas canvas = new Canvas(canvasBitmap);

                cursorY = 0f;

                int endLine = lineIndex;

               
                // A positive maxLines limits drawing to line numbers 0 to maxLines-1.
                if ((maxLines > 0) && (maxLines < lineIndex + 1)) {
                    endLine = maxLines - 1;
                }

                for (int i = 0; i <= endLine; i++) {
                    float lineW = 0f;
                    float linemaxLineHeight = 0f;

                    // Lines are stored in order of line number, so the scan stops at the first
                    // higher one.
                    for (int li = 0; li < lineCount; li++) {
                        if (((TextLine) lines.get(li)).lineNumber == i) {
                            if (((TextLine) lines.get(li)).height > linemaxLineHeight) {
                                linemaxLineHeight = ((TextLine) lines.get(li)).height;
                            }
                            lineW += ((TextLine) lines.get(li)).width;
                        }

                        if (((TextLine) lines.get(li)).lineNumber > i) {
                            break;
                        }
                    }

                    // A line with no pieces, or with zero height, ends drawing; later lines are
                    // not shown.
                    if (linemaxLineHeight == 0) {
                        break;
                    }

                    float diffW = width - lineW;
                    float middleDiffW = diffW / 2f;

                    if (align == Align.CENTER) {
                        cursorX = middleDiffW;
                    } else if (align == Align.Right) {
                        // Right alignment puts the line flush against the width minus the shadow
                        // radius. Example: width 200, line 150 and radius 3 give a start of 47.
                        cursorX = (middleDiffW * 2f) - shadowRadius;
                    } else {
                        cursorX = 0f;
                    }

                    // drawText uses y as the baseline, so the cursor moves down before the line is
                    // drawn.
                    cursorY += linemaxLineHeight;

                    for (int li = 0; li < lineCount; li++) {
                        if (((TextLine) lines.get(li)).lineNumber == i) {
                            canvas.drawText(((TextLine) lines.get(li)).getText(), cursorX,
                                    cursorY, ((TextLine) lines.get(li)).getPaint());
                            cursorX += ((TextLine) lines.get(li)).width;
                        }

                        if (((TextLine) lines.get(li)).lineNumber > i) {
                            break;
                        }
                    }

                }
            } else {
                canvasBitmap.eraseColor(Color.TRANSPARENT);
                Canvas canvas = new Canvas(canvasBitmap);
                // Image mode draws encoded bytes from data into the top-left of the pooled bitmap.
                decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                canvas.drawBitmap(decodedBitmap, 0, 0, null);
                decodedBitmap.recycle();
            }

            gl.glBindTexture(GL10.GL_TEXTURE_2D,
                    textureId + 10000);
            gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MIN_FILTER,
                    GL10.GL_LINEAR);
            gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MAG_FILTER,
                    GL10.GL_LINEAR);
            // The whole power-of-two bitmap is uploaded to the bound texture again on every
            // redraw.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, canvasBitmap, 0);

            uploaded = true;
        }

        gl.glPushMatrix();

        gl.glTranslatef(posX, posY, 0.f);

        gl.glBindTexture(GL10.GL_TEXTURE_2D,
                textureId + 10000);

        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,
                texCoordBuffer);

        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

        // Draws the quad as 2 triangles, 6 indices, with the shared QUAD_INDEX_BUFFER from
        // QuadBase.
        gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT,
                QUAD_INDEX_BUFFER);

        gl.glPopMatrix();
    }

    
    /**
     * Sets the text size.
     * 
     * @param size
     *            the size
     * @return the text label
     */
    public final TextLabel setTextSize(int size) {
        paint.setTextSize(size);
        return this;
    }

    /**
     * Sets the text.
     * 
     * @param pText
     *            the text
     * @return the text label
     */
    public final TextLabel setText(String pText) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Line height is the ceiling of descent minus ascent, plus lineSpacing. Example: -18.5 and
        // 4.2 with spacing 2 give 25.
        lineHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent) + lineSpacing);

        // Text is added after any earlier lines; call reset first to replace them.
        int length = pText.length();
        float[] widths = new float[1];

        int lineW = 0;
        int maxPartWLine = 0;
        int lastWrap = 0;
        int wrapIndex = 0;
        int index = 0;

        // Lines overflowing the label width wrap at the last space, or mid-word if there is none.
        while (index < length) {
            char c = pText.charAt(index);
            String s = String.valueOf(c);
            paint.getTextWidths(s, widths);
            // A newline ends the line with no wrap; lineW counts the width of the characters since
            // the last break.
            if (c == '\n') {
                String sLine = pText.substring(wrapIndex, index);
                addLine(sLine, lineW, lineHeight, lineIndex);
                lineIndex++;
                cursorX = 0;
                maxPartWLine = 0;
                wrapIndex = index + 1;
                lineW = 0;
            } else if (c == ' ') {
                // A space is kept as the last wrap point; lastWrap holds the width of the line
                // before that space.
                lastWrap = lineW;
                maxPartWLine = index;
                lineW += (int) Math.ceil(widths[0]);

                if (lineW + cursorX > width && (index > wrapIndex || cursorX > 0)) {

                    // maxPartWLine is 0 both when there is no space and when the space is at index
                    // 0.
                    if (maxPartWLine != 0) {
                        String sLine = pText.substring(wrapIndex, maxPartWLine);
                        addLine(sLine, lastWrap, lineHeight, lineIndex);
                        wrapIndex = maxPartWLine + 1;
                        // Setting index to the space and then adding one in the loop starts the
                        // next line just after the space.
                        index = maxPartWLine;
                    } else {
                        String sLine = pText.substring(wrapIndex, index);
                        addLine(sLine, lineW - (int) Math.ceil(widths[0]),
                                lineHeight,
                                lineIndex);
                        wrapIndex = index;
                        // Breaking mid-word: the same character is read again as the first
                        // character of the new line.
                        index--;
                    }

                    lineIndex++;
                    cursorX = 0;
                    maxPartWLine = 0;
                    lineW = 0;
                } else {
                    // The last piece of text is added only if the final character does not
                    // overflow; a trailing newline adds nothing.
                    if (index == length - 1) {
                        String sLine = pText.substring(wrapIndex, length);
                        addLine(sLine, lineW, lineHeight, lineIndex);
                        cursorX += lineW;
                        lineW = 0;
                    }
                }
            } else {
                lineW += (int) Math.ceil(widths[0]);

                // A glyph wider than the whole label stays on a line of its own rather than
                // breaking before itself again.
                if (lineW + cursorX > width && (index > wrapIndex || cursorX > 0)) {

                    if (maxPartWLine != 0) {
                        String sLine = pText.substring(wrapIndex, maxPartWLine);
                        addLine(sLine, lastWrap, lineHeight, lineIndex);
                        wrapIndex = maxPartWLine + 1;
                        index = maxPartWLine;
                    } else {
                        String sLine = pText.substring(wrapIndex, index);
                        addLine(sLine, lineW - (int) Math.ceil(widths[0]),
                                lineHeight,
                                lineIndex);
                        wrapIndex = index;
                        index--;
                    }

                    lineIndex++;
                    cursorX = 0;
                    maxPartWLine = 0;
                    lineW = 0;
                } else {
                    if (index == length - 1) {
                        String sLine = pText.substring(wrapIndex, length);
                        addLine(sLine, lineW, lineHeight, lineIndex);
                        cursorX += lineW;
                        lineW = 0;
                    }
                }
            }

            index++;
        }

        return this;
    }

    /**
     * Enable shadow.
     * 
     * @param flag
     *            the flag
     * @return the text label
     */
    public final TextLabel enableShadow(boolean flag) {
        if (flag) {
            paint.setShadowLayer(2f, 1f, 2f, Color.BLACK);
            shadowRadius = 3;
        } else {
            paint.setShadowLayer(0f, 0f, 0f, Color.BLACK);
            shadowRadius = 0;
        }
        return this;
    }

    /**
     * Gets the height.
     * 
     * @return the height
     */
    public final float getHeight() {
        if (scaleMode == ScaleMode.FitScreen) {
            return ScaleHelper.scaleHeight(height);
        } else {
            return ScaleHelper.scaleUniform(height);
        }
    }

    /**
     * Sets the line spacing.
     * 
     * @param spacing
     *            the spacing
     * @return the text label
     */
    public final TextLabel setLineSpacing(int spacing) {
        lineSpacing = spacing;
        return this;
    }

    /**
     * Sets the typeface.
     * 
     * @param fontName
     *            the font name
     * @return the text label
     */
    public final TextLabel setTypeface(String fontName) {
        Typeface tface;
        if (fontName == null) {
            tface = Typeface.DEFAULT;
        } else {
            tface = Typeface.createFromAsset(AppContext.getAssets(),
                    fontName);
        }
        paint.setTypeface(tface);
        return this;
    }

    /**
     * Gets the width.
     * 
     * @return the width
     */
    public final float getWidth() {
        // FitScreen scales by the width factor alone; other modes use the uniform factor.
        if (scaleMode == ScaleMode.FitScreen) {
            return ScaleHelper.scaleWidth(width);
        } else {
            return ScaleHelper.scaleUniform(width);
        }

    }

    /**
     * Reset label.
     */
    public final void reset() {
        lineCount = 0;
        // Clearing uploaded makes the next draw upload again, and lineIndex goes back to the first
        // line.
        uploaded = false;
        cursorX = 0;
        cursorY = 0;
        lineHeight = 0;
        lineIndex = 0;
    }
    
    /**
     * Sets a white background.
     * 
     * @return the text label
     */
    public final TextLabel setWhiteBackground() {
        backgroundColor = android.graphics.Color.WHITE;
        return this;
    }   
    
}
