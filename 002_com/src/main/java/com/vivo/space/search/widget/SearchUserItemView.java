/*
 * Search-result row, extending SearchItemView, that opens a user's page when tapped.
 * onFinishInflate captures the context. onClick passes that context, together with the open ID
 * from the tapped view's SearchUserItem tag, to UserPageJumper.openUserPage.
 */
package com.vivo.space.search.widget;

import com.vivo.space.search.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.search.data.SearchUserItem;

import userpage.UserPageJumper;

public class SearchUserItemView extends SearchItemView implements View.OnClickListener {

    private Context context;

    public SearchUserItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SearchUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        ImageView avatarView = findViewById(R.id.user_avatar);
        TextView nameView = findViewById(R.id.user_name);
        TextView addFriendView = findViewById(R.id.user_add_friend);

        // onClick reads this field, so a tap before inflation finishes passes a null context.
        context = getContext();

        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag must be a SearchUserItem. Any other tag throws ClassCastException,
        // and a null tag throws NullPointerException on getOpenId.
        String openId = ((SearchUserItem) v.getTag()).getOpenId();
        UserPageJumper.openUserPage(context, openId);
    }
}
