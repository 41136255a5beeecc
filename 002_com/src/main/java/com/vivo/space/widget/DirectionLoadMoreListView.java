/*
 * List view built on LoadMoreListView that leaves touch handling to its parent.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.vivo.space.component.widget.listview.LoadMoreListView;

public class DirectionLoadMoreListView extends LoadMoreListView {

    public DirectionLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Declared final, so subclasses cannot change touch handling, and every event goes to the
     * parent unchanged.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
