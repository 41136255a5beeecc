package com.vivo.space.branotro.customview;

import android.view.View;

/**
 * A tap on a common question: an open answer closes; a closed one first lets the list close the
 * answer open before (ToggleListener), then opens.
 */
final class CommonQuestionItemClickListener implements View.OnClickListener {
    private final BranotroRenewCommonQuestionItem item;

    CommonQuestionItemClickListener(BranotroRenewCommonQuestionItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.answerView.getVisibility() == View.VISIBLE) {
            item.collapse();
            return;
        }
        if (item.listener != null) {
            item.listener.onToggle(item.position);
        }
        item.expand();
    }
}
