/*
 * Shows the private-letter conversation with one user and lets the current user reply from an
 * input bar pinned to the bottom of the screen. onCreate reads the receiver's name, id and pmid
 * from the intent. It wires one LoadMoreListView to an adapter, an EditController and a
 * SendController that all share that list, attaches the input bar and face preview, and then
 * starts the first page request. Page results arrive through requestCallback. Keyboard callbacks
 * switch between browsing, where the load-more header and scroll listener are attached, and edit
 * mode, where they are removed and a reply counter bar appears. Submitted text is HTML-filtered
 * and handed to the SendController together with sendCallback.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.adapter.PrivateMessageAdapter;
import com.vivo.space.jsonparser.PrivateMessageParser;
import com.vivo.space.jsonparser.data.PrivateMessageListItem;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.ContentPicker;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.web.command.InputRequest;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.editcontrol.EditController;
import com.vivo.space.widget.web.FacePreview;
import com.vivo.space.widget.web.FeelingEditListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PrivateLetterSendActivity extends BaseActivity implements KeyboardListener, ReplyCountListener, FeelingEditListener {

    Context context = this;

    private RelativeLayout rootLayout;

    private View replyView;
    private TextView replyCountText;

    /**
     * Used both as the header title and as the only recipient of every message sent from this
     * screen.
     */
    private String toUserName;

    /**
     * Both come from intent extras. toUserId is sent as "touid" and given to the adapter, while
     * fromPmid is only logged in this class.
     */
    String fromPmid, toUserId;

    HeaderView header;

    LoadView loadView;

    LoadMoreListView listView;
    PrivateMessageAdapter adapter;
    View loadMoreHeader;
    ProgressBar headerProgress;
    TextView headerText;
    private NetConnectTask loadRequest;
    private EditController editController;
    /**
     * Kept as a field so onKeyboardHidden can reattach the same listener instance that
     * onKeyboardShown detached.
     */
    private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);
    SendController sendController;

    PrivateMessageParser messageParser;

    /**
     * Holds the filter(data, false) form of the last submitted text. The text actually sent is the
     * filter(data, true) form.
     */
    String content;

    View inputBar;
    ContentPicker inputController;
    /**
     * Receives the results of every loadRequest started by loadMessages.
     */
    private NetConnectTask.ResultListener requestCallback = new SendRequestCallback(this);
    ReplyInputCallback pendingTask;

    int count;

    /**
     * Sent as the "page" parameter on each loadMessages call. It is not modified in this class,
     * but it is package-private, so helpers in this package can change it.
     */
    int pageNumber = 10000;

    PrivateMessageListItem messageItem;
    /**
     * Installed on the load view only in the FAILED state, so a tap there can start a reload.
     */
    private View.OnClickListener retryListener = new ReloadClickListener(this);

    /**
     * The list, header and editing controllers must all be created before the SendController,
     * because it is handed the list, header, adapter and EditController. The load request is
     * started last, after the loading state is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_ui_ma_pe_private_letter_sendactivity);
        StatusBarUtils.setColor(this, Color.WHITE);
        Intent intent = getIntent();
        toUserName = intent.getStringExtra("com.vivo.space.ikey.USER_NAME");
        toUserId = intent.getStringExtra("com.vivo.space.ikey.USER_ID");
        fromPmid = intent.getStringExtra("com.vivo.space.ikey.PMID");
        messageParser = new PrivateMessageParser(context);
        VLog.d("PrivateLetterSendActivity", "mToUserName:" + toUserName + ",mToUid:" + toUserId + " mFromPmid " + fromPmid);

        header = (HeaderView) findViewById(R.id.header_layout);
        header.setVisibility(View.VISIBLE);
        findViewById(R.id.listview_linearlayout).setVisibility(View.VISIBLE);
        header.setLeftImage(getResources().getDrawable(R.drawable.space_lib_return_image));
        header.setMiddleTitles(toUserName);
        header.setRightTitle(getString(R.string.compose_mail));
        header.setRightTitleColor(context.getResources().getColor(R.color.jy_text_page_title_color));

        loadView = (LoadView) findViewById(R.id.load_view_layout);
        loadView.setVisibility(View.VISIBLE);

        listView = (LoadMoreListView) findViewById(R.id.listview_layout);
        listView.setVisibility(View.VISIBLE);

        adapter = new PrivateMessageAdapter(this, toUserId);
        loadMoreHeader = LayoutInflater.from(this).inflate(R.layout.common_listview_loadmore_header, null);
        headerProgress = (ProgressBar) loadMoreHeader.findViewById(R.id.header_progressBar);
        headerText = (TextView) loadMoreHeader.findViewById(R.id.header_text);
        loadMoreHeader.setOnClickListener(new LoadMoreHeaderClickListener(this));
        // The default spacer is removed first so that the load-more row becomes the list's first
        // header.
        listView.removeHeaderSpacer();
        listView.addHeaderView(loadMoreHeader);
        listView.setOnScrollListener(scrollListener);
        // The header is added before setAdapter, which older ListView implementations require.
        listView.setAdapter(adapter);
        editController = new EditController();
        // The same EditController is shared by the list, the adapter and the SendController, so
        // all three see the same edit mode.
        editController.attachTo(listView);
        adapter.setEditController(editController);
        adapter.reload();

        sendController = new SendController(context, listView, null);
        sendController.setEditController(editController);
        sendController.setHeader(header);
        sendController.setAdapter(adapter);
        sendController.setCallback(this);

        rootLayout = (RelativeLayout) findViewById(R.id.listview_container);
        // The bar is inflated with no parent and pinned to the bottom of the container through
        // ALIGN_PARENT_BOTTOM.
        inputBar = LayoutInflater.from(this).inflate(R.layout.space_lib_common_input, null);
        LayoutParams inputBarParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        inputBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(inputBar, inputBarParams);
        FacePreview facePreview = new FacePreview(this);
        // The face preview gets a fixed resource id and is added to the same container before the
        // ContentPicker attaches to it.
        facePreview.setId(R.id.space_lib_select_face_pre_panel_id);
        facePreview.setBackgroundResource(R.drawable.space_lib_input_panel_bg);
        LayoutParams facePreviewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rootLayout.addView(facePreview, facePreviewParams);
        inputController = new ContentPicker(this);
        inputController.configure(false, false);
        inputController.attach(rootLayout, true);
        inputController.setFeelingEditListener(this);
        rootLayout.setVisibility(View.VISIBLE);
        configureInput();
        // Posting defers ShowInputRunnable until the bar has been attached and laid out.
        inputBar.post(new ShowInputRunnable(this));

        inputBar.findViewById(R.id.reply_edit).setOnFocusChangeListener(new InputStateListener(this));

        // The list stays hidden behind the loading view until a result changes the state.
        setLoadState(LoadState.LOADING);
        pendingTask = new ReplyInputCallback((byte) 0);
        loadMessages();

    }

    /**
     * Restarts the page request. Any unfinished earlier request is cancelled first, so only the
     * newest request reports to requestCallback. The parameters are subop=view, the receiver id,
     * the page number and perpage "20".
     */
    final void loadMessages() {
        recordStartTime();
        if (loadRequest != null && !loadRequest.isDone()) {
            loadRequest.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("subop", "view");
        params.put("touid", toUserId);
        params.put("page", String.valueOf(pageNumber));
        params.put("perpage", String.valueOf("20"));
        loadRequest = new NetConnectTask(this, requestCallback, messageParser,
                UrlConstants.PRIVATE_MESSAGE_LIST, params);
        loadRequest.start();
    }

    /**
     * Only SUCCESS, LOADING and FAILED are forwarded to loadView.setState. EMPTY hides both the
     * list and the load view and clears the retry listener. Any other state is logged and ignored.
     * For example, FAILED hides the list, installs retryListener and then shows the failed view.
     */
    protected final void setLoadState(LoadState state) {
        boolean callback = true;
        switch (state) {
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                listView.setVisibility(View.GONE);
                loadView.setVisibility(View.GONE);
                callback = false;
                loadView.setReloadListener((View.OnClickListener) null);
                break;
            case LOADING:
                listView.setVisibility(View.GONE);
                break;
            case FAILED:
                listView.setVisibility(View.GONE);
                loadView.setReloadListener(retryListener);
                break;
            default:
                VLog.e("PrivateLetterSendActivity", "I don't need this state " + state);
                callback = false;
                break;
        }
        if (callback) {
            loadView.setState(state);
        }
    }

    /**
     * Cancels a request that is still running and releases the SendController before the base
     * class tears down.
     */
    @Override
    protected void onDestroy() {
        if (loadRequest != null && !loadRequest.isDone())
            loadRequest.cancel();
        sendController.release();
        super.onDestroy();
    }

    /**
     * Inflates the reply bar only once. When it is added, it always shows the plain label and is
     * disabled, whatever count is. On later calls while attached, a count of 0 gives the plain
     * disabled label and a count of 3 gives "label(3)" and enables the click target.
     */
    private void updateReplyView(int count) {
        if (replyView == null) {
            replyView = LayoutInflater.from(this).inflate(R.layout.bbs_reply_view, null);
            replyView.setVisibility(View.VISIBLE);
            replyCountText = (TextView) replyView.findViewById(R.id.check_reply_txt);
            replyCountText.setText(R.string.viewPicText);
            replyView.findViewById(R.id.check_reply_layout).setOnClickListener(new ReplyViewClickListener(this));
        }
        // This changes rootLayout's own layout params, so the container aligns to the bottom of
        // its parent.
        final LayoutParams params = (LayoutParams) rootLayout.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (replyView.getParent() == null) {
            rootLayout.addView(replyView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            replyCountText.setText(R.string.viewPicText);
            replyView.findViewById(R.id.check_reply_layout).setEnabled(false);
            replyView.findViewById(R.id.check_reply_layout).setClickable(false);
        } else {
            if (count == 0) {
                replyCountText.setText(getString(R.string.viewPicText));
                replyView.findViewById(R.id.check_reply_layout).setEnabled(false);
                replyView.findViewById(R.id.check_reply_layout).setClickable(false);
            } else {
                replyCountText.setText(getString(R.string.viewPicText) + "(" + count + ")");
                replyView.findViewById(R.id.check_reply_layout).setEnabled(true);
                replyView.findViewById(R.id.check_reply_layout).setClickable(true);
            }
        }
    }

    /**
     * Only detaches the bar. The next updateReplyView call finds it without a parent and adds it
     * again.
     */
    private void removeReplyView() {
        if (replyView != null) {
            rootLayout.removeView(replyView);
        }
    }

    /**
     * Entering edit mode removes the load-more header and the scroll listener, so no paging can
     * start while editing. It also hides the picker and shows the reply bar with a count of 0.
     */
    @Override
    public final void onKeyboardShown() {
        editController.enterEditMode();
        listView.setClickable(true);
        listView.removeHeaderView(loadMoreHeader);
        listView.setOnScrollListener(null);
        inputController.hide();
        updateReplyView(0);
    }

    /**
     * Reverses onKeyboardShown. The header comes back with its progress and text hidden, and the
     * input limits are reset.
     */
    @Override
    public final void onKeyboardHidden() {
        editController.exitEditMode();
        listView.addHeaderView(loadMoreHeader);
        headerProgress.setVisibility(View.GONE);
        headerText.setVisibility(View.GONE);
        listView.setOnScrollListener(scrollListener);
        listView.setClickable(false);
        removeReplyView();
        configureInput();
    }

    /**
     * Both count callbacks simply redraw the reply bar with the new count.
     */
    @Override
    public final void onReplyCountChanged(int count) {
        updateReplyView(count);
    }

    @Override
    public final void onReplyCountUpdated(int count) {
        updateReplyView(count);
    }

    /**
     * Builds a fresh request capped at 510 characters. It runs at creation, when the keyboard
     * hides, on share toggle and when back leaves edit mode.
     */
    private void configureInput() {
        final InputRequest request = new InputRequest();
        request.mMaxContent = 510;
        inputController.setInputRequest(request);
    }

    /**
     * Reads the text from the "content" key and calls HtmlFilter.prepare() before each of the two
     * filter passes. The false pass is kept in content, and the true pass is sent to toUserName as
     * a one-element list.
     */
    @Override
    public final void onFeelingSubmit(HashMap checkoutData, ArrayList datas) {
        String data = (String) checkoutData.get("content");

        HtmlFilter.prepare();
        content = HtmlFilter.filter(data, false);
        HtmlFilter.prepare();
        data = HtmlFilter.filter(data, true);
        VLog.d("PrivateLetterSendActivity", "mToUserName:" + toUserName + " content " + data);
        sendController.send(Arrays.asList(toUserName), data, sendCallback, false);
    }

    /** The input bar was closed: its limits are set again for the next message. */
    @Override
    public final void onShareToggle(boolean show) {
        configureInput();
    }

    /**
     * Back is handled in order: leaving edit mode first, then closing the picker, then the default
     * behaviour. Each earlier step consumes the press.
     */
    @Override
    public void onBackPressed() {

        // leave the message edit mode before anything else
        if (editController != null && editController.getMode() == 4098) {
            // The SendController is cancelled, the list made non-clickable, the reply bar removed
            // and the input limits reset, without closing the screen.
            sendController.cancel();
            listView.setClickable(false);
            removeReplyView();
            configureInput();
            return;
        }

        if (inputController.isShowing()) {
            inputController.dismiss();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The empty state is shown, and the SendController cancelled, only when the data came from the
     * network and the adapter holds no rows. An empty result that did not come from the network
     * changes nothing.
     */
    @Override
    public final void onDataLoaded(boolean getDataFromNetwork) {
        if (getDataFromNetwork && adapter.getCount() == 0) {
            setLoadState(LoadState.EMPTY);
            sendController.cancel();
        }
    }

    boolean hasMessages() {
        return adapter.getCount() > 0;
    }

    /**
     * The scroll is posted so it runs after the list's pending layout.
     */
    void scrollToPosition(int position) {
        listView.post(new ScrollPositionRunnable(this, position));
    }

    /**
     * Field initializers run at construction, before onCreate, so sendCallback already exists when
     * onFeelingSubmit uses it.
     */
    private OnTabChangeListener sendCallback = new SendCallback(this);

}
