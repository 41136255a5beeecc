/*
 * Builds the searched-user row as a standalone RelativeLayout rather than a list item view. bind
 * fills the highlighted name, small avatar and add-friend button from a SearchUserItem and makes
 * the whole view open that user's homepage. Child views and the context are cached in
 * onFinishInflate, which must run before bind. The button's listener turns away group id "5" with
 * a toast and otherwise passes the uid to the login helper.
 */
package com.vivo.space.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SearchUserView extends RelativeLayout implements View.OnClickListener {

    private ImageView avatarView;
    private TextView nameView;
    private TextView friendButton;
    /**
     * Set in onFinishInflate; both listeners below read it through the outer instance.
     */
    private Context context;

    public SearchUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SearchUserView(Context context, AttributeSet attrs) {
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

    public void bind(BaseItem item) {

        // Null and other item types return early, leaving the previous binding on screen.
        if (!(item instanceof SearchUserItem)) {
            return;
        }
        SearchUserItem mSearchUserItem = (SearchUserItem) item;
        // The cookies object is cast to String and used as the text to highlight inside the user
        // name.
        nameView.setText(SpaceUtils.highlightKeyword(context, mSearchUserItem.getUsername(), (String) mSearchUserItem.getCookies()));
        ImageLoader.getInstance().loadImage(getContext(), SpaceUtils.getAvatarUrl(mSearchUserItem.getUid(), "small"), avatarView, MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);

        String isFriend = mSearchUserItem.getIsFriend();
        // Only the exact string "1" counts as already a friend; null or any other value shows the
        // add action.
        if (isFriend != null && "1".equals(isFriend)) {
            friendButton.setText(getContext().getString(R.string.added_friend));
            friendButton.setTextColor(getContext().getResources().getColor(R.color.color_4b4b4b));
            // A disabled button takes no clicks, so a listener from an earlier bind stays inert.
            friendButton.setEnabled(false);
        } else {
            friendButton.setText(getContext().getString(R.string.addFriend));
            friendButton.setTextColor(getContext().getResources().getColor(R.color.color_1E90FF));
            friendButton.setOnClickListener(new AddFriendClickListener(mSearchUserItem));
            // Re-enabled because an earlier bind of this view may have disabled it.
            friendButton.setEnabled(true);
        }

        // onClick reads this tag back and casts it to SearchUserItem.
        setTag(mSearchUserItem);
        this.setOnClickListener(this);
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
            // Group id "5" shows the forbidden tip instead of running the friend request; other
            // ids, null included, go through the login check with action "addFriend".
            if (groupId != null && groupId.equals("5")) {
                SpaceToast.makeText(context, R.string.space_addfriend_forbidden_tip, Toast.LENGTH_SHORT).show();
            } else {
                LoginHelper.getInstance().checkLoginAndRun(context, null, context, "addFriend", uid);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The homepage lookup uses the open id, not the uid used for the avatar and friend
        // request.
        String uid = ((SearchUserItem) v.getTag()).getOpenId();
        UserHomepageHelper.openUserHomepage(context, uid);
    }
}
