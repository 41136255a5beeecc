/*
 * Shows the stored messages of one message class in a paged list and opens each message's target
 * when it is tapped. onCreate reads the class type, class name and push flag from the intent,
 * builds the title bar and list, registers a local broadcast receiver and starts the first load.
 * loadMessages reads the total count and a page of messages from the database on a background
 * executor into messageList. MessageHandler, on the main looper, then hands that page to the
 * adapter through refreshMessageList and sets the footer. The receiver puts a new message of the
 * same class at the top, and onItemClick picks a jump from link type, class type and skip type;
 * phone calls go through a permission helper.
 */
package com.vivo.space.service.activity.message;

import com.vivo.space.service.R;
import com.vivo.space.lib.utils.LogUtils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import adapters.MessageCenterDetailAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.core.utils.PushJump;
import com.vivo.space.core.utils.msgcenter.MessageCenterInfo;
import com.vivo.space.core.widget.listview.LoadMoreListView;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.LoadView;
import com.vivo.space.service.base.ServiceBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import msgcenter.MessageCenterDbHelper;
import msgcenter.NumberFormatter;
import jump.JumpHelper;
import permission.PermissionHelper;
import phone.PhoneCallHelper;
import com.vivo.space.lib.sp.LibPreferences;
import reporting.MessageClickReporter;
import route.RouterHelper;
import app.stats.VivoDataReportUtils;
import app.device.StatusBarUtils;
import urlutils.PushUrlHelper;

import threading.BackgroundExecutor;

/**
 * Registered with ARouter under this path so other modules can open it by path. It serves as its
 * own load-more, item-click and permission callback.
 */
