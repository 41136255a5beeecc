package com.vivo.space.ui.feedback;

import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.jsonparser.data.FaqItem;

/**
 * Picks a frequent question of the quick feedback: "another question" (-1) opens the text box to
 * tell it; a listed question needs no text and may be sent at once.
 */
final class FaqItemClickListener implements AdapterView.OnItemClickListener {
    private final QuickFeedBackActivity activity;

    FaqItemClickListener(QuickFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.faqAdapter == null || activity.faqItems == null || position >= activity.faqItems.size()) {
            return;
        }
        activity.faqAdapter.setSelectedPosition(position);
        FaqItem item = (FaqItem) activity.faqItems.get(position);
        if (item.id == -1) {
            activity.feedbackInfo.setVisibility(View.VISIBLE);
            activity.feedbackInfo.requestFocus();
            QuickFeedBackActivity.updateSubmitState(activity);
        } else {
            activity.feedbackInfo.setVisibility(View.GONE);
            activity.headerView.setRightTitleEnabled(true);
        }
    }
}
