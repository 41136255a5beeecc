/*
 * Shows a header with the total number of replies. TotalCountHolder carries only the count, and
 * the factory maps it to this layout.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.vivospace_forum.R;

public class ForumCommentTotalViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final ViewHolderFactory CREATOR_FACTORY = new DefaultViewHolderFactory(ForumCommentTotalViewHolder.class, R.layout.space_forum_comment_total_view, TotalCountHolder.class);
    private TextView totalText;
    private Context context;
    public ForumCommentTotalViewHolder(View view) {
        super(view);
        context = view.getContext();
        totalText = view.findViewById(R.id.comment_total);
    }

    @Override
    public void bindData(Object data, int position) {
        if (data == null) {
            return;
        }
        // The count is passed to the format string as text. With no count set, the int field
        // defaults to 0, so "0" is shown.
        TotalCountHolder totalCountHolder = (TotalCountHolder) data;
        totalText.setText(context.getResources().getString(R.string.space_forum_total_reply, String.valueOf(totalCountHolder.getCount())));
    }

    public static class TotalCountHolder {
        private int count;
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
