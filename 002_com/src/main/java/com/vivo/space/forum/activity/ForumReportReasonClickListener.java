/*
 * Click listener for one row of the report-reason list, bound to that row's position. Choosing a
 * different row stores its position as pending, rewrites every reason's selected flag so only that
 * row is selected, redraws the whole list and updates the submit button.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.button.VButton;
import com.vivo.space.forum.entity.ForumReportReasonBean;

import kotlin.collections.CollectionsKt;

public final class ForumReportReasonClickListener implements View.OnClickListener {
    public final ForumReportReasonActivity activity;
    public final int position;

    public ForumReportReasonClickListener(ForumReportReasonActivity forumReportReasonActivity, int i) {
        this.activity = forumReportReasonActivity;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForumReportReasonActivity forumReportReasonActivity = this.activity;
        // Clicking the row that is already pending does nothing, so a second tap never deselects
        // it.
        if (forumReportReasonActivity.getPendingIndex() != this.position) {
            forumReportReasonActivity.setPendingIndex(this.position);
            int i = 0;
            for (Object obj : forumReportReasonActivity.getReasons()) {
                int i2 = i + 1;
                // Throws if the running counter wraps past Integer.MAX_VALUE.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                ((ForumReportReasonBean.DataBean) obj).setSelected(i == forumReportReasonActivity.getPendingIndex());
                i = i2;
            }
            RecyclerView.Adapter adapter = forumReportReasonActivity.getReasonAdapter();
            if (adapter != null) {
                // Refreshes every row instead of only the old and new ones, because the previously
                // selected position is not kept.
                adapter.notifyItemRangeChanged(0, forumReportReasonActivity.getReasons().size());
            }
            VButton submitButton = forumReportReasonActivity.getSubmitButton();
            if (submitButton != null) {
                // The submit button is enabled unless the pending index is -1.
                submitButton.setEnabled(forumReportReasonActivity.getPendingIndex() != -1);
            }
        }
    }
}
