/*
 * Restyles the append-comment editor on each text change and keeps the character counter, the
 * stored summary and the commit button in step. Text of up to 500 characters gets the grey counter
 * and a day or night background. Longer text turns the counter red and switches the edit area to
 * an error background. The summary is stored at any length, the counter text is then formatted,
 * and refreshCommitButton runs last.
 */
package com.vivo.space.shop.comment;

import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.view.CommentAppendAdapter;

final class CommentAppendTextWatcher implements CommentAppendAdapter.OnTextChangedListener {

    final CommentAppendGoodsActivity activity;

    CommentAppendTextWatcher(CommentAppendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text) {
        int i;
        // The bound is inclusive: a text of exactly 500 characters still gets the normal styling,
        // and one of 501 characters gets the error styling.
        if (text.length() <= 500) {
            CommentAppendGoodsActivity.getCountView(this.activity).setTextColor(this.activity.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
            if (LibExtendHelper.isContextNightMode(this.activity)) {
                CommentAppendGoodsActivity.getCommentRecycler(this.activity).setBackgroundColor(this.activity.getResources().getColor(com.vivo.space.lib.R.color.color_282828));
                CommentAppendGoodsActivity.getEditLayout(this.activity).setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_282828_10_bg);
            } else {
                CommentAppendGoodsActivity.getCommentRecycler(this.activity).setBackgroundColor(this.activity.getResources().getColor(com.vivo.space.lib.R.color.color_f7f7f7));
                CommentAppendGoodsActivity.getEditLayout(this.activity).setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_10_bg);
            }
        } else {
            // Only the colour of the over-limit counter follows night mode; the edit layout and
            // the recycler get the same error background in both modes.
            if (LibExtendHelper.isContextNightMode(this.activity)) {
                CommentAppendGoodsActivity.getCountView(this.activity).setTextColor(this.activity.getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a));
            } else {
                CommentAppendGoodsActivity.getCountView(this.activity).setTextColor(this.activity.getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
            }
            CommentAppendGoodsActivity.getEditLayout(this.activity).setBackgroundResource(R.drawable.vivoshop_commend_edit_error_bg);
            CommentAppendGoodsActivity.getCommentRecycler(this.activity).setBackgroundColor(this.activity.getResources().getColor(R.color.vivoshop_color_fff9f9));
        }
        // The summary is stored even when it is over 500 characters; a null append comment skips
        // only this step, not the counter update or the button refresh.
        if (CommentAppendGoodsActivity.getAppendComment(this.activity) != null) {
            CommentAppendGoodsActivity.getAppendComment(this.activity).setSummary(text);
        }
        TextView countView = CommentAppendGoodsActivity.getCountView(this.activity);
        String string = this.activity.getString(R.string.vivoshop_store_max_text);
        Object[] formatArgs = new Object[1];
        // The counter shows the raw length, for example 512 for a 512-character text, formatted
        // into vivoshop_store_max_text.
        if (TextUtils.isEmpty(text)) {
            i = 0;
        } else {
            i = text.length();
        }
        formatArgs[0] = Integer.valueOf(i);
        countView.setText(String.format(string, formatArgs));
        CommentAppendGoodsActivity.refreshCommitButton(this.activity);
    }
}
