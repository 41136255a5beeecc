/*
 * Keeps the conversation in one list, and each mutator calls notifyDataSetChanged after it changes
 * the list. Rows are LinearLayouts built in code, each holding a title TextView and a body
 * TextView, and they are reused whenever the list view passes one back. Whether the author id
 * equals toUserId decides the row gravity. When an EditController is set, it decides whether each
 * message's selection flag is shown.
 */
package com.vivo.space.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.jsonparser.data.PrivateMessageListItem;
import com.vivo.space.widget.editcontrol.EditController;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a conversation with one user, oldest first: each row shows the author and time
 * over the message, the user's own messages on the right. In edit mode a picked row shows as
 * selected.
 */
public class PrivateMessageAdapter extends BaseAdapter {
    private final Context context;
    private final String toUserId;
    /**
     * Index order is display order, so index 0 is the top row.
     */
    private final ArrayList<PrivateMessageListItem> messages = new ArrayList<PrivateMessageListItem>();
    /**
     * May stay null, and getView then treats the adapter as not being in edit mode.
     */
    private EditController editController;

    public PrivateMessageAdapter(Context context, String toUserId) {
        this.context = context;
        this.toUserId = toUserId;
    }

    public void setEditController(EditController editController) {
        this.editController = editController;
    }

    /** Drops the messages shown, for a new load of the conversation. */
    public void reload() {
        messages.clear();
        notifyDataSetChanged();
    }

    /** An earlier page of the conversation goes above the messages shown. */
    public void addOlder(List<PrivateMessageListItem> older) {
        // The page is inserted at index 0 as one block and keeps its own order, so it must already
        // be oldest first. Example: [c, d] shown plus [a, b] older gives [a, b, c, d].
        messages.addAll(0, older);
        notifyDataSetChanged();
    }

    public void addMessage(PrivateMessageListItem message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    public List<PrivateMessageListItem> getMessages() {
        // Returns the live list, not a copy; changes made through it skip notifyDataSetChanged, so
        // the caller has to trigger the redraw.
        return messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so addOlder shifts the id of every message already shown.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is one this method returned earlier, built by newRow, so the title is
        // child 0 and the body is child 1.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow();
        PrivateMessageListItem item = messages.get(position);
        // TextUtils.equals treats two nulls as equal, so a message with no author id counts as the
        // peer's when toUserId is also null.
        boolean fromPeer = TextUtils.equals(item.getmAuthorId(), toUserId);
        row.setGravity(fromPeer ? Gravity.START : Gravity.END);
        TextView title = (TextView) row.getChildAt(0);
        TextView body = (TextView) row.getChildAt(1);
        title.setText(item.getMsgAuthor() + "  " + item.getmDateline());
        // A null message shows as empty text instead of reaching Html.fromHtml as null.
        body.setText(Html.fromHtml(item.getmMessage() == null ? "" : item.getmMessage()));
        boolean editing = editController != null && editController.isEditMode();
        // Selected state and background are both set on every bind, because a recycled row may
        // still carry the previous message's highlight.
        row.setSelected(editing && item.isMsgSelectedFlag());
        row.setBackgroundColor(editing && item.isMsgSelectedFlag() ? Color.LTGRAY : Color.TRANSPARENT);
        return row;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // 12dp converted to pixels for the current density and truncated. At density 2.0 this is
        // 24 px left and right and 12 px top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding / 2, padding, padding / 2);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setTextColor(Color.GRAY);
        row.addView(title);
        TextView body = new TextView(context);
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.addView(body);
        return row;
    }
}
