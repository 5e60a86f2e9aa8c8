/*
 * Building a FakeOptionMenu at once shows a popup below the given anchor view holding two mode
 * buttons. Tapping a button dismisses the popup and calls the matching ModeListener method, while
 * tapping the outer layout only dismisses it. No reference to the popup is kept, so it can only be
 * closed through these taps or outside touches. The static helpers convert between dp and pixels,
 * and posisimenu derives an offset in dp from the screen width.
 */
package com.ralviza.milemex.utils;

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

import com.ralviza.milemex.R;

public class FakeOptionMenu {
	
	Context context;
	int ukuranaction = 0;
	ModeListener menuListener;
	
	public FakeOptionMenu(Context context, ModeListener listener, View action) {
		this.context = context;
		// 96dp converted to pixels, for example 192px at density 2.0.
		this.ukuranaction = (int) dipToPixels(context, 96);
		this.menuListener = listener;
		
		 // Inflate the ralviza_fakeoptionmenu layout
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        View main = layoutInflater.inflate(R.layout.ralviza_fakeoptionmenu, null);
        // The last argument makes the popup focusable; with the outside-touchable flag and the
        // background set below, a tap outside closes it.
        final PopupWindow mpopup = new PopupWindow(
        		main, 
                ViewGroup.LayoutParams.WRAP_CONTENT, 
                ViewGroup.LayoutParams.WRAP_CONTENT, 
                true 
        );
 
        /**
         * buat efek action pada menu grup
         */
        mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
         
        //image background
        mpopup.setOutsideTouchable(true);
        Drawable bg = context.getResources().getDrawable(R.drawable.ralviza_bg_fakeoptionmenu);
        mpopup.setBackgroundDrawable(bg);
         
		mpopup.showAsDropDown(action);
		
		LinearLayout ll_out = (LinearLayout) main.findViewById(R.id.ralviza_fakeoptionmenu_out);
		ll_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopup.dismiss();
			}
		});
		
		ImageView btn_mode_lagu = (ImageView) main.findViewById(R.id.btn_mode_lagu);
		ImageView btn_mode_artist = (ImageView) main.findViewById(R.id.btn_mode_artist);
		
		btn_mode_lagu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed before the listener runs, so it is already gone when the
				// mode changes.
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
	

    /**
     * untuk menentukan ukuran berdasarkan dpi yang ditentukan
     */
    public static float dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Multiplies by the display density, so 96dp at density 1.5 gives 144px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }
     
    /**
     * mengambil ukuran pixel ke dalam bentuk DPI
     */
    public static float pixelToDip(Context context, float pixelValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts pixels to dp. 1080px at density 3.0 gives 360dp.
        return pixelValue / metrics.density;
    }
     
    /**
     * mengambil ukuran layar dari device
     */
    public float widthlayar() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    // Width of the default display in pixels, returned as a float.
	    return display.getWidth();
    }
     
    /**
     * titik posisi menu popup
     */
    public int posisimenu() {
        // The result is in dp, not pixels: 1080px at density 3.0 is 360dp, minus 205 gives 155.
        int dippenuh = (int) pixelToDip(context, widthlayar());
        return dippenuh - 205;
    }
    
    /**
     * Callbacks for the two mode buttons, each called after the popup is dismissed.
     */
    public interface ModeListener {
		void onModeLagu();
		void onModeArtist();
	}

}
