/*
 * Shows a user's paged message board and lets the viewer reply to or delete messages. The user id
 * comes from the launching intent, and whether it is the signed-in user decides the title, a
 * publish button on others' boards and long-press handling on one's own. loadPage fetches 20
 * messages per page. onResult merges them into BlogListAdapter and drives LoadView and the list's
 * refresh and load-more states, undoing page changes on failure. Replies pass through
 * checkPhoneVerify, the floating input box from ContentPicker and a reply request, and deletions
 * go through onReplyRequested.
 */
package com.vivo.space.ui.manage.personal;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.func.share.EatTouchEventView;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.MsgBoardItem;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.ContentPicker;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.anim.AnimatorUtils;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.web.command.InputRequest;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.itemview.BlogListAdapter;
import com.vivo.space.widget.web.FacePreview;
import com.vivo.space.widget.web.FeelingEditListener;
import com.vivo.space.widget.web.WebDataCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageBoardActivity extends BaseActivity implements app.obveto.NetConnectTask.ResultListener,
		com.vivo.space.func.share.TouchEventListener, com.vivo.space.widget.BlogClickListener,
		com.vivo.space.widget.LoadMoreListener, com.vivo.space.core.utils.login.LoginManager.LoginResultListener,
		com.vivo.space.widget.MsgBoardItemListener, WebDataCallback,
		FeelingEditListener {
	private View inputView;
	Context context;
	LoadView loadView;
	ContentPicker inputHelper;
	LoadMoreListView listView;
	BlogListAdapter messageAdapter;
	RelativeLayout rootLayout;
	private Animator animator;
	private app.obveto.NetConnectTask deleteTask;
	private HeaderView headerView;
	private boolean isSelf;
	private MsgBoardItem selectedItem;
	private EatTouchEventView touchView;
	private app.obveto.NetConnectTask listTask;
	private app.obveto.NetConnectTask replyTask;
	/**
	 * Current 1-based page. onLoadMore raises it before loading, and onResult lowers it again when
	 * that load fails.
	 */
	int page;
	FriendParser parser;
	private String userId;
	private com.vivo.space.jsonparser.MsgBoardParser listParam;
	/**
	 * Holds the page from before a pull-to-refresh reset it to 1, and is restored if the refresh
	 * fails.
	 */
	private int lastPage;
	private app.obveto.NetConnectTask.ResultListener replyCallback;
	private View.OnClickListener retryListener;

	/**
	 * These listeners are created once here, so every retry and every reply uses the same objects.
	 */
	public MessageBoardActivity() {
		context = this;
		retryListener = new RetryClickListener(this);
		replyCallback = new ImageUploadHandler(this);
	}

	/**
	 * Sets page back to 1 and returns that value.
	 */
	static int resetPage(MessageBoardActivity activity) {
		activity.page = 1;
		return 1;
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		setContentView(R.layout.space_ui_msg_boards);
		StatusBarUtils.setStatusBarColor(this, getResources()
				.getColor(R.color.space_ui_titlebar_bg_color_normal));
		parser = new FriendParser();
		page = 1;
		// 用于初始化页面请求留言的数据，被请求的用户的userid
		userId = getIntent().getStringExtra("com.vivo.space.ikey.USER_ID");
		// loadPage leaves uid out of the request when this id is empty.
		isSelf = AccountManager2.getInstance().isCurrentUser(userId);
		headerView = (HeaderView) findViewById(R.id.fui_header_view);
		headerView.setVisibility(View.VISIBLE);

		findViewById(R.id.wide_header).setVisibility(View.VISIBLE);

		Resources res = getResources();
		Drawable leftDr = res.getDrawable(R.drawable.back_close);
		headerView.setLeftImage(leftDr);
		// Only another user's board gets the publish button and the others-message title; one's
		// own board gets a long-press listener below instead.
		if (!isSelf) {
			headerView.setMiddleTitles(res.getString(R.string.others_message));
			headerView.setRightTitle(res.getString(R.string.publish));
			headerView.setRightTitleColor(res.getColor(R.color.white));
			headerView.setRightClickListener(new PublishClickListener(this));
		} else {
			headerView.setMiddleTitles(getResources().getString(
					R.string.my_message));
		}
		loadView = (LoadView) findViewById(R.id.load_view);
		listView = (LoadMoreListView) findViewById(R.id.listview);
		listView.setDivider(context.getResources().getDrawable(2131034428));
		// Both load-more and pull-to-refresh report to this activity, through onLoadMore and
		// onRefresh.
		listView.initLoadMore();
		listView.setLoadMoreListener(this);
		listView.initRefreshHeader();
		listView.setRefreshListener(this);
		// The parser is kept in listParam so that onLoadMore and onResult can ask it isLastPage
		// and getErrorInfo after each load.
		listParam = new com.vivo.space.jsonparser.MsgBoardParser(isSelf, context);
		messageAdapter = new BlogListAdapter(this.context);
		messageAdapter.setItemCallback(this);
		//添加一个占位的listitem
		messageAdapter.setViewTypes(1, 60);
		listView.setAdapter(messageAdapter);
		if (isSelf) {
			listView.setOnItemLongClickListener(new MessageLongClickListener(this));
		}
		touchView = (EatTouchEventView) findViewById(R.id.eat);
		touchView.setTouchListener(this);
		// The list stays hidden under the loading view until the first page arrives.
		updateLoadState(LoadState.LOADING, null);
		rootLayout = (RelativeLayout) findViewById(R.id.root_view);
		// The input box is pinned to the bottom of rootLayout. rootLayout is made visible for
		// replying and hidden again when onReplyRequested gets null.
		inputView = LayoutInflater.from(this).inflate(R.layout.space_inputbox, null);
		inputView.setTag("MessageBoardActivity");
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rootLayout.addView(inputView, lp);
		FacePreview previewView = new FacePreview(this);
		previewView.setId(R.id.emoticon_preview);
		previewView.setBackgroundResource(R.drawable.face_tip);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(-2,-2);
		rootLayout.addView(previewView,params1);
		// The helper is wired to this activity as both its edit listener and its data callback.
		inputHelper = new ContentPicker(this);
		inputHelper.configure(false, false);
		inputHelper.attach(rootLayout, true);
		inputHelper.setFeelingEditListener(this);
		inputHelper.setWebDataCallback(this);
		
		loadPage();
		
		com.vivo.space.utils.StatisticsReporter.getInstance();
		com.vivo.space.utils.StatisticsReporter.reportPage("1103");
	}
	
	/**
	 * Request code 8 brings the result back to onActivityResult, which reloads the board after a
	 * successful post.
	 */
	@ReflectionMethod
	private void startLeaveMsg() {
		Intent intent = new Intent(context, ReplyMessageBoardActivity.class);
		intent.putExtra("com.vivo.space.ikey.USER_ID", userId);
		this.startActivityForResult(intent, 8);
	}

	protected final void loadPage() {
		recordStartTime();
		// Cancels the previous list request so a stale page cannot land after a newer one.
		if (this.listTask != null && !this.listTask.isCancelled()) {
			this.listTask.cancel();
		}
		HashMap params = new HashMap();
		// Sends page, a fixed perpage of 20 and uid when present.
		params.put("page", String.valueOf(page));
		params.put("perpage", "20");
		if (!TextUtils.isEmpty(userId)) {
			params.put("uid", userId);
		}
		this.listTask = new app.obveto.NetConnectTask(context,
				this, this.listParam, UrlConstants.MESSAGE_BOARD_URL, params);
		this.listTask.execute();
	}

	@Override
	public final void onLoadMore() {
		// The parser remembers whether the last response was the final page, so no request is made
		// past it.
		if (this.listParam.isLastPage()) {
			this.listView.disableLoadMore();
			return;
		}
		page++;
		loadPage();
	}

	@Override
	public final void onRefresh() {
		// Example: at page 4 a refresh requests page 1, and if it fails onResult puts page back to
		// 4 so load-more continues from there.
		lastPage = page;
		page = 1;
		loadPage();
	}

	private void updateLoadState(LoadState state, String customTipsText) {
		// EMPTY and FAILED also set how the load view reacts to taps. Any state not listed is
		// logged, and the load view is left unchanged.
		boolean changeState = true;
		switch (state) {
		case LOADING: {
			listView.setVisibility(View.GONE);
			break;
		}
		case SUCCESS: {
			listView.setVisibility(View.VISIBLE);
			break;
		}
		case EMPTY: {
			changeState = true;
			this.listView.setVisibility(View.GONE);
			// A non-empty custom text replaces the default tip, and the default differs between
			// one's own board and another's.
			if (TextUtils.isEmpty(customTipsText))
				if (isSelf) {
					this.loadView.setTipsResource(R.string.message_board_nodata,
							R.drawable.space_ui_tips_friends);
				} else {
					this.loadView.setTipsResource(R.string.no_message,
							R.drawable.space_ui_tips_friends);
				}
			else {
				this.loadView.setTipsWithIcon(customTipsText,
						R.drawable.space_ui_tips_friends);
			}
			// Empty boards get no reload action, while failures get retryListener.
			this.loadView.setReloadListener((View.OnClickListener) null);
			break;
		}
		case FAILED: {
			listView.setVisibility(View.GONE);
			this.loadView.setReloadListener(retryListener);
			break;
		}
		default:
			VLog.e("MessageBoardActivity", "I don't need this state "
					+ state);
			changeState = false;
		}
		if (changeState)
			this.loadView.setState(state);
	}

	@Override
	public final void onResult(boolean success, String msg, int code, Object data) {
		// All list updates below run only when success is false. A true result only clears the
		// loading indicator at the end.
		if (!success) {
			ParseError errorInfo = this.listParam.getErrorInfo();
			if (data != null) {
				ArrayList datas = (ArrayList) data;
				// With items on screen, a refresh replaces the data and re-enables load-more,
				// while a load-more appends. An empty page carrying error info also shows its
				// message as a toast.
				if (this.hasItems()) {
					if (datas.isEmpty() && errorInfo != null) {
						Toast.makeText(context, errorInfo.getMessage(), 0).show();
					}
					if (this.listView.isRefreshPending()) {
						messageAdapter.setData(Boolean.valueOf(true), datas);
						listView.finishRefreshSilently();
						this.listView.enableLoadMore();
					} else {
						messageAdapter.addData(datas);
					}
				} else {
					// With nothing shown yet, an empty page shows the EMPTY state, using the
					// parser's error message when there is one. A non-empty page fills the list
					// and shows it.
					if (datas != null && datas.isEmpty()) {
						if (errorInfo != null) {
							updateLoadState(LoadState.EMPTY, errorInfo.getMessage());
						} else {
							updateLoadState(LoadState.EMPTY, null);
						}
					} else {
						messageAdapter.setData(Boolean.valueOf(true), datas);
						updateLoadState(LoadState.SUCCESS, null);
					}
				}
				// After any page arrives, load-more stops on the last page; otherwise the footer
				// is reset without an error.
				if (this.listParam.isLastPage()) {
					this.listView.disableLoadMore();
				} else {
					this.listView.showLoadError(false);
				}
			} else if (!hasItems()) {
				// No data and nothing shown: code 300 counts as an empty board, and any other code
				// as a failure with a retry action.
				if (code == 300) {
					if (errorInfo != null) {
						updateLoadState(LoadState.EMPTY, errorInfo.getMessage());
					} else {
						updateLoadState(LoadState.EMPTY, null);
					}
				} else {
					updateLoadState(LoadState.FAILED, null);
				}
			} else {
				// With items already shown, a parse error appears as a toast instead of the list's
				// own error indicator.
				boolean show = true;
				if (errorInfo != null) {
					Toast.makeText(context, errorInfo.getMessage(), 0).show();
					show = false;
				}
				// A failed refresh returns to lastPage, and a failed load-more takes back the
				// increment from onLoadMore. For example, a failure on page 3 returns to 2, so the
				// next load-more asks for 3 again.
				if (this.listView.isRefreshPending()) {
					this.page = this.lastPage;
					listView.finishRefresh(show);
				} else {
					this.page--;
					this.listView.showLoadError(show);
				}
			}
			this.reportPageStay("MessageBoardActivity");
		}
		this.listView.clearLoading();
	}

	/**
	 * True once the adapter holds any row. onResult and onActivityResult use it to choose between
	 * first-load and later-load handling.
	 */
	private boolean hasItems() {
		return this.messageAdapter.getCount() > 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After the base class, the list request is cancelled and the shared LoginManager is
		// released.
		if (listTask != null && !listTask.isCancelled()) {
			listTask.cancel();
		}
		com.vivo.space.core.utils.login.LoginManager.getInstance().release();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Dismissing the dialog cancels a delete still in flight.
		if (deleteTask != null && !deleteTask.isCancelled()) {
			deleteTask.cancel();
		}
	}

	@Override
	public final void onReplyRequested(Object data) {
		// A message is deleted by its cid, with a progress dialog, and UploadCallback receives the
		// outcome along with the item. Null instead closes the reply box if it is open.
		if (data != null) {
			// An earlier delete is cancelled so only one runs at a time.
			if (deleteTask != null && !deleteTask.isCancelled()) {
				deleteTask.cancel();
			}
			showLoadingProgressDialog(R.string.space_ui_ucenter_deleting);
			MsgBoardItem item = (MsgBoardItem) data;
			HashMap params = new HashMap();
			params.put("cid", item.getCid());
			deleteTask = new app.obveto.NetConnectTask(context,
					UrlConstants.MESSAGE_DELETE_URL, params, 1);
			deleteTask.setParser(parser);
			deleteTask.setCallback(new UploadCallback(this, item));
			deleteTask.execute();
		} else {
			if (rootLayout.getVisibility() == View.VISIBLE) {
				rootLayout.setVisibility(View.GONE);
				touchView.setVisibility(View.GONE);
				inputHelper.hide();
			}
		}
	}

	/** The delete confirmation (the message) or the dropped reply box (null). */
	@Override
	public final void onDataResult(Object requestObj) {
		onReplyRequested(requestObj);
	}

	@Override
	public final void onPhoneVerifySuccess(int index) {
		// The request allows 1 to 30000 characters and carries selectedItem, which onFeelingSubmit
		// reads back as the reply target.
		rootLayout.setVisibility(View.VISIBLE);
		InputRequest req = new InputRequest();
		req.mMinContent = 1;
		req.mMaxContent = 30000;
		req.mInputObj = selectedItem;
		inputHelper.setInputRequest(req);
		animator = AnimatorUtils.floatingUp(context, rootLayout, inputView, touchView, null, null);
	}

	@Override
	public final void onReplyClick(MsgBoardItem item) {
		// The item is kept because onPhoneVerifySuccess, which opens the input box, runs later and
		// reads it.
		selectedItem = item;
		com.vivo.space.core.utils.login.LoginManager.getInstance().checkPhoneVerify(this, this, 40);
	}

	@Override
	public final void onFeelingSubmit(HashMap inputData, ArrayList pics) {
		if (this.replyTask != null && !replyTask.isCancelled()) {
			replyTask.cancel();
		}
		// inputData carries the text under "content" and, under "request", the InputRequest set in
		// onPhoneVerifySuccess.
		String content = (String) inputData.get("content");
		InputRequest inputRequest = (InputRequest) inputData.get("request");

		HashMap info = new HashMap();
		HtmlFilter.getInstance();
		// The message is run through HtmlFilter before it is sent.
		info.put("message", HtmlFilter.filter(content, true));
		info.put("commentsubmit", "true");
		// The uid and cid of the message being answered come from the InputRequest's mInputObj.
		MsgBoardItem item = (MsgBoardItem) inputRequest.mInputObj;
		info.put("idtype", "uid");
		info.put("uid", item.getUid());
		info.put("cid", item.getCid());
		// The response goes to replyCallback, which is shared across replies, and a new reply
		// cancels one still pending.
		replyTask = new app.obveto.NetConnectTask(this, UrlConstants.MESSAGE_BOARD_URL, info,
				1);
		replyTask.setParser(parser);
		replyTask.setCallback(replyCallback);
		replyTask.execute();
		inputHelper.hideKeyboardAndEmoji();
	}

	@Override
	public final void onShareToggle(boolean anim) {
		if (anim) {
			animator = AnimatorUtils.sinkingDown(context, rootLayout, inputView, touchView, null, null, null, -1);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes the emoji or input panel, then lowers the reply box, and only then
		// leaves the activity.
		boolean consumed = false;
		if (inputHelper.isPanelShowing()) {
			inputHelper.hidePanel();
			consumed = true;
		} else if (rootLayout.getVisibility() == View.VISIBLE) {
			onShareToggle(true);
			inputHelper.hideKeyboardAndEmoji();
			consumed = true;
		}
		if (!consumed) {
			super.onBackPressed();
		}
	}

	@Override
	public final void onTouch(MotionEvent event) {
		// A touch outside the box lowers it, but not while an animation is running, so a float-up
		// or sink is not restarted midway.
		if (this.animator == null || !this.animator.isRunning()) {
			this.inputHelper.hideKeyboardAndEmoji();
			animator = AnimatorUtils.sinkingDown(context, rootLayout, inputView, touchView, null, null, null, -1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is RESULT_OK. After a new post, an empty board reloads from page 1 behind the loading
		// view, and a filled one triggers pull-to-refresh.
		if (requestCode == 8 && resultCode == -1) {
			if (!this.hasItems()) {
				updateLoadState(LoadState.LOADING, null);
				page = 1;
				loadPage();
			} else {
				listView.performDropDown();
			}
		} else {
			// Other results are passed to ActionDispatcher. A successful code 40 result opens the
			// reply box only when the stored ID_VERIFY flag is true.
			ActionDispatcher.getInstance().dispatchResult(Integer.valueOf(requestCode),
					Integer.valueOf(resultCode), data);
			if (resultCode == -1) {
				if (requestCode == 40) {
					if (PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY",
							false)) {
						onPhoneVerifySuccess(requestCode);
					}
				}
			}
		}
	}

	/**
	 * Static entry to updateLoadState with no custom tip text.
	 */
	static void showLoadState(MessageBoardActivity activity, LoadState state) {
		activity.updateLoadState(state, null);
	}
}
