package com.app.gl;

/**
 * A sprite sheet: its image file x and its frame list y (a .plist), loaded with kind index.
 */
public final class UnitSpec
{
    public final int index;
    public final String x;
    public final String y;
    public final int kind;

    public UnitSpec(int kind, String image, String plist)
    {
        this.index = kind;
        this.x = image;
        this.y = plist;
        this.kind = kind;
    }
}
