/*
 * Binds one poke entry to each grid cell built from the poke item layout, setting its icon and
 * label; the selected mark is read from the screen's current pick on every bind, so a new pick
 * only shows once the grid is redrawn.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.PokeItem;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;
import adapter.ViewHolder;

/**
 * The poke screen's icon grid: each cell shows an icon with its label, the picked one marked
 * selected.
 */
final class CommentDataListener extends BaseListAdapter<PokeItem> {
    private final ReplyPokeActivity activity;

    CommentDataListener(Context context, ArrayList items, ReplyPokeActivity activity) {
        super(context, items, R.layout.space_ui_ma_pe_poke_item);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, int pos, List<PokeItem> items) {
        PokeItem item = items.get(pos);
        ImageView icon = (ImageView) holder.getChildView(R.id.poke_icon);
        TextView label = (TextView) holder.getChildView(R.id.poke_label);
        icon.setImageDrawable(item.getIcon());
        label.setText(item.getLabel());
        // Compared by reference: only the entry held as the pick is marked, and with no pick every
        // cell is unmarked.
        holder.getItemView().setSelected(item == activity.selectedIcon);
    }
}
