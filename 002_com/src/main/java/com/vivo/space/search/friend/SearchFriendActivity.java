/*
 * Shows the users that match a search keyword, which arrives in the launching intent's
 * "search_key_word" extra. onCreate builds the title bar, a load view with retry, and a vertical
 * list with a load-more footer and an initially empty adapter, then asks the presenter to load.
 * The presenter is built with this activity and the keyword. Results come back through
 * updateFriendList, which replaces the list on a refresh and appends otherwise, and through
 * setLoadState or showLoadSuccess. onDestroy releases the presenter.
 */
package com.vivo.space.search.friend;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.utils.login.LoginManager.LoginCallback;
import com.vivo.space.core.widget.HeaderAndFooterRecyclerView;
import com.vivo.space.core.widget.LoadMoreHelper;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.search.base.SearchBaseActivity;
import com.vivo.space.search.data.SearchUserItem;

import device.StatusBarHelper;
import presenter.SearchFriendPresenter;
import report.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends SearchBaseActivity implements LoginCallback {
    private RecyclerViewQuickAdapter<SearchUserItem> adapter;
    /**
     * Package-private, so the static reloadFriends helper and other classes in this package can
     * reach the helper and the presenter directly.
     */
    LoadMoreHelper loadMoreHelper;
    SearchFriendPresenter presenter;
    private String keyword;
    private SmartLoadView loadView;
    private HeaderAndFooterRecyclerView recyclerView;
    private SearchFriendActivity activity;

    @Override
    public void onLoginStateChanged(int state) {
    }

    @ReflectionMethod
    public void addFriend(String keyword) {
        LoginManager.getInstance().checkLogin(SearchFriendActivity.this, SearchFriendActivity.this, 50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.vivo.space.search.R.layout.space_search_add_friends_activity);
        // Keeps a reference to this activity so the layout manager, load-more helper and resource
        // lookups below all use the same context.
        activity = this;
        // This may be null if the extra is absent; the report in updateFriendList passes it
        // through String.valueOf, which turns null into "null".
        keyword = getIntent().getStringExtra("search_key_word");
        // The presenter must exist before loadData runs at the end of onCreate, and it needs the
        // keyword read just above.
        presenter = new SearchFriendPresenter(SearchFriendActivity.this, keyword);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(com.vivo.space.lib.R.color.white));
        SimpleTitleBar bar = findViewById(com.vivo.space.search.R.id.search_add_friend_title_bar);
        bar.setOnBackClickListener(new TitleBarClickListener(this));
        loadView = (SmartLoadView) findViewById(com.vivo.space.search.R.id.load_view);
        loadView.setOnRetryListener(new LoadRetryListener(SearchFriendActivity.this));
        recyclerView = findViewById(com.vivo.space.search.R.id.search_add_friends_layout);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        loadMoreHelper = new LoadMoreHelper(activity, recyclerView, new LoadMoreListener(SearchFriendActivity.this));
        loadMoreHelper.setNoMoreText(activity.getResources().getString(com.vivo.space.search.R.string.space_search_no_more_friend));
        // Footer state 3 is the same state that showLoadSuccess and updateFriendList set after
        // each load.
        loadMoreHelper.setState(3);
        // Starts with an empty list, so the append branch of updateFriendList always has a list to
        // read.
        adapter = new SearchFriendAdapter(new ArrayList<SearchUserItem>()) ;
        recyclerView.setAdapter(adapter);
        // Loading is started last, after the adapter is attached, so results have somewhere to go.
        presenter.loadData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null only if onCreate did not reach its creation.
        if (presenter != null) {
            presenter.destroy();
        }

    }
    /**
     * Starts the presenter's load again for the given activity; a null activity or a null
     * presenter throws.
     */
    static void reloadFriends(SearchFriendActivity activity) {
        activity.presenter.loadData();
    }

    public final void setLoadState(LoadState loadState) {
        loadView.setLoadState(loadState);
    }

    public final void showLoadSuccess() {
        loadView.setLoadState(LoadState.SUCCESS);
        loadMoreHelper.setState(3);
    }
    /**
     * With needRefresh the incoming list replaces the data. Otherwise a new list is built from the
     * old items followed by the new ones, and a null or empty side counts as empty. For example,
     * 20 existing users plus a page of 10 gives 30. Either way the adapter redraws fully, and the
     * load view and footer go back to the success states.
     */
    public final void updateFriendList(boolean needRefresh, List<SearchUserItem> searchUserInfoList) {
        if (needRefresh) {
            adapter.setData(searchUserInfoList);
            // The search-result report sends "1" only when a refresh returned at least one user,
            // and "0" for a null or empty result.
            String success = "0";
            if (searchUserInfoList != null && !searchUserInfoList.isEmpty()) {
                success = "1";
            }
            String str = getResources().getString(com.vivo.space.search.R.string.space_search_relative_user);
            ReportHelper.getInstance().reportSearchResult(success, str, String.valueOf(keyword),  "0");
        } else {
            List<SearchUserItem> tmpList = new ArrayList<>();
            List<SearchUserItem> originalList = adapter.getData();
            if (originalList != null && originalList.size() > 0) {
                tmpList.addAll(originalList);
            }
            if (searchUserInfoList != null && searchUserInfoList.size() > 0) {
                tmpList.addAll(searchUserInfoList);
            }
            adapter.setData(tmpList);
        }
        adapter.notifyDataSetChanged();
        loadView.setLoadState(LoadState.SUCCESS);
        loadMoreHelper.setState(3);
    }
}
