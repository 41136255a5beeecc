/*
 * Shared click listener holding a KeyEvent.Callback target, a type that activities and views both
 * implement. The type fixed at construction picks the action: close a video confirm page or a
 * personal page, collapse a live page's input panel, or clear all unread messages from a toolbar.
 * Any other type opens the after-sale repair page.
 */
package com.vivo.space.forum.activity;

import android.view.KeyEvent;
import android.view.View;

import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.message.MessageSessionListActivity;
import com.vivo.space.service.aftersale.ApplyAfterSaleActivity;

public final class ForumNavClickDispatcher implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback target;

    public ForumNavClickDispatcher(KeyEvent.Callback callback, int i10) {
        this.type = i10;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.type;
        KeyEvent.Callback callback = this.target;
        // The target is cast per case, so a type paired with another class throws
        // ClassCastException when clicked.
        switch (i10) {
            case 0:
                ((ForumVideoConfirmActivity) callback).finish();
                return;
            case 1:
                int i12 = PersonalPageWithTabActivity.NO_TAB;
                ((PersonalPageWithTabActivity) callback).finish();
                return;
            case 2:
                LivePageCoverageCustomView.collapseInputPanel((LivePageCoverageCustomView) callback);
                return;
            case 3:
                MessageSessionListActivity.clearAllUnreadFromToolbar((MessageSessionListActivity) callback);
                return;
            default:
                ApplyAfterSaleActivity.openRepairPage((ApplyAfterSaleActivity) callback);
                return;
        }
    }
}
