/*
 * Click listener whose type decides how its two stored objects are read. Type 0 sends a
 * PostAbNormalEvent to the post detail activity, and any other type calls the share screen's
 * locateAtSpan with a SmartInputView.
 */
package com.vivo.space.forum.activity;

import android.view.KeyEvent;
import android.view.View;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.forum.entity.PostAbNormalEvent;
import com.vivo.space.forum.share.activity.AbsShareActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final KeyEvent.Callback callback;

    /**
     * The parameters come in the order type, callback, target, and the roles swap between cases:
     * callback is the activity in case 0 but the input view otherwise.
     */
    public ShareClickListener(int type, KeyEvent.Callback callback, Object target) {
        this.type = type;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onClick(View p1) {
        switch (type) {
            case 0:
                PostAbNormalEvent msg = (PostAbNormalEvent) this.target;
                ForumPostDetailListActivity.onAbNormalEvent((ForumPostDetailListActivity) this.callback, msg);
                return;
            default:
                SmartInputView webviewCode = (SmartInputView) this.callback;
                AbsShareActivity.locateAtSpan((AbsShareActivity) this.target, webviewCode);
                return;
        }
    }
}
