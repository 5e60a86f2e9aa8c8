/*
 * Contract for an activity hosting a SlidingMenu: set the view behind the content, get the menu,
 * switch between content, menu and secondary menu or toggle, and let the action bar slide.
 */
package com.ralviza.slidingmenu.app;

import android.view.View;
import android.view.ViewGroup;

import com.ralviza.slidingmenu.SlidingMenu;

public interface SlidingActivityBase {
    void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

    void setBehindContentView(View view);

    void setBehindContentView(int layoutResID);

    SlidingMenu getSlidingMenu();

    void toggle();

    void showContent();

    void showMenu();

    void showSecondaryMenu();

    void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);
}
