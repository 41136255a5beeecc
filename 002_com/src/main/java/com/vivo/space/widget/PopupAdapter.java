package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a {@link PopupWindowHelper} list: one text row per {@link PopupItem}, the selected
 * one in bold. owner is the screen the list drops down from, context what the rows are made with.
 */
public class PopupAdapter extends BaseAdapter {
    private final Context owner;
    private final List<PopupItem> items;
    private final Context context;

    public PopupAdapter(Context owner, List items, Context context) {
        this.owner = owner;
        this.items = items;
        this.context = context != null ? context : owner;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                owner.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        PopupItem item = items.get(position);
        row.setText(item.text);
        row.setTypeface(item.selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return row;
    }
}
