package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.forum.detail.titlebar.TitleBarActivityExtKt;

/**
 * Click on a share button. Type 1: the post detail title bar's right button (menu or share).
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ShareClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                TitleBarActivityExtKt.onTitleBarMenuClick((ForumPostDetailListActivity) target);
                return;
            default:
        }
    }
}
