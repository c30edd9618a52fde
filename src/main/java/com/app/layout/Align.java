package com.app.layout;

/**
 * Placement of text and frames inside their box; Left/Right and Top/Bottom pick an edge, CENTER the middle.
 */
public enum Align {
    /**
     * Left and Right serve horizontal placement, Top and Bottom vertical; CENTER serves both.
     */
    Left, Right, Top, Bottom, CENTER
}
