/*
 * Click listener whose index chooses between opening the comment input on a post detail list and
 * forwarding the click, with its view, to a gift floating window; any index other than 0 takes the
 * floating window path.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.ui.floatingwindow.GiftFloatingWindow;

public final class DispatchClickListener3 implements View.OnClickListener {
    public final int index;
    public final Object target;

    public DispatchClickListener3(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.index) {
            case 0:
                ForumPostDetailListActivity.onCommentInputClick((ForumPostDetailListActivity) obj);
                return;
            default:
                GiftFloatingWindow.onFloatViewClick((GiftFloatingWindow) obj, view);
                return;
        }
    }
}
