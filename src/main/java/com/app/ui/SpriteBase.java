package com.app.ui;

/**
 * The Class SpriteBase.
 */
public abstract class SpriteBase {
	
	/** The width. */
	public float width = 250.f;

	/** The height. */
	public float height = 250.f;

	/** The rotation. */
	public float rotation = 0.f;

	/** The offset x. */
	protected float offsetX = 0.f;

	/** The offset y. */
	protected float offsetY = 0.f;
	
	/** The origin x. */
	protected float originX = 0.f;

	/** The origin y. */
	protected float originY = 0.f;

	/** The scale. */
	public float scale = 1.f;

	/** The depth. */
	public float depth = 0.f;

	/** The alpha. */
	public float alpha = 1.f;
}
