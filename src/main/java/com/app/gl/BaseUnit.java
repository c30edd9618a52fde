package com.app.gl;

import com.app.scale.ScaleMode;
import com.app.scale.ViewportScale;

/**
 * Stores the load kind that SceneGroup loads and frees the unit's texture by.
 */
public abstract class BaseUnit implements Unit
{
    protected final int kind;

    protected final int width;

    protected SceneGroup scene;

    public BaseUnit(int width, int kind)
    {
        this.kind = kind;
        this.width = width;
    }

	@Override
	public int getKind()
	{
		return kind;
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

    /**
     * Quad from the offset, bottom-left origin, getFloatWidth across and getFloatHeight up.
     */
    @Override
	public final float[] getVertices(float offsetX, float offsetY, ScaleMode scaleMode) {
		ViewportScale scale = ViewportScale.instance;
		return Geometry.makeVertices(offsetX, offsetX + scale.scaleX(getFloatWidth(), scaleMode),
				offsetY + scale.scaleY(getFloatHeight(), scaleMode), offsetY);
    }
}
