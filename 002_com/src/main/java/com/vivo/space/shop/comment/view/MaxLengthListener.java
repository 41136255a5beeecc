/*
 * Handles the edit callbacks that TagEditText sends for one comment's paragraph fields. After each
 * change, updateMaxLengthState refreshes the hint, the character counter and the warning colours
 * against a 500-character limit, then the submit state. The two delete methods first remove
 * paragraphs and unselect quick labels, then call it. All work goes through the adapter's
 * listener, which must be a CommentGoodsListAdapter.CommentTextContext. With no listener, every
 * public method returns at once.
 */
package com.vivo.space.shop.comment.view;

import app.model2.CommentTag;
import app.model2.ReviewDraft;
import app.model2.ScoreSummary;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;

final class MaxLengthListener implements TagEditText.TagEditListener {

    final CommentRecyclerAdapter adapter;

    MaxLengthListener(CommentRecyclerAdapter commentRecyclerAdapter) {
        this.adapter = commentRecyclerAdapter;
    }

    public void updateMaxLengthState() {
        if (CommentRecyclerAdapter.getListener(adapter) == null) {
            return;
        }
        CommentGoodsListAdapter.CommentTextContext listener = (CommentGoodsListAdapter.CommentTextContext) CommentRecyclerAdapter.getListener(adapter);
        ReviewDraft comment = listener.comment;
        ScoreSummary lastScoreSummary = comment.getLastScoreSummary();
        // The hint is rebuilt from the last score summary and the current content on every call.
        CommentGoodsListAdapter.bindHint(listener.adapter, lastScoreSummary, CommentGoodsListAdapter.CommentViewHolder.getHintText(listener.holder), comment.getCommentContent());
        // The limit applies to the whole comment's getTextLength, not to one paragraph. At 501
        // characters the counter turns red (a different red in night mode) and the edit area gets
        // the error background; 500 still counts as normal.
        if (comment.getCommentContent().getTextLength() > 500) {
            CommentGoodsListAdapter.CommentViewHolder.getCountText(listener.holder).setTextColor(LibExtendHelper.isContextNightMode(CommentGoodsListAdapter.getContext(listener.adapter)) ? CommentGoodsListAdapter.getContext(listener.adapter).getResources().getColor(R.color.color_ff4a4a) : CommentGoodsListAdapter.getContext(listener.adapter).getResources().getColor(R.color.color_f10313));
            CommentGoodsListAdapter.CommentViewHolder.getEditLayout(listener.holder).setBackgroundResource(com.vivo.space.shop.R.drawable.vivoshop_commend_edit_error_bg);
            CommentGoodsListAdapter.CommentViewHolder.getCommentRecycler(listener.holder).setBackgroundColor(CommentGoodsListAdapter.getContext(listener.adapter).getResources().getColor(com.vivo.space.shop.R.color.vivoshop_color_fff9f9));
        } else {
            CommentGoodsListAdapter.CommentViewHolder.getCountText(listener.holder).setTextColor(CommentGoodsListAdapter.getContext(listener.adapter).getResources().getColor(R.color.color_999999));
            // Under the limit, the counter is grey and the backgrounds follow the night-mode
            // setting.
            if (LibExtendHelper.isContextNightMode(CommentGoodsListAdapter.getContext(listener.adapter))) {
                CommentGoodsListAdapter.CommentViewHolder.getEditLayout(listener.holder).setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_282828_10_bg);
                CommentGoodsListAdapter.CommentViewHolder.getCommentRecycler(listener.holder).setBackgroundColor(CommentGoodsListAdapter.getContext(listener.adapter).getResources().getColor(R.color.color_282828));
            } else {
                CommentGoodsListAdapter.CommentViewHolder.getEditLayout(listener.holder).setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_10_bg);
                CommentGoodsListAdapter.CommentViewHolder.getCommentRecycler(listener.holder).setBackgroundColor(CommentGoodsListAdapter.getContext(listener.adapter).getResources().getColor(R.color.color_f7f7f7));
            }
        }
        // The counter string is formatted with the current length, so it is rewritten on every
        // call, over or under the limit.
        CommentGoodsListAdapter.CommentViewHolder.getCountText(listener.holder).setText(String.format(CommentGoodsListAdapter.getContext(listener.adapter).getString(com.vivo.space.shop.R.string.vivoshop_store_max_text), comment.getCommentContent().getTextLength()));

        // Runs last, after the content has changed and the views are updated.
        CommentGoodsListAdapter.updateSubmitState(listener.adapter);
    }

    /**
     * The user erased a paragraph's tag prefix: the paragraph goes, its quick tag is unselected,
     * and an empty paragraph is left if it was the last one.
     */
    public void deleteTagWithKeywords(String keywords) {
        if (CommentRecyclerAdapter.getListener(adapter) == null) {
            return;
        }
        CommentGoodsListAdapter.CommentTextContext listener = (CommentGoodsListAdapter.CommentTextContext) CommentRecyclerAdapter.getListener(adapter);
        if (listener.comment.getTags() != null) {
            // Every quick label with the same keywords is unselected; a null tag list is skipped.
            for (ReviewDraft.CommentTagModel tagModel : listener.comment.getTags()) {
                if (android.text.TextUtils.equals(tagModel.getKeywords(), keywords)) {
                    tagModel.setSelected(false);
                }
            }
        }
        // Loops over a copy because removeParagraph changes the live list. Removing from the list
        // being iterated would throw a ConcurrentModificationException.
        for (CommentTag tag : new java.util.ArrayList<>(listener.comment.getCommentContent().getContents())) {
            if (android.text.TextUtils.equals(tag.getHighlight(), keywords)) {
                removeParagraph(listener, tag);
            }
        }
        if (CommentGoodsListAdapter.CommentViewHolder.getQuickRecycler(listener.holder).getAdapter() != null) {
            CommentGoodsListAdapter.CommentViewHolder.getQuickRecycler(listener.holder).getAdapter().notifyDataSetChanged();
        }
        updateMaxLengthState();
    }

    /**
     * The user emptied a paragraph that has no tag: it goes, unless it is the only one.
     */
    public void deleteTag(CommentTag tag) {
        if (CommentRecyclerAdapter.getListener(adapter) == null) {
            return;
        }
        CommentGoodsListAdapter.CommentTextContext listener = (CommentGoodsListAdapter.CommentTextContext) CommentRecyclerAdapter.getListener(adapter);
        // When only one paragraph is left it is kept, so the field stays on screen; the state is
        // still refreshed.
        if (listener.comment.getCommentContent().getContents().size() > 1) {
            removeParagraph(listener, tag);
        }
        updateMaxLengthState();
    }

    private static void removeParagraph(CommentGoodsListAdapter.CommentTextContext listener, CommentTag tag) {
        java.util.ArrayList<CommentTag> contents = listener.comment.getCommentContent().getContents();
        // indexOf finds the first element equal to the tag. If none is found, nothing changes and
        // the paragraph list is not refreshed.
        int index = contents.indexOf(tag);
        if (index < 0) {
            return;
        }
        contents.remove(index);
        // The focus moves to the paragraph before, or the next one; the list never becomes empty.
        if (contents.isEmpty()) {
            CommentTag empty = new CommentTag();
            empty.setChecked(true);
            contents.add(empty);
        } else if (tag.isChecked()) {
            // Example: removing a checked paragraph at index 2 checks index 1. Removing a checked
            // one at index 0 checks the paragraph that moved into index 0. Removing an unchecked
            // paragraph leaves the checks as they are.
            contents.get(Math.max(0, index - 1)).setChecked(true);
        }
        if (CommentGoodsListAdapter.CommentViewHolder.getCommentRecycler(listener.holder).getAdapter() != null) {
            CommentGoodsListAdapter.CommentViewHolder.getCommentRecycler(listener.holder).getAdapter().notifyDataSetChanged();
        }
    }
}
