/*
 * Shows the message center's home list of message entries and keeps it current. onCreate wires the
 * list, the click and long-click listeners and a local receiver for new-message broadcasts, then
 * calls queryMessageFromDataBase, which runs HomeLoadTask in the background guarded by isQuerying.
 * Loaded rows arrive in pendingMessages, and showMessages moves them into messages before choosing
 * the list, the empty view or HIDE. A preference flag makes onResume re-query silently, and the
 * back key leads to the main tabs when the page was opened with the skip-to-manage extra.
 */
package com.vivo.space.msgcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.adapter.MessageHomeAdapter;
import com.vivo.space.jsonparser.data.MessageCenterInfo;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.utils.common.ActionDispatcher;
import com.vivo.space.widget.ActionDialog;
import com.vivo.space.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageCenterHomepageActivity extends BaseActivity {
    /**
     * May be null or open: a back press dismisses it first, and onDestroy releases it.
     */
    ActionDialog menu;
    MessageHomeAdapter adapter;
    Context context;
    /* 消息列表 */
    List messages;
    /**
     * Class type whose entry resetMessageEntry restores; only positive values act, and they index
     * the resource arrays at type minus 1.
     */
    int msgClassType;
    /**
     * Rows from the last query, held until showMessages is called with usePending true.
     */
    List pendingMessages;
    boolean isQuerying;
    Resources resources;
    private HeaderView headerView;
    private LoadView loadView;
    private ImageView emptyIcon;
    private LoadMoreListView listView;
    private TextView emptyText;
    private boolean fromManage;
    private BroadcastReceiver messageReceiver;

    HomeMessageHandler handler;
    private View.OnClickListener clickListener;
    /**
     * Whether the next query shows the loading view: true for the first query, false for
     * re-queries from onResume.
     */
    boolean showLoading;

    /**
     * The lists are created here so they exist before onCreate gives messages to the adapter.
     */
    public MessageCenterHomepageActivity() {
        messages = new ArrayList();
        pendingMessages = new ArrayList();
        isQuerying = false;
        fromManage = false;
        messageReceiver = new HomeMessageReceiver(this);
        clickListener = new HomeTabClickListener(this);
    }

    /**
     * Each of these helpers clears its flag so the next query can run normally; both always return
     * false.
     */
    static boolean resetShowLoading(MessageCenterHomepageActivity activity) {
        activity.showLoading = false;
        return false;
    }

    static boolean resetQuerying(MessageCenterHomepageActivity activity) {
        activity.isQuerying = false;
        return false;
    }

    protected void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        setContentView(R.layout.message_center_homepage);
        // Clears the update flag before the first query, so the onResume that follows onCreate
        // does not query a second time.
        PreferenceHelper2.getInstance().putBoolean("com.vivo.space.spkey.NEED_UPDATE_MESSAGE_HOMEPAGE", false);
        boolean fromManageIntent = false;
        fromManage = getIntent().getBooleanExtra("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", fromManageIntent);
        context = this;
        resources = getResources();
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.color_cccccc));
        handler = new HomeMessageHandler(this, getMainLooper());
        headerView = (HeaderView) findViewById(R.id.header_layout);
        headerView.setHeaderBackground(resources.getDrawable(R.drawable.vivospace_selector_item_bg));
        headerView.setTitle(R.string.message_center);
        emptyIcon = (ImageView) findViewById(R.id.message_empty_arrow);
        emptyText = (TextView) findViewById(R.id.message_empty_text);
        // The empty text and arrow show only when logged out; queryMessageFromDataBase hides them
        // once a login is seen, and nothing here shows them again.
        int emptyVisible = AccountManager2.getInstance().isLogin() ? View.GONE : View.VISIBLE;
        emptyText.setVisibility(emptyVisible);
        emptyIcon.setVisibility(emptyVisible);
        emptyText.setOnClickListener(new HomeManageClickListener(this));
        loadView = (LoadView) findViewById(R.id.loadview);
        listView = (LoadMoreListView) findViewById(R.id.message_list);
        // Both pull gestures are off, so the list changes only through queries, never from a pull.
        listView.disableBottomPull();
        listView.disableTopPull();
        listView.setDivider(null);
        // The adapter is built with messages, and showMessages later passes that same list again
        // through setMessages.
        adapter = new MessageHomeAdapter(context, messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HomeItemClickListener(this));
        listView.setOnItemLongClickListener(new HomeItemLongClickListener(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.space.action.RECEIVE_MESSAGE_INFO");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
        showLoading = true;
        queryMessageFromDataBase();
        StatisticsReporter.getInstance();
        StatisticsReporter.reportEvent("1108");
    }

    /**
     * Login state is read once and passed to HomeLoadTask. A call while isQuerying is set only
     * updates the empty views and starts nothing; the flag stays set until resetQuerying clears
     * it.
     */
    @ReflectionMethod
    final void queryMessageFromDataBase() {
        VLog.d("MessageCenterHomepageActivity", "mIsInQuery = " + isQuerying);
        boolean isLogin = AccountManager2.getInstance().isLogin();
        if (isLogin) {
            emptyIcon.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
        if (!isQuerying) {
            isQuerying = true;
            if (showLoading) {
                updateStatusView(LoadState.LOADING);
            }
            TaskRunner.runInBackground(new HomeLoadTask(this, isLogin));
        }
    }

    /**
     * Forwards every result to ActionDispatcher with both codes boxed, so the dispatcher decides
     * which handler receives it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        VLog.d("MessageCenterHomepageActivity", "requestCode " + requestCode);

        ActionDispatcher actionDispatcher = ActionDispatcher.getInstance();
        Integer requestCodeValue = Integer.valueOf(requestCode);
        int i = resultCode;
        actionDispatcher.dispatchResult(requestCodeValue, Integer.valueOf(i), data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries only when the flag was set after onCreate cleared it, and without the loading
        // view, so the current list stays visible during the query.
        if (PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.NEED_UPDATE_MESSAGE_HOMEPAGE", false)) {
            showLoading = false;
            queryMessageFromDataBase();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (menu != null) {
            menu.release();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    public void onBackPressed() {
        // An open menu takes the back press. Otherwise a page opened with the skip-to-manage extra
        // goes to main tab 4 and sets the jump-home flag before finishing.
        if ((menu != null) && (menu.isShowing())) {
            menu.dismiss();
        } else {
            if (fromManage) {
                JumpHelper.jumpToMainTab(this, 4, true);
                MessageStateManager.getInstance().setNeedJumpHome(true);
            }
            finish();
        }
    }

    /**
     * Works like the detail page's version, but passes HIDE straight to loadView without touching
     * the list, and uses the unsigned message string as the empty tip.
     */
    private void updateStatusView(LoadState state) {
        boolean needHandler = true;
        VLog.d("MessageCenterHomepageActivity", "updateStatusView" + "state:" + state);
        switch (state) {
        case SUCCESS:
            listView.setVisibility(View.VISIBLE);
            break;
        case EMPTY:
            listView.setVisibility(View.GONE);
            String warnMessage = null;
            if (TextUtils.isEmpty(warnMessage)) {
                loadView.setTipsResource(R.string.message_empty_unsigned, R.drawable.load_empty_icon_bg);
                break;
            }
            loadView.setTipsWithIcon(warnMessage, R.drawable.load_empty_icon_bg);
            break;
        case LOADING:
            listView.setVisibility(View.GONE);
            break;
        case HIDE:
            break;
        default:
            needHandler = false;
            VLog.e("MessageCenterHomepageActivity", "I don't need this state " + state);
        }

        if (needHandler) {
            loadView.setState(state);
        }
    }

    // Takes over the pending messages if requested and shows the list, the empty view or nothing
    static void showMessages(MessageCenterHomepageActivity activity, boolean usePending) {
        // With usePending false, it only redraws the current messages. An empty list shows EMPTY
        // only when logged in; when logged out it uses HIDE, leaving emptyText and emptyIcon from
        // onCreate as the visible hint.
        if (usePending) {
            activity.messages.clear();
            activity.messages.addAll(activity.pendingMessages);
            activity.pendingMessages.clear();
        }
        if (activity.messages != null && !activity.messages.isEmpty()) {
            activity.adapter.setMessages(activity.messages);
            activity.adapter.notifyDataSetChanged();
            activity.updateStatusView(LoadState.SUCCESS);
            return;
        }
        if (!AccountManager2.getInstance().isLogin()) {
            activity.updateStatusView(LoadState.HIDE);
            return;
        }
        activity.updateStatusView(LoadState.EMPTY);
    }

    // Replaces the entry of the current message class with its default entry from the resources
    static void resetMessageEntry(MessageCenterHomepageActivity activity) {
        // Only the first entry whose class type matches is replaced, and only when msgClassType is
        // positive. With type 3, index 2 of each of the three resource arrays supplies the name,
        // description and value. Collections.replaceAll swaps every element equal to that entry,
        // and the immediate return ends the loop right after the change.
        for (MessageCenterInfo info : (List<MessageCenterInfo>) activity.messages) {
            if (info.getMsgClassType() == activity.msgClassType && activity.msgClassType > 0) {
                String typeName = activity.resources.getStringArray(2130837527)[activity.msgClassType - 1];
                String typeDesc = activity.resources.getStringArray(2130837526)[activity.msgClassType - 1];
                long typeValue = activity.resources.getIntArray(2130837528)[activity.msgClassType - 1];
                MessageCenterInfo defaultInfo = new MessageCenterInfo(activity.msgClassType, typeName, typeDesc, typeValue, true, false);
                Collections.replaceAll(activity.messages, info, defaultInfo);
                return;
            }
        }
    }
}
