/*
 * Provides one click listener that branches on kind. Kind 0 refreshes a coverage view and
 * dismisses a lottery detail dialog, and any other kind clears a face-input item through
 * LiveVivoFaceDelegate.
 */
package com.vivo.space.live.controller;

import android.view.View;

import app.face.text.FaceManager;
import com.vivo.space.live.delegate.LiveVivoFaceDelegate;
import com.vivo.space.live.view.CoverageRefresher;

// 创建Listener来处理各类点击事件
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public IndexedClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // A null target is skipped, but payload is cast and dismissed on every kind-0
                // click, so kind 0 needs a LotteryDetailDialog payload.
                CoverageRefresher refresher = (CoverageRefresher) target;
                if (refresher != null) {
                    refresher.refreshCoverage();
                }

                ((CommentLotteryDialogController.LotteryDetailDialog) payload).dismiss();
                return;
            default:
                // For these kinds, target and payload must be a LiveVivoFaceDelegate and a
                // FaceManager.FaceItem, or the casts throw ClassCastException.
                LiveVivoFaceDelegate.clearInput((LiveVivoFaceDelegate) target, (FaceManager.FaceItem) payload);
                return;
        }
    }
}
