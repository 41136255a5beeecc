/*
 * RecyclerView that negotiates touch with its parent. On press it claims the gesture; during a
 * drag it keeps it only while it can still scroll in that direction; on release or cancel it hands
 * control back. It only changes the parent's intercept flag, and every event still goes through
 * normal dispatch.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.utils.LogUtils;

public class ShopRecyclerView extends HeaderAndFooterRecyclerView {
    /**
     * Y of the latest ACTION_DOWN in view coordinates, used by ACTION_MOVE to measure the drag.
     */
    private int touchDownY = 0;

    public ShopRecyclerView(Context context, AttributeSet attr) {
        this(context, attr, -1);
    }

    public ShopRecyclerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                LogUtils.d("ShopRecyclerView", "dispatchTouchEvent ACTION_UP");
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                LogUtils.d("ShopRecyclerView", "dispatchTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                int curneLaunchY = (int) ev.getY();
                // Positive when the finger moved up: down at 500 and now at 460 gives 40, so
                // canScrollVertically checks for content further down. If there is none, the
                // parent may intercept and take the drag.
                int distanceY = touchDownY - curneLaunchY;
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(distanceY));
                LogUtils.d("ShopRecyclerView", "dispatchTouchEvent ACTION_MOVE" + canScrollVertically(distanceY));
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                LogUtils.d("ShopRecyclerView", "dispatchTouchEvent ACTION_UP");
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
