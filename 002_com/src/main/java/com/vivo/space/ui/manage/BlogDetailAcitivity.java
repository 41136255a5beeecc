/*
 * Shows one blog post with its paged comment list, and lets the user reply, share or, when the
 * user is the blog's author, delete the blog or a comment. onCreate reads the Blog from the
 * intent, builds the list with a header for the post and a bottom action bar, attaches the reply
 * input, and calls loadComments. That method fetches one page of 20 comments through a
 * NetConnectTask parsed by CommentParser2. onResult then fills the adapter, header and load view;
 * load-more raises pageIndex, pull-to-refresh resets it to 1, and failures roll it back. Reply,
 * share and delete open overlays on mContainerView above mCover, and each close path restores the
 * white status bar.
 */
package com.vivo.space.ui.manage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.func.share.ShareActions;
import com.vivo.space.func.share.SharePanel;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.CommentParser2;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.Blog;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.BlogDetail;
import app.obveto.NetConnectTask;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.ContentPicker;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.web.command.InputRequest;
import com.vivo.space.widget.BlogClickListener;
import com.vivo.space.widget.HeaderView;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;
import com.vivo.space.widget.LoadState;
import com.vivo.space.widget.LoadView;
import com.vivo.space.widget.itemview.BlogDetailListener;
import com.vivo.space.widget.itemview.BlogListAdapter;
import com.vivo.space.widget.web.FacePreview;
import com.vivo.space.widget.web.FeelingEditListener;
import com.vivo.space.widget.web.WebDataCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 博客详情Activity
 *
 */
