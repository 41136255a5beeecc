/*
 * Shows a paged list of comments, or of rates when the view type is 241, for one forum topic, and
 * in the rate variant adds a bottom entry bar that opens a comment input. onCreate reads the topic
 * ids from the intent, picks the URL, title and item layout, then calls loadComments;
 * pull-to-refresh and load-more change the page number and call it again, with results going to
 * the shared result listener. A click on the entry bar goes through ActionDispatcher to
 * showComment and the phone-verify check, then onPhoneVerifySuccess. After that, toggleBottomView
 * swaps the entry bar for the input view with an animation. A background touch, the back key or
 * dismissing the input swaps them back.
 */
package com.vivo.space.ui.forum;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import adapter.BaseListAdapter;
import com.vivo.space.func.share.EatTouchEventView;
import com.vivo.space.func.share.TouchEventListener;
import com.vivo.space.jsonparser.CommentParser;
import com.vivo.space.jsonparser.data.CommentItem;
import app.obveto.NetConnectTask;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.anim.AnimatorUtils;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.widget.BlogClickListener;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class ViewAllCommentAndRateActivity extends BaseActivity implements
    View.OnClickListener, TouchEventListener, CommentActionListener,
    LoginManager.LoginResultListener, LoadMoreListener, BlogClickListener {
  Context context = this;
  int topicViewType;
  private String topicTid;
  private String topicPid;
  private String commentUrl;
  private String userName;
  /**
   * One-based page number sent with the next request; set to 1 by refresh and raised by load-more.
   */
  int page;
  /**
   * Holds the page number from just before a refresh reset it to 1.
   */
  int previousPage;
  LoadView loadView;
  LoadMoreListView loadMoreListView;
  BaseListAdapter adapter;
  CommentParser commentParser;
  /**
   * Only created when the view type is 241, so it stays null for plain comment lists.
   */
  private View bottomEntryView;
  List commentList;
  private RelativeLayout container;
  /**
   * The most recent entry/input swap animation; toggleBottomView ignores new swaps while it runs.
   */
  private Animator animator;
  private EatTouchEventView touchView;
  private View inputView;
  private CommentInputView commentSubmitter;
  /**
   * The current list request, kept so it can be cancelled before a new load or on destroy.
   */
  private NetConnectTask commentListLoader;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.forum_rate_comment_all);
    Intent intent = getIntent();
    topicTid = intent
        .getStringExtra("com.vivo.space.ikey.TOPIC_TID");
    topicPid = intent
        .getStringExtra("com.vivo.space.ikey.TOPIC_PID");
    userName = intent
        .getStringExtra("com.vivo.space.ikey.USER_NAME");
    topicViewType = intent.getIntExtra(
        "com.vivo.space.ikey.TOPIC_VIEW_TYPE", -1);
    page = 1;
    previousPage = page;
    VLog.d("ViewAllCommentActivity", "mTid:" + topicTid
        + ",mPid:" + topicPid + ",mUrl:" + commentUrl);
    HeaderView mDHeaderView = (HeaderView) this
        .findViewById(R.id.deta_header_view);
    mDHeaderView.setVisibility(View.VISIBLE);
    mDHeaderView.setBackgroundResource(R.drawable.header_bac);
    // The value 241 picks the rate list URL and rate title; every other value, including the -1
    // default, picks the comment list.
    if (topicViewType == 241) {
      commentUrl = UrlConstants.RATE_LIST_URL;
      mDHeaderView.setMiddleTitles(getString(R.string.space_forum_rate));
    } else {
      commentUrl = UrlConstants.COMMENT_LIST_URL;
      mDHeaderView.setMiddleTitles(getString(R.string.space_forum_comment));
    }
    commentSubmitter = new CommentInputView(context);
    commentSubmitter.setCommentActionListener(this);
    mDHeaderView.setLeftImage(getResources().getDrawable(
        R.drawable.header_back));
    this.container = (RelativeLayout) this.findViewById(
        R.id.view_all_comment_container);
    loadView = (LoadView) this.findViewById(R.id.loadview);
    loadMoreListView = (LoadMoreListView) this
        .findViewById(R.id.lv);
    loadMoreListView.setDivider(this.getResources().getDrawable(
        R.color.space_list_divider_drawable));
    this.loadMoreListView.initLoadMore();
    this.loadMoreListView.setLoadMoreListener(this);
    this.loadMoreListView.initRefreshHeader();
    this.loadMoreListView.setRefreshListener(this);
    // The item layout follows the same 241 check as the URL, so the adapter's rows match the
    // parser's data type.
    int mModuleId = topicViewType == 241 ? R.layout.forum_rate_list_item
        : R.layout.forum_comment_list_item;
    adapter = new CommentListAdapter(this, commentList,
        this, mModuleId);
    this.loadMoreListView.setAdapter(adapter);
    this.loadMoreListView.addDividerFooter(
        R.color.space_list_divider_color,
        R.dimen.space_comment_add_comment_bottom_height);
    // The entry bar, the touch-eating background and the input view are set up only in the rate
    // variant; other code reaches them only behind the same 241 check.
    if (topicViewType == 241) {
      bottomEntryView = this.getLayoutInflater().inflate(
          R.layout.padding_bottom_with_tips, null);
      RelativeLayout tipsLayout = (RelativeLayout) bottomEntryView
          .findViewById(R.id.tips_layout);
      TextView tipsText = (TextView) bottomEntryView
          .findViewById(R.id.empty_tip);
      tipsLayout.setVisibility(View.VISIBLE);
      tipsText.setText(R.string.space_forum_has_commented);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.FILL_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      // Passing -1 as the verb value enables the ALIGN_PARENT_BOTTOM rule, so the bar stays pinned
      // to the bottom of the parent layout.
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
      container.setVisibility(View.VISIBLE);
      ((RelativeLayout) this
          .findViewById(R.id.view_all_comment_container_parent))
          .addView(bottomEntryView, params);
      bottomEntryView.setOnClickListener(this);
      bottomEntryView.setLayoutParams(params);
      touchView = (EatTouchEventView) findViewById(R.id.bg_dialog);
      touchView.setTouchListener(this);
      inputView = commentSubmitter.getInputView();
    }
    // The loading state hides the list until the first response arrives.
    showState(LoadState.LOADING, null);
    commentParser = new CommentParser(this,
        topicViewType);
    loadComments();
    StatusBarUtils.setStatusBarColor(this,
        getResources().getColor(R.color.space_common_blue));
    getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  final void loadComments() {
    this.recordStartTime();
    // Cancelling an unfinished request first means only one list request is in flight, so a slow
    // older page cannot overwrite a newer one.
    if (commentListLoader != null
        && !commentListLoader.isFinished()) {
      commentListLoader.cancel();
    }
    HashMap mParams = new HashMap();
    mParams.put("tid", topicTid);
    mParams.put("pid", topicPid);
    // Twenty items per page; the page value comes from the page field at call time, so callers
    // must set page before calling.
    mParams.put("perpage", "20");
    mParams.put("page", String.valueOf(page));
    commentListLoader = new NetConnectTask(this,
        listener, commentParser, commentUrl,
        mParams);
    commentListLoader.execute();
  }

  protected final void showState(LoadState state, String tips) {
    // Set to false for states this screen does not handle, so loadView keeps its current state.
    boolean doShowState = true;
    switch (state) {
      case LOADING:
        loadMoreListView.setVisibility(View.GONE);
        break;
      case FAILED:
        loadMoreListView.setVisibility(View.GONE);
        // Only the failed state offers a retry action; the empty state clears it below.
        loadView.setReloadListener(retryClickListener);
        break;
      case EMPTY:
        loadMoreListView.setVisibility(View.GONE);
        // An empty or null tips string falls back to the default "no comment" text; either way the
        // same icon is used.
        if (TextUtils.isEmpty(tips)) {
          loadView.setTipsResource(
              R.string.space_forum_load_no_comment,
              R.drawable.space_forum_no_rate);
        } else {
          loadView.setTipsWithIcon(tips,
              R.drawable.space_forum_no_rate);
        }
        loadView.setReloadListener(null);
        break;
      case SUCCESS:
        loadMoreListView.setVisibility(View.VISIBLE);
        break;
      default:
        VLog.e("ViewAllCommentActivity", "I don't need this state "
            + state);
        doShowState = false;
    }
    if (doShowState) {
      loadView.setState(state);
    }
  }

  @Override
  public void onNoMoreData() {

  }

  @Override
  protected void onDestroy() {
    // Cancelling stops a pending request from delivering results to a destroyed activity.
    if (commentListLoader != null
        && !commentListLoader.isFinished()) {
      commentListLoader.cancel();
    }
    if (commentList != null) {
      commentList.clear();
    }
    LoginManager.getInstance().release();
    super.onDestroy();
  }

  @Override
  public void onRefresh() {
    // The old page is saved before the reset to 1.
    previousPage = page;
    page = 1;
    loadComments();
  }

  /**
   * One listener instance serves every request made by loadComments.
   */
  private NetConnectTask.ResultListener listener = new CommentDataListener(this);

  @Override
  public void onBackPressed() {
    // The 241 check comes first, so bottomEntryView, which is null otherwise, is only read in the
    // rate variant; a GONE entry bar means the input is showing, and back closes it instead of
    // leaving.
    if (topicViewType == 241
        && bottomEntryView.getVisibility() == View.GONE) {
      toggleBottomView(bottomEntryView);
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onLoadMore() {
    // The parser reports whether the last response was the final page; for example, after page 1
    // this raises page to 2 and requests page "2", and otherwise load-more is switched off.
    if (!commentParser.hasNoMore()) {
      page++;
      loadComments();
    } else {
      loadMoreListView.disableLoadMore();
    }
  }

  @Override
  public void onLoadFailed() {
  }

  @Override
  public void onClick(View v) {
    // The string names the showComment method, which carries @ReflectionMethod; renaming that
    // method needs this string changed too.
    ActionDispatcher.getInstance().checkAndInvoke(context, new Object[]{this, "showComment"});
  }

  @Override
  public void onTouch(MotionEvent event) {
    // A touch on the background hides the keyboard before the input slides away and the entry bar
    // returns.
    StatusBarUtils.hideSoftInput(context, container);
    toggleBottomView(bottomEntryView);
  }

  @Override
  public void onCommentViewDismissed() {
    toggleBottomView(bottomEntryView);
    // Ends any refresh indicator without running the usual refresh-finish behaviour.
    loadMoreListView.finishRefreshSilently();
  }

  private void toggleBottomView(View view) {
    // Returns early while a swap is animating, so overlapping taps cannot start a second animation
    // on the same views.
    if (animator != null && animator.isRunning()) {
      return;
    }
    if (view == bottomEntryView) {
      // Passing the entry bar means "close the input": the container's first child, which is the
      // input view added by the other branch, sinks down and the entry bar returns.
      animator = AnimatorUtils.sinkingDown(context, container,
          container.getChildAt(0), touchView, null,
          bottomEntryView, null, -1);
    } else {
      // The container is cleared so the input view is its only child before it floats up.
      container.removeAllViews();
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.FILL_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      container.addView(view, params);
      animator = AnimatorUtils.floatingUp(context, container, view,
          touchView, null, bottomEntryView);
    }
  }

  @Override
  public void onPhoneVerifySuccess(int requestCode) {
    // Verification alone is not enough; without a login only a toast is shown.
    if (commentSubmitter.isLoggedIn()) {
      commentSubmitter.setPid(topicPid);
      commentSubmitter.setTid(topicTid);
      commentSubmitter.setUserName(userName);
      toggleBottomView(inputView);
      // The comment type is set after the view swap; "1" is the value this screen always sends.
      commentSubmitter.setCommentType("1");
    } else {
      Toast.makeText(context, context.getString(R.string.need_login),
          Toast.LENGTH_SHORT).show();
    }
  }

  private View.OnClickListener retryClickListener = new RetryClickListener(this);

  @ReflectionMethod
  public void showComment() {
    // Request code 32 must match the check in onActivityResult, which finishes the flow when
    // verification returns through an activity result.
    LoginManager.getInstance().checkPhoneVerify(this, this, 32);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    // The dispatcher gets every result first, whatever the request code.
    ActionDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 32) {
        // A successful result is acted on only if the stored ID_VERIFY flag is true, which
        // defaults to false when missing.
        if (PreferenceHelper2.getPreferences().getBoolean(
            "com.vivo.space.spkey.ID_VERIFY", false)) {
          onPhoneVerifySuccess(requestCode);
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  static boolean hasComments(ViewAllCommentAndRateActivity activity) {
    // False when the adapter is null or empty.
    return activity.adapter != null && activity.adapter.getCount() > 0;
  }

  /**
   * Static helpers let other classes in this package read and drive the screen state.
   */
  static void updateState(ViewAllCommentAndRateActivity activity, LoadState state) {
    activity.showState(state, null);
  }

  // Fills in the avatar URL of every comment that carries a user id
  static void fillAvatarUrls(ViewAllCommentAndRateActivity activity) {
    // The list is cast to CommentItem, so it must hold only that type.
    for (CommentItem item : (List<CommentItem>) activity.commentList) {
      String uid = item.getUid();
      // Items with a null or empty uid keep their current avatar URL; each other item gets one
      // built from its uid and the size "small".
      if (!TextUtils.isEmpty(uid)) {
        HashMap map = new HashMap();
        map.put("uid", uid);
        map.put("size", "small");
        item.setAvatarUrl(NetworkUtils.buildUrl("https://files.app.example/avatar.php", map));
      }
    }
  }
}