@Route(path = "/service/message_center_detail_activity")
public class MessageCenterDetailActivity extends ServiceBaseActivity implements LoadMoreListView.OnLoadMoreListener,
        AdapterView.OnItemClickListener, PermissionHelper.PermissionCallback {

    private LoadView loadView;
    private LoadMoreListView listView;
    private SimpleTitleBar titleBar;
    private MessageCenterDetailAdapter adapter;
    /**
     * Read from the intent with 3 as the default. It filters database queries and incoming
     * broadcasts, and class 6 turns on the keep-latest rule in the receiver.
     */
    private int messageClassType;
    private String messageClassName;
    /**
     * Written on the background thread and compared with the adapter count in refreshMessageList
     * to choose between the load-more footer and the all-loaded footer.
     */
    private int messageTotalNum;
    private Context context;
    private MessageHandler handler;
    /**
     * Saved by requestCallPermission and dialed later, once the call permissions are granted or
     * already held.
     */
    private String phoneNumber;
    private PermissionHelper permissionHelper;
    /**
     * This stops a second load from starting before the first one is done. It is set in
     * loadMessages and cleared on the main thread by the handler, also when only the count is
     * reloaded.
     */
    private boolean isLoading = false;
    /**
     * True when the page was opened from a push; onBackPressed then opens the message center home
     * page before finishing.
     */
    private boolean fromPush = false;
    /**
     * Holds only the page just read by a background load; refreshMessageList copies it into the
     * adapter and clears it, so it is empty between loads.
     */
    private List<MessageCenterInfo> messageList = new ArrayList<>();

    /**
     * 收到新消息的本地广播
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MessageCenterInfo messageInfo = (MessageCenterInfo) intent
                    .getSerializableExtra("com.vivo.space.action.RECEIVE_NEW_MESSAGE_INFO");
            // 加个判断，如果不为当前界面收到的推送，不处理
            if (messageInfo != null && messageInfo.getMsgClassType() == messageClassType) {
                // isEmpty stays true when the adapter has no rows yet; then the message is not
                // inserted here, and the database is queried from offset 0 instead, so the first
                // page includes it.
                List<MessageCenterInfo> messageList = adapter.getMessageList();
                boolean isEmpty = true;
                if (messageList != null && !messageList.isEmpty()) {
                    isEmpty = false;
                    // 跳转类型为1或6的消息只保留最新的一条
                    if (messageClassType == 6 && messageInfo.getMsgSkipType() == 1
                            || messageClassType == 6 && messageInfo.getMsgSkipType() == 6) {
                        MessageCenterInfo msgInfo = null;
                        for (MessageCenterInfo info : messageList) {
                            if (info.getMsgSkipType() == 1 || info.getMsgSkipType() == 6) {
                                msgInfo = info;
                                break;
                            }
                        }
                        if (msgInfo != null) {
                            messageList.remove(msgInfo);
                        }
                    }
                    messageList.add(0, messageInfo);
                    adapter.notifyDataSetChanged();
                }
                // Always re-reads the total count and re-reads messages only when the list was
                // empty; the call is dropped if another load is still running.
                loadMessages(false, true, isEmpty);
                // The toast shows only when the top row is scrolled out of view, and at most once
                // per 60 seconds, timed against the last toast time stored through LibPreferences.
                if (listView.getFirstVisiblePosition() > 0) {
                    long lastToastTime = LibPreferences.getInstance()
                            .getLong("com.vivo.space.service.spkey.NEW_MESSAGE_LAST_TOAST_TIME", 0L);
                    if (System.currentTimeMillis() - lastToastTime >= 60 * 1000l) {
                        Toast.makeText(MessageCenterDetailActivity.this.context,
                                R.string.space_service_message_center_new_message_toast,
                                Toast.LENGTH_SHORT).show();
                        LibPreferences.getInstance()
                                .putLong("com.vivo.space.service.spkey.NEW_MESSAGE_LAST_TOAST_TIME",
                                        System.currentTimeMillis());
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The class type is also handed to NumberFormatter here and set back to 0 in onDestroy.
        messageClassType = getIntent().getIntExtra("com.vivo.space.ikey.MESSAGE_CLASS_TYPE", 3);
        NumberFormatter.getInstance().setCurrentClassType(messageClassType);
        messageClassName = getIntent()
                .getStringExtra("com.vivo.space.ikey.MESSAGE_CLASS_NAME");
        fromPush = getIntent()
                .getBooleanExtra("com.vivo.space.spkey.MESSAGE_DETAILPAGE_SKIP_FROM_PUSH", false);

        setContentView(R.layout.space_service_normal_list_layout);
        context = this;

        StatusBarUtils.setStatusBarColor3(getResources().getColor(R.color.white), this);
        // Bound to the main looper so the background load can hand its result back to code that
        // touches views.
        handler = new MessageHandler(getMainLooper());
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setPermissionCallback(this);

        findViewById(R.id.shadow_line).setVisibility(View.VISIBLE);
        // 导航条
        titleBar = (SimpleTitleBar) findViewById(R.id.simple_title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(messageClassName + getString(R.string.space_service_message_center_detail_home_page_title));

        titleBar.setBackClickListener(new TitleBarBackListener(this));
        // 加载中
        loadView = (LoadView) findViewById(R.id.common_loadview);
        // 列表
        listView = (LoadMoreListView) findViewById(R.id.common_listview);
        listView.setDivider(null);
        listView.setOnLoadMoreListener(this);
        listView.enableLoadMore();
        listView.setBackgroundColor(getResources().getColor(R.color.space_lib_list_item_bg));

        // The adapter starts with no data; rows reach it only through addMessages in
        // refreshMessageList or the receiver's inserts.
        adapter = new MessageCenterDetailAdapter(context, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // 注册本地广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.space.action.RECEIVE_MESSAGE_INFO");
        // Stays registered for the whole life of the page and is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);

        // The first load shows the loading view and reads both the count and the first page, from
        // offset 0 because the adapter is still empty.
        loadMessages(true, true, true);
        sendCSStatisticsData(messageClassName, messageClassType);
    }


    /**
     * Each message it gets marks the end of a load: it clears the busy flag, closes the load-more
     * footer and moves the fetched page into the adapter. The message's fields are not read.
     */
    private class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            isLoading = false;
            listView.finishLoadMore();
            refreshMessageList(MessageCenterDetailActivity.this, messageTotalNum);
        }
    }

    /**
     * Appends the fetched page, then picks the view from the adapter count. Example: 20 rows and
     * 45 stored keeps the load-more footer, 45 of 45 shows the all-loaded footer, and 0 rows shows
     * the empty view.
     */
    static void refreshMessageList(MessageCenterDetailActivity messageCenterDetailActivity, int messageTotalNum) {
        // The page is copied first so the clear below cannot touch the list handed to the adapter.
        ArrayList<MessageCenterInfo> jianjieInfoList = new ArrayList<>();
        jianjieInfoList.addAll(messageCenterDetailActivity.messageList);
        messageCenterDetailActivity.adapter.addMessages(jianjieInfoList);
        messageCenterDetailActivity.messageList.clear();

        int listItemCount = messageCenterDetailActivity.adapter.getCount();
        LogUtils.debug("MessageCenterDetailActivity",
                "listItemCount = " + listItemCount + " currentMessageTotalNum = "
                        + messageTotalNum);
        if (listItemCount != 0) {
            messageCenterDetailActivity.adapter.notifyDataSetChanged();
            messageCenterDetailActivity.updateStatusView(LoadState.SUCCESS);
            if (listItemCount < messageTotalNum) {
                messageCenterDetailActivity.listView.showLoadMore(false);
            } else {
                // 全部加载
                messageCenterDetailActivity.listView.showAllLoaded(null);
            }
        } else {
            messageCenterDetailActivity.updateStatusView(LoadState.EMPTY);
        }
    }

    /**
     * The flags choose whether to show the loading view, re-read the total count and re-read a
     * page. Callers pass at least one reload flag, since the busy flag is cleared only by the
     * handler message or the posted runnable.
     */
    private void loadMessages(final boolean changeStateToLoading, final boolean reloadTotalNum,
                              final boolean reloadMessage) {
        // A call made while a load is running is dropped, not queued.
        if (!isLoading) {
            isLoading = true;
            // 加载中
            if (changeStateToLoading) {
                updateStatusView(LoadState.LOADING);
            }
            LogUtils.debug("MessageCenterDetailActivity",
                    "boolean = " + changeStateToLoading + " " + reloadTotalNum + " " + reloadMessage);
            // Taken on the main thread before the task runs, from the rows already shown, so
            // paging asks for the rows after the last one; 20 rows shown gives offset 20.
            final int offset = adapter.getCount();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (reloadTotalNum) {
                        messageTotalNum = MessageCenterDbHelper.getInstance().getMessageCount(messageClassType);
                        LogUtils.debug("MessageCenterDetailActivity",
                                "mMessageTotalNum = " + messageTotalNum);
                        // When only the count is reloaded, no handler message is sent, so the
                        // loading flag has to be cleared by a post to the main thread. Otherwise it
                        // would stay true and block every later load.
                        if (!reloadMessage) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading = false;
                                }
                            });
                        }
                    }
                    if (reloadMessage) {
                        messageList.clear();
                        // The query result replaces the list object; MessageHandler appends it
                        // after the message below arrives.
                        messageList = MessageCenterDbHelper.getInstance()
                                .queryMessages(messageClassType, offset);
                        handler.sendEmptyMessage(0);
                    }
                }

            });
        }

    }

    @Override
    public void onLoadMore() {
        // Paging reads only the next page; the total count from earlier loads is kept.
        loadMessages(false, false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the class type set on NumberFormatter in onCreate.
        NumberFormatter.getInstance().setCurrentClassType(0);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        if (permissionHelper != null) {
            permissionHelper.dismissDialog();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 小于1的为header
        if (position < 1) {
            return;
        }
        position -= 1;
        List<MessageCenterInfo> messageList = adapter.getMessageList();
        if (messageList == null || messageList.size() <= position) {
            return;
        }
        MessageCenterInfo item = messageList.get(position);
        if (item == null) {
            return;
        }
        // The click is reported before any jump, also when the item has no usable target.
        MessageClickReporter.getInstance()
                .reportMessageClick(messageClassType, messageClassName, item.getMsgSkipType(), item.getMsgTitle());
        // Link type 2 is checked before the class type: its skip target is opened as a URI with
        // ACTION_VIEW, a missing handler is only logged, and the method returns.
        if (item.getLinkType() == 2) {
            if (!TextUtils.isEmpty(item.getMsgSkipTarget())) {
                Uri uri = Uri.parse(item.getMsgSkipTarget());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.error("MessageCenterDetailActivity",
                            "uri is==" + item.getMsgSkipTarget() + " onItemClick ActivityNotFoundException:"
                                    + e.getMessage());
                }
            } else {
                LogUtils.error("MessageCenterDetailActivity",
                        "onItemClick item.getMsgSkipTarget() is empty");
            }
            return;
        }
        int events = item.getMsgClassType();
        // Class 3 rebuilds an intent from the push content, passing the read flag as true when
        // isRead is 1. The main page opens instead when no intent is built or no activity can
        // handle it.
        if (events == 3) {
            String content = item.getMsgContent();
            long pushID = item.getPushId();
            if (!TextUtils.isEmpty(content)) {
                Intent intent = PushJump.buildPushIntent(context, content, pushID, item.getIsRead() == 1, false,
                        null);
                if (intent == null) {
                    JumpHelper.openMainPage(context, 0, false);
                } else {
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.errorWithThrowable("PushJump", "push startActivity err", e);
                        JumpHelper.openMainPage(context, 0, false);
                    }
                }
            }
        } else if (events == 5) {
            if (item.getLinkType() == 2 && !TextUtils.isEmpty(item.getMsgSkipTarget())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.getMsgSkipTarget()));
                startActivity(intent);
            }
        } else if (events == 6) {
            // Skip types map to targets: 1 opens customer service with intentFrom 102; 2, 3, 7 and
            // 8 open the branotro page with stat source 5; 4 and 5 open the skip target as a URL;
            // 6 opens the film page. 0 and any other value do nothing.
            switch (item.getMsgSkipType()) {
                case 0:
                    break;
                // 1:人工客服
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("source", String.valueOf(0));
                    RouterHelper.getInstance().build("/service/custom_service_activity")
                            .withInt("intentFrom", 102).withBoolean("intentFlag", true)
                            .withBundle("intentBundle", bundle).navigation(context);
                    break;
                // 2:电子保卡
                case 8:
                case 2:
                    RouterHelper.getInstance().build("/branotro/branotro_activity")
                            .withString("statSource", "5").navigation(context);
                    break;
                case 7:
                case 3:
                    RouterHelper.getInstance().build("/branotro/branotro_activity")
                            .withString("statSource", "5").navigation(context);
                    break;
                case 5:
                case 4:
                    JumpHelper.openUrl(context, item.getMsgSkipTarget(), false, false);
                    break;
                // 6:电子膜列表页
                case 6:
                    RouterHelper.getInstance().build("/branotro/film_detail__activity")
                            .withString("skipFrom", "4").navigation();
                    break;
                default:
                    break;
            }
        } else {
            // Other class types open the skip target as a URL, with the push id added by
            // PushUrlHelper.
            String url = PushUrlHelper
                    .appendPushParams(item.getMsgSkipTarget(), item.getPushId());
            JumpHelper
                    .openUrl(context, url, false, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 is the one sent by requestCallPermission; results with other codes are
        // left to the superclass.
        if (requestCode == 3) {
            if (permissions == null || permissions.length <= 0) {
                permissionHelper.dismissDialog();
            } else {
                // An empty result only closes the dialog. Otherwise the helper gets just the
                // permissions still missing, and the dialog is closed first when none are missing.
                ArrayList<String> permissionToRequest = permissionHelper.getUngrantedPermissions(permissions);
                if (permissionToRequest.isEmpty()) {
                    permissionHelper.dismissDialog();
                }
                permissionHelper.handlePermissionResult(requestCode, permissionToRequest, grantResults);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int i) {
        // The call is placed with the number saved by requestCallPermission.
        PhoneCallHelper.call(this, phoneNumber);
    }

    @Override
    public void onPermissionsDenied(ArrayList<String> allowed, int i) {
        // The still-missing call permissions are re-checked and shown in the helper's dialog with
        // the same request code.
        ArrayList<String> r = permissionHelper
                .getUngrantedPermissions(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE});
        permissionHelper.showPermissionDialog(r, false, false, i);
    }

    @Override
    public void onPermissionsAlreadyGranted(int i) {
        PhoneCallHelper.call(this, phoneNumber);
    }

    @Override
    public void onBackPressed() {
        // When opened from a push, the home page is started with the manage extra before this page
        // finishes.
        if (fromPush) {
            Intent intent = new Intent(context, MessageCenterHomeActivity.class);
            intent.putExtra("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", true);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 上报统计数据
     */
    private void sendCSStatisticsData(String name, int serviceId) {
        // Reports the class name, and the class type as service_id, once for each onCreate.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", name);
        map.put("service_id", String.valueOf(serviceId));
        VivoDataReportUtils.reportEvent("168|000|55|077", 1, map);
    }

    /**
     * 跟新ui
     */
    protected void updateStatusView(LoadState state) {
        LogUtils.debug("MessageCenterDetailActivity", "updateStatusViewstate:" + state);
        boolean updateState = true;

        // SUCCESS shows the list, while EMPTY and LOADING hide it so the load view shows; EMPTY
        // also sets the empty tip and icon. Any other state is only logged and is not passed to
        // the load view.
        switch (state) {
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                break;

            case EMPTY:
                listView.setVisibility(View.GONE);
                loadView.setEmptyTip(R.string.space_service_message_center_page_type_default,
                        R.drawable.space_lib_load_empty);
                break;
            case LOADING:
                listView.setVisibility(View.GONE);
                break;
            default:
                LogUtils.debug("MessageCenterDetailActivity", "I don't need this state " + state);
                updateState = false;
                break;
        }

        if (updateState) {
            loadView.setLoadState(state);
        }
    }

    @Override
    public void onPermissionDialogCancel(int i) {
        permissionHelper.dismissDialog();
    }

    /**
     * The number is saved before asking because the call is placed later, in one of the permission
     * callbacks.
     */
    public void requestCallPermission(String phone) {
        phoneNumber = phone;
        permissionHelper.requestPermissions(new String[]{Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE}, 3);
    }
}
