/*
 * Shows paged friend search results for picking up to 10 friends, with each pick mirrored as an
 * avatar in a strip and count label that the caller supplies. The caller must pass in the shared
 * selection lists, strip views, full message and listener through the setters before any row is
 * tapped, because toggleSelection writes to all of them. search posts a first-page request,
 * onLoadMore fetches the following pages, and onResult uses the shared FriendListParser to choose
 * between load states and appending rows. Row taps reach toggleSelection through the adapter's
 * item callback.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.FriendListParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.FriendItem;
import com.vivo.space.jsonparser.data.Item;
import app.obveto.NetConnectTask;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AtFriendSearchResultView extends RelativeLayout implements
		NetConnectTask.ResultListener, LoadMoreListener, ItemClickListener3 {

	private LoadMoreListView listView;
	private BlogListAdapter adapter;
	private LoadView loadView;
	Context context;
	/**
	 * Page sent with the next request; search and retry reset it to 1, onLoadMore raises it, and
	 * it is lowered again when a later page returns no data.
	 */
	int page;
	String keyword;
	FriendListParser parser;
	NetConnectTask searchTask;
	/**
	 * Kept in step with selectedUids: an accepted pick adds to both lists, and a removal takes the
	 * uid and its matching item out of both.
	 */
	private ArrayList<FriendItem> selectedItems;
	ArrayList<String> selectedUids;
	private LinearLayout selectedContainer;
	private TextView countView;
	private ImageLoader imageLoader;
	private Resources resources;
	private String maxFullMessage;
	/**
	 * Kept in pick order; the strip is rebuilt from this list in reverse.
	 */
	private ArrayList<ImageView> selectedViews;// 已經顯示被選擇狀態的頭像View集合
	private SearchSelectListener selectionListener;

	// Resets paging to the first page
	static int resetPage(AtFriendSearchResultView view) {
		view.page = 1;
		return 1;
	}

	public AtFriendSearchResultView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public AtFriendSearchResultView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public AtFriendSearchResultView(Context context) {
		this(context, null);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageLoader = ImageLoader.getInstance();
		resources = context.getResources();
		this.loadView = (LoadView) this.findViewById(R.id.loaded_view);
		this.listView = (LoadMoreListView) this
				.findViewById(R.id.get_more_listview);
		listView.setDivider(context.getResources().getDrawable(
				R.color.adapter_view_divider));
		listView.initLoadMore();
		listView.setLoadMoreListener(this);
		parser = new FriendListParser();
		adapter = new BlogListAdapter(context);
		adapter.setItemCallback(this);
		adapter.setViewTypes(1, 50);
		listView.setAdapter(adapter);
		listView.addDividerFooter(R.dimen.ttt_search_items_divider,
				R.color.adapter_view_divider);
		showState(LoadState.LOADING, (String) null);
	}

	public final void setSelectedData(ArrayList<FriendItem> selectedItems,
			ArrayList<String> selectedUids) {
		this.selectedItems = selectedItems;
		this.selectedUids = selectedUids;
	}

	public final void setSelectedViews(LinearLayout selectedContainer,
			TextView countView) {
		this.selectedContainer = selectedContainer;
		this.countView = countView;
	}

	public final void setMaxFullMessage(String maxFullMessage) {
		this.maxFullMessage = maxFullMessage;
	}

	public final void setSelectedViewList(ArrayList<ImageView> selectedViews) {
		this.selectedViews = selectedViews;
	}

	public final void setSelectionListener(SearchSelectListener listener) {
		this.selectionListener = listener;
	}

	/**
	 * Every call starts over: the rows are cleared, page goes to 1, the loading state shows, and
	 * the request is posted to run later on the UI thread.
	 */
	public final void search(String keyword) {
		if (searchTask != null && !searchTask.isFinished()) {
			searchTask.cancel();
		}

		showState(LoadState.LOADING, (String) null);

		adapter.clear();
		this.keyword = keyword;
		page = 1;
		loadView.post(new AtFriendSearchRunnable(this));

	}

	@Override
	public final void onLoadMore() {
		// Calls requestSearch directly rather than going through search, so the rows stay and the
		// page advances in place; once the parser reports the last page, load-more is disabled.
		if (!parser.isLastPage()) {
			page++;
			requestSearch(this);
		} else {
			listView.disableLoadMore();
		}
	}

	/**
	 * FAILED installs the retry listener, and EMPTY removes it and shows the message or the
	 * default no-friend tip; any other state is only logged and leaves the LoadView as it was.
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
				loadView.setTipsResource(R.string.search_friend_null,
						R.drawable.lr_search_null);
			} else {
				loadView.setTipsWithIcon(message, R.drawable.lr_search_null);
			}
			loadView.setReloadListener(null);
			done = true;
			break;
		default:
			VLog.e("AtFriendSearchResultView", "I don't need this state "
					+ state);
			break;
		}

		if (done) {
			loadView.setState(state);
		}
	}

	private OnClickListener retryListener = new AtFriendRetryListener(this);

	@Override
	public final void onResult(boolean successful, String errorMsg,
			int status, Object data) {
		if (!successful) {
			ParseError errorInfo = parser.getErrorInfo();
			if (data != null) {
				ArrayList<FriendItem> items = (ArrayList<FriendItem>) data;
				// No rows yet: an empty list shows the empty state, preferring the parser's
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
					// When rows already exist, the error toast is extra: the page still goes
					// through addData even when it is empty.
					if (items.isEmpty() && errorInfo != null) {
						Toast.makeText(context, errorInfo.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
					adapter.addData(items);
				}

				if (parser.isLastPage()) {
					listView.disableLoadMore();
				} else {
					listView.showLoadError(false);
				}
			} else {
				// Nothing shown yet: status 300 is treated as an empty result, and any other
				// status as a failure that offers retry.
				if (!hasItems()) {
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
                        // Rolls back the onLoadMore increment so the failed page is asked for
                        // again; for example, page 4 fails, page returns to 3, and the next
                        // load-more sends 4.
                        --page;
                        if (errorInfo != null) {
                                listView.showLoadError(false);
                                Toast.makeText(context, errorInfo.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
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

	// 选取item后，显示到最上方的ui
	@Override
	public final boolean toggleSelection(Item item) {
		// Returns false only when a new pick would go past the limit of 10. Every other call
		// returns true and notifies selectionListener, even when neither list changed. The
		// decision rests on the item's old selected flag, which the row flips only after this
		// returns true.
		FriendItem data = (FriendItem) item;
		String uid = data.getUid();
		if (!data.isSelected()) {
			if (!selectedUids.contains(uid)) {
				// Limit check: with 9 picks the tenth is added and the label ends in 10/10; with
				// 10 picks the full message is toasted and the row stays unselected.
				if (selectedItems.size() == 10) {
					Toast.makeText(context, this.maxFullMessage,
							Toast.LENGTH_SHORT).show();
					return false;
				}

				selectedItems.add(data);
				selectedUids.add(uid);
				int count = selectedItems.size();
				ImageView view = new ImageView(context);
				// These params are replaced by imageParams when the view is added to the strip
				// below.
				view.setLayoutParams(new RelativeLayout.LayoutParams(
						(int) resources.getDimension(R.dimen.at_avatar_size),
						(int) resources
								.getDimension(R.dimen.at_avatar_size_with_padding)));
				// The uid tag lets deselection find this avatar again with findViewWithTag.
				view.setTag(uid);
				imageLoader.displayImage(
						ImageUrlUtils.getAvatarUrl(uid, "big"),
						view, ImageOptions.AVATAR_OPTIONS);
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imageParams.setMargins(
						0,
						0,
						(int) resources
								.getDimension(R.dimen.widget_space_width), 0);
				selectedViews.add(view);
				// The strip is rebuilt from selectedViews in reverse order, so the newest pick
				// becomes the first child.
				selectedContainer.removeAllViews();
				for (int i = selectedViews.size() - 1; i >= 0; i--) {
					selectedContainer.addView(selectedViews.get(i),
							imageParams);
				}

				// The label shows the tip text followed by count/10, for example 3/10.
				countView.setText(resources
						.getString(R.string.at_friend_select_tip) + count + "/10");
			}

		} else {
			if (selectedUids.contains(uid)) {
				selectedUids.remove(uid);
				FriendItem otem = null;
				// The stored item is matched by uid rather than by reference.
				for (FriendItem it : selectedItems) {
					if (it.getUid().equals(uid)) {
						otem = it;
						break;
					}
				}
				if (otem != null) {
					selectedItems.remove(otem);
				}

				VLog.d("AtFriendSearchResultView", "DELETE-uid:" + uid);
				int count = selectedItems.size();
				// The avatar is found through the uid tag that was set when it was added.
				ImageView view = (ImageView) selectedContainer
						.findViewWithTag(uid);
				selectedContainer.removeView(view);
				selectedViews.remove(view);// 同时从UI上取出
				countView.setText(resources
						.getString(R.string.at_friend_select_tip) + count + "/10");
			}
		}
		if (selectionListener != null) {
			selectionListener.toggleItemSelected(data);
		}

		return true;
	}

	// Sends the search request for the current keyword and page
	static void requestSearch(AtFriendSearchResultView view) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(view.page));
		params.put("searchkey", view.keyword);
		// perpage is fixed at 20, and the keyword goes out as searchkey.
		params.put("perpage", "20");
		// The current selection is handed to the parser before each request, so the parser holds
		// it while this page is parsed.
		view.parser.setSelectedUids(view.selectedUids);
		view.searchTask = new NetConnectTask(view.context, view, view.parser,
				UrlConstants.FRIEND_SEARCH_URL, params);
		view.searchTask.execute();
	}

	/**
	 * Posted by search, so the request goes out on a later turn of the UI thread.
	 */
	static final class AtFriendSearchRunnable implements Runnable {
		private final AtFriendSearchResultView view;

		AtFriendSearchRunnable(AtFriendSearchResultView view) {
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
	static final class AtFriendRetryListener implements OnClickListener {
		private final AtFriendSearchResultView view;

		AtFriendRetryListener(AtFriendSearchResultView view) {
			this.view = view;
		}

		@Override
		public final void onClick(View v) {
			// Retry is only installed with the failed state, which is shown only while no rows
			// exist, so the first page is requested again without clearing the adapter.
			view.showState(LoadState.LOADING, (String) null);
			resetPage(view);
			requestSearch(view);
		}
	}
}
