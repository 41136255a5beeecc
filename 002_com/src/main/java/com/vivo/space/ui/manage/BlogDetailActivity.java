/*
 * Shows one blog post above a paged, refreshable list of its comments, and lets the user reply,
 * share or, for their own post, delete. loadComments sends the current page through a
 * NetConnectTask, and CommentParser2 parses the response. onResult then fills the header from the
 * parsed blog and either replaces or appends adapter data, moving currentPage back when a page
 * fails. A reply passes through ActionDispatcher to a reflection method, then to login with
 * request code 38, then to a BlogHelper check. After that, onCommentClick opens the input panel
 * for the stored replyTarget, and onFeelingSubmit posts the reply and reloads page 1. The input
 * and share panels share one Animator field, so a new slide starts only when no animation is
 * running.
 */
package com.vivo.space.ui.manage;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.func.share.EatTouchEventView;
import com.vivo.space.func.share.ShareActions;
import com.vivo.space.func.share.SharePanel;
import com.vivo.space.func.share.TouchEventListener;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.CommentParser2;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.Blog;
import com.vivo.space.jsonparser.data.BlogDetail;
import com.vivo.space.component.jsonparser.ParseError;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.ui.manage.personal.PersonalCenterActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.ContentPicker;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.anim.AnimatorUtils;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.web.command.InputRequest;
import com.vivo.space.widget.BlogClickListener;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;
import com.vivo.space.widget.itemview.BlogDetailListener;
import com.vivo.space.widget.itemview.BlogListAdapter;
import com.vivo.space.widget.web.FacePreview;
import com.vivo.space.widget.web.FeelingEditListener;
import com.vivo.space.widget.web.WebDataCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class BlogDetailActivity extends BaseActivity implements View.OnClickListener, NetConnectTask.ResultListener, TouchEventListener, ShareActions,
        LoginManager.LoginResultListener, LoadMoreListener, BlogClickListener, BlogDetailListener, WebDataCallback, FeelingEditListener {

    Context context = this;

    /**
     * A retry reloads the same currentPage, so after a failed first load it requests page 1 again.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadComments();
        }
    };

    /* 发帖 */
    FriendParser replyData;
    /**
     * Kept so a new submission can cancel one still running; onDestroy does not cancel it.
     */
    private NetConnectTask replyRequest;

    /**
     * At most one comment request runs at a time: loadComments cancels a running one before
     * starting the next.
     */
    private NetConnectTask commentRequest;
    private CommentParser2 commentParser;

    /* 评论 */
    LoadMoreListView commentList;
    BlogListAdapter commentAdapter;

    /* 输入框&&表情 */
    ContentPicker inputHelper;
    private EatTouchEventView eatTouchView;
    private View inputView;

    /* 分享 */
    private SharePanel sharePanel;

    /* 显示帖子浮层 */
    private LinearLayout actionBar;
    private TextView deleteButton;
    private TextView replyButton;
    private TextView shareButton;

    private RelativeLayout inputLayout;

    /**
     * Either the Blog being replied to or a BlogDetail comment, set by requestVerify before login
     * and copied into the InputRequest by onCommentClick.
     */
    private Object replyTarget;
    /**
     * This object and blogDataB are created in onCreate and handed to blogHelper only when the
     * viewer owns the blog.
     */
    FriendParser blogDataA;
    FriendParser blogDataB;

    private BlogHelper blogHelper;

    /**
     * Saved by onRefresh so a failed refresh can return currentPage to the page the user had
     * reached.
     */
    private int lastPage;

    /**
     * One-based number of the page the next loadComments call requests; onLoadMore raises it
     * before loading, and failures lower it again.
     */
    int currentPage;

    private LoadView loadView;
    private ImageView avatarView;
    private TextView userNameView;
    private TextView dateView;
    private TextView subjectView;
    private WebView contentView;
    private TextView commentCountView;
    Blog blog;
    private View sharePanelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detail);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.space_head_bar_bg));

        blogDataA = new FriendParser();
        blogDataB = new FriendParser();
        currentPage = 1;
        // A missing extra shows a toast and finishes, yet loadComments at the end of onCreate
        // still runs and returns early because blog is null.
        blog = (Blog) getIntent().getSerializableExtra("com.vivo.space.ikey.BLOG_ITEM");
        if(null == blog){
            Toast.makeText(this, "blog is null error",Toast.LENGTH_SHORT).show();
            finish();
        } else {
            headerView = (HeaderView) findViewById(R.id.header_view);
            headerView.setVisibility(View.VISIBLE);
            findViewById(R.id.shadow).setVisibility(View.VISIBLE);

            Resources resources = getResources();
            headerView.setLeftImage(resources.getDrawable(R.drawable.back_icon));
            headerView.setMiddleTitles(resources.getString(R.string.shequ_cehua));
       
            loadView = (LoadView) findViewById(R.id.loadview);
            commentList = (LoadMoreListView) findViewById(R.id.comment_list);
            commentList.setDivider(context.getResources().getDrawable(R.color.main_bg));
            commentList.initLoadMore();
            commentList.addDividerFooter(R.dimen.call_footer_height, R.color.footer_divider_color);
            commentList.setLoadMoreListener(this);
    
            commentList.initRefreshHeader();
            commentList.setRefreshListener(this);
    
            commentParser = new CommentParser2(context);
            commentAdapter = new BlogListAdapter(context);
            commentAdapter.setViewTypes(1, 70);
            commentAdapter.setItemCallback(this);
            commentList.setAdapter(commentAdapter);
    
            eatTouchView = (EatTouchEventView) findViewById(R.id.eat_touch);
            eatTouchView.setTouchListener(this);
         
            showLoadState(LoadState.LOADING, null);
            inputLayout = (RelativeLayout) findViewById(R.id.input_layout);
            inputView = LayoutInflater.from(this).inflate(R.layout.vivospace_input, null);
            inputView.setTag(4081);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            inputLayout.addView(inputView, lp);
            FacePreview facePreview = new FacePreview(this);
            facePreview.setId(R.id.face_picker);
            facePreview.setTag(4082);
            facePreview.setBackgroundResource(R.drawable.feeling_face_preview);
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            inputLayout.addView(facePreview, lp);
            inputHelper = new ContentPicker(this);
            inputHelper.configure(false, false);
            inputHelper.attach(inputLayout, true);
            inputHelper.setFeelingEditListener(this);
            inputHelper.setWebDataCallback(this);
    
            actionBar = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.detail_action_bar, null);
            actionBar.setVisibility(View.GONE);
            deleteButton = (TextView) actionBar.findViewById(R.id.action_del);
            replyButton = (TextView) actionBar.findViewById(R.id.action_reply);
            shareButton = (TextView) actionBar.findViewById(R.id.action_share);
            // Ownership decides three things: the delete button is shown, blogHelper is created,
            // and long-pressing a comment marks it for deletion.
            boolean isLoginUser = AccountManager2.getInstance().isCurrentUser(blog.getUserId());
            if (!isLoginUser) {
                deleteButton.setVisibility(View.GONE);
            } else {
                blogHelper = new BlogHelper(this);
                blogHelper.setDataA(blogDataA);
                blogHelper.setDataB(blogDataB);
            }
            deleteButton.setOnClickListener(this);
            replyButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
    
            RelativeLayout contentRlayout = (RelativeLayout) findViewById(R.id.content_layout);
            // The action bar sits at the bottom of the content layout with the footer height, the
            // same dimension used for the list's divider footer.
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.call_footer_height));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentRlayout.addView(actionBar, lp);
            if (isLoginUser) {
                VLog.d("BlogDetailActivity", "isLoginUser setOnItemLongClickListener");
                commentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
                        commentAdapter.setDelItemSelected(postion);
                        return true;
                    }
                });
            }
            View header = LayoutInflater.from(this).inflate(R.layout.comment_header_view, null);
            commentList.addHeaderView(header);
            avatarView = (ImageView) header.findViewById(R.id.comment_avatar_view);
            userNameView = (TextView) header.findViewById(R.id.comment_username_view);
            dateView = (TextView) header.findViewById(R.id.blog_date_view);
            subjectView = (TextView) header.findViewById(R.id.comment_subject_view);
            commentCountView = (TextView) header.findViewById(R.id.comment_count_view);
            contentView = (WebView) header.findViewById(R.id.comment_content_web_view);
            
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the author's personal center, passing the blog's user id for both the
                    // first and third extras.
                    Bundle extras = PersonalCenterActivity.setExtras(blog.getUserId(), blog.getUserName(), blog.getUserId());
                    Intent intent = new Intent(context, PersonalCenterActivity.class);
                    intent.putExtras(extras);
                    BlogDetailActivity.this.startActivity(intent);
                }
            });
           
        }
        loadComments();
    }

    /**
     * Fills the list header from a parsed Blog and ignores null. The WebView cache is cleared and
     * the message is loaded as HTML with a null base URL. The comment count comes from the same
     * parser that produced the blog.
     */
    private void bindBlog(Blog blog) {
        if (blog != null) {
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getAvatarUrl(blog.getUserId(), "small"), avatarView, ImageOptions.DEFAULT_OPTIONS);
            userNameView.setText(blog.getUserName());
            dateView.setText(blog.getDateline());
            subjectView.setText(blog.getSubject());
            contentView.clearCache(true);
            contentView.loadDataWithBaseURL(null, blog.getMessage(), "text/html", "utf-8", null);
            if (commentParser != null) {
                commentCountView.setText(getString(R.string.comment_count_text, commentParser.getCommentCount()));
            }
        }
    }

    /**
     * Sends page currentPage with 20 comments per page for this blog and its owner's uid; the
     * result arrives in onResult with commentParser as the parser.
     */
    protected final void loadComments() {
        if (blog == null) {
            VLog.e("BlogDetailActivity", "mBlog is null");
            return;
        }
        if (commentRequest != null && commentRequest.isRunning()) {
            commentRequest.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(currentPage));
        params.put("id", blog.getBlogId());
        params.put("uid", blog.getUserId());
        params.put("perpage", "20");
        commentRequest = new NetConnectTask(context, this, commentParser, UrlConstants.COMMENT_LIST_URL, params);
        commentRequest.execute();
    }

    @Override
    public void onLoadMore() {
        if (!commentParser.isLastPage()) {
            currentPage++;
            loadComments();
        } else {
            commentList.disableLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        // Example: refreshing from page 3 sets lastPage to 3 and requests page 1; if that request
        // returns no data, onResult puts currentPage back to 3.
        lastPage = currentPage;
        currentPage = 1;
        loadComments();
    }
    
    /**
     * Only four states change the load view; any other state is logged and loadView keeps its
     * previous state.
     */
    private void showLoadState(LoadState state, String msg) {
        boolean handled = false;
        switch (state) {
        case SUCCESS:
            commentList.setVisibility(View.VISIBLE);
            handled = true;
            break;
        case EMPTY:
            commentList.setVisibility(View.GONE);
            // The message text itself is never shown; a non-empty message only switches the tip
            // from "no comments" to the server-error tip.
            if (TextUtils.isEmpty(msg)) {
                loadView.setTipsResource(R.string.comment_no_comment_text, R.drawable.load_status_tips_repy);
            } else {
                loadView.setTipsResource(R.string.load_text_server_error, R.drawable.load_status_tips_repy);
            }
            // An empty result offers no reload, while FAILED installs retryClickListener.
            loadView.setReloadListener(null);
            handled = true;
            break;
        case LOADING:
            commentList.setVisibility(View.GONE);
            handled = true;
            break;
        case FAILED:
            commentList.setVisibility(View.GONE);
            loadView.setReloadListener(retryClickListener);
            handled = true;
            break;
        default:
            VLog.e("BlogDetailActivity", "I don't need this state " + state);
            break;
        }
        if (handled) {
            loadView.setState(state);
        }
    }
    
    @Override
    public void onResult(boolean success, String msg, int statusCode, Object data) {
        if (!success) {
            ParseError errorInfo = commentParser.getError();
            if (data != null) {
                // A non-null result is treated as the list of comments for the requested page.
                ArrayList comments = (ArrayList) data;
                if (!hasComments()) {
                    if (comments == null || comments.isEmpty() ) {
                        // The parser's blog decides between an empty screen and a post that has no
                        // comments yet.
                        if(commentParser.getBlog() == null){
                            if (errorInfo != null) {
                                showLoadState(LoadState.EMPTY, errorInfo.getMessage());
                            } else {
                                 showLoadState(LoadState.EMPTY, null);
                            }
                        } else {
                            bindBlog(commentParser.getBlog());
                            showLoadState(LoadState.SUCCESS, null);
                            actionBar.setVisibility(View.VISIBLE);
                            commentList.finishRefreshSilently();
                        }
                    } else {
                        // setData(true, …) is used for the first load and for refresh. Load-more
                        // pages go through addData(comments).
                        commentAdapter.setData(true, comments);
                        bindBlog(commentParser.getBlog());
                        showLoadState(LoadState.SUCCESS, null);
                        actionBar.setVisibility(View.VISIBLE);
                        commentList.finishRefreshSilently();
                    }
                } else {
                    // When comments are already shown, an empty page with a parser error only
                    // shows a toast, and the list keeps what it has.
                    if (comments.isEmpty() && errorInfo != null) {
                        Toast.makeText(context, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // A pending pull-to-refresh replaces the whole list and re-enables load-more,
                    // which an earlier last page may have disabled.
                    if (commentList.isRefreshPending()) {
                        commentAdapter.setData(true, comments);
                        bindBlog(commentParser.getBlog());
                        commentList.finishRefreshSilently();
                        commentList.enableLoadMore();
                    } else {
                        commentAdapter.addData(comments);
                    }
                }
                
                // After any page that returned data, the parser's last-page flag decides whether
                // load-more stays available.
                if (commentParser.isLastPage()) {
                    commentList.disableLoadMore();
                } else {
                    commentList.showLoadError(false);
                }
            } else if (hasComments() && data == null) {
                boolean error = false;
                if (errorInfo != null) {
                    error = true;
                    Toast.makeText(context, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Restore the page number and reset the refresh or load-more state
                if (commentList.isRefreshPending()) {
                    // Example: a failed refresh from page 3 sets currentPage back to 3, while a
                    // failed load-more of page 4 lowers it to 3, so the next attempt asks for the
                    // same page.
                    currentPage = lastPage;
                    // When the parser gave an error, it has already been shown as a toast; passing
                    // !error tells the list that none was reported.
                    commentList.finishRefresh(!error);
                } else {
                    currentPage --;
                    commentList.showLoadError(!error);
                }
            } else if (!hasComments() && data == null) {
                if (commentParser.getBlog() == null) {
                    // With nothing displayed and no blog parsed, a status code of 300 shows the
                    // EMPTY screen and any other code shows FAILED with a retry.
                    if (statusCode == 300) {
                        if (errorInfo != null) {
                            showLoadState(LoadState.EMPTY, errorInfo.getMessage());
                        } else {
                            showLoadState(LoadState.EMPTY, null);
                        }
                    } else {
                        showLoadState(LoadState.FAILED, null);
                    }
                }
            }
        }
        
        // Runs for every response, whichever branch was taken, so the list never keeps a loading
        // indicator.
        commentList.clearLoading();
    }

    /**
     * Counts what the adapter holds, so it reflects comments already displayed rather than the
     * latest response.
     */
    private boolean hasComments() {
        return commentAdapter.getCount() > 0;
    }

    private HeaderView headerView;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commentRequest != null && commentRequest.isRunning()) {
            commentRequest.cancel();
        }
        if (sharePanel != null) {
            sharePanel.hide();
        }
        LoginManager.getInstance().release();
    }

    @Override
    public void onBlogDetailClick(BlogDetail blogDetail) {
        // The method is named by a string that must match replyBlogItem below, so renaming one
        // requires renaming the other.
        ActionDispatcher.getInstance().dispatch(context, new Object[] { this, "replyBlogItem", blogDetail });
    }

    @ReflectionMethod
    private void replyBlog(Blog blog) {
        requestVerify(blog);
    }

    @ReflectionMethod
    private void replyBlogItem(BlogDetail blogDetail) {
        requestVerify(blogDetail);
    }

    @Override
    public void onCommentClick(int groupPos) {
        InputRequest req = new InputRequest();
        req.mMinContent = 1;
        req.mMaxContent = 30000;
        req.mInputObj = replyTarget;
        inputHelper.show(req);
        AnimatorUtils.floatingUp(context, inputLayout, inputView, eatTouchView, null, actionBar);
    }

    private void requestVerify(Object obj) {
        // The target is stored before login so that whichever path later opens the input
        // (onCommentClick from onActivityResult or from the BlogHelper callbacks) replies to it.
        // Request code 38 is the one onActivityResult checks.
        replyTarget = obj;
        LoginManager.getInstance().login(this, this, 38);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.action_share:
            VLog.d("BlogDetailActivity", "shareHelper");
            // The panel is created once and reused; its view is rebuilt on each share with the
            // parser's current share fields.
            if (sharePanel == null) {
                sharePanel = new SharePanel(context);
                sharePanel.setShareActions(this);
            }
            String title = commentParser.getShareTitle();
            String content = commentParser.getShareContent();
            String url = commentParser.getShareUrl();
            String image = commentParser.getShareImage();
            String thumb = commentParser.getShareThumb();
            // Without a share title, the share button does nothing.
            if (!TextUtils.isEmpty(title)) {
                sharePanelView = sharePanel.createPanelView(url, title, thumb, content, image, 2131559786);
                inputLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPanelHide();
                    }
                });
                // Setting a click listener, even a null one, makes the panel clickable, so taps on
                // it are consumed and do not reach the inputLayout listener that hides it.
                sharePanelView.setOnClickListener(null);
                // The panel view is added to inputLayout only the first time; adding a view that
                // already has a parent would throw.
                if (sharePanelView.getParent() == null) {
                    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    inputLayout.addView(sharePanelView, lp);
                }
                sharePanelView.setVisibility(View.VISIBLE);
                AnimatorUtils.floatingUp(context, inputLayout, sharePanelView, eatTouchView, null, actionBar);
            }
            break;
        case R.id.action_reply:
            VLog.d("BlogDetailActivity", "replyBlog");
            ActionDispatcher.getInstance().dispatch(context, new Object[] { this, "replyBlog", blog });
            break;
        case R.id.action_del:
            // targetObject and the dialog come from the base activity; the delete confirmation
            // acts on this blog.
            targetObject = blog;
            initDialog();
            showMessageDialog(2131558510);
            break;
        default:
            break;
        }

    }

    @Override
    public void onDataResult(Object requestObj) {
        VLog.d("BlogDetailActivity", "mBlogHelper:" + blogHelper);
        if (requestObj instanceof Blog) {
            Blog blog = (Blog) requestObj;
            showLoadingProgressDialog(R.string.member_request_verify);
            blogHelper.requestBlog(blog, blogCallback);
        } else if (requestObj instanceof BlogDetail) {
            BlogDetail blogDetail = (BlogDetail) requestObj;
            // The click position is captured before the request and passed to onCommentClick when
            // the check allows the reply.
            final int pos = blogDetail.getClickPos();
            showLoadingProgressDialog(R.string.member_request_verify);
            blogHelper.requestDetail(blogDetail, new NetConnectTask.ResultListener() {
                @Override
                public void onResult(boolean success, String errorMsg, int statusCode, Object data) {
                    progressDialogDismiss();
                    if (success) {
                        FriendParser parser = (FriendParser) data;
                        // The check follows the same rule as blogCallback: a friend count of "0"
                        // with more than zero blogs blocks the reply with a dialog, and any other
                        // result, including a failed request, opens the input.
                        if (parser.getFriendCount() != null && parser.getFriendCount().getMessage() != null && "0".equals(parser.getFriendCount().getMessage())) {
                            int blogCount = 0;
                            if (parser.getBlogCount() != null && parser.getBlogCount().getMessage() != null) {
                                blogCount = Integer.parseInt(parser.getBlogCount().getMessage());
                            }
                            if (blogCount > 0) {
                                showMessageDialog(R.string.comment_cant_follow);
                                onLoginResult(R.drawable.ic_comment_comment);
                                return;
                            }
                        }
                    }
                    onCommentClick(pos);
                }
            });
        } else if (requestObj == null && inputLayout.getVisibility() == View.VISIBLE) {
            inputLayout.setVisibility(View.GONE);
            eatTouchView.setVisibility(View.GONE);
            inputHelper.setEnabled(true);
        }

    }

    /**
     * Example: a friend count of "0" and a blog count of "5" shows the cannot-follow dialog and
     * stops. A friend count of "2", or a missing blog count (treated as 0), opens the input for
     * the post with position -1. A blog count that is not a number makes parseInt throw.
     */
    private NetConnectTask.ResultListener blogCallback = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean success, String errorMsg, int statusCode, Object data) {
            progressDialogDismiss();
            if (success) {
                FriendParser parser = (FriendParser) data;
                if (parser.getFriendCount() != null && parser.getFriendCount().getMessage() != null && "0".equals(parser.getFriendCount().getMessage())) {
                    int blogCount = 0;
                    if (parser.getBlogCount() != null && parser.getBlogCount().getMessage() != null) {
                        blogCount = Integer.parseInt(parser.getBlogCount().getMessage());
                    }
                    if (blogCount > 0) {
                        showMessageDialog(R.string.comment_cant_follow);
                        onLoginResult(R.drawable.ic_comment_comment);
                        return;
                    }
                }
            }
            onCommentClick(-1);
        }
    };

    @Override
    public void onPanelHide() {
        if (currentAnimator == null || !currentAnimator.isRunning()) {
            inputLayout.setClickable(false);
            currentAnimator = AnimatorUtils.sinkingDown(context, inputLayout, sharePanelView, eatTouchView, null, actionBar, null, -1);
        }
    }

    private NetConnectTask.ResultListener replyCallback = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean success, String errorMsg, int statusCode, Object data) {
            progressDialogDismiss();
            // After a reply succeeds, the list restarts at page 1 so the new comment is loaded; a
            // failure only shows a toast, since the input was already hidden at submit.
            if (success) {
                Toast.makeText(context, R.string.reply_success, Toast.LENGTH_SHORT).show();
                currentPage = 1;
                loadComments();
                inputHelper.hide();
            } else {
                Toast.makeText(context, R.string.reply_fail, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Shared by the input and share panels: any new sink animation starts only when the previous
     * one has finished.
     */
    private Animator currentAnimator;

    @SuppressWarnings("unchecked")
    @Override
    public void onFeelingSubmit(HashMap outputs, ArrayList imageUris) {
        // A new submission cancels one still running, so only the latest reply is sent.
        if (replyRequest != null && replyRequest.isRunning()) {
            replyRequest.cancel();
        }
        String message = (String) outputs.get("content");
        HtmlFilter.getInstance();
        // The typed content goes through HtmlFilter before it is added to the request parameters.
        message = HtmlFilter.filter(message, true);
        VLog.d("BlogDetailActivity", "reply blogs " + message);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("message", message);
        params.put("commentsubmit", "true");
        
        String id;
        String cid = "";
        InputRequest request = (InputRequest) outputs.get("request");
        // A reply to a comment sends both the blog id and the comment's cid; a reply to the post
        // sends only the blog id.
        if (request.mInputObj instanceof BlogDetail) {
            BlogDetail detail = (BlogDetail) request.mInputObj;
            id = detail.getBlogId();
            cid = detail.getCid();
        } else {
            id = ((Blog) request.mInputObj).getBlogId();
        }
        
        params.put("id", id);
        if (!TextUtils.isEmpty(cid)) {
            params.put("cid", cid);
        }
        
        // One parser is created lazily and reused for every reply request.
        if (replyData == null) {
            replyData = new FriendParser();
        }
        replyRequest = new NetConnectTask(this, replyCallback, replyData, UrlConstants.COMMENT_SUBMIT_URL, params);
        replyRequest.setRequestMethod(1);
        replyRequest.execute();
        inputHelper.hide();
    }

    @Override
    public void onShareToggle(boolean show) {
        if (show) {
            if (currentAnimator == null || !currentAnimator.isRunning()) {
                currentAnimator = AnimatorUtils.sinkingDown(context, inputLayout, inputView, eatTouchView, null, actionBar, null, -1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back press closes an open panel first and only leaves the activity when nothing was
        // open.
        if (!dismissPanels()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onTouch(MotionEvent me) {
        inputHelper.hide();
        dismissPanels();
    }

    /**
     * Checks the input helper first; otherwise, when inputLayout is visible, slides the input view
     * down and also hides the share panel if it is shown. Returns true whenever it handled
     * something, so the caller consumes the event.
     */
    private boolean dismissPanels() {
        if (inputHelper.isShowing()) {
            inputHelper.dismiss();
            return true;
        } else if (inputLayout.getVisibility() == View.VISIBLE) {
            onShareToggle(true);
            if (sharePanelView != null && sharePanelView.getVisibility() == View.VISIBLE) {
                onPanelHide();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onLoginResult(int type) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        VLog.d("BlogDetailActivity", "requestCode " + requestCode + "," + data);
        // Share results are handled first and end processing; every other result also reaches
        // ActionDispatcher.
        if (handleShareResult(requestCode, resultCode, data)) {
            return;
        }
        ActionDispatcher.getInstance().dispatchActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 38 matches the login started in requestVerify; the input opens only
            // when the stored ID-verify preference is true. onCommentClick ignores the code it
            // receives.
            if (requestCode == 38) {
                boolean isMobileVerified = PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false);
                if (isMobileVerified) {
                    onCommentClick(requestCode);
                }
            }
        }
    }
}
