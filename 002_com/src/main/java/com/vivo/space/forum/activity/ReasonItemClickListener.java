/*
 * Click handler for one not-pass reason row that keeps a single selection in
 * ForumPostReviewNotPassActivity. The clicked reason becomes selected and shows its input box, and
 * the previous reason is cleared. The stored index then moves to this row, the keyboard is hidden
 * and the list is redrawn.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.entity.ForumPostNotPassReasonServerBean;
import com.vivo.space.forum.utils.KeyboardHelper;

public final class ReasonItemClickListener implements View.OnClickListener {
    public final ReviewNotPassReasonAdapter holder;
    public final int position;
    public final ForumPostNotPassReasonServerBean.DataBean.ReasonData reason;

    public ReasonItemClickListener(ReviewNotPassReasonAdapter holder, int position, ForumPostNotPassReasonServerBean.DataBean.ReasonData reason) {
        this.holder = holder;
        this.position = position;
        this.reason = reason;
    }

    @Override
    public final void onClick(View view) {
        ForumPostReviewNotPassActivity activity = holder.activity;
        // Clicking the row that is already selected does nothing.
        if (ForumPostReviewNotPassActivity.getSelectedIndex(activity) != position) {
            reason.setSelected(true);
            // -1 means no row was selected yet, so there is nothing to clear. The old index has to
            // be read here, before setSelectedIndex overwrites it.
            if (ForumPostReviewNotPassActivity.getSelectedIndex(activity) != -1) {
                ForumPostNotPassReasonServerBean.DataBean.ReasonData reasonTmp = (ForumPostNotPassReasonServerBean.DataBean.ReasonData) ForumPostReviewNotPassActivity.getReasons(activity).get(ForumPostReviewNotPassActivity.getSelectedIndex(activity));
                reasonTmp.setSelected(false);
                ForumPostNotPassReasonServerBean.DataBean.ReasonData reasonTmpp = (ForumPostNotPassReasonServerBean.DataBean.ReasonData) ForumPostReviewNotPassActivity.getReasons(activity).get(ForumPostReviewNotPassActivity.getSelectedIndex(activity));
                reasonTmpp.setShowInputReason(false);
            }
            reason.setShowInputReason(true);
            ForumPostReviewNotPassActivity.setSelectedIndex(activity, position);

            // The keyboard is hidden before the refresh, so a previously open input box does not
            // keep focus while the rows are rebuilt.
            KeyboardHelper.hideSoftKeyboard(activity);
            ForumPostReviewNotPassActivity.refreshReasonList(activity);
        }
    }
}
