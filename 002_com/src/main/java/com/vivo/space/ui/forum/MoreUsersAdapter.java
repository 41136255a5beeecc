/*
 * Fills each search_user_item row from a SearchUserItem: the name, a small avatar built from the
 * uid, and a friend button whose look and click depend on the isFriend flag. A tap on an enabled
 * button either shows a tip or hands the screen, the action name and the uid to ActionDispatcher.
 * Either way the decision is made again each time a row is bound.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.R;
import adapter.BaseListAdapter;
import adapter.ViewHolder;
import com.vivo.space.common.SpaceUtils;
import com.vivo.space.jsonparser.data.SearchUserItem;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.utils.imageloader.MainGlideOption;

import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of MoreUsersActivity: each user's avatar and name, and a button that asks to add the user
 * as a friend (the screen's "addFriend" action, run once the user is signed in). A user who is a
 * friend already ("1") gets a disabled button.
 */
final class MoreUsersAdapter extends BaseListAdapter<SearchUserItem> {

    /**
     * The screen that ActionDispatcher gets as the context of the add-friend action.
     */
    final MoreUsersActivity activity;

    MoreUsersAdapter(MoreUsersActivity activity, ArrayList users, Context context) {
        super(context, users, R.layout.search_user_item);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, int pos, List<SearchUserItem> items) {
        final SearchUserItem item = items.get(pos);
        ImageView avatarView = (ImageView) holder.getChildView(R.id.avatar);
        TextView nameView = (TextView) holder.getChildView(R.id.usernameTV2);
        TextView friendButton = (TextView) holder.getChildView(R.id.add_friend);
        nameView.setText(item.getUsername());
        // The avatar address comes from the uid and the size "small", not from a field of the
        // item.
        ImageLoader.getInstance().loadImage(context, SpaceUtils.getAvatarUrl(item.getUid(), "small"), avatarView,
                MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);
        // Each branch sets the text, the colour, the enabled state and the click listener, so a
        // row bound before for another user keeps none of that user's state.
        if ("1".equals(item.getIsFriend())) {
            friendButton.setText(context.getString(R.string.added_friend));
            friendButton.setTextColor(context.getResources().getColor(R.color.color_4b4b4b));
            // The listener is removed as well as the button being disabled, so a row bound before
            // for a non-friend loses that user's click.
            friendButton.setOnClickListener(null);
            friendButton.setEnabled(false);
        } else {
            friendButton.setText(context.getString(R.string.add_friend));
            friendButton.setTextColor(context.getResources().getColor(R.color.color_1E90FF));
            friendButton.setEnabled(true);
            // The listener captures this row's item, so a tap always acts on the user shown when
            // the row was last bound.
            friendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Group "5" may not add friends: it only gets a tip.
                    if ("5".equals(item.getGroupid())) {
                        SpaceToast.makeText(context, R.string.space_addfriend_forbidden_tip, Toast.LENGTH_SHORT).show();
                    } else {
                        // The array carries the screen, the action name "addFriend" and the uid,
                        // in that order.
                        ActionDispatcher.getInstance().dispatch(activity,
                                new Object[] { activity, "addFriend", item.getUid() });
                    }
                }
            });
        }
    }
}
