/*
 * Binds each review-not-passed reason row. Every row uses one layout, shows the reason text and a
 * radio that mirrors the item's selected flag, and may show an input box for a written reason. The
 * hint follows the activity's post check status, and the input background follows night mode. A
 * tap on the row goes to ReasonItemClickListener with the position and the item.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.forum.entity.ForumPostNotPassReasonServerBean;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;

import java.util.ArrayList;

final class ReviewNotPassReasonAdapter extends RecyclerViewQuickAdapter {
    final ForumPostReviewNotPassActivity activity;

    ReviewNotPassReasonAdapter(ForumPostReviewNotPassActivity forumPostReviewNotPassActivity, ArrayList arrayList) {
        super(arrayList);
        this.activity = forumPostReviewNotPassActivity;
    }

    @Override
    public final int g(int i) {
        // The position is ignored, so all rows share this one item layout.
        return R.layout.space_forum_activity_post_review_not_pass_item;
    }

    @Override
    public final void e(RecyclerViewQuickAdapter.VH vh, Object reasonData, final int i) {
        final ForumPostNotPassReasonServerBean.DataBean.ReasonData itemData = (ForumPostNotPassReasonServerBean.DataBean.ReasonData) reasonData;
        VH vh2 = vh;
        LinearLayout linearLayout = (LinearLayout) vh2.e(R.id.reason_layout);
        ComCompleteTextView complete_textview = (ComCompleteTextView) vh2.e(R.id.tv_type);
        RadioButton reasonRadio = (RadioButton) vh2.e(R.id.reason_radio);
        View line = vh2.e(R.id.line);
        complete_textview.setText(itemData.getDescription());
        reasonRadio.setChecked(itemData.isSelected());
        // reason type 19999 never shows the divider
        if (19999 == itemData.getAntispamType()) {
            line.setVisibility(8);
        } else {
            // Other types show the divider only while unselected and hide it (8, GONE) once the
            // row is chosen.
            line.setVisibility(itemData.isSelected() ? 8 : 0);
        }
        final EditText reason = (EditText) vh2.e(R.id.reason_input);
        if (ForumPostReviewNotPassActivity.getPostCheckStatus(this.activity)) {
            reason.setHint(R.string.space_forum_re_no_pass_reason_hint);
        } else {
            reason.setHint(R.string.space_forum_audit_not_passed_reason);
        }
        // 0 is VISIBLE and 8 is GONE, so the box appears only for items flagged to take a written
        // reason.
        reason.setVisibility(itemData.isShowInputReason() ? 0 : 8);
        int i2 = LibExtendHelper.MODE_DEFAULT;
        if (LibExtendHelper.updateNightMode(this.activity.getResources().getConfiguration())) {
            reason.setBackgroundResource(R.drawable.space_forum_no_pass_input_dark_bg);
        } else {
            reason.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_f8f8f8_8_bg);
        }
        // Rows are recycled, so the watcher from an earlier bind is kept as a tag and removed
        // first. Without this, one input would keep the watchers of earlier items, and each edit
        // would run all of them.
        Object oldWatcher = reason.getTag(R.id.reason_input);
        if (oldWatcher instanceof TextWatcher) {
            reason.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        MaxLengthTextWatcher watcher = new MaxLengthTextWatcher(this, reason);
        reason.addTextChangedListener(watcher);
        // The new watcher is stored under the same tag key so that the next bind of this view can
        // find and remove it.
        reason.setTag(R.id.reason_input, watcher);
        // A new click listener replaces the old one on every bind and carries this bind's position
        // and item.
        linearLayout.setOnClickListener(new ReasonItemClickListener(this, i, itemData));
    }
}
