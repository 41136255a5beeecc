package com.vivo.space.ui.manage.personal;

import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.MsgBoardItem;

/**
 * A long press on a message of the user's own board marks it and asks whether to delete it; on
 * yes the board's onDataResult gets the message.
 */
final class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MessageBoardActivity activity;

    MessageLongClickListener(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - activity.listView.getHeaderViewsCount();
        if (index < 0 || index >= activity.messageAdapter.getCount()) {
            return false;
        }
        Object item = activity.messageAdapter.getItem(index);
        if (!(item instanceof MsgBoardItem)) {
            return false;
        }
        activity.messageAdapter.setDelItemSelected(index);
        activity.targetObject = item;
        activity.initDialog();
        activity.showMessageDialog(R.string.blog_delete_tips);
        return true;
    }
}
