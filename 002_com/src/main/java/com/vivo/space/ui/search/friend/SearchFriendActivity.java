/*
 * Shows the users found for a search word taken from the launching intent, and lets the user send
 * a friend request to one of them. onCreate reads the word, builds the presenter with it and this
 * activity, sets up the title and list, then asks the presenter to load. Results reach the screen
 * through the public showSearchResult, showLoadSuccess and setLoadState. A friend request is two
 * steps: addFriend stores the chosen uid and starts a login check with this activity as listener,
 * and onLoginResult then posts the request for that uid, with failures shown as toasts by
 * addFriendCallback.
 */
package com.vivo.space.ui.search.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.space.R;
import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.core.jsonparser.data.ErrorResult;
import com.vivo.space.core.request.RequestErrorHolder;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.utils.login.UserInfoManager;
import com.vivo.space.core.widget.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.widget.ListStateHelper;
import com.vivo.space.jsonparser.data.SearchUserItem;
import com.vivo.space.lib.network.HttpPostTask;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.CustomToast;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.report.TrackerManager;
import com.vivo.space.ui.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFriendActivity extends AppBaseActivity implements LoginManager.LoginResultListener {

    /**
     * Set by addFriend and read later in onLoginResult, so the request goes to the user picked
     * before the login check ran.
     */
    private String targetUid;
    private String searchKeyWord;
    ListStateHelper listStateHelper;

    private SmartLoadView loadView;
    private HeaderAndFooterRecyclerView recyclerView;
    private RecyclerViewQuickAdapter<SearchUserItem> searchAdapter;
    private RequestErrorHolder requestHelper;
    SearchFriendPresenter presenter;
    private Context context;
    /**
     * The add request in flight, kept so a newer request can cancel one that has not finished.
     */
    private HttpPostTask addFriendTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivospace_forum_search_user_list);
        context = this;
        Intent intent = getIntent();
        // May be null when the extra is absent; String.valueOf later turns a null word into the
        // text "null" for the search report.
        searchKeyWord = intent.getStringExtra("search_key_word");
        // Built before initDataLoaded, which calls presenter.loadData at its end.
        presenter = new SearchFriendPresenter(this, searchKeyWord);

        com.vivo.space.forum.utils.ForumExtend.setStatusBarColor(this, getResources().getColor(R.color.color_F4F5F6));

        initTitle();
        initDataLoaded();
    }

    private void initTitle() {
        SimpleTitleBar stb = (SimpleTitleBar) findViewById(R.id.title_layout);
        stb.setTitleClickListener(new TitleClickListener(this));
    }

    private void initDataLoaded() {

        loadView = (SmartLoadView) findViewById(R.id.smartloadview);
        loadView.setRetryListener(new LoadRetryListener(this));
        recyclerView = (HeaderAndFooterRecyclerView) findViewById(R.id.person_rcview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Drives the list's loading footer; the state is set to 3 here and again after each
        // result.
        listStateHelper = new ListStateHelper(context, recyclerView, new ListStateListener(this));
        listStateHelper.setLoadingText(context.getResources().getString(R.string.vivospace_forum_loading_more));
        listStateHelper.setState(3);

        // Starts empty; showSearchResult replaces or extends its data.
        searchAdapter = new SearchUserAdapter(SearchFriendActivity.this, new ArrayList<>());
        recyclerView.setAdapter(searchAdapter);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's work when the screen goes away.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onLoginResult(int errorCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("op", "add");
        params.put("formhash", UserInfoManager.getInstance().getFormHash());
        params.put("uid", targetUid);
        // Only one add request runs at a time; an unfinished earlier one is cancelled before the
        // new one starts.
        if (addFriendTask != null && !addFriendTask.isFinished()) {
            addFriendTask.cancelTask();
        }
        // Created once and reused, and always before the first task, because addFriendCallback
        // reads its error info.
        if (requestHelper == null) {
            requestHelper = new RequestErrorHolder();
        }
        addFriendTask = new HttpPostTask(
                context,
                addFriendCallback,
                requestHelper,
                "https://bbs.example/api/community/friend",
                params);
        // Request type 1 and the parameters op, formhash and uid are sent with the post.
        addFriendTask.setRequestType(1);
        addFriendTask.execute();
    }

    private HttpPostTask.HttpResultListener addFriendCallback = new HttpPostTask.HttpResultListener() {
        @Override
        public void onResult(boolean result, String msg, int statusCode, Object data) {
            // Only failures are handled; a successful add shows nothing here.
            if (!result) {
                // Checks run in order: a parse error from the holder first, then status 300 with
                // or without data, then 202, then 203, and any other status falls back to the
                // generic network-error text.
                ParseError error = requestHelper.getErrorInfo();
                if (error != null) {
                    CustomToast.makeText(SearchFriendActivity.this, error.getMessage(), 0).show();
                } else if (statusCode == 300 && data != null) {
                    // With status 300 and data present, the data is treated as an ErrorResult and
                    // its message is shown.
                    ErrorResult errorResult = (ErrorResult) data;
                    CustomToast.makeText(context, errorResult.getMessage(), 0).show();
                } else if (statusCode == 300 && data == null) {
                    CustomToast.makeText(context, context.getResources()
                            .getString(R.string.vivospace_forum_msg_310), 0).show();
                } else if (statusCode == 202) {
                    CustomToast.makeText(context, context.getResources()
                            .getString(R.string.vivospace_forum_msg_blacklist), 0).show();
                } else if (statusCode == 203) {
                    CustomToast.makeText(context, context.getResources()
                            .getString(R.string.vivospace_forum_msg_313_303), 0).show();
                } else {
                    CustomToast.makeText(context, context.getResources()
                            .getString(R.string.vivospace_forum_err_net_try_again), 0).show();
                }
            }
        }
    };

    // Requests the search result list again
    static void reloadData(SearchFriendActivity activity) {
        // Static entry point that runs the presenter's load again for the given activity.
        activity.presenter.loadData();
    }

    public void setLoadState(LoadState state) {
        loadView.setLoadState(state);
    }

    @ReflectionMethod
    public void addFriend(String targetUid) {
        this.targetUid = targetUid;
        // The activity is both the context and the login listener, so onLoginResult runs after the
        // check.
        LoginManager.getInstance().checkLogin(this, this, 50);
    }

    public void showSearchResult(boolean isRefresh, List<SearchUserItem> itemList) {
        // A refresh replaces the whole list and reports the search, with isClick "1" when results
        // came back and "0" when the list is empty.
        if(isRefresh) {
            searchAdapter.setData(itemList);
            String isClick = "0";
            if(itemList.isEmpty()) {
                isClick = "0";
            } else {
                isClick = "1";
            }
            String modId = getResources().getString(R.string.forum_network_other_user);
            TrackerManager.getInstance().reportSearchResult(isClick, modId, String.valueOf(searchKeyWord), "0");
        } else {
            // A later page is appended: 20 shown items plus 10 new ones give a list of 30.
            ArrayList<SearchUserItem> wholeItems = new ArrayList<SearchUserItem>();
            List<SearchUserItem> preItems = searchAdapter.getData();
            if(preItems != null && preItems.size() > 0) {
                wholeItems.addAll(preItems);
            }
            if(itemList.size() > 0) {
                wholeItems.addAll(itemList);
            }
            searchAdapter.setData(wholeItems);
        }
        // Both branches end by redrawing the list and marking loading as done.
        searchAdapter.notifyDataSetChanged();
        loadView.setLoadState(LoadState.SUCCESS);
        listStateHelper.setState(3);
    }

    public void showLoadSuccess() {
        loadView.setLoadState(LoadState.SUCCESS);
        listStateHelper.setState(3);
    }

}
