/*
 * onCreate builds the SlidingMenu, so every other method here needs this class's onCreate to have
 * run first. The three setContentView overloads funnel into the one taking a View and
 * LayoutParams, and the behind-view overloads likewise into their two-argument form. The show and
 * toggle methods only forward to the menu.
 */
package com.ralviza.slidingmenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralviza.slidingmenu.SlidingMenu;

/**
 * An Activity whose content sits in a SlidingMenu above its menus, all in the activity's window.
 * With the sliding action bar enabled (before setContentView), the action bar slides too.
 */
public class SlidingActivity extends Activity implements SlidingActivityBase {

    private SlidingMenu slidingMenu;
    private boolean slidingActionBarEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's own layout attributes are dropped and
        // match_parent is used instead.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // The flag is read only here, so enabling it after setContentView has no effect on the
        // layout already built.
        if (slidingActionBarEnabled) {
            // The window first builds its normal content; its decor's first child, which holds the
            // action bar and that content, then moves into the SlidingMenu.
            super.setContentView(view, layoutParams);
            ViewGroup decor = (ViewGroup) getWindow().getDecorView();
            View window = decor.getChildAt(0);
            decor.removeView(window);
            slidingMenu.setContent(window);
            // Index 0 puts the menu back where the removed child was.
            decor.addView(slidingMenu, 0);
        } else {
            // Here only the given view sits in the menu, and the menu becomes the activity's
            // content.
            view.setLayoutParams(layoutParams);
            slidingMenu.setContent(view);
            super.setContentView(slidingMenu);
        }
    }

    @Override
    public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
        view.setLayoutParams(layoutParams);
        slidingMenu.setMenu(view);
    }

    @Override
    public void setBehindContentView(View view) {
        setBehindContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setBehindContentView(int layoutResID) {
        setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    @Override
    public void toggle() {
        // isMenuShowing is true for either menu, so toggle also closes the secondary one.
        if (slidingMenu.isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    @Override
    public void showContent() {
        slidingMenu.showContent();
    }

    @Override
    public void showMenu() {
        slidingMenu.showMenu();
    }

    @Override
    public void showSecondaryMenu() {
        slidingMenu.showSecondaryMenu();
    }

    @Override
    public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
        this.slidingActionBarEnabled = slidingActionBarEnabled;
    }
}
