/*
 * Retry listener that BottomSimpleView gives its load view; a click posts a ReloadRunnable to that
 * view instead of reloading at once.
 */
package com.vivo.space.service.widget.customservice;

import android.view.View;

/**
 * BottomSimpleView 重新加载的处理类
 */
final class ReloadClickListener implements View.OnClickListener {
    final BottomSimpleView owner;

    ReloadClickListener(BottomSimpleView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getLoadView().post(new ReloadRunnable(this));
    }
}
