/*
 * EditText that applies the normal FontManager typeface in each of its three constructors, so the
 * font is the same whether it is created in code or inflated from XML, with or without a style.
 */
package com.ralviza.milemex.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ralviza.milemex.utils.FontManager;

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
