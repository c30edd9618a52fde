package com.app.graphics;

import android.graphics.Paint;

/**
 * One piece of a text label: its text, its own copy of the paint, its size and its line.
 */
public final class TextLine {

    public int lineNumber;
    public float height;
    public float width;
    private String text;
    /**
     * A private Paint, so later changes to the caller's paint leave this line as it was.
     */
    private final Paint paint = new Paint();

    public TextLine(Paint paint, String text, float width, float height, int lineNumber) {
        set(paint, text, width, height, lineNumber);
    }

    public final void set(Paint paint, String text, float width, float height, int lineNumber) {
        // Copies the fields into the existing Paint, so set reuses a line without a new Paint.
        this.paint.set(paint);
        this.text = text;
        this.width = width;
        this.height = height;
        this.lineNumber = lineNumber;
    }

    public final String getText() {
        return text;
    }

    public final Paint getPaint() {
        return paint;
    }
}
