/*
 * The children are behind, then secondary, then content, so the content draws on top and a menu
 * shows only where the content has slid away. The shared state is showing, which holds null,
 * behind or secondary: open and showContent set it, and the touch and draw code read it.
 * setContent must run before any show call, because those calls animate the content view.
 * behindOffset, read from a dimension resource, sets both the menu margins and how far the content
 * slides.
 */
package com.ralviza.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A content view above two menus, the left (behind) one and the right (secondary) one. Showing a
 * menu slides the content aside, keeping the behind offset of it in view, while the menu fades in.
 */
public class SlidingMenu extends FrameLayout {
    /**
     * Mode values; only LEFT_RIGHT lets a leftward swipe open the secondary menu, and setMode
     * accepts any int.
     */
    public static final int LEFT = 0;
    public static final int LEFT_RIGHT = 2;
    /**
     * Touch mode values, compared only with touchModeAbove; TOUCHMODE_NONE sharing 2 with
     * LEFT_RIGHT causes no clash.
     */
    public static final int TOUCHMODE_NONE = 2;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnOpenListener {
        void onOpen();
    }

    private final FrameLayout behind, secondary;
    /**
     * showing is null while the content covers the view, otherwise the menu frame last opened.
     */
    private View content, showing;
    private int mode = LEFT, touchModeAbove = TOUCHMODE_NONE, shadowWidth, behindOffset;
    private float fadeDegree, downX, downY;
    private OnOpenedListener openedListener;
    private OnOpenListener secondaryOpenListener;
    /**
     * Gradient from transparent to translucent black, drawn beside the content's edge while a menu
     * shows.
     */
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x00000000, 0x66000000});

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        secondary = new FrameLayout(context);
        behind.setVisibility(GONE);
        secondary.setVisibility(GONE);
        // Added in the constructor so both frames stay below the content, which setContent adds
        // later.
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(secondary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        // Replacing content removes the old view; the new one is added last and so sits above both
        // menus.
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view);
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view);
    }

    public void setSecondaryMenu(int layoutResID) {
        secondary.removeAllViews();
        // Inflates and attaches straight into the secondary frame, after clearing what it held.
        LayoutInflater.from(getContext()).inflate(layoutResID, secondary, true);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resID) {
        shadowWidth = getResources().getDimensionPixelSize(resID);
    }

    public void setBehindOffsetRes(int resID) {
        // behindOffset is the strip of content left in view, on the right for the left menu and on
        // the left for the secondary one; the margins keep each menu out of that strip.
        behindOffset = getResources().getDimensionPixelSize(resID);
        ((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
        ((LayoutParams) secondary.getLayoutParams()).leftMargin = behindOffset;
        // The margins were changed on existing params, so a new layout pass is needed to apply
        // them.
        requestLayout();
    }

    public void setFadeDegree(float degree) {
        this.fadeDegree = degree;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        this.openedListener = listener;
    }

    public void setSecondaryOnOpenListner(OnOpenListener listener) {
        this.secondaryOpenListener = listener;
    }

    public void showMenu() {
        // For width 1080 and offset 200, the content slides to x 880, leaving 200 px of it on the
        // right; the secondary menu mirrors this to -880.
        open(behind, getWidth() - behindOffset);
    }

    public void showSecondaryMenu() {
        // The listener fires before the slide starts, even when the secondary menu already shows.
        if (secondaryOpenListener != null) {
            secondaryOpenListener.onOpen();
        }
        open(secondary, behindOffset - getWidth());
    }

    public void showContent() {
        showing = null;
        // The end action hides the menus only if no menu was opened while the slide back ran, so
        // it cannot hide a freshly opened one.
        content.animate().translationX(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (showing == null) {
                    behind.setVisibility(GONE);
                    secondary.setVisibility(GONE);
                }
            }
        });
    }

    public boolean isMenuShowing() {
        // True as soon as open runs, before its slide ends, and for either menu.
        return showing != null;
    }

    public boolean isSecondaryMenuShowing() {
        return showing == secondary;
    }

    private void open(View menu, float contentX) {
        (menu == behind ? secondary : behind).setVisibility(GONE);
        // Only one menu is visible at a time: the other is hidden at once, without animation.
        menu.setVisibility(VISIBLE);
        // With fadeDegree 0.35 the menu fades from 0.65 up to full opacity.
        menu.setAlpha(1 - fadeDegree);
        menu.animate().alpha(1);
        showing = menu;
        // onOpened fires when the slide ends, for either menu.
        content.animate().translationX(contentX).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (openedListener != null) {
                    openedListener.onOpened();
                }
            }
        });
    }

    // In full-screen touch mode a horizontal swipe opens the menu on the side it comes from, or
    // closes the open one.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchModeAbove == TOUCHMODE_FULLSCREEN && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (touchModeAbove == TOUCHMODE_FULLSCREEN && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // Needs horizontal travel beyond a quarter of the width and larger than the vertical
            // drift: on a 1080 px view, 280 px with 10 px drift qualifies.
            if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                // Swiping toward the content's home closes the shown menu (rightward closes the
                // secondary menu, leftward the left one); a swipe in the shown menu's opening
                // direction does nothing.
                if (showing != null && (dx > 0) == (showing == secondary)) {
                    showContent();
                } else if (showing == null && dx > 0) {
                    showMenu();
                } else if (showing == null && mode == LEFT_RIGHT) {
                    showSecondaryMenu();
                }
            }
        }
        // The event is always passed on, so children still receive touches that also counted as
        // swipes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showing != null && shadowWidth > 0) {
            // For the left menu the shadow ends at the content's left edge; for the secondary one
            // it starts at the right edge: with width 1080, offset 200 and shadow 20, that spans
            // 860 to 880 or 200 to 220.
            int edge = (int) content.getTranslationX() + (showing == behind ? 0 : getWidth() + shadowWidth);
            shadow.setOrientation(showing == behind ? GradientDrawable.Orientation.LEFT_RIGHT
                    : GradientDrawable.Orientation.RIGHT_LEFT);
            shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            shadow.draw(canvas);
        }
    }
}
