/*
 * Bubble-selection listener for the landscape bubble panel. On a pick it first calls
 * LiveMemberHelper.showMemberLockTip with the panel root, the bubble's member level and the
 * coverage view. Only when that call returns true does it store the bubble as current, refresh the
 * panel's bubbles and report the benefit.
 */
package com.vivo.space.live.view;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import live.dto.LiveMemberBubble;
import com.vivo.space.live.controller.LiveRoomInfoProvider;
import com.vivo.space.live.controller.PanelContainer;
import com.vivo.space.live.delegate.LiveMemberBubbleDelegate;
import com.vivo.space.live.utils.LiveMemberHelper;

public final class MemberBubbleListener implements LiveMemberBubbleDelegate.BubbleSelectListener {
    final Context context;
    final LiveLandScapeBubblePanel owner;

    MemberBubbleListener(Context context, LiveLandScapeBubblePanel owner) {
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final void onBubbleSelected(LiveMemberBubble liveMemberBubble) {
        LiveMemberHelper liveMemberHelper = LiveMemberHelper.INSTANCE;
        LiveLandScapeBubblePanel liveLandScapeBubblePanel = this.owner;
        ConstraintLayout rootLayout = LiveLandScapeBubblePanel.getBinding(liveLandScapeBubblePanel).getRoot();
        int memberLevel = liveMemberBubble.getMemberLevel();
        LiveRoomInfoProvider coverageView = liveLandScapeBubblePanel.getCoverageView();
        // A false result ends the handler and leaves the current bubble, the panel and the report
        // untouched.
        if (!LiveMemberHelper.showMemberLockTip(this.context, rootLayout, memberLevel, false, coverageView)) {
            return;
        }
        // These three steps run only after the check passes, with the bubble stored before the
        // panel refresh and the report.
        LiveMemberHelper.setCurrentBubble(liveMemberBubble);
        LiveLandScapeBubblePanel.refreshBubbles(liveLandScapeBubblePanel);
        PanelContainer.BenefitReporter.reportMemberBenefit(liveLandScapeBubblePanel.getCoverageView(), liveMemberBubble);
    }
}
