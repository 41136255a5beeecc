/*
 * Builds the tab's view on first request and loads the board through a parser told whether the
 * board is the signed-in user's. Load-more raises the page counter before each request, and a
 * failed later page lowers it again; page 1 replaces the rows and decides between the empty and
 * shown states, while later pages are appended. Replies use a task and parser of their own, so a
 * board load and a reply can run at once, and a sent reply reloads from page 1. release cancels
 * both.
 */
package com.vivo.space.ui.manage.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.func.share.EatTouchEventView;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.MsgBoardParser;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.MsgBoardItem;
import com.vivo.space.jsonparser.data.PublishResult;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.ImageBrowseItem;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.widget.DominoScrollListener;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;
import com.vivo.space.widget.MsgBoardItemListener;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.obveto.NetConnectTask;

/**
 * The personal centre's message-board tab: the user's board, 20 messages a page. A reply (after
 * the phone check, request 40) is typed in a box over the screen; while it is being sent the
 * screen's touch layer keeps other touches off, and back stops the sending.
 */
final class MessagePanelPage implements NetConnectTask.ResultListener<Object>, LoadMoreListener,
        MsgBoardItemListener, DominoScrollListener, ImageBrowseItem {
    private final PersonalCenterActivity activity;
    private final String userId;
    /**
     * Told at construction whether userId is the current user; its last-page flag and error info
     * are read after every board answer.
     */
    private final MsgBoardParser parser;
    /**
     * Kept apart from the board parser so a reply's error is never read as a board error.
     */
    private final FriendParser replyParser = new FriendParser();
    private FrameLayout root;
    private LoadMoreListView listView;
    private LoadView loadView;
    private BlogListAdapter adapter;
    /**
     * The running board load, cancelled when a new one starts or on release.
     */
    private NetConnectTask request;
    /**
     * Non-null exactly while a reply is being sent; back and release test it.
     */
    private NetConnectTask replyRequest;
    private EatTouchEventView touchView;
    /**
     * The message being replied to, kept while the phone check runs.
     */
    private MsgBoardItem replyTarget;
    /**
     * The 1-based board page last asked for.
     */
    private int page = 1;

    MessagePanelPage(PersonalCenterActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
        this.parser = new MsgBoardParser(AccountManager2.getInstance().isCurrentUser(userId), activity);
    }

    /**
     * The screen's layout and its touch layer: the layer is shown over the layout while a reply is
     * being sent, keeping its touches off.
     */
    void setTouchViews(ViewGroup container, EatTouchEventView touchView) {
        // May stay null; every use below checks for it.
        this.touchView = touchView;
    }

    /** The page's view, made on the first call, which also loads the first page. */
    View getView() {
        // Later calls return the same view without loading again.
        if (root != null) {
            return root;
        }
        root = new FrameLayout(activity);
        listView = new LoadMoreListView(activity);
        loadView = new LoadView(activity);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(loadView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new BlogListAdapter(activity);
        adapter.setViewTypes(1, Item.MSG_BOARD_LIST_ITEM_TYPE);
        adapter.setItemCallback(this);
        listView.initLoadMore();
        listView.setLoadMoreListener(this);
        listView.setAdapter(adapter);
        // The loading state is set before the request, so the list stays hidden until page 1
        // arrives.
        setState(LoadState.LOADING);
        load();
        return root;
    }

    private void load() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // With page 3 and 20 per page, messages 41 to 60 are asked for.
        params.put("page", String.valueOf(page));
        params.put("perpage", "20");
        if (!TextUtils.isEmpty(userId)) {
            params.put("uid", userId);
        }
        request = new NetConnectTask(activity, this, parser, UrlConstants.MESSAGE_BOARD_URL, params);
        request.execute();
    }

    private void setState(LoadState state) {
        listView.setVisibility(state == LoadState.SUCCESS ? View.VISIBLE : View.GONE);
        loadView.setVisibility(state == LoadState.SUCCESS ? View.GONE : View.VISIBLE);
        if (state == LoadState.EMPTY) {
            ParseError error = parser.getErrorInfo();
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                loadView.setTipsWithIcon(error.getMessage(), R.drawable.space_ui_tips_friends);
            } else {
                loadView.setTipsResource(R.string.message_board_nodata, R.drawable.space_ui_tips_friends);
            }
            // An empty board offers no reload; a failed one gets a reload that restarts from page
            // 1.
            loadView.setReloadListener(null);
        } else if (state == LoadState.FAILED) {
            loadView.setReloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    setState(LoadState.LOADING);
                    load();
                }
            });
        }
        loadView.setState(state);
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        // A null root means the view was never built, so there are no widgets to update.
        if (activity.isFinishing() || root == null) {
            return;
        }
        listView.clearLoading();
        // A failure with nothing shown yet turns the whole tab to the failed state. With rows
        // already shown, the counter is stepped back instead, so if page 3 fails the next
        // load-more asks for page 3 again.
        if (networkError || result == null) {
            if (adapter.getCount() == 0) {
                setState(LoadState.FAILED);
            } else {
                page--;
                listView.showLoadError(true);
            }
            return;
        }
        ArrayList list = (ArrayList) result;
        // Page 1 replaces all rows, as after a reload or a sent reply; only here are the empty and
        // shown states decided.
        if (page == 1) {
            adapter.setData(true, list);
            setState(list.isEmpty() ? LoadState.EMPTY : LoadState.SUCCESS);
        } else {
            adapter.addData(list);
        }
        if (parser.isLastPage()) {
            listView.disableLoadMore();
        } else {
            listView.enableLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        // No request is made once the parser has reported the last page.
        if (parser.isLastPage()) {
            listView.disableLoadMore();
            return;
        }
        page++;
        load();
    }

    /** A reply to item: allowed after the phone check, which calls back request 40. */
    @Override
    public void onReplyClick(MsgBoardItem item) {
        replyTarget = item;
        // Request code 40 identifies this check when it answers.
        LoginManager.getInstance().checkPhoneVerify(activity, activity, 40);
    }

    @Override
    public void onReplyRequested(Object data) {
        if (data instanceof MsgBoardItem) {
            onReplyClick((MsgBoardItem) data);
        }
    }

    /** The phone check passed: the reply box opens for the message picked. */
    void onReplyPermitted() {
        // Without a picked message there is nothing to reply to, so no box opens.
        if (replyTarget == null) {
            return;
        }
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed first, so blank input closes the box without sending.
                        String text = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(text)) {
                            sendReply(text);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void sendReply(String text) {
        // One reply at a time: a reply still running is cancelled.
        if (replyRequest != null && !replyRequest.isCanceled()) {
            replyRequest.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("message", HtmlFilter.filter(text, true));
        params.put("commentsubmit", "true");
        params.put("idtype", "uid");
        // The reply is addressed by the picked message's uid and cid.
        params.put("uid", replyTarget.getUid());
        params.put("cid", replyTarget.getCid());
        replyRequest = new NetConnectTask(activity, UrlConstants.MESSAGE_BOARD_URL, params, 1);
        replyRequest.setParser(replyParser);
        replyRequest.setCallback(new NetConnectTask.ResultListener<Object>() {
            @Override
            public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
                onReplyResult(networkError, errorMessage, result);
            }
        });
        replyRequest.execute();
        // The touch layer goes up once the send has started and comes down when the send ends or
        // is stopped.
        if (touchView != null) {
            touchView.setVisibility(View.VISIBLE);
        }
    }

    private void onReplyResult(boolean networkError, String errorMessage, Object result) {
        // Cleared first so that back no longer finds a send to stop; the layer is also dropped
        // before the finishing check.
        replyRequest = null;
        if (touchView != null) {
            touchView.setVisibility(View.GONE);
        }
        if (activity.isFinishing()) {
            return;
        }
        String message = networkError ? errorMessage : null;
        boolean sent = false;
        if (!networkError && result instanceof PublishResult) {
            message = ((PublishResult) result).getMessage();
            String status = ((PublishResult) result).getStatus();
            sent = !TextUtils.isEmpty(status) && status.contains("success");
        }
        // A parser error replaces the message but, unlike in the friend request answer, does not
        // undo a success.
        ParseError error = replyParser.getErrorInfo();
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        if (sent) {
            // A sent reply reloads the board from page 1, replacing the rows.
            page = 1;
            load();
        }
    }

    /** Back while a reply is being sent stops it: true when it did. */
    boolean handleBackPressed() {
        if (replyRequest != null) {
            replyRequest.cancel();
            replyRequest = null;
            if (touchView != null) {
                touchView.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldInterceptFling(float velX, float velY) {
        // True for a negative vertical velocity or when the list is missing or hidden. Otherwise
        // true only at the list's very top: the first row is shown and its top is not above the
        // padding, so top 0 with padding 0 counts and top -5 does not.
        if (velY < 0 || listView == null || listView.getVisibility() != View.VISIBLE) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    @Override
    public void scrollToTop() {
        if (listView != null) {
            listView.scrollToTop();
        }
    }

    @Override
    public void release() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        // Also stops a reply being sent and takes the touch layer down.
        handleBackPressed();
    }
}
