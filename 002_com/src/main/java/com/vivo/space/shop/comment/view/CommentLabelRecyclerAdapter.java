/*
 * Binds a list of CommentTagModel entries as selectable text chips in a horizontal row. Each
 * chip's background and text colour follow the tag's selected flag and whether the activity
 * context is in night mode. The last chip has no right margin, so no trailing gap remains. Each
 * bind creates a LabelClickListener holding this adapter, the tag and its position, and that
 * listener reaches the caller's OnLabelClickListener through the static getListener accessor. The
 * constructor keeps the caller's list by reference, not as a copy, so the caller's later edits to
 * it appear on the next bind or notify.
 */
package com.vivo.space.shop.comment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.CommentGoodsActivity;

import java.util.ArrayList;
import java.util.List;

import app.model2.ReviewDraft.CommentTagModel;
import app.device.DisplayUtil;

public class CommentLabelRecyclerAdapter extends RecyclerView.Adapter {

    private CommentGoodsActivity activity;
    private OnLabelClickListener listener;
    /**
     * Raw list whose elements are cast to CommentTagModel in onBindViewHolder, so any other
     * element type throws ClassCastException there.
     */
    private ArrayList  labels = new ArrayList();

    public CommentLabelRecyclerAdapter(CommentGoodsActivity activity, ArrayList list, OnLabelClickListener listener){
        this.activity = activity;
        labels = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(parent.getContext()).inflate(R.layout.vivoshop_comment_quick_grid_view, parent, false);
        LabelViewHolder labelHolder = new LabelViewHolder(convertview);
        labelHolder.labelView = convertview.findViewById(R.id.quick);
        // Night-mode handling for the chip view is set once per holder at creation, not on every
        // bind.
        LibExtendHelper.setViewNightMode(0, labelHolder.labelView);
        return labelHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LabelViewHolder labelHolder = (LabelViewHolder) holder;
        CommentTagModel bean = (CommentTagModel) labels.get(position);
        // A null entry skips all binding, so a recycled holder keeps the text, colours and click
        // listener it had before.
        if (bean != null) {
            Context context = activity;
            if (bean.isSelected()) {
                labelHolder.labelView.setBackgroundResource(R.drawable.vivoshop_quick_grid_view_select_background);
                int color;
                // Selected chips use a different red in night and day mode. Unselected chips keep
                // one text colour in both modes and change only their background.
                if (LibExtendHelper.isContextNightMode(context)) {
                    color = context.getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a);
                } else {
                    color = context.getResources().getColor(com.vivo.space.lib.R.color.color_f10313);
                }
                labelHolder.labelView.setTextColor(color);
            } else {
                if (LibExtendHelper.isContextNightMode(context)) {
                    labelHolder.labelView.setBackgroundResource(R.drawable.vivoshop_quick_grid_view_dark_background);
                } else {
                    labelHolder.labelView.setBackgroundResource(R.drawable.vivoshop_quick_grid_view_background);
                }
                labelHolder.labelView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_333333));
            }
            // The cast requires the chip's parent in the item layout to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) labelHolder.labelView.getLayoutParams();
            if (position == labels.size() - 1) {
                params.rightMargin = 0;
            } else {
                params.rightMargin = DisplayUtil.dpToPx(context, 6.0f);
            }
            // Drops the last character of the keywords, so "Good," becomes "Good". A null or empty
            // value shows an empty chip, and a single character also ends up empty.
            String text = !TextUtils.isEmpty(bean.getKeywords()) ? bean.getKeywords().substring(0, bean.getKeywords().length() - 1) : "";
            TextView textView = labelHolder.labelView;
            textView.setText(text);
            // The click listener captures the position at bind time, which is what the lint
            // suppression above allows. If items move without a rebind, the stored position
            // becomes stale.
            textView.setOnClickListener(new LabelClickListener(CommentLabelRecyclerAdapter.this, bean, position));
        }
    }

    @Override
    public final int getItemCount() {
        return labels.size();
    }

    final class LabelViewHolder extends RecyclerView.ViewHolder{
        TextView labelView;

        public LabelViewHolder(View v) {
            super(v);
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(int position, List<CommentTagModel> commentLabels, boolean isSelected);
    }

    // For this class's listeners and helpers in its package.

    static OnLabelClickListener getListener(CommentLabelRecyclerAdapter owner) {
        return owner.listener;
    }
}
