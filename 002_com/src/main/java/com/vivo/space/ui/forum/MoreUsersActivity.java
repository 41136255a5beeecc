/*
 * Shows the user search results passed through the SEARCH_MORE_USER extra and opens a user's
 * profile page when a row is tapped. addFriend, marked with @ReflectionMethod, sends an add
 * request whose response is used only for a one-time page-stay report. Activity results go
 * straight to ActionDispatcher.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import adapter.BaseListAdapter;
import app.obveto.NetConnectTask;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.SearchUserItem;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreUsersActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private HeaderView header;
    private LoadMoreListView listView;
    Context context;
    Resources resources;
    ArrayList searchUsers;
    private BaseListAdapter userAdapter;
    private NetConnectTask request;
    FriendParser userParser;
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_friends_layout);
        userParser = new FriendParser();
        context = this;
        resources = context.getResources();
        searchUsers = getIntent().getParcelableArrayListExtra("com.vivo.space.ikey.SEARCH_MORE_USER");
        imageLoader = ImageLoader.getInstance();
        // The adapter gets the same list object that onItemClick indexes into, so the rows and the
        // taps line up.
        userAdapter = new MoreUsersAdapter(this, searchUsers, context);

        listView = (LoadMoreListView) findViewById(R.id.list);
        header = (HeaderView) findViewById(R.id.header);
        header.setVisibility(View.VISIBLE);
        header.setMiddleTitles(resources.getString(R.string.more_user));
        header.setLeftImage(resources.getDrawable(R.drawable.header_back_bg_selector));

        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(this);
        listView.setAdapter(userAdapter);
        recordStartTime();
    }

    @ReflectionMethod
    private void addFriend(String uid) { // add friend
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("op", "add");
        params.put("formhash", AccountManager2.getInstance().getFormHash());
        params.put("uid", uid);
        if (request != null && !request.isBusy()) {
            request.cancel();
        }
        request = new NetConnectTask(this, requestCallback, userParser, UrlConstants.ADD_FRIEND_URL, params);
        request.setRequestMethod(1);
        request.execute();
    }

    private NetConnectTask.ResultListener requestCallback = new NetConnectTask.ResultListener() {
        // Belongs to this listener instance, so the page-stay report is sent at most once per
        // activity, however many add requests finish.
        private boolean hasSendRecord;

        @Override
        public void onResult(boolean isCache, String jsonData, int parser, Object object) {
            // Cached responses are ignored entirely.
            if (isCache) {
                return;
            }
            if (!hasSendRecord) {
                hasSendRecord = true;
                reportPageStay("MoreUsersActivity");
            }
        }
    };

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // Subtracts header rows to get an index into searchUsers; with one header, tapped position
        // 1 maps to index 0.
        position -= listView.getHeaderViewsCount();
        String uid = ((SearchUserItem) searchUsers.get(position)).getUid();
        JumpHelper.openUserCenter(context, uid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the ActionDispatcher singleton, and super is not called.
        ActionDispatcher.getInstance().dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
