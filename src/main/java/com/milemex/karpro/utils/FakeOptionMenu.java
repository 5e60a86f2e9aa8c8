/*
 * Shows a drop-down popup below an anchor view as soon as it is constructed, offering a song mode
 * and an artist mode. Each mode button dismisses the popup and then calls the matching
 * ModeListener method, while tapping the outer layout only dismisses it. Static helpers convert
 * between dp and pixels, and posisimenu uses them to turn the screen width into a dp offset.
 */
package com.milemex.karpro.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.milemex.karpro.R;

public class FakeOptionMenu {

	Context context;
	int ukuranaction;
	ModeListener menuListener;
	public FakeOptionMenu(Context context, final ModeListener menuListener, View anchor) {
		this.context=context;
		// 96 dp converted to pixels; at a density of 2.0 this is 192.
		ukuranaction=(int)dipToPixels(context, 96);
		this.menuListener=menuListener;
		
		final LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.ralviza_fakeoptionmenu, null);
	    // The final true makes the popup focusable, so it takes touches and the back key while it
	    // is open.
	    final PopupWindow mpopup=new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	   
	    mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
		mpopup.setOutsideTouchable(true);
		
		Drawable drawable = context.getResources().getDrawable(R.drawable.ralviza_bg_fakeoptionmenu);
		
		// With a background set and outside touches enabled, a tap outside the popup dismisses it.
		mpopup.setBackgroundDrawable(drawable);
		
		mpopup.showAsDropDown(anchor);
		
		// The outer layout covers the popup content, so a tap anywhere outside the two buttons
		// closes the menu without choosing a mode.
		LinearLayout ll_out=(LinearLayout)view.findViewById(R.id.ralviza_fakeoptionmenu_out);
		
		ll_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopup.dismiss();
			}
		});
		
		ImageView btn_mode_lagu=(ImageView)view.findViewById(R.id.btn_mode_lagu);
		ImageView btn_mode_artist=(ImageView)view.findViewById(R.id.btn_mode_artist);
		btn_mode_lagu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopup.dismiss();
				menuListener.onModeLagu();
			}
		});
		
		btn_mode_artist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopup.dismiss();
				menuListener.onModeArtist();
			}
		});
	}
	
	public static float dipToPixels(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}
	
	/**
	 * Divides by the display density, the inverse of dipToPixels: 192 px at a density of 2.0 gives
	 * 96 dp.
	 */
	public static float pixelToDip(Context context, float pixelValue){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return pixelValue/metrics.density;
	}
	
	/**
	 * Returns the default display's width in pixels through the deprecated Display.getWidth.
	 */
	public float widthlayar() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        @SuppressWarnings("deprecation")
		float layar = display.getWidth();
        return layar;
    }
	
	/**
	 * Returns the screen width in dp, truncated to an int, minus 205; for example, 1080 px at a
	 * density of 3.0 is 360 dp, which gives 155.
	 */
	public int posisimenu() {
		int dippenuh = (int) pixelToDip(context, widthlayar());
        return dippenuh-205;
	}
	
	public interface ModeListener{
		public void onModeLagu();
		public void onModeArtist();
	}
}
