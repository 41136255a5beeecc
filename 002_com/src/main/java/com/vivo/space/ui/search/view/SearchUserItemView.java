/*
 * Binds a searched user to a list row, showing the highlighted user name, a small avatar and an
 * add-friend button whose look follows the item's friend flag. onFinishInflate caches the child
 * views and the context, and both bindData and the listeners use them, so binding must come after
 * inflation. A click on the row itself opens the user's homepage by the item's open id. The button
 * goes through AddFriendClickListener, which either shows a toast or hands the uid to the login
 * helper.
 */
package com.vivo.space.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.common.SpaceUtils;
import com.vivo.space.common.UserHomepageHelper;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.utils.login.LoginHelper;
import com.vivo.space.jsonparser.data.SearchUserItem;
import imageloader.ImageLoader;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

public class SearchUserItemView extends ItemView implements View.OnClickListener {

    private ImageView avatarView;
    private TextView nameView;
    private TextView friendButton;
    /**
     * Filled in onFinishInflate and null before it; the inner listener shares it through the outer
     * instance.
     */
    private Context context;

    public SearchUserItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public SearchUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.usernameTV2);
        friendButton = (TextView) findViewById(R.id.add_friend);
        context = this.getContext();
        super.onFinishInflate();
    }

    @Override
    public void bindData(BaseItem item, int position, boolean lastSelectedReason, String sourceItem) {
        if (item != null && item instanceof SearchUserItem) {
            SearchUserItem searchItem = (SearchUserItem) item;
            nameView.setText(SpaceUtils.highlightKeyword(context, searchItem.getUsername(), (String) searchItem.getCookies()));
            ImageLoader.getInstance().loadImage(getContext(), SpaceUtils.getAvatarUrl(searchItem.getUid(), "small"), avatarView, MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);
            String isFriend = searchItem.getIsFriend();
            // Only the exact string "1" marks an existing friend; null or any other value shows
            // the add action.
            if (isFriend != null && "1".equals(isFriend)) {
                friendButton.setText(getContext().getString(R.string.added_friend));
                friendButton.setTextColor(getContext().getResources().getColor(R.color.color_4b4b4b));
                // Disabled, the button takes no clicks, so a listener left by an earlier binding
                // of this reused row does not fire.
                friendButton.setEnabled(false);
            } else {
                friendButton.setText(getContext().getString(R.string.add_friend));
                friendButton.setTextColor(getContext().getResources().getColor(R.color.color_1E90FF));
                // A fresh listener per bind ties the button to this binding's user.
                friendButton
                        .setOnClickListener(new AddFriendClickListener(searchItem));
                // Re-enabled here because a reused row may have been disabled by an earlier
                // already-friend binding.
                friendButton.setEnabled(true);
            }

            this.mItem = item;
            this.setTag(item);
            // onClick casts the tag to SearchUserItem, so the tag must end up holding this typed
            // item.
            this.setTag(searchItem);
            this.setOnClickListener(this);
        }
    }

    private class AddFriendClickListener implements OnClickListener {
        private SearchUserItem item;

        public AddFriendClickListener(SearchUserItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            String uid = item.getUid();
            String groupId = item.getGroupid();
            // Group id "5" gets the forbidden-tip toast and no request; any other id, null
            // included, goes through the login check with the "addFriend" action and the uid.
            if (groupId != null && groupId.equals("5")) {
                SpaceToast.makeText(context, R.string.space_addfriend_forbidden_tip, Toast.LENGTH_SHORT).show();
            } else {
                LoginHelper.getInstance().checkLoginAndRun(context, null, context, "addFriend", uid);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The homepage is opened by the item's open id, not by the uid used for the avatar and the
        // friend request.
        String uid = ((SearchUserItem) v.getTag()).getOpenId();
        UserHomepageHelper.openUserHomepage(context, uid);
    }
}
