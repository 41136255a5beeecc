/*
 * RecyclerView adapter that shows comment labels as chips, each a TextView whose background and
 * text color follow the label's selected state and the night mode. Tapping a chip flips the
 * label's status in place and tells the LabelListener. The adapter never notifies itself, so a
 * chip's new look appears only after that listener, or something else, refreshes the list. Label
 * text is shown without its last character.
 */
package com.vivo.space.shop.comment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.CommonConstants;
import com.vivo.space.shop.R;

import java.util.ArrayList;

import commentdata.CommentLabelBean;

public class CommentLabelRecyclerAdapter extends RecyclerView.Adapter {
    private CommentGoodsActivity activity;
    private LabelListener listener;

    /**
     * A raw list whose elements are cast to CommentLabelBean.Label in onBindViewHolder; any other
     * element type throws ClassCastException there. A null element leaves the recycled view
     * unchanged.
     */
    private ArrayList labels;
    private ArrayList labelNames = new ArrayList();

    public CommentLabelRecyclerAdapter(CommentGoodsActivity activity, ArrayList arrayList, LabelListener listener) {
        this.activity = activity;
        this.labels = arrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vivoshop_comment_quick_grid_view, parent, false);
        LabelViewHolder labelViewHolder = new LabelViewHolder(view);
        TextView textView = view.findViewById(R.id.quick);
        // The TextView is looked up once here and cached on the holder, so binding does not repeat
        // findViewById.
        labelViewHolder.textView = textView;
        CommonConstants.setNightMode(0, textView);
        return labelViewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LabelViewHolder labelViewHolder = (LabelViewHolder) holder;

        CommentLabelBean.Label labelBean = (CommentLabelBean.Label) labels.get(position);
        if (labelBean != null) {
            // Selected chips use the selected background and a night or day color resource.
            // Unselected chips switch background with night mode but use one text color in both
            // modes.
            if (labelBean.isSelected()) {
                labelViewHolder.textView.setBackgroundResource(R.drawable.vivoshop_quick_grid_view_select_background);
                int color ;
                if (CommonConstants.isNightMode(activity)) {
                    color =  activity.getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a);
                } else {
                    color =  activity.getResources().getColor(com.vivo.space.lib.R.color.color_f10313);
                }
                labelViewHolder.textView.setTextColor(color);
            } else {
                int color;
                if (CommonConstants.isNightMode(activity)) {
                    labelViewHolder.textView.setBackgroundResource(R.drawable.vivoshop_quick_grid_view_dark_background);
                } else {
                    labelViewHolder.textView.setBackgroundResource(R.drawable.vivoshop_quick_grid_view_background);
                }
                color =  activity.getResources().getColor(com.vivo.space.lib.R.color.color_333333);
                labelViewHolder.textView.setTextColor(color);
            }

            RelativeLayout.LayoutParams modLayoutParams1 = (RelativeLayout.LayoutParams) labelViewHolder.textView.getLayoutParams();

            // Only the last chip gets no right margin, so spacing falls between chips. With three
            // labels, positions 0 and 1 get 6dp and position 2 gets 0. Both branches must write
            // the margin because recycled views keep their old layout params.
            if (position == labels.size() -1) {
                modLayoutParams1.rightMargin = 0;
            } else {
                modLayoutParams1.rightMargin = display.DensityUtils.dp2px(activity, 6.0f);
            }

            // 去掉标签名的最后一个字符
            String str = "";
            // For a name "abc" the chip shows "ab"; a one-character name shows an empty chip. A
            // null or empty name leaves str as "".
            if (!TextUtils.isEmpty(labelBean.getName())) {
                String labelName = labelBean.getName();
                str = labelName.substring(0, labelBean.getName().length() - 1);
            }
            labelViewHolder.textView.setText(str);

            // The lambda captures this bind's label. A later bind replaces the listener, so a
            // recycled view never toggles a stale label.
            labelViewHolder.textView.setOnClickListener(view -> {
                if (labelBean.isSelected() ) {
                    labelBean.setStatus(false);
                } else {
                    labelBean.setStatus(true);
                }
                // Called after the status flips, so the listener sees the new selection.
                listener.onSelectedLabelsChange();
            });
        }


    }

    @Override
    public final int getItemCount() {
        return labels.size();
    }

    /**
     * textView is not set by the constructor; onCreateViewHolder assigns it right after
     * construction.
     */
    final class LabelViewHolder extends RecyclerView.ViewHolder {

        public LabelViewHolder(View itemView) {
            super(itemView);
        }

        TextView textView;
    }

    public interface LabelListener {
        void onSelectedLabelsChange();
    }
}
