/*
 * Handles a tap on a forum notification row. It reports a trace event with no parameters, then
 * opens the linked thread if the row has one, or otherwise starts the row's link by its link type.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import app.stats.VivoDataReportUtils;

import bridge.BridgeCenter;

import com.vivo.space.forum.entity.ForumNotifyMsgListServerBean;
import com.vivo.space.utils.CommonStartHelper;

public final class NotifyListItemClickListener implements View.OnClickListener {
    public final ForumMessageNotifyListFragment fragment;
    public final ForumNotifyMsgListServerBean.DataBean.ListBean item;

    public NotifyListItemClickListener(ForumNotifyMsgListServerBean.DataBean.ListBean listBean, ForumMessageNotifyListFragment forumMessageNotifyListFragment) {
        this.item = listBean;
        this.fragment = forumMessageNotifyListFragment;
    }

    @Override
    public final void onClick(View view) {
        VivoDataReportUtils.reportTraceImmediateEvent(1, "191|000|01|077", null);
        ForumNotifyMsgListServerBean.DataBean.ListBean listBean = this.item;
        // Only a positive tid counts as a thread: 123 opens thread "123" with empty comment and
        // reply ids. A tid of 0 or a negative one uses the link type and URL instead.
        if (listBean.getTid() > 0) {
            ForumMessageNotifyListFragment forumMessageNotifyListFragment = this.fragment;
            BaseForumMessageFragment.openThreadDetail(forumMessageNotifyListFragment.requireContext(), String.valueOf(listBean.getTid()), "", "");
            return;
        }
        BridgeCenter.getBridge();
        CommonStartHelper.startBannerByType(this.fragment.requireContext(), listBean.getLinkType(), listBean.getLinkUrl());
    }
}
