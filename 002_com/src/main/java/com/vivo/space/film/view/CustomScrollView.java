/*
 * Scroll view that hides the soft keyboard once per gesture when the user drags past the touch
 * slop while the content sits between its top and bottom ends. While the view is itself gone, it
 * hands touches to a sibling list instead. Scroll offsets reach the registered listener through
 * onScrollChanged. The touchDownY and keyboardHidden fields carry state from the down event
 * through the moves, and both are cleared on up or cancel.
 */
package com.vivo.space.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.vivo.space.film.activity.FilmDetailActivity;
import com.vivo.space.lib.R;

import logging.AppLogger;

import sysutils.ReflectionHelper;

public class CustomScrollView extends ScrollView {
    private Context context;
    private boolean keyboardHidden;
    private ScrollListener scrollListener;
    private int touchDownY;
    private int touchSlop;

    public CustomScrollView(Context context2, AttributeSet attrs) {
        this(context2, attrs, -1);
    }

    public CustomScrollView(Context context2, AttributeSet attrs, int defStyle) {
        super(context2, attrs, defStyle);
        this.scrollListener = null;
        // This is the minimum finger travel in pixels before a move counts as a drag for the
        // keyboard check.
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.context = context2;
        this.keyboardHidden = false;
        // Calls a method named setSpringEffect on this view by reflection through
        // ReflectionHelper.
        ReflectionHelper.invokeMethod(this, "android.widget.ScrollView", "setSpringEffect");
    }

    public final void setScrollListener(ScrollListener scrollListener2) {
        this.scrollListener = scrollListener2;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        AppLogger.log("CustomScrollView", "dispatchTouchEvent ev:" + ev.getAction() + "," + getVisibility());
        // 8 is View.GONE. The parent must be a RelativeLayout for this cast, and the event is
        // consumed here whether or not the input_listview sibling exists.
        if (getVisibility() == 8) {
            View listView = ((RelativeLayout) getParent()).findViewById(R.id.input_listview);
            if (listView != null) {
                listView.dispatchTouchEvent(ev);
            }
            return true;
        }
        // Action codes 0, 1, 2 and 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL.
        switch (ev.getAction()) {
            case 0:
                this.touchDownY = (int) ev.getY();
                break;
            case 1:
                this.keyboardHidden = false;
                this.touchDownY = 0;
                break;
            case 2:
                InputMethodManager imm = (InputMethodManager) this.context.getSystemService("input_method");
                // Runs at most once per gesture, because keyboardHidden stays true until the up or
                // cancel event. For example, with a down at y=100 and a slop of 16, a move to
                // y=117 gives 17 > 16.
                if (!this.keyboardHidden && imm.isActive()) {
                    float absY = Math.abs(ev.getY() - ((float) this.touchDownY));
                    if (absY > this.touchSlop) {
                        int scrollY = getScrollY();
                        // The keyboard hides only when the view is scrolled neither to the top nor
                        // to the bottom. For example, height 800 with range 1500 and scrollY 300
                        // gives 1100 < 1500, so it hides; scrollY 700 reaches 1500, so it does
                        // not.
                        if (!(scrollY == 0 || getHeight() + scrollY >= computeVerticalScrollRange())) {
                            imm.hideSoftInputFromWindow(getWindowToken(), 0);
                            this.keyboardHidden = true;
                            break;
                        } else {
                            return super.dispatchTouchEvent(ev);
                        }
                    }
                }
                break;
            case 3:
                this.keyboardHidden = false;
                this.touchDownY = 0;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only a FilmDetailActivity listener receives the offset, and ScrollListener
        // itself declares no methods.
        ScrollListener scrollListener2 = this.scrollListener;
        if (scrollListener2 instanceof FilmDetailActivity) {
            ((FilmDetailActivity) scrollListener2).onScrollYChanged(t);
        }
    }

    public interface ScrollListener {
    }
}
