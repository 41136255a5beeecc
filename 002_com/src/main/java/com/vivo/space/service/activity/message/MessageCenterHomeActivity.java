/*
 * Shows a message-center list holding the latest message of each message class, read from a local
 * message database on a worker thread and handed back to the main thread through a Handler. A
 * query fills pendingMessageList off the main thread and posts code 1000. refreshList then copies
 * that list into messageList, may insert a notification-permission recall row, and reports
 * exposure for each row. Refreshes run at creation, on a local new-message broadcast, and on
 * resume when a preference flag is set, while isQuerying drops requests made during a running
 * query. Deleting a class runs on a worker thread and posts 2000 or 2001 back, and unread counts
 * for class 5 arrive as EventBus events.
 */
package com.vivo.space.service.activity.message;

import base.AccountUtils;
import base.CoroutineHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.live.baselibrary.livebase.utils.LiveLogUtils;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.utils.login.LoginResultHelper;
import com.vivo.space.core.utils.msgcenter.MessageCenterInfo;
import com.vivo.space.core.widget.MessageDeletePopup;
import com.vivo.space.core.widget.listview.LoadMoreListView;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.ZoomAnimButton;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.LoadView;
import com.vivo.space.service.R;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.service.widget.message.NotifyRecallView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import listadapter.MessageCenterAdapter;
import msgstore.MessageDbHelper;
import msgstore.NumberFormatter;
import appstack.ActivityStackManager;
import route.RouterHelper;
import unread.MessageCountBean;
import unread.MessagePresenter;
import app.stats.VivoDataReportUtils;
import notifyrecall.NotifyRecallUtils;
import notifyrecall.PermissionRecallHelper;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.utils.StatusBarUtils;
import sysui.VersionUtils;
import logging.LogHelper;
import debuglog.BoolLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import executor.ThreadUtils;

/**
 * [推送消息中心主界面]
 */
@Route(path = "/service/message_center_home_activity")
public class MessageCenterHomeActivity extends ServiceBaseActivity implements NotifyRecallView.RecallListener {
    private static final String TAG = "MessageCenterHomeActivity";

    /**
     * True only for the first query from onCreate, so that query shows the loading state; later
     * refreshes keep the current list on screen.
     */
    private boolean showLoading;
    private ZoomAnimButton loginButton;
    private ImageView loginTextView;

