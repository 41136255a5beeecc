/*
 * Dispatches a click by kind: 0 closes a ForumMineZoneDetailActivity, 1 runs the send-post
 * settings handler, and any other value runs the live coverage view's close handler.
 */
package com.vivo.space.forum.activity;

import android.view.KeyEvent;
import android.view.View;

import com.vivo.space.live.view.LivePageCoverageCustomView;

public final class CloseOrSettingClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback so that both activities and views fit; it is cast per kind, and a
     * mismatched host throws ClassCastException.
     */
    public final KeyEvent.Callback host;

    public CloseOrSettingClickListener(KeyEvent.Callback host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback host = this.host;
        switch (kind) {
            case 0:
                ((ForumMineZoneDetailActivity) host).finish();
                return;
            case 1:
                ForumSendPostSettingActivity.onSettingClick((ForumSendPostSettingActivity) host);
                return;
            default:
                LivePageCoverageCustomView.onCloseClick((LivePageCoverageCustomView) host);
                return;
        }
    }
}
