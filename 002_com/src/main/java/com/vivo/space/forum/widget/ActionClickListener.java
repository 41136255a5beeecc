/*
 * Dispatches a click on an integer type to one of three actions, with target and data cast to
 * whatever the chosen branch needs. Type 0 reports a follow click for a recommended user through
 * ForumPersonalViewHolder. Type 1 opens a service entry for an AI post-list dialog's post URL,
 * then sends a trace event with the dialog's topic id and keyword and the post's tid. Any other
 * type hands the adopt-tips delegate and its view holder to onCloseClick. Callers must pair each
 * type with matching target and data objects, or the casts throw ClassCastException.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.view.View;

import app.exposure.ServiceReporter;
import app.stats.VivoDataReportUtils;
import com.vivo.ic.dm.ReportParams;
import com.vivo.space.forum.entity.UserRecommendServerBean;
import com.vivo.space.forum.viewholder.PostDetailCommentAdoptTipsDelegate;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.aillm.AiLlmPostListDialog;
import com.vivo.space.service.customservice.aillm.BbsBean;
import com.vivo.space.service.utils.ServiceStartHelper;

import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 and 1 have their own cases, and every other value, negatives
     * included, falls through to the close action.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public ActionClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        ForumPersonalViewHolder holder;
        AiLlmPostListDialog dialog;
        switch (type) {
            case 0:
                holder = (ForumPersonalViewHolder) target;
                ForumPersonalViewHolder.Companion.reportFollowClick((UserRecommendServerBean.DataBean.ListBean) data, holder);
                return;
            case 1:
                dialog = (AiLlmPostListDialog) target;
                ServiceStartHelper helper = new ServiceStartHelper(dialog.getActivity());
                Context context = dialog.getActivity();
                BbsBean bbs = (BbsBean) data;
                // The service entry is started with code 31 and the post URL before anything is
                // reported, so the report is sent even if navigation has already begun.
                helper.startServiceEntry(context, 31, false, bbs.getUrl());
                ServiceReporter.getInstance();
                String keyword = AiLlmPostListDialog.getKeyword(dialog);
                String topicId = AiLlmPostListDialog.getTopicId(dialog);
                String tid = bbs.getTid();
                HashMap map = new HashMap<>();
                CtsConfig config = CtsConfig.INSTANCE;
                // The app code comes from the initialised CtsConfig, else the literal "paradise",
                // and is passed with the map to ReportParams.addParams before the three ids are
                // put in.
                ReportParams.addParams("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise",
                        "tag_content", map);
                map.put("topic_id", topicId);
                map.put("keyword", keyword);
                map.put("tid", tid);
                VivoDataReportUtils.reportTraceImmediateEvent(1, "169|040|01|077", map);
                return;
            default:
                // Reached for every type other than 0 and 1, so target must be the delegate and
                // data its ViewHolder.
                PostDetailCommentAdoptTipsDelegate.onCloseClick(
                        (PostDetailCommentAdoptTipsDelegate) target, (PostDetailCommentAdoptTipsDelegate.ViewHolder) data);
                return;
        }
    }
}
