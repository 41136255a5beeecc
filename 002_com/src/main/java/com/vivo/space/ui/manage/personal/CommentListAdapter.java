package com.vivo.space.ui.manage.personal;

import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.jsonparser.data.PokeItem;

/**
 * A tap on a cell of the poke grid picks that icon: the earlier pick is cleared and the icon id
 * sent with the poke becomes the cell's position.
 */
final class CommentListAdapter implements AdapterView.OnItemClickListener {
    private final ReplyPokeActivity activity;

    CommentListAdapter(ReplyPokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PokeItem item = (PokeItem) activity.items.get(position);
        if (activity.selectedIcon != null) {
            activity.selectedIcon.setSelected(false);
        }
        item.setSelected(true);
        activity.selectedIcon = item;
        activity.iconId = position;
        activity.adapter.notifyDataSetChanged();
    }
}
