/*
 * Click listener with three actions picked by caseIndex: sharing a poster image, an emoji click in
 * a comment fragment, and, for index 2 and above or negatives, a live-room tab sync on a portrait
 * appointment view.
 */
package com.vivo.space.component.share.component.ui;

import android.view.View;

import com.vivo.space.forum.activity.fragment.CommentBaseFragment;
import com.vivo.space.live.view.LiveAppointmentPortraitView;

/**
 * 单击响应视图容器
 * 按caseIndex分发点击事件
 */
public final class ShareSmallClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    /**
     * Target must match the type used by index i, or the click throws ClassCastException.
     */
    public ShareSmallClickListener(Object target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                ShareWebPosterDialog.shareImage(((ShareWebPosterDialog) this.target));
                return;
            case 1:
                CommentBaseFragment.onEmojiClick((CommentBaseFragment) this.target);
                return;
            default:
                LiveAppointmentPortraitView.syncLiveRoomTabIfTitled((LiveAppointmentPortraitView) target);
                return;
        }
    }
}
