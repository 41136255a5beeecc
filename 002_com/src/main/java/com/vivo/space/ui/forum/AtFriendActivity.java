/*
 * Lets the user pick up to ten friends to mention and returns the picked list to the caller.
 * Friends picked earlier arrive through an intent extra and are kept in two parallel lists:
 * selectedUsers holds the FriendItem objects and selectedUids holds their uids. The friend list
 * loads from the server page by page, and onResult decides between list, empty and failed states
 * depending on whether the adapter already has rows. Searching hands both selection lists and the
 * bottom avatar bar to an embedded result view, so picks made there change the same state. The
 * right header button returns selectedUsers, and the back paths return no data.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import app.obveto.NetConnectTask;
import com.vivo.space.jsonparser.FriendListParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.FriendItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.widget.AtFriendSearchResultView;
import com.vivo.space.widget.ItemSelectListener;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;
import com.vivo.space.widget.SearchSelectListener;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AtFriendActivity extends BaseActivity implements OnClickListener, NetConnectTask.ResultListener, LoadMoreListener, ItemSelectListener, SearchSelectListener {
	/**
	 * Refers to the activity itself and serves as the Context for inflating, toasts, resources and
	 * network tasks.
	 */
	Context context = this;
	private HeaderView header;
	private LoadView loadView;
	private LoadMoreListView listView;
	private FriendListParser friendListParser;
	private BlogListAdapter adapter;
	private NetConnectTask request;
	private RelativeLayout searchContainer;
	private AtFriendSearchResultView searchResultView;
	/**
	 * Must hold the same friends as selectedUids: onItemSelected adds to and removes from both
	 * together, and the confirm button returns this list.
	 */
	ArrayList selectedUsers = new ArrayList();
	private ArrayList selectedUids = new ArrayList();
	private TextView countText;
	private LinearLayout avatarContainer;
	/**
	 * Bottom-bar avatar ImageViews in the order they were picked; the container adds them in
	 * reverse, so the newest shows first.
	 */
	private ArrayList avatarViews = new ArrayList();
	private View selectedBar;
	private ImageLoader imageLoader;
	private Resources resources;
	private EditText searchInput;

	/**
	 * Chosen in onCreate from the FROM_SEND_MSG extra; shown when an eleventh pick is refused, and
	 * also given to the search result view.
	 */
	private String maxSelectTip;
	/**
	 * Starts at 1 and is sent as the "page" parameter. onLoadMore raises it, a failed later page
	 * lowers it again, and retry resets it to 1.
	 */
	int page; //scroll listening page
	private LayoutInflater inflater;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_friends_layout);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
		resources = context.getResources();
		page = 1;
		Intent intent = getIntent();
		boolean fromSendMsg = intent.getBooleanExtra("com.vivo.space.ikey.FROM_SEND_MSG", false);
		if (fromSendMsg) { // 论坛和私信的最大选择人数提示语不同
			maxSelectTip = getString(R.string.send_message_of_upper_limit_people);
		} else {
			maxSelectTip = getString(R.string.upper_limit_people);
		}
		// The received list itself becomes selectedUsers, and its uids are copied so the parser
		// and duplicate checks can see them.
		ArrayList<FriendItem> friends = (ArrayList<FriendItem>) intent.getSerializableExtra("com.vivo.space.ikey.USER_SELECTED");
		if (friends != null) {
			selectedUsers = friends;
			for (FriendItem fi : friends) {
				selectedUids.add(fi.getUid());
			}
		}
		header = (HeaderView) findViewById(R.id.header);
		header.setVisibility(View.VISIBLE);
		findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
		header.setLeftImage(resources.getDrawable(R.drawable.header_back_bg_selector));
		header.setLeftClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving by the back arrow sets result code 0 and attaches no intent, so the
				// caller gets no selection.
				setResult(0);
				finish();
			}
		});
		header.setMiddleTitles(resources.getString(R.string.at_user));
		header.setRightTitle(resources.getString(R.string.publish_ok));
		header.setRightClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { // OK
				Intent retIntent = new Intent();
				retIntent.putExtra("com.vivo.space.ikey.USER_SELECTED", selectedUsers);
				// The result code is also 0 here; only the attached intent carries the chosen
				// friends.
				setResult(0, retIntent);
				finish();
			}
		});
		loadView = (LoadView) findViewById(R.id.load_view);
		listView = (LoadMoreListView) findViewById(R.id.list);
		searchContainer = (RelativeLayout) findViewById(R.id.searchContainer);
		listView.setDivider(context.getResources().getDrawable(R.color.card_list_divider));
		listView.initLoadMore();
		listView.setLoadMoreListener(this);
		listView.addDividerFooter(R.dimen.card_margin, R.color.card_list_divider);

		friendListParser = new FriendListParser();
		adapter = new BlogListAdapter(context);
		adapter.setItemCallback(this);
		adapter.setViewTypes(1, 50);
		listView.setAdapter(adapter); // bind data
		RelativeLayout searchLayout = (RelativeLayout) inflater.inflate(R.layout.card_list_search_layout, null);
		// The search layout is a list header that cannot be selected, so adapter positions sit one
		// below list positions.
		listView.addHeaderView(searchLayout, null, false);

		// The list stays hidden behind the loading view until the first response comes in.
		showLoadState(LoadState.LOADING, null); // init list

		View searchHeaderView = inflater.inflate(R.layout.forum_search_layout, null);
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		searchHint = (TextView) searchHeaderView.findViewById(R.id.search_hint);
		clearIcon = (ImageView) searchHeaderView.findViewById(R.id.search_clear_icon);
		searchInput = (EditText) searchHeaderView.findViewById(R.id.search_input);
		LayoutParams searchParamsTop = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		searchParamsTop.addRule(RelativeLayout.BELOW, R.id.header);
		mainLayout.addView(searchHeaderView, searchParamsTop); // add search bar
		LayoutParams listLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); // fill_parent, fill_parent
		listLp.addRule(RelativeLayout.BELOW, R.id.search_header);
		listView.setLayoutParams(listLp);
		// The list and the load view share the same layout params, so both sit below the view with
		// id search_header.
		loadView.setLayoutParams(listLp);

		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 0) {
					clearIcon.setVisibility(View.VISIBLE);
				} else {
					clearIcon.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		searchInput.setOnClickListener(this);
		// searchButton is only assigned further down, which works because this watcher runs only
		// when the text later changes; it turns the search button on or off depending on whether
		// the text is empty.
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 0) {
					clearIcon.setVisibility(View.VISIBLE);
					searchButton.setClickable(true);
					searchButton.setEnabled(true);
				} else {
					clearIcon.setVisibility(View.GONE);
					searchButton.setClickable(false);
					searchButton.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		searchButton = (TextView) searchHeaderView.findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		clearIcon.setOnClickListener(this); // click listeners

		// This container stacks the search results, hidden at first, with the selected-avatar bar
		// pinned to its bottom.
		searchContainer.setVisibility(View.VISIBLE);
		searchResultView = (AtFriendSearchResultView) inflater.inflate(R.layout.card_search_result_layout, null);
		LayoutParams searchParamsSub = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		searchParamsSub.addRule(RelativeLayout.BELOW, R.id.search_header);
		searchContainer.setLayoutParams(searchParamsSub);
		searchContainer.addView(searchResultView); // add result list
		searchResultView.setSelectionListener(this);
		searchResultView.setVisibility(View.GONE);

		selectedBar = inflater.inflate(R.layout.search_result_footer_layout, null); // add bottom selected avatars bar
		countText = (TextView) selectedBar.findViewById(R.id.countText);
		avatarContainer = (LinearLayout) selectedBar.findViewById(R.id.avatarContainer);
		LayoutParams sbLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sbLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		selectedBar.setLayoutParams(sbLp);
		searchContainer.addView(selectedBar);
		// The result view gets the same avatar container and count text, so picks made during a
		// search update this bar.
		searchResultView.setSelectedViews(avatarContainer, countText);
		searchResultView.setMaxFullMessage(maxSelectTip);
		// Draws the avatars for friends picked earlier; with none picked, the confirm button
		// starts disabled.
		refreshSelected();
		if (selectedUids.isEmpty()) {
			header.setRightTitleEnabled(false);
		}
		StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.notification_bar_navigationbar_bg_color)); // change status bar color 
		requestFriends(); //  request friends
	}

	/**
	 * Rebuilds the bar from selectedUids. The count text is the plus string, then the count, then
	 * "/10", so three picked friends give text ending in 3/10. Each avatar is tagged with its uid
	 * so that onItemSelected can later find and remove it with findViewWithTag. Views are added
	 * last-first.
	 */
	private void refreshSelected() { // refresh selected avatars bar
		int count = selectedUsers.size();
		countText.setText(resources.getString(R.string.plus) + count + "/10");
		avatarContainer.removeAllViews();
		for (String uid : (ArrayList<String>) selectedUids) {
			ImageView avatar = new ImageView(this);
			avatar.setTag(uid);
			imageLoader.displayImage(ImageUrlUtils.getAvatarUrl(uid, "small"), avatar, ImageOptions.AVATAR);
			avatarViews.add(avatar);
		}
		LinearLayout.LayoutParams avatarLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		avatarLayout.setMargins(0, 0, (int) resources.getDimension(R.dimen.friends_avatars_margin_right), 0);
		for (int i = avatarViews.size() - 1; i >= 0; i--) {
			avatarContainer.addView((View) avatarViews.get(i), avatarLayout);
		}
	}

	/**
	 * Each call first cancels the previous task when it is not busy. It then asks for 20 friends
	 * of the signed-in account on the current page and gives the parser the current uids before
	 * parsing. The response comes back in onResult.
	 */
	protected final void requestFriends() { // request a page of friends
		recordStartTime();
		if (request != null && !request.isBusy()) {
			request.cancel();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("uid", AccountManager2.getInstance().getUid());
		params.put("perpage", "20");
		friendListParser.setSelectedUids(selectedUids);
		request = new NetConnectTask(context, this, friendListParser, UrlConstants.FRIEND_LIST_URL, params);
		request.execute();
	}

	/**
	 * Relies on the last-page flag that the parser set on the previous response. When no page is
	 * left, the footer's load-more is turned off instead of sending a request.
	 */
	@Override
	public final void onLoadMore() { // scroll on more
		if (!friendListParser.isLastPage()) {
			++page;
			requestFriends();
		} else {
			listView.disableLoadMore();
		}
	}

	/**
	 * SUCCESS shows the list. FAILED hides it and attaches retry. EMPTY hides it, shows the server
	 * message or the default no_user tip, and removes retry. LOADING hides the list. Any other
	 * state is only logged and leaves the load view untouched.
	 */
	private void showLoadState(LoadState state, String error) { // show load state
		boolean isUpdateRight = true;
		switch (state) {
		case SUCCESS:
			listView.setVisibility(View.VISIBLE);
			break;
		case FAILED:
			listView.setVisibility(View.GONE);
			loadView.setReloadListener(retryListener);
			break;
		case EMPTY:
			listView.setVisibility(View.GONE);
			if (TextUtils.isEmpty(error)) {
				loadView.setTipsResource(R.string.no_user, R.drawable.blank_icon_24);
			} else {
				loadView.setTipsWithIcon(error, R.drawable.blank_icon_24);
			}
			loadView.setReloadListener(null);
			break;
		case LOADING:
			listView.setVisibility(View.GONE);
			break;
		default:
			isUpdateRight = false;
			VLog.e("AtFriendActivity", "I don't need this state " + state);
			break;
		}
		if (isUpdateRight) {
			loadView.setState(state);
		}
	}

	/**
	 * A retry always starts over from the first page and shows loading first.
	 */
	private View.OnClickListener retryListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			page = 1;
			showLoadState(LoadState.LOADING, null);
			requestFriends();
		}
	};

	/**
	 * Cached results skip everything except clearing the footer's loading state. For a non-null
	 * page with no rows shown yet, an empty list becomes the EMPTY state (with the server message
	 * if there is one) and a non-empty list replaces the adapter data. Once rows exist, the page
	 * is appended, and an empty page with an error only shows a toast. A null result on the first
	 * load counts as empty when the parser code is 300 and as failed otherwise. On a later page,
	 * page is decremented, so if page 3 fails, page drops to 2 and the next load-more asks for 3
	 * again.
	 */
	@Override
	public final void onResult(boolean isCache, String jsonData, int parser, Object object) {
		if (!isCache) {
			ParseError error = friendListParser.getErrorInfo();
			if (object != null) {
				ArrayList list = (ArrayList) object;
				if (!hasItems()) { // data is empty
					if (list != null && list.isEmpty()) {
						if (error != null) {
							showLoadState(LoadState.EMPTY, error.getMessage());
						} else {
							showLoadState(LoadState.EMPTY, null);
						}
					} else {
						adapter.setData(true, list);
						showLoadState(LoadState.SUCCESS, null);
					}
				} else {
					if (list.isEmpty() && error != null) {
						Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
					}
					adapter.addData(list);
				}
				if (friendListParser.isLastPage()) {
					listView.disableLoadMore();
				} else {
					listView.showLoadError(false);
				}
			} else {
				if (!hasItems()) {
					if (parser == 300) {
						if (error != null) {
							showLoadState(LoadState.EMPTY, error.getMessage());
						} else {
							showLoadState(LoadState.EMPTY, null);
						}
					} else {
						showLoadState(LoadState.FAILED, null);
					}
				} else {
					--page;
					if (error != null) {
						// With a server message the footer shows no error and a toast appears
						// instead; without one, the footer shows its own error.
						listView.showLoadError(false);
						Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
					} else {
						listView.showLoadError(true);
					}
				}
			}
			// Sent after every non-cached response, whether it succeeded or failed.
			reportPageStay("AtFriendActivity");
		}
		// Runs for cached responses too, so the footer never stays in its loading state.
		listView.clearLoading();
	}

	/**
	 * A non-empty adapter is what separates first-load handling from later-page handling here and
	 * in the search view toggling.
	 */
	private boolean hasItems() { // whether has data
		return adapter.getCount() > 0;
	}

	TextView searchButton;
	TextView searchHint;
	ImageView clearIcon;

	/**
	 * The search button hides whichever of the load view and list is showing and gives the result
	 * view the shared selection before starting the query. Tapping the input hides the hint. The
	 * clear icon empties the text, restores the hint, closes the results and brings back the list
	 * or the load view.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_search: // search
			String query = searchInput.getText().toString();
			if (!hasItems()) {
				loadView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
			}
			searchResultView.setVisibility(View.VISIBLE); // firstly show result, then set data
			searchResultView.setSelectedViewList(avatarViews);
			searchResultView.setSelectedData(selectedUsers, selectedUids);
			searchResultView.search(query);
			StatusBarUtils.hideSoftInput(context, searchInput);
			break;
		case R.id.search_input: // input touch
			if (searchHint != null) {
				searchHint.setVisibility(View.GONE);
			} else {
				// Falls back to looking up the hint in the activity layout if the field was not
				// set.
				searchHint = (TextView) findViewById(R.id.search_hint);
				searchHint.setVisibility(View.GONE);
			}
			break;
		case R.id.search_clear_icon: // clear input text
			searchInput.setText("");
			searchHint.setVisibility(View.VISIBLE);
			if (searchResultView.getVisibility() == View.VISIBLE) { // if has search result, hide it
				searchResultView.setVisibility(View.GONE);
			}
			if (!hasItems()) { // show the load view or the list again
				loadView.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes open search results; a later press leaves with result
		// code 0 and no data.
		if (searchResultView.getVisibility() == View.VISIBLE) { // if show it, hide and show listView
			searchResultView.setVisibility(View.GONE);
			if (!hasItems()) {
				loadView.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
			}
		} else {
			setResult(0);
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both the friend-list task and the result view's own search request are stopped when the
		// screen is destroyed.
		if (request != null && !request.isBusy()) {
			request.cancel();
		}
		searchResultView.cancelRequest();
	}

	@Override
	public final boolean onItemSelected(Item baseItem) {
		FriendItem item = (FriendItem) baseItem;
		String uid = item.getUid();
		if (!item.isSelected()) {
			if (!selectedUids.contains(uid)) {
				if (selectedUsers.size() == 10) {
					Toast.makeText(context, maxSelectTip, Toast.LENGTH_SHORT).show();
					return false;
				}
				selectedUsers.add(item);
				selectedUids.add(uid);
				int count = selectedUsers.size();
				ImageView avatar = new ImageView(this);

				LayoutParams avatarLayout = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.bubble_avatar_size), (int) resources.getDimension(R.dimen.avatar_size));
				// These params are replaced when addView later supplies avatarLp.
				avatar.setLayoutParams(avatarLayout);
				avatar.setTag(uid);
				imageLoader.displayImage(ImageUrlUtils.getAvatarUrl(uid, "big"), avatar, ImageOptions.AVATAR);
				LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				avatarLp.setMargins(0, 0, (int) resources.getDimension(R.dimen.friends_avatars_margin_right), 0);

				avatarViews.add(avatar);
				avatarContainer.removeAllViews();
				for (int i = avatarViews.size() - 1; i >= 0; i--) {
					avatarContainer.addView((View) avatarViews.get(i), avatarLp);
				}
				countText.setText(resources.getString(R.string.plus) + count + "/10");
			}
		} else {
			if (selectedUids.contains(uid)) {
				selectedUids.remove(uid);

				FriendItem remove = null;
				for (FriendItem select : (ArrayList<FriendItem>) selectedUsers) {
					String findUid = select.getUid();
					if (findUid.equals(uid)) {
						remove = select;
						break;
					}
				}
				if (remove != null) {
					selectedUsers.remove(remove);
				}

				int count = selectedUsers.size();
				// Relies on the uid tag set when the avatar was created, either in refreshSelected
				// or above.
				ImageView temp = (ImageView) avatarContainer.findViewWithTag(uid);
				avatarContainer.removeView(temp);
				avatarViews.remove(temp);
				countText.setText(resources.getString(R.string.plus) + count + "/10");
			}
		}
		if (selectedUids.isEmpty()) { // whether has selected
			header.setRightTitleEnabled(false);
		} else {
			header.setRightTitleEnabled(true);
		}
		return true;
	}

	@Override
	public final void toggleItemSelected(FriendItem item) {
		ArrayList list = adapter.getData();
		if (list != null && !list.isEmpty()) {
			for (Item it : (ArrayList<Item>) list) {
				FriendItem fi = (FriendItem) it;
				if (fi.getUid().equals(item.getUid())) {
					fi.setIsSelected(!item.isSelected());
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
		if (selectedUids.isEmpty()) {
			header.setRightTitleEnabled(false);
		} else {
			header.setRightTitleEnabled(true);
		}
	}
}
