/*
 * A load-more list view that tries to hide the soft keyboard on every touch-down, then dispatches
 * the event as usual.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.live.baselibrary.livebase.utils.KeyboardUtils;
import com.vivo.space.core.widget.listview.LoadMoreListView;
import com.vivo.space.forum.utils.ForumLogger;

import inputmethod.InputMethodHelper;

public class SearchPageListView extends LoadMoreListView {
    /**
     * Assigned in onFinishInflate; until then, dispatchTouchEvent passes null to the keyboard
     * helper.
     */
    private Context context;

    public SearchPageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        Context context = this.context;
        int keyboardState = KeyboardUtils.sState;
        // 按下时尝试收起软键盘
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                InputMethodHelper.hideSoftInput(context, this);
            }
        } catch (Exception e) {
            ForumLogger.e("c", "tryHideKeyBoard, ", e);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.context = getContext();
    }
}
