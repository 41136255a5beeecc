package com.vivo.space.component.share;

import android.app.Activity;
import android.view.View;

import com.vivo.space.service.activity.ServiceAccountCenterActivity;

/**
 * Back button of a title bar. kind 10 steps back through the account centre's web pages before
 * leaving it; any other kind closes the owner activity.
 */
public final class TitleBarBackListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public TitleBarBackListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 10) {
            ServiceAccountCenterActivity.goBackOrExit((ServiceAccountCenterActivity) owner);
        } else if (owner instanceof Activity) {
            ((Activity) owner).finish();
        }
    }
}
