/*
 * Hosts a search screen that swaps three fragments in one container: a main page, an association
 * (suggestion) list and a result page, with hide/show transactions choosing which one is visible.
 * Text typed into the input drives SearchManager: non-empty text requests associations, empty text
 * returns to the main page, and Enter or the search button runs doSearch, which falls back to the
 * hint word when the input is empty. EventBus events from the fragments switch pages or start
 * searches, and the page and hot-word events are dropped unless isResumed is true. It also sends
 * an add-friend request, gated by a login check that uses request code 50.
 */
package com.vivo.space.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.R;
import com.vivo.space.common.SearchDefaultWordsLoader;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.core.jsonparser.data.ErrorResult;
import com.vivo.space.core.request.RequestErrorHolder;
import com.vivo.space.core.router.RouterManager;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.utils.login.UserInfoManager;
import com.vivo.space.core.widget.searchheader.SearchHeaderWordsManager;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.helper.ForwardHelper;
import com.vivo.space.helper.KeyboardHelper;
import com.vivo.space.jsonparser.data.SearchWordBean;
import com.vivo.space.lib.network.HttpPostTask;
import com.vivo.space.lib.prefs.AppPreferences;
import com.vivo.space.lib.prefs.UserPreferences;
import com.vivo.space.lib.report.DataReporter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.space.search.event.DiscoverHotWordEvent;
import com.vivo.space.search.event.SearchPageEvent;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.ui.search.event.SearchFriendEvent;
import com.vivo.space.ui.search.event.SearchWordClickEvent;
import com.vivo.space.ui.search.friend.SearchFriendActivity;
import com.vivo.space.ui.search.view.SearchHeader;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/search_activity")
public class SearchActivity extends AppBaseActivity implements View.OnClickListener,
		TextWatcher, LoginManager.LoginResultListener, SearchBarHost {
	/**
	 * Set to the activity itself in onCreate and used for toasts, keyboard toggling and
	 * navigation.
	 */
	private Context appContext;
	/**
	 * Its loading flag is the guard that stops startSearch from running a second search while one
	 * is in progress.
	 */
	SearchResultFragment resultFragment;
	private SearchMainFragment mainFragment;
	private SearchAssociationFragment associationFragment;
	private SearchManager searchManager;

	private View clearView;

	private TextView searchButton;
	EditText searchInput;
	private RelativeLayout titleLayout;

	/**
	 * Set in onResume and cleared in onPause; the page and hot-word event handlers ignore events
	 * while it is false.
	 */
	private boolean isResumed;

	/**
	 * Hint word, taken from the launch intent or from the header's current word; it becomes the
	 * input hint that doSearch falls back to.
	 */
	String searchWords;
	private String searchWordsJumpUrl;
	private int searchWordsType;
	/**
	 * Written by addFriend and read later by requestAddFriend, so it must be set before the login
	 * callback fires.
	 */
	private String uid;
	private RequestErrorHolder friendRequestHelper;
	private HttpPostTask addFriendTask;

	@ReflectionMethod
	public void addFriend(String uid) {
		this.uid = uid;
		LoginManager.getInstance().checkLogin(this, this, 50);
	}

	@Override
	public void requestAddFriend(int requestCode) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("op", "add");
		params.put("formhash", UserInfoManager.getInstance().getFormHash());
		params.put("uid", uid);
		// Cancels an unfinished earlier request so that only the newest add-friend task stays in
		// flight.
		if (null != addFriendTask) {
			if (!addFriendTask.isFinished()) {
				addFriendTask.cancelTask();
			}
		}
		// Created once and reused; the result listener reads parse errors back from this same
		// holder.
		if (null == friendRequestHelper) {
			friendRequestHelper = new RequestErrorHolder();
		}
		addFriendTask = new HttpPostTask(appContext, friendRequestListener, friendRequestHelper, "https://bbs.forum.example/api/space/friend", params);
		addFriendTask.setRequestMode(1);
		addFriendTask.execute();
	}

	/**
	 * Acts only on failures, and success shows nothing. The checks run in order: a parse error
	 * message first, then code 300 with an ErrorResult message, code 300 without a payload as a
	 * network error, codes 202 and 203 with their own strings, and a generic add-friend failure
	 * for anything else.
	 */
	private HttpPostTask.HttpResultListener friendRequestListener = new HttpPostTask.HttpResultListener() {
		@Override
		public void onResult(boolean isRequestSuccessful, String requestTag, int errorCode, Object object) {
			if (!isRequestSuccessful) {
				ParseError info = friendRequestHelper.getErrorInfo();
				if (info != null) {
					SpaceToast.makeText(SearchActivity.this, info.getMessage(), 0).show();
				} else if (errorCode == 300 && object != null) {
					ErrorResult errorResult = (ErrorResult) object;
					SpaceToast.makeText(appContext, errorResult.getMessage(), 0).show();
				} else if (errorCode == 300 && object == null) {
					SpaceToast.makeText(appContext, appContext.getResources().getString(R.string.space_lib_msg_net_error), 0).show();
				} else if (errorCode == 202) {
					SpaceToast.makeText(appContext, appContext.getResources().getString(R.string.forum_login_remove_list_fail), 0).show();
				} else if (errorCode == 203) {
					SpaceToast.makeText(appContext, appContext.getResources().getString(R.string.forum_login_remove_ban_list_fail), 0).show();
				} else {
					SpaceToast.makeText(appContext, appContext.getResources().getString(R.string.forum_add_friend_false), 0).show();
				}
			}
		}
	};

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed, so whitespace-only input such as "  " counts as empty and takes the main-page
		// branch.
		String inputText = s.toString().trim();
		if (!TextUtils.isEmpty(inputText)) {
			clearView.setVisibility(View.VISIBLE);

			// Every change that leaves non-empty text asks for associations; onCreate gave the
			// manager associationFragment as its association view.
			searchManager.requestAssociation(inputText);
		} else {
			if (null != resultFragment) {
				resultFragment.releaseTabs();
			}
			//重置搜索按钮颜色，显示首页
			setSearchButtonColor("", false);
			// With empty input, the association and result pages are hidden, the main page is
			// shown and any association request is cancelled.
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.hide(associationFragment);
			transaction.hide(resultFragment);
			transaction.show(mainFragment);
			transaction.commitAllowingStateLoss();
			searchManager.cancelAssociation();
			clearView.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public SearchManager getSearchManager() {
		return searchManager;
	}

	/**
	 * 让resultfragment控制搜索按钮的颜色来设置颜色
	 */
	@Override
	public void setSearchButtonColor(String colorString, boolean useColor) {
		// Parses colorString only when useColor is true. A value Color.parseColor rejects, such as
		// "" or "abc", throws and falls back to color_0072FF, while "#FF0000" gives red.
		if (null != searchButton) {
			if (useColor) {
				try{
					searchButton.setTextColor(Color.parseColor(colorString));
				}catch (Exception e){
					searchButton.setTextColor(getResources().getColor(R.color.color_0072FF));
				}
			} else {
				searchButton.setTextColor(getResources().getColor(R.color.color_0072FF));
			}
		}
	}

	public boolean isResumed() {
		return isResumed;
	}

	private class KeyEnterListener implements View.OnKeyListener {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Reacts only to ACTION_UP, so one Enter press starts one search instead of one for
			// the down event and one for the up event; returning true consumes it.
			if ((keyCode == KeyEvent.KEYCODE_ENTER)
					&& event.getAction() == KeyEvent.ACTION_UP) {
				KeyboardHelper.toggleSoftInput(appContext, searchInput);
				doSearch();
				return true;
			}
			return false;
		}
	}

	/**
	 * Returns at once while the result page is loading. Otherwise it marks loading, shows the
	 * result page, cancels pending associations and starts the search. Callers pass searchSource
	 * "0" for typed text, "3" for a hot word, "5" for a page event and "6" for the hint word.
	 */
	public void startSearch(String keyword, String searchSource) {
		LogUtils.debug("SearchActivity", "----search.getIsSearching = " + resultFragment.isLoading());
		if (resultFragment.isLoading()) {
			return;
		}
		// Set here; showMainPage clears it, which lets the next startSearch through.
		resultFragment.setLoading(true);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.hide(mainFragment);
		transaction.show(resultFragment);
		transaction.hide(associationFragment);
		transaction.commitAllowingStateLoss();
		searchManager.cancelAssociation();
		searchManager.search(keyword, searchSource);
		KeyboardHelper.toggleSoftInput(this, searchInput);
	}

	public void setInputText(String text) {
		searchInput.setText(text);
		// Puts the cursor at the end; text must not be null because its length is read.
		searchInput.setSelection(text.length());
	}

	/**
	 * Also resets the result page's loading flag, so a search started later is not blocked.
	 */
	final void showMainPage() {
		setSearchButtonColor("", false);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.hide(resultFragment);
		transaction.hide(associationFragment);
		transaction.show(mainFragment);
		resultFragment.setLoading(false);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * A trimmed typed keyword wins and searches with source "0". Otherwise the hint is used unless
	 * it is empty or equals FAILED_DEFAULT_WORDS, in which case a toast asks for a keyword. For
	 * example, input "  " with hint "phone" and no jump URL puts "phone" into the input and
	 * searches with source "6".
	 */
	private void doSearch() {
		// Tabs are released before every attempt, even one that ends in a toast.
		if (null != resultFragment) {
			resultFragment.releaseTabs();
		}
		String keyword = "";
		if (!TextUtils.isEmpty(searchInput.getText())) {
			keyword = searchInput.getText().toString().trim();
		}
		String hint = "";
		if (!TextUtils.isEmpty(searchInput.getHint())) {
			hint = searchInput.getHint().toString();
		}
		if (!TextUtils.isEmpty(keyword)) {
			startSearch(keyword, "0");
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("keyword", keyword);
			DataReporter.report("031|003|01|077", 1, hashMap);
		} else {
			if (!TextUtils.isEmpty(hint)) {
				if (SearchDefaultWordsLoader.FAILED_DEFAULT_WORDS.equals(hint)) {
					SpaceToast.makeText(this, getString(R.string.search_key_word_null), Toast.LENGTH_SHORT).show();
				} else {
					if (TextUtils.isEmpty(hint)) {
						SpaceToast.makeText(this, getString(R.string.search_key_word_null), Toast.LENGTH_SHORT).show();
					} else {
						HashMap map = new HashMap<>();
						map.put("keyword", hint);
						map.put("type", searchWordsType);
						DataReporter.report("031|007|01|077", 1, map);
						// searchWordsJumpUrl comes only from the launch intent; when it is set,
						// the hint opens that URL instead of searching.
						if (!TextUtils.isEmpty(searchWordsJumpUrl)) {
							RouterManager.getService().openUrl(appContext, searchWordsJumpUrl);
						} else {
							// setText runs afterTextChanged synchronously, which requests
							// associations for the hint; startSearch then cancels them right away.
							setInputText(hint);
							startSearch(hint, "6");
						}
					}
				}
			} else {
				SpaceToast.makeText(this, getString(R.string.search_key_word_null), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Continues an add-friend attempt only for request code 50 with RESULT_OK, and only when
		// the ID_VERIFY preference is true.
		if (Activity.RESULT_OK == resultCode && 50 == requestCode) {
			boolean isIdentifyState = UserPreferences.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false);
			if (isIdentifyState) {
				requestAddFriend(requestCode);
			}
		}
	}

	@Override
	public void onBackPressed() {
		mainFragment.onDestroy();
		resultFragment.onDestroy();
		associationFragment.onDestroy();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search_button) {
			doSearch();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.space_ui_search);
		ForumExtend.applyImmersive(this, true);
		appContext = this;
		// The manager is created before its views exist; the result and association views are
		// handed to it further down.
		searchManager = new SearchManager(this);
		searchButton = findViewById(R.id.search_button);
		searchInput = findViewById(R.id.search_input);
		clearView = findViewById(R.id.clear);
		titleLayout = findViewById(R.id.title_layout);
		titleLayout.setBackgroundResource(R.drawable.search_title_bg);
		// Clearing the text fires afterTextChanged with empty input, which brings back the main
		// page.
		clearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchInput.setText("");
			}
		});
		searchInput.addTextChangedListener(this);
		searchInput.setOnKeyListener(new KeyEnterListener());
		searchButton.setOnClickListener(this);
		SearchHeader searchHeader = findViewById(R.id.vivospace_header);
		if (null != searchHeader) {
			searchHeader.setSearchClickListener(new SearchHeader.SearchClickListener() {
				@Override
				public void onSearchClick(String hint) {
					showMainPage();
				}
			});
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Tags "1", "2" and "3" let a recreated activity reuse fragments that FragmentManager
		// restored instead of adding duplicates; restored ones are attached again.
		mainFragment = (SearchMainFragment) getSupportFragmentManager().findFragmentByTag("1");
		if (null == mainFragment) {
			mainFragment = new SearchMainFragment();
			transaction.add(R.id.content, mainFragment, "1");
		} else {
			transaction.attach(mainFragment);
		}
		resultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("2");
		if (null == resultFragment) {
			resultFragment = new SearchResultFragment();
			// The color listener is set only when the result fragment is newly created here.
			resultFragment.setColorListener(this);
			transaction.add(R.id.content, resultFragment, "2");
		} else {
			transaction.attach(resultFragment);
		}
		associationFragment = (SearchAssociationFragment) getSupportFragmentManager().findFragmentByTag("3");
		if (null == associationFragment) {
			associationFragment = new SearchAssociationFragment();
			transaction.add(R.id.content, associationFragment, "3");
		} else {
			transaction.attach(associationFragment);
		}
		searchManager.setResultView(resultFragment);
		searchManager.setAssociationView(associationFragment);
		// Starts on the main page with the other two hidden; commitAllowingStateLoss lets the
		// commit go through even after state has been saved.
		transaction.show(mainFragment);
		transaction.hide(resultFragment);
		transaction.hide(associationFragment);
		transaction.commitAllowingStateLoss();
		mainFragment.attachPresenter(searchManager);
		searchInput.requestFocus();
		// The keyboard toggle is posted to run 50 ms after requestFocus instead of running at
		// once.
		searchInput.postDelayed(new Runnable() {
			@Override
			public void run() {
				KeyboardHelper.toggleSoftInput(appContext, searchInput);
			}
		}, 50);
		// Defaults to -1 when the intent has no such extra, and the same holds for the words type.
		int searchFrom = getIntent().getIntExtra("com.vivo.space.spkey.SEARCH_FROM", -1);
		searchManager.setSearchFrom(searchFrom);
		searchWords = getIntent().getStringExtra("com.vivo.space.spkey.SEARCH_WORDS");
		searchWordsJumpUrl = getIntent().getStringExtra("com.vivo.space.spkey.SEARCH_WORDS_JUMP_URL");
		searchWordsType = getIntent().getIntExtra("com.vivo.space.spkey.SEARCH_WORDS_TYPE", -1);
		// Falls back to the header manager's current word; searchWords stays null if neither
		// source has a word.
		if (TextUtils.isEmpty(searchWords)) {
			if (null != SearchHeaderWordsManager.getInstance().getCurrentWord()) {
				searchWords = SearchHeaderWordsManager.getInstance().getCurrentWord().getWord();
			}
		}
		setSearchButtonColor("", false);
		searchInput.setHint(searchWords);

		// Reports exposure of the hint word and its type on every creation, even when the word is
		// null.
		HashMap map = new HashMap<>();
		map.put("keyword", searchWords);
		map.put("type", searchWordsType);
		DataReporter.report("031|007|02|077", 1, map);
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		int nVersion = android.os.Build.VERSION.SDK_INT;
		View view = findViewById(R.id.title_layout);
		// The threshold preference defaults to 26. On SDK 29 with threshold 26, transitions are
		// enabled; a threshold of 0 or less turns them off on every version.
		int transitionNeedVersion = AppPreferences.getInstance().getInt("com.vivo.space.spkey.TRANSITION_ANIMATION_VERSION", 26);
		// shared element transition only from the configured system version on
		setTransitionEnabled(nVersion >= transitionNeedVersion && transitionNeedVersion > 0);
		if (transitionNeedVersion > 0 && nVersion >= transitionNeedVersion && view != null) {
			ViewCompat.setTransitionName(view, getString(R.string.space_shared_search_title));
			getWindow().setEnterTransition(new Fade());
			getWindow().setExitTransition(new Fade());
			TransitionSet transitionSet = new TransitionSet();
			ChangeBounds changeBounds = new ChangeBounds();
			// One 300 ms ChangeBounds set targeting the title layout serves as both the enter and
			// the exit shared-element transition.
			changeBounds.setDuration(300);
			transitionSet.addTransition(changeBounds);
			transitionSet.addTarget(view);
			getWindow().setSharedElementEnterTransition(transitionSet);
			getWindow().setSharedElementExitTransition(transitionSet);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	protected void onDestroy() {
		searchManager.release();
		LoginManager.getInstance().release();
		EventBus.getDefault().unregister(this);
		// Resets the header manager's search state to false as the screen goes away.
		SearchHeaderWordsManager.getInstance().setSearchState(false);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the result page is visible, every key-down is consumed here, back included; the
		// main page returns only when the result fragment's onBackKey returns true.
		if (null != resultFragment && !resultFragment.isHidden()) {
			if (resultFragment.onBackKey(keyCode, event)) {
				showMainPage();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SearchPageEvent event) {
		if (!isResumed) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Type 1 shows associations, 2 shows the main page and 3 searches the event keyword with
		// source "5"; any other type begins a transaction but commits nothing.
		switch (event.getType()) {
			case 1 :
				transaction.hide(mainFragment);
				transaction.hide(resultFragment);
				transaction.show(associationFragment);
				transaction.commitAllowingStateLoss();
				break;
			case 2 :
				setSearchButtonColor("", false);
				transaction.hide(associationFragment);
				transaction.hide(resultFragment);
				transaction.show(mainFragment);
				transaction.commitAllowingStateLoss();
				break;
			case 3 :
				if (!TextUtils.isEmpty(event.getKeyword())) {
					setInputText(event.getKeyword());
					startSearch(event.getKeyword(), "5");
				}
				break;
			default :
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResumed = false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(DiscoverHotWordEvent event) {
		if (!isResumed) {
			return;
		}
		// Fills the input first; the afterTextChanged association request it triggers is cancelled
		// by startSearch.
		setInputText(event.getKeyword());
		startSearch(event.getKeyword(), "3");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SearchWordClickEvent event) {
		// Not gated by isResumed. A word without a URL is put into the input and run through
		// doSearch; one with a URL is forwarded by its forward type.
		if (event != null) {
			SearchWordBean searchWord = event.getSearchWord();
			if (TextUtils.isEmpty(searchWord.getSearchWordUrl())) {
				setInputText(searchWord.getName());
				doSearch();
			} else {
				ForwardHelper.openUrlByType(appContext, searchWord.getSearchWordUrl(), searchWord.getForwardType());
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SearchFriendEvent event) {
		String searchKeyword = searchManager.getSearchKeyword();
		// Opens friend search only when the manager holds a non-empty keyword.
		if (null != appContext && !TextUtils.isEmpty(searchKeyword)) {
			Intent intent = new Intent(appContext, SearchFriendActivity.class);
			intent.putExtra("search_key_word", searchKeyword);
			appContext.startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		DataReporter.report("031|001|55|077", 2, null);
	}
}
