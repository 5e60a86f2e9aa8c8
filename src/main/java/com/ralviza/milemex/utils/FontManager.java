/*
 * Loads the two typefaces from assets on first request and keeps them in static fields, so every
 * later caller shares one Typeface per style.
 */
package com.ralviza.milemex.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {
	
	public static final String NORMAL 	= "normal";
	public static final String BOLD 	= "bold";
	public static final String ITALIC 	= "italic";
	
	public static Typeface font;
	public static Typeface fontb;
	
	public static Typeface getBold(Context context) {
		// Loaded only while still null, so the context matters only on the first call.
		if (fontb == null) {
			fontb = Typeface.createFromAsset(context.getAssets(), "font/weblysleekuisb.ttf");
		}
		return fontb;
	}
	
	public static Typeface getNormal(Context context) {
		if (font == null) {
			font = Typeface.createFromAsset(context.getAssets(), "font/weblysleekuisl.ttf");
		}
		return font;
	}

}
