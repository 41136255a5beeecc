/*
 * Toggles a quick label on or off in a comment's paragraph list. Selecting a label adds a
 * paragraph whose highlight is the label's keywords, refreshes both lists, scrolls to the end and
 * focuses the new row. Deselecting removes the matching paragraphs that have no text. Both paths
 * report the click with the label's keywords. The label adapter's listener must be a
 * CommentGoodsListAdapter.LabelContext, which supplies the comment, holder, adapter and position.
 */
package com.vivo.space.shop.comment.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cashier.ErrorLogUtil;
import app.model2.CommentTag;
import app.model2.ReviewDraft;
import app.stats.VivoDataReportUtils;
import com.vivo.live.baselibrary.livebase.utils.ToastUtils;
import com.vivo.space.shop.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 点击快捷标签时，添加或移除对应的评论段落
 */
final class LabelClickListener implements View.OnClickListener {

    final CommentLabelRecyclerAdapter adapter;
    final ReviewDraft.CommentTagModel label;

    LabelClickListener(CommentLabelRecyclerAdapter adapter, ReviewDraft.CommentTagModel label, int position) {
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if (CommentLabelRecyclerAdapter.getListener(adapter) == null) {
            return;
        }

        CommentGoodsListAdapter.LabelContext listener = (CommentGoodsListAdapter.LabelContext) CommentLabelRecyclerAdapter.getListener(adapter);
        //编辑已经选择的，取消已经选择的
        ArrayList<CommentTag> contentTagList = listener.comment.getCommentContent().getContents();
        ReviewDraft.CommentTagModel tagModel = label;
        // The label stays selected if every matching paragraph still has text, because it is only
        // cleared after a removal.
        if (tagModel.isSelected()) {
            // Each paragraph whose highlight equals the keywords is checked. One that holds text
            // is kept, and a toast asks the user to delete its content first.
            for (int i = 0; i < listener.comment.getCommentContent().getContents().size(); i++) {
                CommentTag note = contentTagList.get(i);
                if (!TextUtils.equals(note.getHighlight(), tagModel.getKeywords())) {
                    continue;
                }
                if (!TextUtils.isEmpty(note.getText())) {
                    ToastUtils.showShortToast(CommentGoodsListAdapter.getContext(listener.adapter).getString(R.string.vivoshop_need_delete_content));
                    continue;
                }
                // If the removed paragraph had focus, the check passes to the paragraph before it,
                // or else to the one after it. When it is the only paragraph, a new empty checked
                // one is appended so the list is not left empty.
                if (note.isChecked()) {
                    if (i > 0) {
                        contentTagList.get(i - 1).setChecked(true);
                    } else if (i + 1 < contentTagList.size()) {
                        contentTagList.get(i + 1).setChecked(true);
                    } else {
                        CommentTag tag = new CommentTag();
                        tag.setChecked(true);
                        contentTagList.add(tag);
                    }
                }
                listener.comment.getCommentContent().getContents().remove(note);
                // Stepping back keeps the loop on the element that moved into index i after the
                // removal.
                i--;
                if (CommentGoodsListAdapter.CommentViewHolder.getCommentRecycler(listener.holder).getAdapter() != null) {
                    CommentGoodsListAdapter.CommentViewHolder.getCommentRecycler(listener.holder).getAdapter().notifyDataSetChanged();
                }
                // The label is deselected once a paragraph is removed.
                tagModel.setSelected(false);
                if (CommentGoodsListAdapter.CommentViewHolder.getQuickRecycler(listener.holder).getAdapter() != null) {
                    CommentGoodsListAdapter.CommentViewHolder.getQuickRecycler(listener.holder).getAdapter().notifyDataSetChanged();
                }
            }

        } else {
            //编辑没有选择的
            if (contentTagList.size() == 1 && TextUtils.isEmpty(contentTagList.get(0).getHighlight()) && TextUtils.isEmpty(contentTagList.get(0).getText())) {
                contentTagList.get(0).setHighlight(tagModel.getKeywords());
                contentTagList.get(0).setChecked(true);
            } else {
                // Otherwise every paragraph loses its check, and the new one, appended last,
                // becomes the only checked paragraph.
                for (CommentTag note : contentTagList) {
                    note.setChecked(false);
                }
                CommentTag commentTagModel = new CommentTag();
                commentTagModel.setHighlight(tagModel.getKeywords());
                commentTagModel.setChecked(true);
                listener.comment.getCommentContent().getContents().add(commentTagModel);
            }
            CommentGoodsListAdapter.setSelectedPosition(listener.adapter, listener.position);
            if (CommentGoodsListAdapter.CommentViewHolder.getCommentRecycler(listener.holder).getAdapter() != null) {
                CommentGoodsListAdapter.CommentViewHolder.getCommentRecycler(listener.holder).getAdapter().notifyDataSetChanged();
            }
            // isSelected is false on this path, so the label becomes selected.
            tagModel.setSelected(!tagModel.isSelected());
            if (CommentGoodsListAdapter.CommentViewHolder.getQuickRecycler(listener.holder).getAdapter() != null) {
                CommentGoodsListAdapter.CommentViewHolder.getQuickRecycler(listener.holder).getAdapter().notifyDataSetChanged();
            }

            // 滚动到最后一项
            RecyclerView.LayoutManager lm = CommentGoodsListAdapter.CommentViewHolder.getCommentRecycler(listener.holder).getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(CommentGoodsListAdapter.CommentViewHolder.getCommentRecycler(listener.holder).getAdapter().getItemCount() - 1, 0);
            }
            //获取焦点
            CommentGoodsListAdapter.getHandler(listener.adapter).postDelayed(new FocusLastCommentRunnable(listener), 300);
        }
        reportPreTitleClick(label.getKeywords());
    }

    private void reportPreTitleClick(String title) {
        HashMap<String, String> params = new HashMap<>();
        try {
            // A trailing colon is dropped before reporting, so "Size:" is sent as "Size".
            // Reporting failures are logged, not thrown.
            if (!TextUtils.isEmpty(title) && title.endsWith(":")) {
                title = title.substring(0, title.length() - 1);
            }
            params.put("title", title);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "103|008|01|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder().append("reportPreTitleClick: "), "CommentGoodsListAdapter");
        }
    }
}
