/*
 * Supplies the popup entries to a list view as centred text rows of one fixed height. getView
 * reuses a recycled TextView when it can and binds the entry's text and selected state at that
 * position.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.widget.PopupItem;

import java.util.ArrayList;

/**
 * The rows of the personal centre's "more" menu: one line of text per entry, each as high as a
 * header item (the menu's height counts on it); the picked entry shows selected.
 */
final class MoreMenuAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList items;
    private final int itemHeight;

    MoreMenuAdapter(Context context, ArrayList items, PersonalCenterActivity activity) {
        this.context = context;
        this.items = items;
        // getDimension gives pixels as a float, and the cast truncates it. The height is read from
        // the activity's resources, not from the given context.
        this.itemHeight = (int) activity.getResources().getDimension(R.dimen.vivospace_header_item_height);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Only a view made here gets its gravity and row height. A recycled view keeps the ones it
        // was given when it was made.
        if (convertView == null) {
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Every entry must be a PopupItem, because the raw list is cast here and any other type
        // throws ClassCastException.
        PopupItem item = (PopupItem) items.get(position);
        view.setText(item.text);
        view.setSelected(item.selected);
        return view;
    }
}
