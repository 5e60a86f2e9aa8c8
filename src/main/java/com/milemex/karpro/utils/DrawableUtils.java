package com.milemex.karpro.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

	// The app's drawable resource of that name, or null when it has none.
	public static Drawable getFromName(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return id == 0 ? null : context.getResources().getDrawable(id);
	}
}
