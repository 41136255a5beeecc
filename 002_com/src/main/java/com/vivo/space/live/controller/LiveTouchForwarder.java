/*
 * Touch listener whose result is whatever the controller's host renderer returns from
 * onTouchEvent. The renderer is fetched again for every event.
 */
package com.vivo.space.live.controller;

import android.view.MotionEvent;
import android.view.View;

/**
 * 将触摸事件交给控制器的 getHostRenderer() 处理。
 */
public final class LiveTouchForwarder implements View.OnTouchListener {

    public final LiveCommentController2 controller;

    public LiveTouchForwarder(LiveCommentController2 controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return controller.getHostRenderer().onTouchEvent(event);
    }
}
