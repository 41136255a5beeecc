/*
 * A RecyclerView that, on every touch dispatch, asks its parent not to intercept while its own
 * content can still scroll up or down, and lets the parent intercept again when it cannot.
 */
package com.vivo.space.shop.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ChildRecyclerview extends RecyclerView {

    public ChildRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs on each event, not once per gesture, so the parent's ability to steal the
        // scroll can change mid-gesture as this list reaches or leaves a scrollable state.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // 父控件不拦截ScrollView
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            // 父控件拦截ScrollView
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    public ChildRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
