/*
 * Gives focus to a comment's last paragraph field and forces the soft keyboard open.
 * LabelClickListener posts it 300 ms after adding a paragraph, so the list has scrolled and laid
 * out the new row first.
 */
package com.vivo.space.shop.comment.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vivo.space.shop.R;

final class FocusLastCommentRunnable implements Runnable {

    final CommentGoodsListAdapter.LabelContext binding;

    FocusLastCommentRunnable(CommentGoodsListAdapter.LabelContext binding) {
        this.binding = binding;
    }

    @Override
    public void run() {
        View itemView = binding.layoutManager.findViewByPosition(binding.comment.getCommentContent().getContents().size() - 1);
        // findViewByPosition returns null when that row is not laid out, and then nothing happens.
        if (itemView != null) {
            TagEditText tagEditText = (TagEditText) itemView.findViewById(R.id.comment);
            tagEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) CommentGoodsListAdapter.getContext(binding.adapter).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(tagEditText, InputMethodManager.SHOW_FORCED);
        }
    }
}
