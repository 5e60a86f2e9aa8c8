/*
 * An EditText that applies FontManager's shared normal typeface in each constructor, so it gets
 * the font whether it is built in code or inflated from XML, with or without a default style.
 */
package com.milemex.karpro.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.milemex.karpro.utils.FontManager;

public class EditTextMetro extends EditText {

	
	public EditTextMetro(Context context) {
		super(context);
		setTypeface(FontManager.getNormal(context));
	}
	
	public EditTextMetro(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(FontManager.getNormal(context));
	}
	
	public EditTextMetro(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(FontManager.getNormal(context));
	}
}
