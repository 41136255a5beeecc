/*
 * Shows one product's comment as a list of editable paragraphs, with one TagEditText row for each
 * CommentTag in the CommentContent. Each bound row gets a MaxLengthListener, which handles the
 * length and deletion callbacks. It also gets a CommentTouchListener, which makes the touched
 * paragraph the checked one and reports the first tap on it. The package-level static getters let
 * those listeners read the list, the event listener and this adapter's position. Only the first
 * row gets a hint, and the checked row takes focus with its caret at the end.
 */
package com.vivo.space.shop.comment.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cashier.ErrorLogUtil;
import app.model2.CommentContent;
import app.model2.CommentTag;
import app.stats.VivoDataReportUtils;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.CommentGoodsActivity;
import util.AliasUtils;
import textstyle.OffsetImageSpan;

import java.util.HashMap;

public class CommentRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the listeners, which change its contents list. Rows are read from that list, so
     * those changes show after notifyDataSetChanged.
     */
    private CommentContent commentList;
    private CommentGoodsActivity activity;
    private OnCommentEventListener listener;
    /**
     * Handed to CommentGoodsListAdapter.setSelectedPosition when one of this adapter's rows is
     * touched.
     */
    private int position;
    /**
     * Picks which of two good-review hint strings the first row shows.
     */
    private boolean showFiveStar;

    public CommentRecyclerAdapter(CommentGoodsActivity activity,
                                  CommentContent list,
                                  int position,
                                  Boolean showFiveStar,
                                  OnCommentEventListener listener) {
        this.activity = activity;
        commentList = list;
        this.position = position;
        this.listener = listener;
        this.showFiveStar = showFiveStar;
    }

    static CommentContent getCommentList(CommentRecyclerAdapter adapter) {
        return adapter.commentList;
    }

    static OnCommentEventListener getListener(CommentRecyclerAdapter adapter) {
        return adapter.listener;
    }

    static int getPosition(CommentRecyclerAdapter adapter) {
        return adapter.position;
    }

    public static void reportCommentAreaClick(CommentTag editTexts) {
        // The selected flag makes this a once-per-tag report: after the first call on a tag, later
        // calls return before reporting. A failure while reporting is logged, not thrown.
        if (editTexts.isSelected()) {
            return;
        }
        editTexts.setSelected(true);
        try {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "103|010|01|077", new HashMap<>());
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportCommentAreaClick: "), "CommentRecyclerAdapter");
        }
    }

    @Override
    public int getItemCount() {
        return commentList.getContents().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vivoshop_comment_content_item_view, parent, false);
        CommentViewHolder viewHolder = new CommentViewHolder(mRootView);
        RelativeLayout layout = mRootView.findViewById(R.id.layout);
        viewHolder.editText = mRootView.findViewById(R.id.comment);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CommentViewHolder commentHolder = (CommentViewHolder) holder;
        final CommentTag tag = commentList.getContents().get(position);
        if (tag != null) {
            if (position == 0) {
                int stars = tag.getStars(); // 0 表示好评，非 0 表示差评
                String hintString;
                if (stars == 0) {
                    if (showFiveStar) {
                        hintString = activity.getResources().getText(R.string.vivoshop_five_stat_comment).toString();
                    } else {
                        hintString = activity.getResources().getText(R.string.vivoshop_five_stat_comment2).toString();
                    }
                } else {
                    hintString = activity.getResources().getText(R.string.vivoshop_one_stat_comment).toString();
                }
                // The leading space is a one-character slot that the image span below draws over,
                // so the icon comes before the hint text.
                hintString = AliasUtils.concat(" ", hintString);
                SpannableString hint = new SpannableString(hintString); // 占位
                //添加图片
                OffsetImageSpan imgSpan = new OffsetImageSpan(activity, R.drawable.vivoshop_comment_hint_icon, 0, 9);
                hint.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                commentHolder.editText.setHint(hint);
            } else {
                // Rows after the first get an empty hint, which also clears a hint left on a
                // recycled holder.
                commentHolder.editText.setHint("");
            }
            // bind writes the tag's highlight and text into the field. A new MaxLengthListener is
            // made on each bind.
            commentHolder.editText.bind(tag, new MaxLengthListener(this));
            if (tag.isChecked()) {
                commentHolder.editText.requestFocus();
                // The caret goes after the whole text, highlight plus body: with a 3-character
                // highlight and 2 characters of text, the selection is 5.
                int seletion = tag.getHighlight().length() + tag.getText().length();
                commentHolder.editText.setSelection(seletion);
            }
            commentHolder.editText.setOnTouchListener(new CommentTouchListener(this, tag));

        }
    }

    public interface OnCommentEventListener {
        void changeCommentMessageState(String message, boolean isAdd);
    }

    final class CommentViewHolder extends RecyclerView.ViewHolder {
        TagEditText editText;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
