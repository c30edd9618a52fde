/*
 * Base for sub-panels that are updated and drawn for a shared index.
 */
package com.melnovia.mtstc.booster;

import javax.microedition.khronos.opengles.GL10;

public abstract class Panel {

    protected int index;

    public abstract void update();
    public abstract void draw(GL10 gl);
}
