/*
 * Handles a member bubble picked in the bubble panel. LiveMemberHelper checks the bubble's member
 * level, and only when that check returns true is the bubble made current, the panel refreshed and
 * the benefit reported. When the check returns false, nothing else happens.
 */
package com.vivo.space.live.view;

import android.content.Context;

import com.vivo.space.component.widget.input.face.FaceIndicatorView;
import com.vivo.space.live.controller.LiveRoomInfoProvider;
import com.vivo.space.live.controller.PanelContainer;
import com.vivo.space.live.delegate.LiveMemberBubbleDelegate;
import com.vivo.space.live.utils.LiveMemberHelper;
import live.dto.LiveMemberBubble;

public final class MemberBubbleSelectListener
        implements LiveMemberBubbleDelegate.BubbleSelectListener {
    final Context context;
    final LiveBubblePanel bubblePanel;

    MemberBubbleSelectListener(Context context, LiveBubblePanel liveBubblePanel) {
        this.context = context;
        this.bubblePanel = liveBubblePanel;
    }

    @Override
    public final void onBubbleSelected(LiveMemberBubble liveMemberBubble) {
        LiveMemberHelper liveMemberHelper = LiveMemberHelper.INSTANCE;
        Context context = this.context;
        LiveBubblePanel liveBubblePanel = this.bubblePanel;
        FaceIndicatorView faceIndicatorView = liveBubblePanel.getIndicatorView();

        LiveRoomInfoProvider controller = liveBubblePanel.getCoverageView();
        // The check receives the panel's indicator view and false as its fourth flag, where the
        // face listener passes true.
        if (LiveMemberHelper.showMemberLockTip(
                context,
                faceIndicatorView,
                liveMemberBubble.getMemberLevel(),
                false,
                controller
        )) {
            // The current bubble is stored before requestRefresh, so the refresh runs after the
            // new selection is recorded.
            LiveMemberHelper.setCurrentBubble(liveMemberBubble);
            liveBubblePanel.requestRefresh();
            PanelContainer.BenefitReporter.reportMemberBenefit(
                    liveBubblePanel.getCoverageView(),
                    liveMemberBubble
            );
        }
    }
}
