/*
 * Shows a paged list of users to befriend, fetched 20 rows at a time, with a search bar above it.
 * loadPage sends the request for the current page. onResult fills or extends the adapter and
 * switches LoadView between loading, empty, failed and success. onLoadMore moves page forward
 * until the parser reports the last page. Adding is a two-step flow: verifyBeforeAdd or addFriend
 * stores the target and asks LoginManager for phone verification with request code 49 or 50, then
 * onPhoneVerifySuccess, called directly or from onActivityResult, sends the ADD_FRIEND request for
 * that target. When the search panel closes, the list or LoadView comes back depending on whether
 * the adapter holds any rows.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.jsonparser.AddFriendListParser;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.FriendItem;
import com.vivo.space.jsonparser.data.PublishResult;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.AddUserSearchResultView;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;
import com.vivo.space.widget.itemview.BlogListAdapter;
import com.vivo.space.widget.itemview.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for adding friends. It shows a paged list from ADD_FRIEND_LIST and a keyword search panel
 * that covers the list. The add action runs only after LoginManager verification passes.
 */
public class AddFriendsActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, NetConnectTask.ResultListener, LoginManager.LoginResultListener,
		LoadMoreListener, ItemClickListener {
	private Resources resources;
	private LoadMoreListView listView;
	private BlogListAdapter adapter;
	/**
	 * Task for the page being loaded; loadPage replaces it on each call and onDestroy cancels it.
	 */
	private NetConnectTask listRequest;
	/**
	 * Kept for the whole activity because onResult and onLoadMore read its error info and
	 * last-page flag after each response.
	 */
	private AddFriendListParser listParser;
	/**
	 * Result panel added to searchContainer in onCreate and kept hidden until the search button is
	 * pressed.
	 */
	private AddUserSearchResultView searchResultView;
	private EditText searchEdit;
	private RelativeLayout searchContainer;
	//刷新,加载更多时请求页数
	int page;
	/**加好友*/
	private NetConnectTask addRequest;
	/**
	 * Created on the first add request and reused by every later one.
	 */
	FriendParser addParser;
	/**
	 * Target uid stored by addFriend and read when verification for request code 50 succeeds.
	 */
	private String pendingUid;
	/**
	 * Row item stored by verifyBeforeAdd and read when verification for request code 49 succeeds.
	 */
	private FriendItem pendingFriend;
	LoadView loadView;
	TextView searchButton;
	/**
	 * Hint text inside the search bar; tapping the edit box hides it and the clear icon shows it
	 * again.
	 */
	TextView emptyText;
	ImageView clearIcon;
    Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.space_modular_my_friends);
        resources = context.getResources();
        page = 1;

		HeaderView header = (HeaderView) findViewById(R.id.headerview);
		header.setVisibility(View.VISIBLE);
		View actionView = findViewById(R.id.header_action_layout);
		actionView.setVisibility(View.VISIBLE);
		header.setLeftImage(resources.getDrawable(R.drawable.space_lib_top_back_selector));
		header.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		header.setMiddleTitles(getString(R.string.space_manage_add_friend));
		loadView = (LoadView) findViewById(R.id.space_lib_load_view);
		listView = (LoadMoreListView) findViewById(R.id.space_lib_list);
		listView.setDivider(context.getResources().getDrawable(R.color.space_lib_ver_div));
		listView.initLoadMore();
		listView.setLoadMoreListener(this);
		listParser = new AddFriendListParser();
		adapter = new BlogListAdapter(context);
		adapter.setViewTypes(1, 80);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The adapter gets this activity as its item callback, so row actions are reported to this
		// activity's ItemClickListener methods.
		adapter.setItemCallback(this);

		RelativeLayout totalView = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.space_modular_friend_list_head, null);
		((TextView) totalView.findViewById(R.id.friend_total_text)).setText(R.string.space_manage_friend_total);
		// Added as not selectable, so it takes no clicks, but it still counts in
		// getHeaderViewsCount, which onItemClick subtracts to turn a list position into an adapter
		// index.
		listView.addHeaderView(totalView, null, false);
		// The list stays hidden behind the loading view until the first response arrives.
		showState(LoadState.LOADING, null);


		// The search bar is inflated on its own and placed in the space_lib_search_bar holder.
		View searchView = LayoutInflater.from(this).inflate(R.layout.space_modular_mesage_search_bar, null);
		RelativeLayout searchBar = (RelativeLayout) findViewById(R.id.space_lib_search_bar);

        emptyText = (TextView) searchView.findViewById(R.id.search_text);
		emptyText.setText(R.string.search_tips);
        clearIcon = (ImageView) searchView.findViewById(R.id.private_letter_clear);
        searchEdit = (EditText) searchView.findViewById(R.id.private_letter_search_edit);

        RelativeLayout.LayoutParams searchParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchParam.addRule(RelativeLayout.BELOW, R.id.headerview);
        searchBar.addView(searchView, searchParam);
        // The list and LoadView share one params object that places both below the search bar, so
        // either state fills the same area.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.BELOW, R.id.private_letter_search_bar);
        listView.setLayoutParams(param);
        loadView.setLayoutParams(param);

        // Two watchers are attached. TextListener closes the result panel when the text is
        // emptied, and the anonymous one below shows the clear icon only while there is text.
        searchEdit.addTextChangedListener(new TextListener());
        searchEdit.setOnClickListener(this);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    if (clearIcon.getVisibility() == View.GONE) {
                        clearIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });

        searchButton = (TextView) searchView.findViewById(R.id.search_button);
        searchButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);

        searchContainer = (RelativeLayout) findViewById(R.id.search_container);
        searchContainer.setVisibility(View.VISIBLE);
        // Inflated without a parent and added to searchContainer, which sits below the search bar,
        // so results cover the list area.
        searchResultView = (AddUserSearchResultView) LayoutInflater.from(this).inflate(R.layout.space_modular_search_user_result, null);
        RelativeLayout.LayoutParams searchResultParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        searchResultParam.addRule(RelativeLayout.BELOW, R.id.private_letter_search_bar);
        searchContainer.setLayoutParams(searchResultParam);
        searchContainer.addView(searchResultView);
        searchResultView.setVisibility(View.GONE);
		StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // First request for page 1; the loading state set above stays until it answers.
        loadPage();
	}
    //在列表中点击加好友的回调
	@Override
	public final void verifyBeforeAdd(FriendItem item) {
		// Stored because the add only happens after verification returns, possibly by way of
		// onActivityResult.
		this.pendingFriend = item;
		// Code 49 tells onPhoneVerifySuccess to read pendingFriend.
		LoginManager.getInstance().checkPhoneVerify(this, this, 49);
	}

	@ReflectionMethod
	public void addFriend(String uid) {
		this.pendingUid = uid;
		// Code 50 tells onPhoneVerifySuccess to read pendingUid.
		LoginManager.getInstance().checkPhoneVerify(this, this, 50);
	}
    //登录验证结束
    @Override
	public final void onPhoneVerifySuccess(int requestCode) {
		// The request code picks which stored target to add; any other code does nothing.
		if (requestCode == 49) {
			sendAddRequest(pendingFriend.getUid());
		} else if (requestCode == 50) {
			sendAddRequest(pendingUid);
		}
	}
	//添加好友请求回调
	private NetConnectTask.ResultListener addListener = new NetConnectTask.ResultListener() {

		@Override
		public void onResult(boolean networkError, String errorMessage, int statusCode, Object parsedEntity) {
			// A non-null result's message is shown as a toast. A null result shows the generic
			// failure message.
			if (parsedEntity != null) {
				Toast.makeText(AddFriendsActivity.this, ((PublishResult) parsedEntity).getMessage(), Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(AddFriendsActivity.this, R.string.space_manage_add_friend_fail, Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	/**
	 * Retry from the failed state restarts at page 1 and shows loading again.
	 */
	private View.OnClickListener retryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			page = 1;
			showState(LoadState.LOADING, null);
			loadPage();
		}
	};

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Verification that went through another screen ends here. Only a RESULT_OK return with
		// the ID_VERIFY preference flag set goes on to the add request, and only for codes 49 and
		// 50.
		if (resultCode == RESULT_OK) {
			boolean checkSave = PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY",
					false);
			if (checkSave) {
				switch (requestCode) {
					case 49 : 
					// Case 49 falls through, so both codes reach onPhoneVerifySuccess with their
					// own code.
					case 50 : onPhoneVerifySuccess(requestCode);
					break;
				}
			}
		}
	}

	private void sendAddRequest(String uid) {
        //uid要添加的好友id
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("op", "add");
		params.put("formhash", AccountManager2.getInstance().getFormHash());
		params.put("uid", uid);
		if (addRequest != null && !addRequest.isBusy()) {
			addRequest.cancel();
		}
        if (addParser == null) {
            addParser = new FriendParser();
        }
		// Each call builds a new task bound to addListener; its answer only produces a toast and
		// does not reload the list.
		addRequest = new NetConnectTask(this, addListener, addParser, UrlConstants.ADD_FRIEND, params);
		addRequest.setRequestMethod(1);
		addRequest.execute();
	}

	protected final void loadPage() {
		// recordStartTime is called before each request; onResult calls reportPageStay for each
		// response without a network error.
		recordStartTime();
		if (listRequest != null && !listRequest.isBusy()) {
			listRequest.cancel();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(this.page));
		params.put("perpage", "20");
		listRequest = new NetConnectTask(context, this, listParser, UrlConstants.ADD_FRIEND_LIST, params);
		listRequest.execute();
	}

	@Override
	public final void onLoadMore() {
		// After the parser flags the last page, no further page is requested and the footer is
		// disabled instead.
		if (!listParser.isLastPage()) {
			page++;
			loadPage();
		} else {
			listView.disableLoadMore();
		}
	}

    /**
     * Switches LoadView to the given state and shows or hides the list. emptyInfo is used only for
     * EMPTY, where a null or empty string falls back to the default no-friends text. Any state
     * other than the four handled is logged, and LoadView is left as it was.
     */
    private void showState(LoadState state, String emptyInfo) {
        boolean visible = false;
        switch (state) {
            case LOADING:
                visible = true;
                listView.setVisibility(View.GONE);
                break;
            case FAILED:
                visible = true;
                listView.setVisibility(View.GONE);
                // Only the failed state gets a reload action; EMPTY removes it.
                loadView.setReloadListener(retryListener);
                break;
            case SUCCESS:
                visible = true;
                listView.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                visible = true;
                listView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(emptyInfo)) {
                    loadView.setTipsResource(R.string.space_lib_no_friends, R.drawable.space_lib_state_empty);
                } else {
                    loadView.setTipsWithIcon(emptyInfo, R.drawable.space_lib_state_empty);
                }
                loadView.setReloadListener(null);
                break;
            default:
                visible = false;
                VLog.e("AddFriendsActivity", "I don't need this state " + state);
                break;
        }
        if (visible) {
            loadView.setState(state);
        }
    }
	//列表请求回调
	@Override
	public final void onResult(boolean networkError, String errorMessage, int statusCode, Object parsedEntity) {
		// On a network error all state handling is skipped and only the loading indicator is
		// cleared below.
		if (!networkError) {
            ArrayList<FriendItem> list = null;
            // Error info comes from listParser, the same parser that produced parsedEntity.
            ParseError errorInfo = listParser.getErrorInfo();
			if (parsedEntity != null) {
				list = (ArrayList<FriendItem>) parsedEntity;
				// An empty adapter means this is the first page. An empty list shows EMPTY, with
				// the server's message when the parser has one, and a non-empty list replaces the
				// adapter contents and shows the list.
				if (!hasItems()) {
					if (list != null && list.isEmpty()) {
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
					// otherwise the rows are appended.
					if (list.isEmpty() && errorInfo != null) {
						Toast.makeText(context, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
					} else {
						adapter.addData(list);
					}
				}
				// The footer is reset for more loading unless the parser marked this response as
				// the last page.
				if (!listParser.isLastPage()) {
					listView.showLoadError(false);
				} else {
					listView.disableLoadMore();
				}
			} else {
				// No parsed list and no rows yet: status 300 is shown as EMPTY and any other
				// status as FAILED with retry.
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
					// A later page failed, so page steps back and the next load-more requests it
					// again; with an error message the footer is reset and the message is toasted.
					page--;
					if (errorInfo != null) {
						listView.showLoadError(false);
						Toast.makeText(context, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
					} else {
						listView.showLoadError(true);
					}
				}
			}
			reportPageStay(AddFriendsActivity.class.getSimpleName());
		}
		// Runs for every response, including network errors.
		listView.clearLoading();
	}

	private boolean hasItems() {
		// Counts only the adapter's data rows; the total header belongs to the ListView, not the
		// adapter.
		return adapter.getCount() > 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Search hides whichever view is showing (LoadView when there are no rows, the list
			// otherwise), shows the result panel with the typed keyword, then closes the keyboard.
			case R.id.search_button:
				String keyword = searchEdit.getText().toString();
				if (!hasItems()) {
					loadView.setVisibility(View.GONE);
				} else {
					listView.setVisibility(View.GONE);
				}
				searchResultView.setVisibility(View.VISIBLE);
				searchResultView.search(keyword, false);
				StatusBarUtils.hideSoftInput(context, searchEdit);
				break;
			case R.id.private_letter_clear:
				// Setting empty text also fires both watchers. The clear icon hides, and
				// TextListener may already close the panel and restore the list, so the checks
				// below still give the same result.
				searchEdit.setText("");
				emptyText.setVisibility(View.VISIBLE);
				if(searchResultView.getVisibility() == View.VISIBLE) {
					searchResultView.setVisibility(View.GONE);
				}
				if (!hasItems()) {
					loadView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.private_letter_search_edit:
				// emptyText is set in onCreate; looking it up by id only covers the case where it
				// is null.
				if (emptyText != null) {
                    emptyText.setVisibility(View.GONE);
                } else {
                    emptyText = (TextView) findViewById(R.id.search_text);
                    emptyText.setVisibility(View.GONE);
                }
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open search panel and restores the covered view. Only when no panel
		// is open does it leave with RESULT_CANCELED.
		if (searchResultView.getVisibility() == View.VISIBLE) {
			searchResultView.setVisibility(View.GONE);
			if (!hasItems()) {
				loadView.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
			}
		} else {
			setResult(RESULT_CANCELED);
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All outstanding requests are cancelled, including the search panel's, before
		// LoginManager is released.
		if (listRequest != null && !listRequest.isBusy()) {
			listRequest.cancel();
		}
		if (addRequest != null && !addRequest.isBusy()) {
			addRequest.cancel();
		}
		searchResultView.cancelRequest();
		LoginManager.getInstance().release();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header views are subtracted so the position indexes the adapter's rows.
		FriendItem info = (FriendItem) adapter.getItem(position - listView.getHeaderViewsCount());
		String groupId = info.getGroupid();
		// Users whose group id is "5" get the blog_reported toast, and their page is not opened.
		if (groupId != null && groupId.equals("5")) {
			Toast.makeText(context, R.string.blog_reported, Toast.LENGTH_SHORT).show();
			return;
		}
		JumpHelper.openUserPage(context, info.getUid());
	}

	//清空输入时收起搜索结果
	private class TextListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Acts only when the text becomes empty while results are showing; the covered view is
			// restored the same way as in onClick and onBackPressed.
			if (editable.length() == 0 && searchResultView.getVisibility() == View.VISIBLE) {
				searchResultView.setVisibility(View.GONE);
				if (!hasItems()) {
					loadView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

}
