package com.app.gl;

import com.app.scale.ScaleMode;

/**
 * Stores the two constructor sizes; getHeight also serves as the load type in SceneGroup.
 */
public abstract class BaseUnit implements Unit
{
    protected final int height;

    protected final int width;

    protected SceneGroup scene;

    public BaseUnit(int width, int height)
    {
        this.height = height;
        this.width = width;
    }

	@Override
	public int getHeight()
	{
		return height;
	}

	@Override
	public void setScene(SceneGroup scene)
	{
		this.scene = scene;
	}

    /**
     * Unoffset vertices, same as offsets 0, 0.
     */
    @Override
	public final float[] getVertices(ScaleMode scaleMode) {
		return getVertices(0, 0, scaleMode);
    }
}
