/*
 * Shows one user result. bind fills the name with the keyword highlighted, the small avatar, and
 * an action label that is either a disabled friend marker or an add-friend button. A click on the
 * row opens the user's page and reports statistics, except for users in group "5", who get a toast
 * instead.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.SearchUserItem;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.widget.itemview.ItemView;

public class SearchUserItemView extends ItemView
    implements android.view.View.OnClickListener
{
    private TextView nameView;
    private ImageView avatarView;
    private TextView actionView;
    /**
     * Set in onFinishInflate. Both bind and onClick use it, so both depend on inflation having
     * finished.
     */
    Context context;

    public SearchUserItemView(Context context)
    {
        super(context);
    }

    public SearchUserItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchUserItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public final void bind(Item itemData, int parentPosition, boolean isSelected, String source)
    {
        if(itemData == null || !(itemData instanceof SearchUserItem))
            return;
        SearchUserItem item = (SearchUserItem)itemData;
        String kw = (String)itemData.getCookies();
        nameView.setText(StatusBarUtils.highlightKeyword(context, item.getUsername(), kw));
        String avatarUrl = ImageUrlUtils.getAvatarUrl(item.getUid(), "small");
        ImageLoader.getInstance().displayImage(avatarUrl, avatarView, ImageOptions.AVATAR_SMALL);
        String friendStatus = item.getIsFriend();
        // Only the exact string "1" counts as already a friend; null or any other value shows the
        // add action.
        if(friendStatus != null && friendStatus.equals("1"))
        {
            actionView.setText(getContext().getString(2131559417));
            actionView.setTextColor(getContext().getResources().getColor(2131034203));
            // Disabling the label stops a listener left from an earlier bind from firing, since
            // this branch sets no new listener.
            actionView.setEnabled(false);
        } else
        {
            actionView.setText(getContext().getString(2131558457));
            actionView.setTextColor(getContext().getResources().getColor(2131034474));
            // Each bind sets a fresh listener tied to this item, so a reused view never acts on
            // the previous user.
            actionView.setOnClickListener(new AddFriendClickListener(this, item));
            actionView.setEnabled(true);
        }
        super.bind(itemData, parentPosition, isSelected, source);
        // The tag and the row listener are set after super.bind.
        setTag(item);
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate()
    {
        avatarView = (ImageView)findViewById(2131232181);
        nameView = (TextView)findViewById(2131232191);
        actionView = (TextView)findViewById(2131232180);
        context = getContext();
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v)
    {
        SearchUserItem item = (SearchUserItem)v.getTag();
        String groupId = item.getGroupid();
        // Users whose group id is "5" are not opened; a short toast (duration 0) is shown and
        // nothing is reported.
        if(groupId != null && groupId.equals("5"))
        {
            Toast.makeText(context, 2131558935, 0).show();
            return;
        }
        String uId = item.getUid();
        JumpHelper.openUserPage(context, uId);
        StatisticsReporter.getInstance();
        // The parent must be a ListView, and only a two-int array in its tag produces the position
        // report.
        ListView listView = (ListView)getParent();
        int ids[] = (int[])listView.getTag();
        if(ids != null && ids.length == 2)
        {
            String id = getStatPosition(ids[0], ids[1]);
            StatisticsReporter.reportItemClick(id, item);
        }
        StatisticsReporter.getInstance();
        // Reported with the user id, the user name and status "4".
        StatisticsReporter.reportSearchResultClick(getContext(), "168", getContext().getString(2131559650), item.getUid(), item.getUsername(), "4");
    }
}
