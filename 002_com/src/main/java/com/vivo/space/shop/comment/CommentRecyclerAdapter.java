/*
 * RecyclerView adapter that binds each CommentItemBean in the content bean's comment list to a
 * TagEditText row. Only the first row gets a hint, with an icon in front; its text depends on the
 * item's star type and the five-star mode. Binding also attaches tag-change and touch listeners,
 * and puts focus and the cursor back on an item flagged to need focus. The static
 * reportCommentAreaClick() sends one click event per comment bean.
 */
package com.vivo.space.shop.comment;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.stats.VivoDataReportUtils;

import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.view.TagEditText;

import java.util.HashMap;

import commentdata.CommentContentBean;
import commentdata.CommentItemBean;
import logging.LogHelper;
import span.HintImageSpan;

public class CommentRecyclerAdapter extends RecyclerView.Adapter {
    private CommentGoodsActivity activity;
    private CommentContentBean data;
    private int type;
    private CommentListener listener;
    private boolean fiveStarMode;

    /**
     * fiveStarMode is unboxed into a primitive, so passing a null Boolean throws
     * NullPointerException here.
     */
    public CommentRecyclerAdapter(CommentGoodsActivity activity, CommentContentBean data, int type, Boolean fiveStarMode, CommentListener listener) {
        this.activity = activity;
        this.data = data;
        this.type = type;
        this.listener = listener;
        this.fiveStarMode = fiveStarMode;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vivoshop_comment_content_item_view, parent, false);
        CommentViewHolder viewHolder = new CommentViewHolder(view);
        RelativeLayout layout = view.findViewById(R.id.layout);
        TagEditText editText = view.findViewById(R.id.comment);
        viewHolder.editText = editText;

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;

        CommentItemBean commentBean = (CommentItemBean) data.getCommentList().get(position);
        if (commentBean != null) {
            if (position == 0) {
                String commentHint;
                // Star type 0 picks one of two five-star hints depending on fiveStarMode; any
                // other star type uses the one-star hint.
                if (commentBean.getStarType() == 0) {
                    if (fiveStarMode) {
                        commentHint = activity.getResources().getText(R.string.vivoshop_five_stat_comment).toString();
                    } else {
                        commentHint = activity.getResources().getText(R.string.vivoshop_five_stat_comment2).toString();
                    }
                } else {
                    commentHint = activity.getResources().getText(R.string.vivoshop_one_stat_comment).toString();
                }
                // The leading space is a placeholder that the image span covers over [0, 1), so
                // the icon is drawn in its place ahead of the hint text.
                SpannableString spannableString = new SpannableString(" " + commentHint);
                HintImageSpan imageSpan = new HintImageSpan(activity, R.drawable.vivoshop_comment_hint_icon, 0, 9);
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.editText.setHint(spannableString);
            } else {
                // Clearing the hint on other rows keeps a recycled row-0 view from carrying its
                // hint to another position.
                viewHolder.editText.setHint("");
            }
            // A fresh tag-change listener is built on each bind, tied to this adapter.
            viewHolder.editText.bindComment(commentBean, new CommentTagChangeListener(this));

            if (commentBean.isNeedFocus()) {
                viewHolder.editText.requestFocus();
                // The cursor goes after the tag and the content. A tag of length 3 and content of
                // length 5 give selection 8. The selection must be set after requestFocus() and
                // after bindComment() has filled the field.
                int selectStart = commentBean.getTagText().length();
                int selectEnd = selectStart + commentBean.getContent().length();
                viewHolder.editText.setSelection(selectEnd);
            }

            viewHolder.editText.setOnTouchListener(new CommentTouchListener(this, commentBean));

        }
    }

    @Override
    public final int getItemCount() {
        return data.getCommentList().size();
    }

    final class CommentViewHolder extends RecyclerView.ViewHolder {

        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        TagEditText editText;
    }

    public interface CommentListener {
    }

    /**
     * Reports at most once per bean. The flag is set before sending, so a report that throws is
     * logged and not retried. An exception is swallowed after logging, never rethrown to the
     * caller.
     */
    public static void reportCommentAreaClick(CommentItemBean commentBean) {
        if (commentBean.isReported()) return;
        commentBean.setReported(true);

        HashMap hashMap = new HashMap();
        // 评价输入框，上报点击事件
        try {
            VivoDataReportUtils.reportEvent(1, "103|010|01|077", hashMap);
        } catch (Exception e) {
            LogHelper.logException(e, new StringBuilder("reportCommentAreaClick: "), "CommentRecyclerAdapter");
        }
    }

}
