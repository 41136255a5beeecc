/*
 * Runs the forum search screen: a query box, a tappable hint and two fragments stacked in one
 * container, with search history shown first and results hidden. Typed text, or failing that a
 * keyword mapped from the box's hint, goes to showSearchResult, which swaps the fragments and
 * hands the query to the shared SearchController. The back key while results are visible returns
 * to history once the result fragment reports it handled the key. Adding a friend is a two-step
 * flow: addFriend stores the uid and asks for phone verification, and only a verified result posts
 * the add request.
 */
package com.vivo.space.ui.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.jsonparser.FriendParser;
import app.obveto.NetConnectTask;
import com.vivo.space.ui.base.BaseFragmentActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.AppFonts;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;

import java.util.HashMap;

public class SearchActivity extends BaseFragmentActivity implements
		TextWatcher, View.OnClickListener, LoginManager.LoginResultListener {

	Context context;
	
	/**
	 * 搜索框的编辑控件
	 */
	EditText searchEditText;
	/**
	 * 清空输入栏
	 */
	private View clearButton;
	private TextView hintTextView;
	/**
	 * 搜索控制器
	 */
	private SearchController searchController;
	/**
	 * 搜索历史展示
	 */
	private SearchHistoryFragment searchHistoryFragment;
	/**
	 * 搜索结果展示
	 */
	private SearchResultFragment searchResultFragment;

	/**
	 * Kept so that a second verification success cancels the request still pending before a new
	 * one is started.
	 */
	private NetConnectTask addFriendRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vivospace_bbs_search_layout);
		StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.status_bar_bg_rm));
		context = this;
		// One controller is shared: it is given the result fragment below, and the history
		// fragment is given the controller, so both fragments route searches through it.
		searchController = new SearchController(this, getContentResolver());
		searchHistoryFragment = new SearchHistoryFragment();
		hintTextView = (TextView) findViewById(R.id.search_title_hint);
		searchEditText = (EditText) findViewById(R.id.bbs_search_edittext_query);
		clearButton = findViewById(R.id.bbs_search_clear_query);
		clearButton.setOnClickListener(new ClearTextClickListener(this));
		searchEditText.addTextChangedListener(this);
		searchEditText.setOnKeyListener(new SearchKeyListener(this));
		hintTextView.setOnClickListener(this);
		searchResultFragment = new SearchResultFragment();
		searchController.setResultFragment(searchResultFragment);
		// Both fragments are added once; later searches and the back key only toggle show and
		// hide, so each keeps its state while hidden.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.search_layout, searchHistoryFragment);
		fragmentTransaction.add(R.id.search_layout, searchResultFragment);
		fragmentTransaction.show(searchHistoryFragment);
		fragmentTransaction.hide(searchResultFragment);
		fragmentTransaction.commitAllowingStateLoss();
		searchHistoryFragment.setSearchController(searchController);
		// 在搜索框弹出软键盘
		searchEditText.requestFocus();
		// The keyboard task runs 50 ms later on the edit box's queue, after focus has been
		// requested on the line above.
		searchEditText.postDelayed(new ShowKeyboardTask(this), 50);
		Intent startIntent = getIntent();
		// -1 is stored when the starting intent carries no source; doSearch passes the stored
		// value to ImageUrlUtils.getStatSource for statistics.
		int from = startIntent.getIntExtra("com.vivo.space.spkey.SEARCH_FROM", -1);
		searchController.setSearchFrom(from);
	}
	
	/**
	 * 显示搜索结果页并执行搜索
	 * 
	 * @param query
	 *            要执行的搜索
	 * @param skipPage
	 *            搜索方式（输入或提示词）
	 */
	public final void showSearchResult(final String query, int skipPage) {
		// A search already in flight turns this call into a no-op; the new query is dropped, not
		// queued.
		if (searchResultFragment.isLoading()) {
			return;
		}
		// Old results are cleared before the result fragment becomes visible, so stale rows are
		// not shown for the new query.
		searchResultFragment.clearResults();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.hide(searchHistoryFragment);
		fragmentTransaction.show(searchResultFragment);
		fragmentTransaction.commitAllowingStateLoss();
		searchController.search(query, skipPage);
		// The soft keyboard is hidden only after the search has started.
		StatusBarUtils.hideSoftInput(this,searchEditText);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// The hint label's colour follows whether the box holds any text, including text that is
		// only spaces.
		if (!TextUtils.isEmpty(arg0)) {
			hintTextView.setTextColor(context.getResources().getColor(R.color.secondary));
		} else {
			hintTextView.setTextColor(context.getResources().getColor(R.color.eighty_black));
		}
		
	}

	@Override
	public void afterTextChanged(Editable sb) {
		// The clear button is shown only while the box is non-empty; visibility is changed only
		// when it differs.
		if (TextUtils.isEmpty(sb)) {
			clearButton.setVisibility(View.GONE);
		} else {
			if (clearButton.getVisibility() != View.VISIBLE) {
				clearButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 执行搜索
	 */
	final void doSearch() {
		String query = "";
		String hint = "";
		// Typed text wins and is trimmed, so input of only spaces counts as empty and falls
		// through to the hint path.
		if (!TextUtils.isEmpty(searchEditText.getText())) {
			query = searchEditText.getText().toString().trim();
		}
		if (!TextUtils.isEmpty(searchEditText.getHint())) {
			hint = searchEditText.getHint().toString();
		}
		if(!TextUtils.isEmpty(query)){
			// 241 is passed on this typed-text path and 242 on the hint path below; each path
			// reports its own statistics event with the keyword.
			showSearchResult(query, 241);
			StatisticsReporter.getInstance().onEvent("163", "statSource",
					ImageUrlUtils.getStatSource(searchController.getSearchFrom()),
					"keyword", query);
			return;
		}
		// The hint is used only when it is set and not equal to AppFonts.DEFAULT_TEXT; the history
		// fragment maps it to a keyword, and an empty mapping falls through to the toast.
		if (!(TextUtils.isEmpty(hint) || AppFonts.DEFAULT_TEXT.equals(hint))) {
			String loopWords = searchHistoryFragment.getKeywordForHint(hint);
			VLog.d("SearchActivity", "search hintWords:" + loopWords
					+ ", loopWords :" + hint);
			if (!TextUtils.isEmpty(loopWords)) {
				StatisticsReporter.getInstance().onEvent("164", "statSource",
						ImageUrlUtils.getStatSource(searchController.getSearchFrom()),
						"keyword", loopWords);
				// The keyword is written into the box before searching, so the box shows what was
				// actually searched.
				setSearchText(loopWords);
				showSearchResult(loopWords, 242);
				return ;
			}
		}
		// Reached when there is neither typed text nor a hint that maps to a keyword.
		Toast.makeText(SearchActivity.this, getString(R.string.vivospace_bbs_search_keyword), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		
		// Tapping the hint label runs the same search as the key listener.
		doSearch();
	}
	
	/**
	 * 填充搜索框
	 */
	public final void setSearchText(String query) {
		searchEditText.setText(query);
		// The cursor goes after the last character; query must not be null because its length is
		// read.
		searchEditText.setSelection(query.length());
	}

	/**
	 * 返回搜索编辑框
	 */
	public final EditText getSearchEditText() {
		return searchEditText;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While results are visible every key is consumed, even unhandled ones; only when the
		// fragment reports it handled the key is the search cancelled and history shown again.
		if (searchResultFragment != null && !searchResultFragment.isHidden() ) {
			if(searchResultFragment.handleKeyDown(keyCode, event)) {
				searchController.cancelSearch();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.hide(searchResultFragment);
				fragmentTransaction.show(searchHistoryFragment);
				fragmentTransaction.commitAllowingStateLoss();
			}
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	public final SearchController getSearchController(){
		return searchController;
	}

	/**
	 * Uid stored by addFriend and read later in onPhoneVerifySuccess, which may run after the
	 * activity result returns.
	 */
	private String friendUid;

	@ReflectionMethod
	public void addFriend(String uid) {
		friendUid = uid;
		LoginManager.getInstance().checkPhoneVerify(SearchActivity.this, SearchActivity.this, 50);
	}

	private NetConnectTask.ResultListener addFriendListener = new SearchRequestListener(SearchActivity.this);
    FriendParser formParser;


	@Override
	public final void onPhoneVerifySuccess(int requestCode) {
		// The form hash from AccountManager2 travels with the op and uid fields.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("op", "add");
		params.put("formhash", AccountManager2.getInstance().getFormHash());
		params.put("uid", friendUid);

		// A request that is still running is cancelled so only the latest add-friend request
		// reports to addFriendListener.
		if (addFriendRequest != null && !addFriendRequest.isCanceled()) {
			addFriendRequest.cancel();
		}
		// The parser is created on first use and reused for every later request.
		if (formParser == null) {
			formParser = new FriendParser();
		}
		addFriendRequest = new NetConnectTask(context, addFriendListener, formParser,
				UrlConstants.ADD_FRIEND_URL, params);
		addFriendRequest.setRequestMethod(1);
		addFriendRequest.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 50 continues, and only if the ID_VERIFY preference is
		// true; the add request then uses the uid stored by addFriend.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 50) {
				PreferenceHelper2 mPrefs = PreferenceHelper2.getInstance();
				if(mPrefs.getBoolean("com.vivo.space.spkey.ID_VERIFY", false)) {
					onPhoneVerifySuccess(requestCode);
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Controller and LoginManager are released before super.onDestroy.
		searchController.release();
		LoginManager.getInstance().release();
		super.onDestroy();
	}
}
