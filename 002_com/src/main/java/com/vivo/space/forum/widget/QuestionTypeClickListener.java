/*
 * Click handler for one row of the question type dialog. Clicking the row that is already selected
 * dismisses the dialog. In every case it then unchecks the previously selected item when there is
 * one (-1 means none) and checks this row's item. It stores this position as the selection,
 * refreshes the whole list, and submits the position.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.entity.ForumPostQuestionTypeServerBean;

/**
 * 问题类型选择弹窗点击监听
 */
public final class QuestionTypeClickListener implements View.OnClickListener {
    public final ForumQuestionTypeDialogFragment dialog;
    public final ForumPostQuestionTypeServerBean.QuestionTypeData questionType;
    public final int position;

    public QuestionTypeClickListener(
            ForumQuestionTypeDialogFragment dialog,
            int position,
            ForumPostQuestionTypeServerBean.QuestionTypeData questionType
    ) {
        this.dialog = dialog;
        this.position = position;
        this.questionType = questionType;
    }

    @Override
    public final void onClick(View v) {
        if (ForumQuestionTypeDialogFragment.getSelectedPosition(dialog) == position) {
            dialog.dismiss();
        }
        // Example: with selection 2, a click on row 5 unchecks item 2 and checks item 5. With
        // selection -1, nothing is unchecked.
        if (ForumQuestionTypeDialogFragment.getSelectedPosition(dialog) != -1) {
            ((ForumPostQuestionTypeServerBean.QuestionTypeData) ForumQuestionTypeDialogFragment.getDataList(dialog)
                    .get(ForumQuestionTypeDialogFragment.getSelectedPosition(dialog))).setChecked(false);
        }
        questionType.setChecked(true);
        ForumQuestionTypeDialogFragment.setSelectedPosition(dialog, position);
        RecyclerView.Adapter adapter = ForumQuestionTypeDialogFragment.getAdapter(dialog);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        dialog.submitSelectedType(position);
    }
}
