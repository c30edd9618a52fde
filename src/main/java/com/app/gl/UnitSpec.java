package com.app.gl;

/**
 * A sprite sheet: its image file and its frame list (a .plist), loaded with kind index.
 */
public final class UnitSpec
{
    public final int index;
    public final String image;
    public final String plist;
    public final int kind;

    public UnitSpec(int kind, String image, String plist)
    {
        // index is always the kind; there is no separate index argument.
        this.index = kind;
        this.image = image;
        this.plist = plist;
        this.kind = kind;
    }
}
