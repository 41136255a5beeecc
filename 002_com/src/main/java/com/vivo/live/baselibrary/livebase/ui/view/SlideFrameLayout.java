/*
 * FrameLayout that records where a finger goes down and, on lift, compares horizontal and vertical
 * travel to classify the swipe; the result it returns always comes from FrameLayout's own
 * onInterceptTouchEvent.
 */
package com.vivo.live.baselibrary.livebase.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SlideFrameLayout extends FrameLayout {

    //手指按下
    private float downX = -1;
    /**
     * Both start at -1, so an ACTION_UP with no earlier ACTION_DOWN measures its offsets from
     * (-1,-1).
     */
    private float downY = -1;

    public SlideFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case  MotionEvent.ACTION_DOWN://按下 记住按下的坐标
                downX = ev.getX();
                downY = ev.getY();
                break;
            case  MotionEvent.ACTION_UP://手指抬起
                final float upX = ev.getX();//获取抬起的坐标
                final float upY = ev.getY();
                final float offsetX = upX - downX;//X方向的偏移量
                final float offsetY = upY - downY;//Y方向的偏移量
                // 滑动方向目前不做处理
                if (Math.abs(offsetX) > Math.abs(offsetY)){//X方向的偏移大于Y方向的话
                    if (offsetX > 0) {
                    } else if (offsetX < 0) {
                    }
                } else {
                    if (offsetY < 0) {
                    } else if (offsetY > 0) {
                    }
                }
                break;
            default:

                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
