/*
 * Opens a user's profile from a forum search result. The view holder and user bean are fixed when
 * the listener is created, and each click passes both to the holder class's static profile opener.
 */
package search.click;

import android.view.View;

import com.vivo.space.search.searchresult.data.SearchUserBean;
import com.vivo.space.search.searchresult.forum.viewholder.SearchForumUserHolder;

public final class SearchUserClickListener implements View.OnClickListener {
    public final SearchForumUserHolder holder;
    public final SearchUserBean user;

    public SearchUserClickListener(SearchForumUserHolder holder, SearchUserBean user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        SearchForumUserHolder.openUserProfile(this.holder, this.user);
    }
}
