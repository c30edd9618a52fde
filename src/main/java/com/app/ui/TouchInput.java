package com.app.ui;

import android.os.Build;
import android.view.MotionEvent;

import com.app.scale.ScaleHelper;

/**
 * The Class TouchInput.
 */
public final class TouchInput {

    /** The event. */
    private MotionEvent event;
    
    /** The xs. */
    private float[] xs = new float[10];
    
    /** The ys. */
    private float[] ys = new float[10];

    /**
     * Instantiates a new touch input.
     */
    public TouchInput() {

    }

    /**
     * Gets the x.
     * 
     * @param index
     *            the index
     * @return the x
     */
    public final float getX(int index) {
        return xs[index];
    }

    /**
     * Gets the action index.
     * 
     * @return the action index
     */
    public final int getActionIndex() {
        int index;
        // Before API 8 the pointer index has to be pulled out of the action bits with the mask and
        // shift.
        if (Build.VERSION.SDK_INT < 8) {
            index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK)
                    >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        } else {
            index = event.getActionIndex();
        }
        return index;
    }

    /**
     * Update.
     * 
     * @param nativeEvent
     *            the native event
     */
    public final void update(MotionEvent nativeEvent) {
        event = nativeEvent;
        // Only the first 10 pointers fit in xs and ys; an event with more pointers throws
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < nativeEvent.getPointerCount(); index++) {
            xs[index] = event.getX(index);
            // Y is flipped so that 0 is at the bottom, measured against the scaled design height
            // of 480. Example: with heightScale 1.5 the flip height is 720, so a touch at 100
            // becomes 620.
            ys[index] = ScaleHelper.scaleHeight(480f) - event.getY(index);
        }

    }

    /**
     * Gets the y.
     * 
     * @param index
     *            the index
     * @return the y
     */
    public final float getY(int index) {
        return ys[index];
    }

    /**
     * Gets the action masked.
     * 
     * @return the action masked
     */
    public final int getActionMasked() {
        int masked;
        if (Build.VERSION.SDK_INT < 8) {
            // Before API 8, the low byte of getAction is the masked action.
            masked = event.getAction() & MotionEvent.ACTION_MASK;
        } else {
            masked = event.getActionMasked();
        }
        return masked;
    }
}
