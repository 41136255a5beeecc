/*
 * Click listener that runs one of six actions chosen by caseIndex, casting target to the type each
 * action needs. The actions cancel or dismiss a dialog, run a search, or confirm playback on a
 * video overlay. Index 5 and above, and any negative index, reach the default branch.
 */
package com.vivo.space.component.share.component.ui;

import android.view.View;

import com.vivo.space.forum.activity.ForumSearchActivity;
import com.vivo.space.forum.activity.fragment.CommentBaseFragment;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.live.fragment.GetPrizeInfoFragment;
import com.vivo.space.ui.vpick.showpost.VideoOverlayView;

/**
 * 单击响应的按钮容器
 * 按caseIndex分发点击事件
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    /**
     * The int parameter becomes caseIndex; the target must match the type used by that index.
     */
    public DismissClickListener(Object target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                int i = ShareDoubleListDialog.DEFAULT_FLAG2;
                ((ShareDoubleListDialog) this.target).cancel();
                return;
            case 1:
                ForumSearchActivity.searchFromInput((ForumSearchActivity) this.target);
                return;
            case 2:
                ((CommentBaseFragment) this.target).dismissAllowingStateLoss();
                return;
            case 3:
                NewZoneDetailActivity.onSearchIconClick((NewZoneDetailActivity) this.target);
                return;
            case 4:
                ((GetPrizeInfoFragment) this.target).dismiss();
                return;
            default:
                VideoOverlayView.confirmPlayback((VideoOverlayView) this.target);
        }
    }
}
