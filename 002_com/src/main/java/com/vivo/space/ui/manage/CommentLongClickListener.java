package com.vivo.space.ui.manage;

import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.BlogDetail;

/**
 * A long press on a comment of the owner's blog asks whether to delete it; on yes the comment,
 * with its place in the list, goes to the screen's onDataResult.
 */
final class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    private final BlogDetailAcitivity activity;

    CommentLongClickListener(BlogDetailAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof BlogDetail)) {
            return false;
        }
        BlogDetail comment = (BlogDetail) item;
        // The place in the adapter, past the list's header rows.
        comment.setClickPos(position - activity.mListView.getHeaderViewsCount());
        activity.targetObject = comment;
        activity.initDialog();
        activity.showMessageDialog(R.string.blog_delete_tips);
        return true;
    }
}
