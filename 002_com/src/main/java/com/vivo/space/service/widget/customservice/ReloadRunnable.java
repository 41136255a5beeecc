/*
 * Reloads the owning BottomSimpleView: for orders it passes LoginHelper the owner, the method name
 * "reLoadData" and the request type, while for any other type it calls reLoadData directly.
 */
package com.vivo.space.service.widget.customservice;

import account2.LoginHelper;

/**
 * 判断是否需要重新登录
 */
final class ReloadRunnable implements Runnable {
    final ReloadClickListener listener;

    ReloadRunnable(ReloadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.getRequestType() == BottomSimpleView.TYPE_ORDER) {
            LoginHelper.getInstance().runWithoutTag(listener.owner.getViewContext(),
                    listener.owner, "reLoadData", listener.owner.getRequestType());
        } else {
            listener.owner.reLoadData(listener.owner.getRequestType());
        }
    }
}
