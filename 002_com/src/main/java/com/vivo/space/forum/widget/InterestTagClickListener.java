/*
 * Toggles one interest tag's selection on click in a multi-select label holder. It restyles the
 * tag's text view from the new state, then asks the holder to refresh its overall selection state.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class InterestTagClickListener implements View.OnClickListener {
    public final ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean tag;
    public final MultiInterestLabelViewHolder holder;
    public final SpaceTextView textView;

    public InterestTagClickListener(ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean tagVal, MultiInterestLabelViewHolder holderVal, SpaceTextView textViewVal) {
        tag = tagVal;
        holder = holderVal;
        textView = textViewVal;
    }

    @Override
    public final void onClick(View v) {
        ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean tagVal = tag;
        MultiInterestLabelViewHolder holderVal = holder;
        // A null tag skips the toggle and restyle, but the holder's selection state is still
        // refreshed.
        if (tagVal != null) {
            tag.setSelect(!tag.isSelect());
            // Color and background are read after the toggle, so they match the new selection.
            textView.setTextColor(MultiInterestLabelViewHolder.Companion.getTagTextColor(holder, tagVal));
            textView.setBackground(MultiInterestLabelViewHolder.Companion.getTagBackground(holder, tagVal));
        }
        MultiInterestLabelViewHolder.Companion.refreshSelectionState(holder);
    }
}
