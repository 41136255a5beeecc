/*
 * Forwards a click to the listener the nearest-location layout has registered for its current
 * state, and does nothing when the state is null or has no listener.
 */
package com.vivo.space.branotro.customview;

import android.view.View;

/**
 * 将点击事件分发给就近位置组件当前状态对应的监听器。
 */
final class NearestLocationClickListener implements View.OnClickListener {

    final EwNearestLocationLayout layout;

    NearestLocationClickListener (EwNearestLocationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (EwNearestLocationLayout.getCurrentState(layout) != null) {
            View.OnClickListener l = EwNearestLocationLayout.getStateClickListeners(layout).get(EwNearestLocationLayout.getCurrentState(layout));
            if (l != null) {
                l.onClick(v);
            }
        }
    }
}
