/*
 * Shows a paged list of users matching a keyword, with a LoadView covering the list while loading,
 * empty or failed. search either resets or keeps the page, then posts a runnable that builds the
 * request in requestSearch. The shared parser and the NetConnectTask report back through onResult,
 * which picks the LoadView state or appends rows. onLoadMore advances the page and goes through
 * search again, and the parser's last-page flag stops further paging. onFinishInflate must run
 * before any search, because it creates the parser, adapter and list that search uses.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.jsonparser.AddFriendListParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.FriendItem;
import app.obveto.NetConnectTask;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Paged user search results. Every response, including a failed one, arrives in onResult,
 * and a row click opens that user's page.
 */
public class AddUserSearchResultView extends RelativeLayout implements
		AdapterView.OnItemClickListener, NetConnectTask.ResultListener, LoadMoreListener {

	private LoadMoreListView listView;
	private BlogListAdapter adapter;
	private LoadView loadView;
	Context context;
	/**
	 * Page number sent with the next request; it starts at 1 for a new search, grows by one per
	 * load-more, and falls back by one when a load-more returns no data.
	 */
	int page;
	String keyword;
	/**
	 * One parser serves every request, so isLastPage and getErrorInfo describe the response it
	 * handled last.
	 */
	AddFriendListParser parser;
	/**
	 * Latest request, kept so that search and cancelRequest can cancel it while it is unfinished.
	 */
	NetConnectTask searchTask;

	// Resets paging to the first page
	static int resetPage(AddUserSearchResultView view) {
		// Called by the retry listener, which ignores the returned value.
		view.page = 1;
		return 1;
	}

	public AddUserSearchResultView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public AddUserSearchResultView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public AddUserSearchResultView(Context context) {
		this(context, null);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		this.loadView = (LoadView) this.findViewById(R.id.loaded_view);
		this.listView = (LoadMoreListView) this
				.findViewById(R.id.get_more_listview);
		listView.setDivider(context.getResources().getDrawable(
				R.color.adapter_view_divider));
		listView.initLoadMore();
		listView.setLoadMoreListener(this);
		parser = new AddFriendListParser();
		adapter = new BlogListAdapter(context);
		adapter.setViewTypes(1, 80);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Starts in the loading state, so the list stays hidden until a result arrives.
		showState(LoadState.LOADING, (String) null);
	}

	public final void search(String keyword, boolean isLoadMore) {
		// An unfinished earlier request is cancelled before the next one is posted.
		if (searchTask != null && !searchTask.isFinished()) {
			searchTask.cancel();
		}

		// A fresh search clears the rows and returns to page 1; a load-more keeps both, and
		// onLoadMore has already advanced the page.
		if (!isLoadMore) {
			showState(LoadState.LOADING, (String) null);
			page = 1;
			adapter.clear();
		}
		this.keyword = keyword;
		// The request is built in requestSearch when the posted runnable runs, and it reads
		// keyword and page at that moment.
		loadView.post(new AddUserSearchRunnable(this));

	}

	@Override
	public final void onLoadMore() {
		// Example: after page 2 arrives and is not the last, page becomes 3 and the same keyword
		// is fetched; once the parser reports the last page, load-more is switched off instead.
		if (!parser.isLastPage()) {
			page++;
			search(keyword, true);
		} else {
			listView.disableLoadMore();
		}
	}

	/**
	 * Maps a LoadState to list visibility and the LoadView. FAILED installs the retry listener,
	 * and EMPTY removes it and shows the given message or the default no-user tip. Any other state
	 * is only logged and leaves the LoadView untouched.
	 */
	private void showState(LoadState state, final String message) {
		boolean done = false;
		switch (state) {
		case SUCCESS:
			listView.setVisibility(View.VISIBLE);
			done = true;
			break;
		case FAILED:
			listView.setVisibility(View.GONE);
			loadView.setReloadListener(retryListener);
			done = true;
			break;
		case LOADING:
			listView.setVisibility(View.GONE);
			done = true;
			break;
		case EMPTY:
			listView.setVisibility(View.GONE);
			if (TextUtils.isEmpty(message)) {
				loadView.setTipsResource(R.string.search_user_null,
						R.drawable.lr_search_null);
			} else {
				loadView.setTipsWithIcon(message, R.drawable.lr_search_null);
			}

			loadView.setReloadListener(null);
			done = true;
			break;
		default:
			VLog.e("AddUserSearchResultView", "I don't need this state " + state);
			break;
		}

		if (done) {
			loadView.setState(state);
		}
	}

	/**
	 * Built when the field is initialised, so it already exists when showState first installs it.
	 */
	private OnClickListener retryListener = new AddUserRetryListener(this);

	@Override
	public final void onResult(boolean successful, String errorMsg,
			int status, Object data) {
		if (!successful) {
			ParseError errorInfo = parser.getErrorInfo();
			if (data != null) {
				ArrayList<FriendItem> items = (ArrayList<FriendItem>) data;
				// No rows yet: an empty list shows the empty state, preferring the parser's error
				// message, while a non-empty list replaces the adapter data and shows the list.
				if (!hasItems()) {
					if (items != null && items.isEmpty()) {
						if (errorInfo != null) {
							showState(LoadState.EMPTY, errorInfo.getMessage());
						} else {
							showState(LoadState.EMPTY, (String) null);
						}

					} else {
						adapter.setData(true, items);
						showState(LoadState.SUCCESS, (String) null);
					}
				} else {
					// Rows already shown: an empty page that has error info only toasts the
					// message; anything else is appended.
					if (items.isEmpty() && errorInfo != null) {
						Toast.makeText(context, errorInfo.getMessage(),
								Toast.LENGTH_SHORT).show();
					} else {
						adapter.addData(items);
					}
				}

				// Paging stops once the parser reports that this was the last page.
				if (parser.isLastPage()) {
					listView.disableLoadMore();
				} else {
					listView.showLoadError(false);
				}
			} else { // 有时候data是null但不一定有出错，所以此处进行了一些逻辑处理
				if (!hasItems()) {
					// With nothing shown, status 300 counts as an empty result, and any other
					// status counts as a failure that offers retry.
					if (status == 300) {
						if (errorInfo != null) {
							showState(LoadState.EMPTY, errorInfo.getMessage());
						} else {
							showState(LoadState.EMPTY, (String) null);
						}

					} else {
						showState(LoadState.FAILED, (String) null);
					}
                } else {
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again; for example, page 3 fails, page returns to 2, and
                        // the next scroll requests 3.
                        --page;
                        if (errorInfo != null) {
                                listView.showLoadError(false);
                                Toast.makeText(context, errorInfo.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                                // The flag passed is true only when the parser gave no error
                                // message to toast.
                                listView.showLoadError(true);
                        }
                }
			}

		}
		listView.clearLoading();
	}

	private boolean hasItems() {
		return adapter.getCount() > 0;
	}

	public final void cancelRequest() {
		if (searchTask != null && !searchTask.isFinished()) {
			searchTask.cancel();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// ListView positions count header views, so those are subtracted to get the adapter index.
		FriendItem item = (FriendItem) adapter.getItem(position
				- listView.getHeaderViewsCount());
		String uid = item.getUid();
		JumpHelper.openUserPage(context, uid);

	}

	// Sends the search request for the current keyword and page
	static void requestSearch(AddUserSearchResultView view) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(view.page));
		// perpage is fixed at 20, and the keyword goes out as username.
		params.put("username", view.keyword);
		params.put("perpage", "20");
		view.searchTask = new NetConnectTask(view.context, view, view.parser,
				UrlConstants.USER_SEARCH_URL, params);
		view.searchTask.execute();
	}

	/**
	 * Posted by search, so the request goes out on a later turn of the UI thread.
	 */
	static final class AddUserSearchRunnable implements Runnable {
		private final AddUserSearchResultView view;

		AddUserSearchRunnable(AddUserSearchResultView view) {
			this.view = view;
		}

		@Override
		public final void run() {
			requestSearch(view);
		}
	}

	/**
	 * The retry of the failed state: the loading state shows and the first page is asked for
	 * again with the same keyword.
	 */
	static final class AddUserRetryListener implements OnClickListener {
		private final AddUserSearchResultView view;

		AddUserRetryListener(AddUserSearchResultView view) {
			this.view = view;
		}

		@Override
		public final void onClick(View v) {
			// Retry is only installed with the failed state, which is shown only while the adapter
			// is empty, so resetting the page without clearing rows is enough.
			view.showState(LoadState.LOADING, (String) null);
			resetPage(view);
			requestSearch(view);
		}
	}
}
