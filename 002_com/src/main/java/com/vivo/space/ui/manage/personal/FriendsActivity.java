/*
 * Lists the friends of the user whose id comes in the USER_ID extra, 20 per page, with
 * pull-to-refresh and load-more. loadFriends requests the current page. The listener replaces the
 * adapter rows on page 1 or when the adapter is empty and appends them otherwise, while LoadView
 * covers the loading, empty and failed states. On the signed-in user's own list, the header gets a
 * button that opens AddFriendsActivity. Poke and private-letter actions store their target and ask
 * LoginManager for phone verification with request code 48 or 51. onPhoneVerifySuccess, reached
 * directly or through onActivityResult, then opens ReplyPokeActivity or
 * PrivateLetterWriteActivity.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.jsonparser.FriendListParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.FriendItem;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.BlogClickListener;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FriendsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		LoginManager.LoginResultListener, LoadMoreListener, BlogClickListener {
	private NetConnectTask request;
	LoadMoreListView listView;
	BlogListAdapter adapter;
	FriendListParser listParser;
	private String userId;
	FriendsActivity self = this;
	//刷新,加载更多时请求页数
	int page = 1;
	//记录刷新之前浏览页数的变量
	int lastPage;
	LoadView loadView;
	/**
	 * Set by pokeListener from the clicked view's tag; read for request code 48.
	 */
	String pokeUid;
	/**
	 * Set by writeListener from the clicked view's tag; read for request code 51.
	 */
	FriendItem friendItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.space_modular_my_friends);
		StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.space_lib_bg_green));
		getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.space_lib_bg_green));

		listParser = new FriendListParser();
		// Compared with the signed-in account to choose the title, the add button and the
		// empty-state text.
		userId = getIntent().getStringExtra("com.vivo.space.ikey.USER_ID");

		HeaderView header = (HeaderView) findViewById(R.id.headerview);
		header.setVisibility(View.VISIBLE);
		View actionView = findViewById(R.id.header_action_layout);
		actionView.setVisibility(View.VISIBLE);
        // 当前用户
        if (AccountManager2.getInstance().getUserId().equals(userId)) {
        	header.setMiddleTitles(getString(R.string.space_manage_my_friends));
			header.setRightLeftImage(getResources().getDrawable(R.drawable.space_manage_addfriend_selector));
            header.setRightClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(FriendsActivity.this, AddFriendsActivity.class));
				}
			});
        } else {
        	header.setMiddleTitles(getString(R.string.space_manage_title_friends));
        }
		header.setLeftImage(getResources().getDrawable(R.drawable.space_lib_top_back_selector));
		listView = (LoadMoreListView) findViewById(R.id.space_lib_list);
		loadView = (LoadView) findViewById(R.id.space_lib_load_view);
		adapter = new FriendsListAdapter(self, this);
		listView.initLoadMore();
		listView.initRefreshHeader();
		listView.setLoadMoreListener(this);
		listView.setRefreshListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		showState(LoadState.LOADING, null);
		loadFriends();
		StatisticsReporter.getInstance();
		StatisticsReporter.reportPage("1101");
	}

	final void loadFriends() {
        recordStartTime();
		if (request != null && !request.isBusy()) {
			request.cancel();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// uid selects whose friends are listed; page and perpage drive paging.
		params.put("uid", userId);
		params.put("page", String.valueOf(page));
		params.put("perpage", "20");
		request = new NetConnectTask(self, listener, listParser, UrlConstants.FRIEND_LIST, params);
		request.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return with the ID_VERIFY preference flag set resumes the pending
		// action, and only for codes 48 and 51.
		if (resultCode == RESULT_OK) {
			boolean checkSave = PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY",
					false);
			if (checkSave) {
				switch (requestCode) {
					case 48 : 
					case 51 : onPhoneVerifySuccess(requestCode);
					break;
				}
			}
		}
	}

	private NetConnectTask.ResultListener listener = new NetConnectTask.ResultListener() {

		@Override
		public void onResult(boolean networkError, String errorMessage, int statusCode, Object parsedEntity) {
			if (!networkError) {
                ParseError errorInfo = listParser.getErrorInfo();
                if (parsedEntity != null) {
                    ArrayList<FriendItem> list = (ArrayList<FriendItem>) parsedEntity;
                    // Page 1 (first load or refresh) or an empty adapter replaces all rows. An
                    // empty list then shows EMPTY, with the server's message when the parser has
                    // one.
                    if (!hasItems() || page == 1) {
                        if (list.isEmpty()) {
                            if (errorInfo != null) {
                                showState(LoadState.EMPTY, errorInfo.getMessage());
                            } else {
                                showState(LoadState.EMPTY, null);
                            }
                        } else {
                            adapter.setData(Boolean.valueOf(true), list);
                            showState(LoadState.SUCCESS, null);
                        }
                    } else {
                        // For later pages, an empty list with an error message becomes a toast;
                        // anything else is appended.
                        if (list.isEmpty() && errorInfo != null) {
                            Toast.makeText(FriendsActivity.this, errorInfo.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            adapter.addData(list);
                        }
                    }
                    // The footer stops offering more once the parser flags the last page.
                    if (listParser.isLastPage()) {
                        listView.disableLoadMore();
                    } else {
                        listView.showLoadError(false);
                    }
                } else {
                    // Nothing parsed and no rows yet: status 300 means EMPTY, any other status
                    // means FAILED with retry.
                    if (!hasItems()) {
                        if (statusCode == 300) {
                            if (errorInfo != null) {
                                showState(LoadState.EMPTY, errorInfo.getMessage());
                            } else {
                                showState(LoadState.EMPTY, null);
                            }
                        } else {
                            showState(LoadState.FAILED, null);
                        }
                    } else {
                        // With rows on screen, a failed refresh puts page back to lastPage, and a
                        // failed load-more steps page back so it is requested again. For example,
                        // a refresh from page 3 sets lastPage to 3 and page to 1, and on failure
                        // page returns to 3.
                        if (page == 1) {
                            page = lastPage;
                        } else {
                            page--;
                        }
                        if (errorInfo != null) {
                            listView.showLoadError(false);
                            Toast.makeText(FriendsActivity.this, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            listView.showLoadError(true);
                        }
                    }
                }
                reportPageStay(FriendsActivity.class.getSimpleName());
			}

			// Runs for every response, including network errors.
			listView.clearLoading();
		}

	};

	@Override
	protected void onDestroy() {
		if (request != null && !request.isBusy()) {
			request.cancel();
		}
		LoginManager.getInstance().release();
		super.onDestroy();
	}

	/**
	 * For EMPTY without a message, the default text depends on whether userId is the signed-in
	 * account. Any state other than the four handled is logged, and LoadView is left unchanged.
	 */
	protected final void showState(LoadState state, String emptyInfo) {
		boolean visible = false;
		switch (state) {
			case LOADING :
				visible = true;
				listView.setVisibility(View.GONE);
				break;
			case FAILED :
				visible = true;
				listView.setVisibility(View.GONE);
				loadView.setReloadListener(retryListener);
				break;
			case SUCCESS :
				visible = true;
				listView.setVisibility(View.VISIBLE);
				break;
			case EMPTY :
				visible = true;
				listView.setVisibility(View.GONE);
				if (TextUtils.isEmpty(emptyInfo)) {
                    // 自己和其他用户的好友列表空提示不同
					if (userId.equals(AccountManager2.getInstance().getUserId())) {
						loadView.setTipsResource(R.string.space_lib_user_have_no_friends, R.drawable.space_lib_state_poker_face);
					} else {
						loadView.setTipsResource(R.string.space_lib_other_user_have_no_friends, R.drawable.space_lib_state_poker_face);
					}
				} else {
					loadView.setTipsWithIcon(emptyInfo, R.drawable.space_lib_state_poker_face);
				}
				loadView.setReloadListener(null);
				break;
			default :
				visible = false;
				VLog.e("FriendActivity", "I don't need this state " + state);
				break;
		}
		if (visible) {
			loadView.setState(state);
		}
	}

	private View.OnClickListener retryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Retry shows loading and requests the current page again; page is not reset.
			showState(LoadState.LOADING, null);
			loadFriends();
		}
	};

	@Override
	public final void onLoadMore() {
		// After the last page no request is made, and the footer is disabled instead.
		if (!listParser.isLastPage()) {
			page++;
			loadFriends();
		} else {
			listView.disableLoadMore();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any exception from the lookup or the navigation is printed, and the click is dropped.
		try {
			// Header views are subtracted so the position indexes the adapter's rows.
			FriendItem info = (FriendItem) adapter.getItem(position - listView.getHeaderViewsCount());
			String groupId = info.getGroupid();
			// Users whose group id is "5" get the blog_reported toast instead of their page.
			if (groupId != null && groupId.equals("5")) {
				Toast.makeText(self, R.string.blog_reported, Toast.LENGTH_SHORT).show();
				return;
			}
            JumpHelper.openUserPage(this, info.getUid());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    public final void onPhoneVerifySuccess(int requestCode) {
        // The request code picks the stored target: 48 uses pokeUid, 51 uses friendItem's uid and
        // name. Other codes do nothing.
        switch (requestCode) {
            case 48 :
                Intent intent = new Intent();
                intent.putExtra("com.vivo.space.ikey.USER_ID", pokeUid);
                intent.setClass(self, ReplyPokeActivity.class);
                startActivity(intent);
                break;
            case 51 :
                // intent was declared in case 48; switch cases share one scope, so it is only
                // assigned here.
                intent = new Intent();
                intent.putExtra("com.vivo.space.ikey.USER_ID", friendItem.getUid());
                intent.putExtra("com.vivo.space.ikey.USER_NAME", friendItem.getName());
                intent.setClass(self, PrivateLetterWriteActivity.class);
                startActivity(intent);
                break;
        }
    }

	@Override
	public final void onRefresh() {
		// The page reached so far is kept so a failed refresh can restore it.
		lastPage = page;
		page = 1;
		loadFriends();
	}

	private boolean hasItems() {
		return adapter.getCount() > 0;
	}

    View.OnClickListener pokeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold the target uid as a String.
            pokeUid = (String) v.getTag();
            LoginManager.getInstance().checkPhoneVerify(FriendsActivity.this, FriendsActivity.this, 48);
        }
    };

    View.OnClickListener writeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            friendItem = (FriendItem) v.getTag();
            // The tag must hold the row's FriendItem; its uid and name are read after
            // verification.
            LoginManager.getInstance().checkPhoneVerify(FriendsActivity.this, FriendsActivity.this, 51);
        }

    };
}
