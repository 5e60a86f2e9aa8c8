/*
 * Loads two typefaces from the app's font assets on first request and caches them in static
 * fields, so each font file is read once per process and every caller shares the same instance.
 */
package com.milemex.karpro.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {
	
	public final static String NORMAL="normal";
	public final static String ITALIC="italic";
	public final static String BOLD="bold";
	
	public static Typeface font;
	public static Typeface fontb;
	
	/**
	 * Only the first call's context is used to read the asset; later calls return the cached
	 * typeface.
	 */
	public static Typeface getBold(Context context){
		if(fontb==null){
			fontb=Typeface.createFromAsset(context.getAssets(), "font/weblysleekuisb.ttf");
		}
		return fontb;
	}
	
	public static Typeface getNormal(Context context){
		if(font==null){
			font=Typeface.createFromAsset(context.getAssets(), "font/weblysleekuisl.ttf");
		}
		return font;
	}
	
}
