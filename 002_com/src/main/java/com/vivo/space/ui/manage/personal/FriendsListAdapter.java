package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.FriendItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.widget.itemview.BlogListAdapter;

/**
 * The friend list's rows: each friend's row, with its poke button (tagged with the friend's uid)
 * and its private-letter button (tagged with the friend) handed to the screen's listeners.
 */
final class FriendsListAdapter extends BlogListAdapter {
    private final FriendsActivity activity;

    FriendsListAdapter(Context context, FriendsActivity activity) {
        super(context);
        this.activity = activity;
        setViewTypes(1, Item.AT_FRIEND_LIST_ITEM_TYPE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        FriendItem friend = (FriendItem) getItem(position);
        View poke = view.findViewById(R.id.personal_poke_button);
        if (poke != null) {
            poke.setTag(friend.getUid());
            poke.setOnClickListener(activity.pokeListener);
        }
        View write = view.findViewById(R.id.personal_send_private_letter_button);
        if (write != null) {
            write.setTag(friend);
            write.setOnClickListener(activity.writeListener);
        }
        return view;
    }
}
