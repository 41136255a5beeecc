/*
 * Dispatches a view click to one of five actions picked by the integer code fixed at construction.
 * Code 1 does the most work: it treats the target as notice data, reports a click event with the
 * thread id and a source-type code, then opens that post's detail page when an id exists. The
 * other codes reload a post detail, reset picker callbacks, change a title's back action or update
 * a vote selection.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.layout.ForumPostLongTextVoteTypeLayout;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionCenterNoticeViewHolder;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.service.aftersale.ApplyAfterSaleActivity;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

public final class ForumMultiActionClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ForumMultiActionClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ForumPostDetailListActivity.reloadPostDetail((ForumPostDetailListActivity) obj);
                return;
            case 1:
                HashMap hashMap = new HashMap();
                ForumSuggestAndQuestionCenterNoticeViewHolder.NoticeData noticeData = (ForumSuggestAndQuestionCenterNoticeViewHolder.NoticeData) obj;
                String tid = noticeData.getTid();
                // A missing thread id is reported as an empty string, so the event map never holds
                // null.
                if (tid == null) {
                    tid = "";
                }
                hashMap.put("tid", tid);
                Integer threadType = noticeData.getThreadType();
                // A null thread type is likewise reported as an empty string; otherwise it is
                // converted to a source-type code.
                hashMap.put("type", threadType != null ? ForumExtend.getSourceTypeCode(threadType.intValue()) : "");
                // The report is sent before navigation, so the click is recorded even when there
                // is no id to open.
                VivoDataReportUtils.reportEvent(1, "143|005|01|077", hashMap);
                String tid2 = noticeData.getTid();
                // Reads the id again instead of reusing the defaulted value, so the empty-string
                // fallback used for reporting never triggers navigation.
                if (tid2 != null) {
                    ForumRouterHelper.openPostDetailDefault(tid2);
                    return;
                }
                return;
            case 2:
                ((ImagePickerFragment) obj).resetCallbacks();
                return;
            case 3:
                int i = ApplyAfterSaleActivity.DEFAULT_FLAG;
                ((ApplyAfterSaleActivity) obj).setTiTleBackToHome();
                return;
            default:
                int i2 = ForumPostLongTextVoteTypeLayout.DEFAULT_VOTE_TYPE;
                ((ForumPostLongTextVoteTypeLayout) obj).updateVoteSelection(true);
                return;
        }
    }
}
