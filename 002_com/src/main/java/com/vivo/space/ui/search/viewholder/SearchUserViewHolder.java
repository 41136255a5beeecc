/*
 * Shows user search results as a single row of up to five users in a five-column grid, with a "see
 * more" button. bind caps the list at five users; when there are more, it shows the button, whose
 * click posts a SeeMoreUserEvent on the default EventBus. Each grid cell loads the user's avatar,
 * highlights the username with that user's cookies as the keyword, and handles taps with
 * UserItemClickListener. FACTORY maps SearchUserList data to this holder and its layout.
 */
package com.vivo.space.ui.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.common.TextHelper;
import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.SearchUserItem;
import imageloader.ImageLoader;
import com.vivo.space.ui.search.event.SeeMoreUserEvent;
import com.vivo.space.utils.imageloader.MainGlideOption;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SearchUserViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * SimpleFactory pairs this holder class with forum_search_user_list_layout and SearchUserList
     * as its data class.
     */
    public static final SmartRecyclerViewBaseViewHolder.Factory FACTORY =
            new SmartRecyclerViewBaseViewHolder.SimpleFactory(SearchUserViewHolder.class,
                    R.layout.forum_search_user_list_layout, SearchUserList.class);

    RecyclerView userListView;
    TextView moreButton;
    RecyclerViewQuickAdapter adapter;
    /**
     * Compared by reference to the incoming data to decide whether a new adapter is needed.
     */
    private Object boundData;

    public SearchUserViewHolder(View itemView) {
        super(itemView);

        userListView = itemView.findViewById(R.id.user_list_rv);
        // Five columns, matching the cap of five users applied in bind, so the shown users fit in
        // one row.
        userListView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        moreButton = itemView.findViewById(R.id.see_more_tv);
    }

    @Override
    public void bind(Object data, int position) {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SeeMoreUserEvent());
            }
        });
        // The adapter is built on the first bind and whenever different data is bound. Rebinds of
        // the same data call notifyDataSetChanged on the list captured then.
        if (adapter == null || boundData != data) {
            boundData = data;
            // data must be a SearchUserList with a non-null users list, or the cast or the size
            // call throws.
            List<SearchUserItem> users = ((SearchUserList) data).users;
            // Example: 8 users keep only the first five through subList, a view over the original
            // list, and show the more button. With 5 or fewer, all are shown and the button is
            // hidden.
            if (users.size() > 5) {
                users = users.subList(0, 5);
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }

            adapter = new RecyclerViewQuickAdapter(users) {

                @Override
                public int getLayoutId(int type) {
                    return R.layout.search_user_item;
                }

                @Override
                public void onBindItem(VH vh, Object o1, int position) {
                    final SearchUserItem userItem = (SearchUserItem) o1;
                    ImageView avatarImageView = (ImageView) vh.itemView.findViewById(R.id.avatar);
                    TextView nameTextView = (TextView) vh.itemView.findViewById(R.id.username);

                    ImageLoader.getInstance().loadImage(SearchUserViewHolder.this.context,
                            TextHelper.getAvatarUrl(SearchUserViewHolder.this.context, userItem.getAvatar(), this),
                            avatarImageView, MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);
                    nameTextView.setText(TextHelper.highlightKeyword(SearchUserViewHolder.this.context,
                            userItem.getUsername(), (String) userItem.getCookies()));

                    // Each cell gets a new listener carrying this adapter, the user item and the
                    // cell's position.
                    vh.itemView.setOnClickListener(new UserItemClickListener(this, userItem, position));
                }
            };

            userListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps the user list so the factory can match this holder by data class. bind reads the field
     * directly, and getUsers is provided for other callers.
     */
    public static class SearchUserList {
        List<SearchUserItem> users;

        public SearchUserList(List<SearchUserItem> users) {
            this.users = users;
        }

        public List<SearchUserItem> getUsers() {
            return users;
        }
    }
}
