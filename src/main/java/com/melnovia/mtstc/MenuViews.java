/*
 * Holds a fixed table of nine view names, each the same string.
 */
package com.melnovia.mtstc;

public final class MenuViews {
	public final static String[] menuViews = 
		new String[]{
			"menuview", "menuview",	"menuview", "menuview",
			"menuview", "menuview", "menuview", "menuview", "menuview",
	};
}