public class BlogDetailAcitivity extends BaseActivity implements
		View.OnClickListener, NetConnectTask.ResultListener, BlogDetailListener, LoadMoreListener,
		BlogClickListener, FeelingEditListener, WebDataCallback, ShareActions {
	Context context = this;
	/**
	 * 1-based page number sent as the page parameter; onLoadMore raises it, onRefresh saves it in
	 * mSaveIndex before resetting it to 1, and a failed load restores or decrements it.
	 */
	int pageIndex;
	private LoadView mLoadView;
	LoadMoreListView mListView;
	BlogListAdapter mAdapter;
	private NetConnectTask mLoadTask;
	private View mShareView;
	FriendParser mReplyHelperA;
	FriendParser mReplyHelperB;
	/**
	 * Shared by every comment-list load; besides the list it holds the blog, comment count,
	 * last-page flag, error and share data that other methods read after a load.
	 */
	private CommentParser2 mDataParser;
	private View.OnClickListener mRetryListener = new RetryClickListener(this);
	Blog mBlog;
	private SharePanel mShareHelper;
	private HeaderView mTitleBar;
	private View mCover;
	private RelativeLayout mContainerView;
	private LinearLayout mLayout;
	private TextView mDeleteTxt, mReportTxt, mShareTxt;
	ContentPicker mEdit;
	private TextView blogTitle;
	private TextView userName;
	private ImageView userAvatar;
	private TextView blogDate;
	private TextView commentNum;
	private WebView blogContent;
	private BlogHelper mBlogHelper;
	private NetConnectTask mCommitTask;
	private NetConnectTask.ResultListener mDeleteCallback = new DeleteCallback(this);
	private NetConnectTask.ResultListener mCommentCallback = new ReplyCallback(this);
	FriendParser mReplyList;
	/**
	 * Page index in effect before a refresh, put back if the refresh fails.
	 */
	private int mSaveIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vivospace_normal_list_layout);
		ImageUrlUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
		mReplyHelperA = new FriendParser();
		mReplyHelperB = new FriendParser();
		pageIndex = 1;
		// When the extra is missing, finish() is called but onCreate still reaches loadComments,
		// which then only logs.
		mBlog = (Blog) getIntent().getSerializableExtra("com.vivo.space.ikey.BLOG_ITEM");

		if (mBlog == null) {
			Toast.makeText(this, "blog is null error", Toast.LENGTH_SHORT)
					.show();
			finish();
		} else {

			// init title
			mTitleBar = (HeaderView) findViewById(R.id.title_bar);
			mTitleBar.setVisibility(View.VISIBLE);
			Resources res = getResources();
			mTitleBar.setLeftImage(res
					.getDrawable(R.drawable.vivospace_left_button));
			mTitleBar.setMiddleTitle(res.getString(R.string.blog_detail_title));

			mLoadView = (LoadView) findViewById(R.id.common_loadview);
			mListView = (LoadMoreListView) findViewById(R.id.common_listview);

			// init list
			mListView.setDivider(context.getResources().getDrawable(
					R.color.transparent));

			mListView.initLoadMore();
			mListView.addDividerFooter(R.dimen.blog_detail_op_height,
					R.color.common_gray_background);
			mListView.setLoadMoreListener((LoadMoreListener) this);
			mListView.initRefreshHeader();
			mListView.setRefreshListener((BlogClickListener) this);

			mDataParser = new CommentParser2(context);

			mAdapter = new BlogListAdapter(context);
			mAdapter.setViewTypes(1, 70);
			mAdapter.setItemCallback(this);

			mListView.setAdapter(mAdapter);

			mCover = findViewById(R.id.cover_view);
			showLoadState(LoadState.LOADING, null);

			// edit view init
			mContainerView = (RelativeLayout) findViewById(R.id.container_view);
			View editView = LayoutInflater.from(this).inflate(
					R.layout.vivospace_input_area, null);
			// Tags 4081 and 4082 let onShareToggle find the input area and the face preview again
			// with findViewWithTag.
			editView.setTag(4081);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// content of editing
			mContainerView.addView(editView, param);

			FacePreview facePreview = new FacePreview(this);
			facePreview.setId(R.id.input_face_preview);
			facePreview.setTag(4082);
			facePreview.setBackgroundResource(R.drawable.vivospace_web_face_preview_bg);
			RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// content of editing
			mContainerView.addView(facePreview, param1);

			mEdit = new ContentPicker(this);
			mEdit.configure(false, false);
			mEdit.attach(mContainerView, true);
			mEdit.setFeelingEditListener((FeelingEditListener) this);
			mEdit.setWebDataCallback((WebDataCallback) this);

			mLayout = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.vivospace_blog_detail_op, null);
			mLayout.setVisibility(View.GONE);
			mDeleteTxt = (TextView) mLayout
					.findViewById(R.id.delete_blog);
			mReportTxt = (TextView) mLayout
					.findViewById(R.id.comment_blog);
			mShareTxt = (TextView) mLayout
					.findViewById(R.id.share_blog);

			// Only the author gets the delete button, a BlogHelper for delete requests and
			// long-click on comments; for anyone else mBlogHelper stays null.
			boolean isLoginUser = AccountManager2.getInstance().isCurrentUser(mBlog.getUserId());
			if (!isLoginUser) {
				mDeleteTxt.setVisibility(View.GONE);
			} else {
				mBlogHelper = new BlogHelper(this);
				mBlogHelper.setDataA(mReplyHelperA);
				mBlogHelper.setDataB(mReplyHelperB);
			}

			mDeleteTxt.setOnClickListener(this);
			mReportTxt.setOnClickListener(this);
			mShareTxt.setOnClickListener(this);

			RelativeLayout mRoot = (RelativeLayout) findViewById(R.id.common_root);
			// The action bar uses the same dimension as the divider footer added to the list
			// above, so the footer leaves room for the bar under the last row.
			int height = (int) getResources().getDimension(
					R.dimen.blog_detail_op_height);

			RelativeLayout.LayoutParams opParam = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height);
			opParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			mRoot.addView(mLayout, opParam);

			if (isLoginUser) {
				LogUtils.debug("VivoSpace.BlogDetailAcitivity", "isLoginUser setOnItemLongClickListener");
				mListView.setOnItemLongClickListener(new CommentLongClickListener(this));
			}

			View head = LayoutInflater.from(this).inflate(
					R.layout.vivospace_blog_detail_header, null);

			// The post is a list header, so it scrolls with the comments; displayBlog fills its
			// views after a load.
			mListView.addHeaderView(head);

			userAvatar = (ImageView) head.findViewById(R.id.user_avatar);
			userName = (TextView) head.findViewById(R.id.user_name);
			blogDate = (TextView) head.findViewById(R.id.blog_date);
			blogTitle = (TextView) head.findViewById(R.id.blog_title);
			commentNum = (TextView) head.findViewById(R.id.comment_num);
			blogContent = (WebView) head.findViewById(R.id.blog_content);

			userAvatar.setOnClickListener(new AvatarClickListener(this));
		}
		loadComments();
	}

	/**
	 * The comment count shown comes from the parser's last parse, not from the Blog; the message
	 * is loaded as UTF-8 HTML with a null base URL after the WebView cache is cleared.
	 */
	private void displayBlog(Blog blog) {
		if (blog != null) {
			ImageLoader.getInstance().displayImage(
					ImageUrlUtils.getAvatarUrl(blog.getUserId(), "small"),
					userAvatar, ImageOptions.AVATAR);
			userName.setText(blog.getUserName());
			blogDate.setText(blog.getDateline());
			blogTitle.setText(blog.getSubject());

			blogContent.clearCache(true);
			blogContent.loadDataWithBaseURL(null, blog.getMessage(), "text/html",
					"utf-8", null);
			if (mDataParser!=null) {
				commentNum.setText(getString(R.string.blog_detail_comment_num,
						mDataParser.getCommentCount()));
			}
		}
	}

	/**
	 * Any load still running is cancelled first so only the newest request delivers a result. The
	 * request asks for the current pageIndex at 20 per page for this blog and its author; after
	 * two load-mores it carries page=3.
	 */
	protected final void loadComments() {
		if (mBlog == null) {
			LogUtils.error("VivoSpace.BlogDetailAcitivity", "mBlog is null");
		} else {
			if (mLoadTask != null && !mLoadTask.isCancelled()) {
				mLoadTask.cancel();
			}
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("page", String.valueOf(pageIndex));
			param.put("id", mBlog.getBlogId());
			param.put("uid", mBlog.getUserId());
			param.put("perpage", "20");

			mLoadTask = new NetConnectTask(context, this, mDataParser,
					UrlConstants.COMMENT_LIST_URL, param);

			mLoadTask.execute();
		}
	}

	@Override
	public final void onLoadMore() {
		// When the parser marks the last page, load-more is switched off instead of asking for
		// another page.
		if (!mDataParser.isLastPage()) {
			pageIndex++;
			loadComments();
		} else {
			mListView.disableLoadMore();
		}
	}

	@Override
	public final void onRefresh() {
		mSaveIndex = pageIndex;
		pageIndex = 1;
		loadComments();
	}

	/**
	 * Maps a load state to list visibility and the load view. EMPTY picks its message by the tip:
	 * an empty or null tip shows no_relative_user, any other tip shows no_blog_detail, and retry
	 * is cleared; only FAILED installs the retry listener. Any other state is logged and the load
	 * view is left unchanged.
	 */
	private void showLoadState(LoadState state, String errorTip) {
		boolean needUpdate = true;
		switch (state) {
		case SUCCESS:
			mListView.setVisibility(View.VISIBLE);
			break;
		case EMPTY:
			mListView.setVisibility(View.GONE);
			if(TextUtils.isEmpty(errorTip)) {
				mLoadView.showMessageById(R.string.no_relative_user, R.drawable.vivospace_load_empty);
			} else {
				mLoadView.showMessageById(R.string.no_blog_detail, R.drawable.vivospace_load_empty);
			}
			mLoadView.setRetryListener((View.OnClickListener) null);
			break;
		case LOADING:
			mListView.setVisibility(View.GONE);
			break;
		case FAILED:
			mListView.setVisibility(View.GONE);
			mLoadView.resetFailedInfo();
			mLoadView.setRetryListener(mRetryListener);
			break;
		default:
			needUpdate = false;
			LogUtils.error("VivoSpace.BlogDetailAcitivity", "I don't need this state " + state);
		}

		if (needUpdate) {
			mLoadView.setState(state);
		}
	}

	@Override
	public final void onResult(boolean isSucceed, String tips, int what, Object obj) {
		if (!isSucceed) {
			boolean hasReachEnd = false;
			ParseError error = mDataParser.getErrorInfo();
			if (obj != null) {
				@SuppressWarnings("unchecked")
				ArrayList<BlogDetail> list = (ArrayList<BlogDetail>) obj;
				// No rows yet means this is the first page: the header and action bar appear
				// whenever the parser found a blog, even with zero comments.
				if (!hasComments()) {
					if (list == null || list.isEmpty()) {
						if (mDataParser.getBlog() == null) {
							if(error != null) {
								showLoadState(LoadState.EMPTY, error.getMessage());
							} else {
								showLoadState(LoadState.EMPTY, null);
							}
						} else {
							displayBlog(mDataParser.getBlog());
							showLoadState(LoadState.SUCCESS, null);
							mLayout.setVisibility(View.VISIBLE);
							mListView.showFooter();
						}
					} else {
						mAdapter.setData(true, list);
						displayBlog(mDataParser.getBlog());
						showLoadState(LoadState.SUCCESS, null);
						mLayout.setVisibility(View.VISIBLE);
						mListView.showFooter();
					}
				} else {
					
					// With rows already shown, an empty page plus a parse error is reported only
					// as a toast.
					if(list.isEmpty() && error != null) {
						Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
					}
					// A pending refresh replaces all rows and redraws the header; otherwise the
					// page is appended.
					if (mListView.isRefreshPending()) {
						mAdapter.setData(true, list);
						displayBlog(mDataParser.getBlog());
						mListView.showFooter();
						mListView.finishRefreshSilently();
					} else {
						mAdapter.addData(list);
					}
				}
				// The parser's last-page flag decides whether load-more stays on for the next
				// scroll.
				hasReachEnd = mDataParser.isLastPage();
				if (hasReachEnd) {
					mListView.disableLoadMore();
				} else {
					mListView.clearLoading();
				}
			} else {
				// No list came back. On a first load without a parsed blog, what 300 leads to the
				// empty state and any other code to the failed state with retry; with a blog
				// already parsed nothing changes here.
				if (!hasComments()) {
					if(mDataParser.getBlog() == null) {
						if (what == 300) {
							if(error != null) {
								showLoadState(LoadState.EMPTY, error.getMessage());
							} else {
								showLoadState(LoadState.EMPTY, null);
							}
						} else {
							showLoadState(LoadState.FAILED, null);
						}
					}
				} else {
					// show records that a toast already told the user, and false is passed on to
					// the list in that case.
					boolean show = false;
					if (error != null) {
						show = true;
						Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
					}
					if (mListView.isRefreshPending()) {
						// The page change is rolled back: a failed refresh restores the saved
						// index, and a failed load-more undoes its increment, so page 3 failing
						// leaves pageIndex at 2 and the next load-more asks for 3 again.
						pageIndex = mSaveIndex;
						mListView.finishRefresh(!show);
					} else {
						pageIndex--;
						mListView.showLoadError(!show);
					}
				}
			}
		}
		mListView.clearLoading();
	}

	/**
	 * Tells a first load from a later page by whether the adapter holds any comment rows.
	 */
	private boolean hasComments() {
		return mAdapter.getCount() > 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mLoadTask != null && !mLoadTask.isCancelled()) {
			mLoadTask.cancel();
		}

		if (mShareHelper != null) {
			mShareHelper.release();
		}
	}

	@Override
	public final void onBlogDetailClick(BlogDetail reply) {
	    // The dispatcher gets this activity and a method name as a string; the string must match
	    // the @ReflectionMethod below for the reply panel to open.
	    ActionDispatcher.getInstance().dispatch(context, new Object[] { this, "replyBlogItem", reply });
	}

	/** A tap on a comment row's comment button: the reply panel opens for the blog. */
	@Override
	public final void onCommentClick(int groupPos) {
		ActionDispatcher.getInstance().dispatch(context, new Object[] { this, "replyBlog", mBlog });
	}

	@ReflectionMethod
	private void replyBlog(Blog blog) {
		showReplyPanel(blog);
	}

	@ReflectionMethod
	private void replyBlogItem(BlogDetail reply) {
	    showReplyPanel(reply);

	}

	/**
	 * Hides the action bar and opens the input over mContainerView and mCover, allowing 1 to 30000
	 * characters. The Blog or BlogDetail travels in mInputObj so onFeelingSubmit can tell a blog
	 * reply from a comment reply.
	 */
	private void showReplyPanel(Object item) {

		mLayout.setVisibility(View.GONE);

		InputRequest request = new InputRequest();
		request.mMinContent = 1;
		request.mMaxContent = 30000;
		request.mInputObj = item;

		mContainerView.setVisibility(View.VISIBLE);
		mEdit.show(request);
		mCover.setVisibility(View.VISIBLE);

		ImageUrlUtils.setStatusBarColor(this, getResources().getColor(
				R.color.cover_color));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_blog:
			targetObject = mBlog;
			initDialog();
			showMessageDialog(R.string.blog_delete_tips);
			break;
		case R.id.comment_blog:
            LogUtils.debug("VivoSpace.BlogDetailAcitivity", "replyBlog");
			ActionDispatcher.getInstance().dispatch(context, new Object[] { this, "replyBlog", mBlog });
			break;
		case R.id.share_blog:
			LogUtils.debug("VivoSpace.BlogDetailAcitivity", "shareHelper");
			if (mShareHelper == null) {
				mShareHelper = new SharePanel(context);
				mShareHelper.setShareActions(this);
			}
			// Sharing does nothing unless the last parse supplied a non-empty share URL.
			String url = mDataParser.getShareUrl();
			if (!TextUtils.isEmpty(url)) {
				mShareView = mShareHelper.createPanelView(url, mDataParser.getShareTitle(),
						mDataParser.getShareThumb(), mDataParser.getShareContent(),
						mDataParser.getShareImage(), R.string.vivospace_share_blog);

				// A panel view that already has a parent is not added again; only its visibility
				// changes.
				if (mShareView.getParent() == null) {
					// add shareView to ContainerView
					RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					mContainerView.addView(mShareView, param);
				}

				ImageUrlUtils.setStatusBarColor(this, getResources().getColor(R.color.cover_color));
				mCover.setVisibility(View.VISIBLE);
				mContainerView.setVisibility(View.VISIBLE);
				mShareView.setVisibility(View.VISIBLE);

				mLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onDataResult(Object obj) {
		LogUtils.debug("VivoSpace.BlogDetailAcitivity", "mBlogHelper:" + mBlogHelper);
		// A Blog or BlogDetail sends a delete through mBlogHelper behind a progress dialog, and a
		// comment delete passes its clicked position to the callback. mBlogHelper is created only
		// for the author. A null closes the reply panel if it is showing.
		if (obj instanceof Blog) {
			Blog Blog = (Blog) obj;

			showLoadingProgressDialog(R.string.deleteing);
			mBlogHelper.requestBlog(Blog, mDeleteCallback);
		} else if (obj instanceof BlogDetail) {
			BlogDetail reply = (BlogDetail) obj;

			showLoadingProgressDialog(R.string.deleteing);
			mBlogHelper.requestDetail(reply, new DeleteReplyCallback(this, reply.getClickPos()));
		} else if (obj == null) {
			if (mContainerView.getVisibility() == View.VISIBLE) {
				mContainerView.setVisibility(View.GONE);
				mCover.setVisibility(View.GONE);

				mEdit.hide();

				ImageUrlUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
			}
		}
	}

	@Override
	public final void onPanelHide() {
		mContainerView.setVisibility(View.GONE);
		mShareView.setVisibility(View.GONE);
		mCover.setVisibility(View.GONE);
		mLayout.setVisibility(View.VISIBLE);
		ImageUrlUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
	}

	@Override
	public final void onFeelingSubmit(HashMap params, ArrayList files) {
		if (mCommitTask != null && !mCommitTask.isCancelled()) {
			mCommitTask.cancel();
		}

		String contentStr = (String) params.get("content");

		HtmlFilter.getInstance();
		contentStr = HtmlFilter.filter(contentStr, true);

		LogUtils.debug("VivoSpace.BlogDetailAcitivity", "reply blogs "+contentStr);
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("message", contentStr);
		param.put("commentsubmit", "true");

		InputRequest mRequest=(InputRequest)params.get("request");
		String cid="";
		String id = "";
		if(mRequest.mInputObj instanceof BlogDetail){
		    BlogDetail mReplyItem=(BlogDetail)mRequest.mInputObj;
            id = mReplyItem.getBlogId();
            cid=mReplyItem.getCid();
		}else{
            id = ((Blog)mRequest.mInputObj).getBlogId();
		}

    	param.put("id", id);
    	// An empty cid is left out of the request, so a blog reply sends no cid key at all.
    	if(!TextUtils.isEmpty(cid)){
    		param.put("cid", cid);
    	}

		// One FriendParser is created lazily and reused by every later submit.
		if (mReplyList==null) {
			mReplyList = new FriendParser();
		}

		mCommitTask = new NetConnectTask(this, UrlConstants.COMMENT_SUBMIT_URL, param, 1);

		mCommitTask.setParser(mReplyList);
		mCommitTask.setCallback(mCommentCallback);

		mCommitTask.execute();
		ImageUrlUtils.hideSoftInput(this, mContainerView);
	}

	@Override
	public final void onShareToggle(boolean hasSubmit) {
		// Only a true flag closes anything: the input area and face preview found by tag, the
		// container and cover, and then the action bar returns with a white status bar.
		if (hasSubmit) {
			mContainerView.findViewWithTag(4082).setVisibility(
					View.GONE);
			mContainerView.findViewWithTag(4081).setVisibility(View.GONE);
			mContainerView.setVisibility(View.GONE);
			mLayout.setVisibility(View.VISIBLE);
			mCover.setVisibility(View.GONE);

			ImageUrlUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
		}
	}

	@Override
	public void onBackPressed() {
		// Back unwinds in order: the picker's panel closes first, then typed text is dropped only
		// after a confirm dialog, then an open overlay closes, and only then does the activity
		// leave.
		if (mEdit.isPanelShowing()) {
			mEdit.hidePanel();
		} else if(!TextUtils.isEmpty(mEdit.getText())) {
			// targetObject is set to null here, unlike the delete flow, which sets it to the blog
			// before the same dialog setup.
			targetObject = null;
			initDialog();
			showMessageDialog(R.string.edit_cancel_confirm, R.string.back);
		} else if(mContainerView.getVisibility() == View.VISIBLE) {
			onShareToggle(true);
		} else {
			super.onBackPressed();
		}
	}

	/** Editing given up (the reply panel's cancel): typed text is dropped only after asking. */
	public final void onCancelEdit() {
		// Unlike onBackPressed it does not close the picker's panel first, and with no text it
		// hides the editor directly.
		if(!TextUtils.isEmpty(mEdit.getText())) {
			targetObject = null;
			initDialog();
			showMessageDialog(R.string.edit_cancel_confirm, R.string.back);
		} else if (mContainerView.getVisibility() == View.VISIBLE) {
			mContainerView.setVisibility(View.GONE);
			mCover.setVisibility(View.GONE);

			mEdit.hide();

			ImageUrlUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to ActionDispatcher, which matches it by request code.
		ActionDispatcher.getInstance().dispatchActivityResult(requestCode, resultCode, data);
	}
}