    private LoadMoreListView listView;
    private LoadView loadView;
    /**
     * List shown by the adapter; it is changed only in main-thread code (refreshList,
     * resetMessageClass, removeNotifyRecallItem).
     */
    List<MessageCenterInfo> messageList = new ArrayList<MessageCenterInfo>();
    /**
     * Entry of class 5 from the latest query, kept so unread events can update it in place without
     * a new query.
     */
    private MessageCenterInfo communityInfo;
    private MessageCenterAdapter adapter;
    private MessagePresenter loadTask;
    private PermissionRecallHelper permissionRecallHelper;
    Context activityContext;
    /**
     * Filled by the worker thread in queryMessageFromDataBase, then emptied by refreshList after
     * it is copied into messageList on the main thread.
     */
    private List<MessageCenterInfo> pendingMessageList = new ArrayList<MessageCenterInfo>();
    MessageDeletePopup deletePopup;
    /**
     * Class whose delete is pending; the delete handler cases set it back to 0, which
     * resetMessageClass treats as no class.
     */
    int msgClassType;
    private Resources resources;
    /**
     * Last unread event received, kept so a later query can apply its count to a new community
     * entry.
     */
    private MessageCountBean unreadEvent;
    /**
     * Guards against overlapping queries; set in queryMessageFromDataBase and cleared only when
     * the handler gets code 1000, so a request made during a query is dropped, not queued.
     */
    private boolean isQuerying = false;
    /**
     * Read once from the launch intent; when true, onBackPressed opens the main tab screen before
     * finishing.
     */
    private boolean skipToManage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_service_message_home_page);
        EventBus.getDefault().register(this);
        loadTask = new MessagePresenter();
        // Clears the refresh flag because the query started at the end of onCreate already loads
        // fresh data; onResume queries again only if something sets the flag afterwards.
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.NEED_UPDATE_MESSAGE_HOMEPAGE", false);
        skipToManage = getIntent().getBooleanExtra("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", false);
        activityContext = this;
        resources = getResources();
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white));
        // The handler must exist before queryMessageFromDataBase runs, since its worker thread
        // posts the result to it.
        handler = new MessageHandler(getMainLooper());
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.simple_title_bar);
        titleBar.setBackListener(new TitleBarBackListener(this));
        loginTextView = (ImageView) findViewById(R.id.login_text);
        loginButton = (ZoomAnimButton) findViewById(R.id.login_view);
        // The login prompt starts visible for a logged-out user; queryMessageFromDataBase hides it
        // once a login is seen, but nothing here shows it again.
        loginButton.setVisibility(LoginManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        loginTextView.setVisibility(LoginManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        loadView = (LoadView) findViewById(R.id.common_loadview);
        listView = (LoadMoreListView) findViewById(R.id.common_listview);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setDivider(null);
        listView.setBackgroundColor(getResources().getColor(R.color.transparent));
        adapter = new MessageCenterAdapter(activityContext, messageList);
        adapter.setRecallListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.space.action.RECEIVE_MESSAGE_INFO");
        // Unregistered in onDestroy; the receiver reloads the list when a new message is stored.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, intentFilter);
        showLoading = true;
        queryMessageFromDataBase();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deletePopup != null) {
            deletePopup.release();
        }
        // The presenter, EventBus, broadcast receiver and permission helper were all set up in
        // onCreate or later, and are released here so none outlives the activity.
        loadTask.release();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        if (permissionRecallHelper != null) {
            permissionRecallHelper.release();
            permissionRecallHelper = null;
            CoroutineHelper.d(TAG, "PermisRecallHelper is released");
        }
    }

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an extra value of 1 triggers a reload; a missing extra reads as 0 and is
            // ignored.
            int operType = intent.getIntExtra("com.vivo.space.action.RECEIVE_NEW_MESSAGE_FROM", 0);
            if (operType == 1) {
                MessageCenterInfo receivedInfo = (MessageCenterInfo) intent
                        .getSerializableExtra("com.vivo.space.action.RECEIVE_NEW_MESSAGE_INFO");
                if (receivedInfo != null && receivedInfo.getMsgClassType() == msgClassType) {
                    //如果收到的新消息和正在删除的消息是同类型消息，那么取消删除确认弹窗
                    if (deletePopup != null && deletePopup.isShowing()) {
                        deletePopup.dismiss();
                    }
                }
                // Reloads without the loading state, so the list stays visible while new data is
                // fetched.
                showLoading = false;
                queryMessageFromDataBase();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageCountBean unreadEvent) {
        // An event that arrives before the first query has set communityInfo is stored, and the
        // next query applies it.
        if (unreadEvent != null) {
            this.unreadEvent = unreadEvent;
        }
        // Without a stored community entry or adapter the event is only saved, and the next query
        // applies it through unreadEvent.
        if (unreadEvent != null && communityInfo != null && adapter != null) {
            communityInfo.setMsgClassUnreadNum(unreadEvent.getUnreadNum());
            communityInfo.setIsRedDotShow(unreadEvent.isRedDotShow());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared by onCreate and by each finished query, so a true value means
        // something set it since the last load.
        if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.NEED_UPDATE_MESSAGE_HOMEPAGE", false)) {
            showLoading = false;
            queryMessageFromDataBase();
        }
        if (permissionRecallHelper != null) {
            // Once the permission this activity asked for is granted, the helper is not needed and
            // is released.
            boolean isPermissionOpen = permissionRecallHelper.checkPermission();
            BoolLog.d("onResume checkPermission: ", isPermissionOpen, TAG);
            if (isPermissionOpen) {
                permissionRecallHelper.release();
                permissionRecallHelper = null;
            }
        }
        VivoDataReportUtils.reportEvent("069|000|55|077", 2, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CoroutineHelper.d(TAG, "requestCode " + requestCode);
        // Forwards results so a login started from the login button can finish its flow.
        LoginResultHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 从数据局查询消息。
     */
    @ReflectionMethod
    private void queryMessageFromDataBase() {
        // The unread count is requested on every call, even when a running query causes this one
        // to be skipped; its result comes back through onMessageEvent.
        loadTask.loadUnreadCount();
        CoroutineHelper.d(TAG, "mIsInQuery = " + isQuerying);
        // Read once on the main thread so the worker loop and the hidden login views agree on one
        // login state.
        final boolean isLogin = LoginManager.getInstance().isLogin();
        if (isLogin) {
            loginTextView.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
        }
        if (!isQuerying) {
            isQuerying = true;
            if (showLoading) {
                updateStatusView(LoadState.LOADING);
            }
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a worker thread, so pendingMessageList is written here and read
                    // later on the main thread after the handler message.
                    pendingMessageList.clear();
                    // 从数据库中查消息
                    // 已登录时从ID=1查到6，未登录时从ID=3开始
                    int firstClassId = 1;
                    if (!isLogin) {
                        // 未登录时不查询ID为1和2的消息
                        firstClassId = 3;
                    }
                    // Logged in, classes 1 to 6 are all queried; logged out, firstClassId is 3,
                    // the check below skips 4 and 5, so only 3 and 6 are queried.
                    for (int i = firstClassId; i <= 6; i++) {
                        if (!isLogin && i > firstClassId && i < 6) {
                            // 用户退出，则不显示会员和我的消息
                            continue;
                        }
                        MessageCenterInfo info = MessageDbHelper.getInstance().queryLatestByClassType(i, LoginManager.getInstance().getUserId());
                        // Class 5 starts with an unread count of 0 and takes the count from the
                        // last unread event, replacing any count stored in the database row.
                        if (i == 5) {
                            communityInfo = info;
                            if (info != null) {
                                info.setMsgClassUnreadNum(0);
                                if (unreadEvent != null) {
                                    info.setMsgClassUnreadNum(unreadEvent.getUnreadNum());
                                }
                            }
                        } else if (i == 3) {  // 官方消息，按配置决定是否根据未读数显示红点
                            // The default of 1 turns this on: the red dot then follows the stored
                            // unread count, e.g. 2 unread shows it and 0 hides it.
                            int spvalue = SettingPreferences.getInstance().getInt(
                                    "com.vivo.space.spkey.LAUNCHER_RED_DOT_FILTER_OFFICIAL", 1);
                            if (spvalue == 1 && info != null) {
                                if (info.getMsgClassUnreadNum() > 0) {
                                    info.setIsRedDotShow(true);
                                } else {
                                    info.setIsRedDotShow(false);
                                }
                            }
                        }
                        //未登录时，会员消息屏蔽；登录时如果是老版本，屏蔽会员消息
                        if (info != null &&
                                (AccountUtils.isLogin() && !VersionUtils.isOldVersion()
                                        || !info.getMsgClassName().equals(getResources().getString(R.string.space_lib_message_center_member)))
                        ) {
                            pendingMessageList.add(info);
                        }
                    }

                    // Sorting relies on MessageCenterInfo's natural ordering; the handler then
                    // hands the sorted list to the main thread.
                    Collections.sort(pendingMessageList);
                    Message message = new Message();
                    message.what = 1000;
                    handler.sendMessage(message);
                }
            });
        }
    }

    private class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // Cleared on the main thread so the next call to queryMessageFromDataBase can
                    // start a new query.
                    isQuerying = false;
                    SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.NEED_UPDATE_MESSAGE_HOMEPAGE", false);
                    // True makes refreshList replace messageList with the freshly queried
                    // pendingMessageList.
                    refreshList(MessageCenterHomeActivity.this, true);
                    break;
                case 2000:
                    // Rows were deleted: the shown entry of that class is reset to its default
                    // text, and the list is redrawn from messageList without a new query.
                    resetMessageClass(MessageCenterHomeActivity.this);
                    refreshList(MessageCenterHomeActivity.this, false);
                    dismissProgressDialog();
                    msgClassType = 0;
                    break;
                case 2001:
                    // Nothing was deleted, so the list is left unchanged and only the progress
                    // dialog and pending class are cleared.
                    dismissProgressDialog();
                    msgClassType = 0;
                    break;
                default:
                    break;
            }
        }
    }

    private MessageHandler handler;
    View.OnClickListener deleteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Only a view tagged with an Integer starts a delete; the class to delete comes from
            // msgClassType, not from the tag.
            if (view.getTag() != null && view.getTag() instanceof Integer) {
                deletePopup.dismiss();
                showProgressDialog(R.string.space_service_deleteing);
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes every stored message of the pending class; the returned row
                        // count picks the handler code, e.g. 3 rows gives 2000 and 0 rows gives
                        // 2001.
                        int deleteCount = MessageDbHelper.getInstance().deleteByClassType(msgClassType);
                        CoroutineHelper.d(TAG, "deleteCount = " + deleteCount);
                        Message message = new Message();
                        message.what = deleteCount > 0 ? 2000 : 2001;
                        handler.sendMessage(message);
                    }
                });

            }
        }
    };

    //刷新消息列表。
    //uiRefresh参数为true时先用新查询到的数据替换列表内容。
    static void refreshList(MessageCenterHomeActivity activity, boolean uiRefresh) {
        // With false, as in the delete path, the current messageList is kept without its recall
        // entry, and pendingMessageList is left alone.
        if (uiRefresh) {
            activity.messageList.clear();
            activity.messageList.addAll(activity.pendingMessageList);
            // 清理临时数据
            activity.pendingMessageList.clear();
        } else {
            // Removes any earlier recall row (class type -2) so the insertion below cannot add a
            // second one.
            Iterator<MessageCenterInfo> it = activity.messageList.iterator();
            while (it.hasNext()) {
                MessageCenterInfo item = it.next();
                if (item != null && item.getMsgClassType() == -2) {
                    it.remove();
                }
            }
        }

        // The recall row is added only to a non-empty list, so inserting at index 1 is always in
        // range: [A, B] becomes [A, recall, B], and [A] becomes [A, recall].
        if (activity.messageList != null && !activity.messageList.isEmpty()) {
            //插入通知权限召回项并刷新数据
            List<MessageCenterInfo> receiveMsgList = activity.messageList;
            if (receiveMsgList != null && receiveMsgList.size() > 0) {
                if (NotifyRecallUtils.shouldShowRecall(activity)) {
                    MessageCenterInfo notifyRecall = new MessageCenterInfo(0L, null, null,
                            null, null);
                    notifyRecall.setMsgClassType(-2);
                    Context context = BaseApplication.getInstance();
                    int requestType = NotifyRecallUtils.getRequestType();
                    // Bit 2 of the request type picks the title text for the recall row; any value
                    // without that bit uses the confirm text.
                    if ((requestType & 2) == 2) {
                        notifyRecall.setMsgTitle(context.getString(R.string.space_service_go_to_switch_on));
                    } else {
                        notifyRecall.setMsgTitle(context.getString(R.string.space_service_confirm_switch_on));
                    }
                    receiveMsgList.add(1, notifyRecall);
                }
            }
            activity.adapter.setData(activity.messageList);
            activity.adapter.notifyDataSetChanged();
            activity.updateStatusView(LoadState.SUCCESS);

            // Exposure is reported for every non-null row; the recall row has class type -2, gets
            // no name in reportMessageExposure and so is not reported.
            if (activity.messageList != null && activity.messageList.size() > 0) {
                for (int i = 0; i < activity.messageList.size(); i++) {
                    MessageCenterInfo info = activity.messageList.get(i);
                    if (info != null) {
                        activity.reportMessageExposure(info, i, true);
                    }
                }
            }
        } else {
            // An empty list hides the status view for a logged-out user and shows the empty page
            // for a logged-in one.
            if (!LoginManager.getInstance().isLogin()) {
                activity.updateStatusView(LoadState.HIDE);
            } else {
                activity.updateStatusView(LoadState.EMPTY);
            }
        }
    }

    // 把已删除的消息类别还原为默认内容
    static void resetMessageClass(MessageCenterHomeActivity activity) {
        // Stops at the first row whose class matches the pending class; a pending class of 0
        // matches nothing, so the list is unchanged.
        for (MessageCenterInfo info : activity.messageList) {
            if (info.getMsgClassType() == activity.msgClassType && activity.msgClassType > 0) {
                // Class types start at 1 while the resource arrays start at 0, so class 3 reads
                // index 2 of the name, detail and order arrays.
                String msgClassName = activity.resources.getStringArray(R.array.space_lib_message_center_typeName)[activity.msgClassType - 1];
                String msgContent = activity.resources.getStringArray(R.array.space_lib_message_center_typeDetail)[activity.msgClassType - 1];
                int[] orders = activity.resources.getIntArray(R.array.space_lib_message_center_typeOrder);
                long msgOrder = orders[activity.msgClassType - 1];
                String msgTime = "";
                String msgImgUrl = "";
                boolean isNoticeOn = true;
                boolean isNoticeVoiceOn = false;
                MessageCenterInfo cleanedInfo = new MessageCenterInfo(activity.msgClassType, msgClassName,
                        msgContent, msgImgUrl, msgOrder, msgTime, isNoticeOn, isNoticeVoiceOn);
                // Swaps the deleted row for a fresh default row with empty time and image, notice
                // on and notice voice off, keeping its place in the list.
                Collections.replaceAll(activity.messageList, info, cleanedInfo);
                break;
            }
        }
    }

    /**
     * Removes recall rows (class type -2) from the adapter's data list and marks the recall as
     * handled, even when no such row is present.
     */
    public void removeNotifyRecallItem() {
        if (adapter == null) {
            return;
        }
        List<MessageCenterInfo> receiveMsgList = adapter.getData();
        if (receiveMsgList == null) {
            return;
        }
        NotifyRecallUtils.markRecallHandled();
        boolean needRefresh = false;
        Iterator<MessageCenterInfo> it = receiveMsgList.iterator();
        while (it.hasNext()) {
            MessageCenterInfo item = it.next();
            if (item != null && item.getMsgClassType() == -2) {
                it.remove();
                needRefresh = true;
            }
        }
        // The adapter is redrawn only when a row was actually removed.
        if (needRefresh) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called from the recall row: requests notification permission with code 6, marks the recall
     * handled and removes the row; onResume later checks the result and releases the helper.
     */
    public void requestNotifyRecall() {
        try {
            // The helper is created lazily and reused, so repeated taps do not build a new one.
            if (permissionRecallHelper == null) {
                permissionRecallHelper = new PermissionRecallHelper();
            }
            permissionRecallHelper.requestPermission(6, this);
            NotifyRecallUtils.markRecallHandled();
            removeNotifyRecallItem();
        } catch (Exception e) {
            LiveLogUtils.logError(e, android.security.keymaster.a_2.a("goSettingNotifyRecall: "), TAG);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open delete popup and stays on the page; only a second press
        // leaves.
        if (deletePopup != null && deletePopup.isShowing()) {
            deletePopup.dismiss();
        } else {
            // 从管理页跳入时，返回到首页
            if (skipToManage) {
                Postcard postcard = RouterHelper.getInstance().build("/app/vivo_space_tab_activity")
                        .withInt("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", 0)
                        .withBoolean("com.vivo.space.ikey.BACK_TO_RECOMMEND", true);
                // If this is the only activity left, the main tab screen is started as a new,
                // reset task; otherwise CLEAR_TOP returns to the existing one.
                if (ActivityStackManager.getInstance().isOnlyOneActivity()) {
                    postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                } else {
                    postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                postcard.navigation(activityContext);
                // Asks the number formatter to refresh after returning to the main screen.
                NumberFormatter.getInstance().setNeedRefresh(true);
            }
            finish();
        }
    }

    //消息场景曝光
    //info,消息数据; index,处在list中的位置; isRefresh,是刷新页面，还是初次进入页面
    final void reportMessageExposure(MessageCenterInfo info, int index, boolean isRefresh) {
        // Rows with a negative index or a class outside 1 to 6 get an empty name and are not
        // reported.
        if (info != null && index >= 0) {
            String name = "";
            switch (info.getMsgClassType()) {
                case 6:
                    name = resources.getString(R.string.space_lib_message_center_service);
                    break;
                case 1:
                    name = resources.getString(R.string.space_lib_message_center_coupon);
                    break;
                case 2:
                    name = resources.getString(R.string.space_lib_message_center_order);
                    break;
                case 3:
                    name = resources.getString(R.string.space_lib_message_center_offical);
                    break;
                case 4:
                    name = resources.getString(R.string.space_lib_message_center_member);
                    break;
                case 5:
                    name = resources.getString(R.string.space_lib_message_center_community);
                    break;
            }
            // The style is "pict" only for the first row when it has an image URL and at least one
            // unread message; e.g. index 0, an image and 2 unread gives "pict", while index 1
            // always gives "text".
            String style = TextUtils.isEmpty(info.getMsgImgUrl()) || info.getMsgClassUnreadNum() <= 0 || index != 0 ? "text" : "pict";

            if (!TextUtils.isEmpty(name)) {
                HashMap<String, String> map = new HashMap<String, String>();
                try {
                    map.put("name", name);
                    map.put("service_id", String.valueOf(info.getMsgClassType()));
                    map.put("style", style);
                    // The refresh flag picks which of two event ids is reported; refreshList
                    // always passes true.
                    if (isRefresh) {
                        VivoDataReportUtils.reportEvent("069|001|02|077", 1, map);
                    } else {
                        VivoDataReportUtils.reportEvent("069|001|01|077", 1, map);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    protected void updateStatusView(LoadState state) {
        CoroutineHelper.d(TAG, "updateStatusViewstate:" + state);
        // Only LOADING, SUCCESS, HIDE and EMPTY update the load view; any other state is logged
        // and ignored.
        boolean update = true;
        switch (state) {
            case LOADING:
                listView.setVisibility(View.GONE);
                break;
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                break;
            // HIDE leaves the list visibility as it was and only passes the state to the load
            // view.
            case HIDE:
                break;
            case EMPTY:
                listView.setVisibility(View.GONE);
                // The empty text and image are set before the state change below, so the load view
                // shows them when EMPTY is applied.
                loadView.setEmptyContent(R.string.space_service_message_center_page_default, R.drawable.space_lib_load_empty);

                break;
            default:
                LogHelper.d("I don't need this state ", state, TAG);
                update = false;
                break;
        }
        if (update) {
            loadView.updateState(state);
        }
    }
}
