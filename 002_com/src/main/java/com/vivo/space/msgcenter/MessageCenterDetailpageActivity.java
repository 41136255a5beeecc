/*
 * Shows the messages of one message class in a paged list and opens the target of a tapped
 * message. onCreate reads the class type and name from the intent, builds the list and adapter,
 * registers a local receiver for new-message broadcasts and starts the first load. Each load runs
 * DetailLoadTask in the background and is gated by isLoading. The static helpers clear that flag,
 * start a silent reload, and move the collected pendingMessages into the adapter. The page also
 * asks for the phone-state permission and opens a stored value once it is granted.
 */
package com.vivo.space.msgcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.adapter.MessageDetailAdapter;
import com.vivo.space.ewarranty.activity.BranotroMainActivity;
import com.vivo.space.jsonparser.data.MessageCenterInfo;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.ui.manage.personal.PersonalMessagesActivity;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.NotificationUtils;
import com.vivo.space.utils.PermissionCallback;
import com.vivo.space.utils.PermissionHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterDetailpageActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        AdapterView.OnItemClickListener, PermissionCallback, LoadMoreListener {
    MessageDetailAdapter adapter;
    DetailMessageHandler handler;
    Context context;
    int msgClassType;
    private boolean fromPush = false;
    private HeaderView headerView;
    LoadMoreListView listView;
    private String msgClassName;
    /**
     * True while a load runs; loadMessages ignores calls until resetLoading clears it.
     */
    boolean isLoading = false;
    private Resources resources;
    /**
     * Messages gathered by a load, held until showLoadedMessages hands them to the adapter and
     * clears this list.
     */
    List pendingMessages = new ArrayList();
    int pendingCount;
    /**
     * Created with the activity and registered in onCreate; onDestroy unregisters it, so the two
     * calls must stay paired.
     */
    private BroadcastReceiver messageReceiver = new DetailMessageReceiver(this);

    private PermissionHelper permissionHelper;
    /**
     * Value passed to requestPhoneState, kept until the permission answer reaches
     * onPhoneStateGranted.
     */
    private String pendingPhoneState;

    private LoadView loadView;

    /**
     * Starts a refresh without showing the loading view; it is dropped if a load is already
     * running.
     */
    static void reloadMessages(MessageCenterDetailpageActivity activity, boolean isRequest) {
        activity.loadMessages(false, true, isRequest);
    }

    /**
     * Clears the load flag so the next loadMessages call can run; the return value is always
     * false.
     */
    static boolean resetLoading(MessageCenterDetailpageActivity activity) {
        activity.isLoading = false;
        return false;
    }

    protected void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);

        // Falls back to class type 3 when the intent carries none. The type is recorded in
        // MessageStateManager while this page lives and reset to 0 in onDestroy.
        msgClassType = getIntent().getIntExtra("com.vivo.space.ikey.MESSAGE_CLASS_TYPE", 3);
        MessageStateManager.getInstance().setCurrentClassType(msgClassType);
        msgClassName = getIntent().getStringExtra("com.vivo.space.ikey.MESSAGE_CLASS_NAME");
        fromPush = getIntent().getBooleanExtra("com.vivo.space.spkey.MESSAGE_DETAILPAGE_SKIP_FROM_PUSH", false);
        setContentView(R.layout.message_center_detailpage);
        context = this;

        resources = getResources();
        StatusBarUtils.setStatusBarColor( this, resources.getColor(R.color.color_cccccc));

        handler = new DetailMessageHandler(this, getMainLooper());
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setPermissionCallback(this);

        findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
        headerView = (HeaderView) findViewById(R.id.header_layout);
        headerView.setVisibility(View.VISIBLE);
        headerView.setHeaderBackground(resources.getDrawable(R.drawable.vivospace_selector_item_bg));
        headerView.setTitleText(msgClassName + getString(R.string.message_center));
        
        loadView = (LoadView) findViewById(R.id.loadview);
        listView = (LoadMoreListView) findViewById(R.id.message_list);
        listView.setDivider(null);
        listView.setLoadMoreListener(this);
        listView.initLoadMore();
        adapter = new MessageDetailAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.space.action.RECEIVE_MESSAGE_INFO");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
        // The first load shows the loading view, refreshes and makes a request.
        loadMessages(true, true, true);
    }

    /**
     * showLoading decides whether the loading view replaces the list, and isRefresh and isRequest
     * go to DetailLoadTask unchanged. The flag is set before the task is queued, so a second call
     * in between, such as onLoadMore during the first refresh, is dropped rather than run twice.
     */
    private void loadMessages(boolean showLoading, boolean isRefresh, boolean isRequest) {
        if (!isLoading) {
            isLoading = true;
            if (showLoading) {
                updateStatusView(LoadState.LOADING);
            }
            VLog.d("MessageCenterDetailpageActivity", "boolean = " + showLoading +" "+ isRefresh +" "+ isRequest);
            TaskRunner.runInBackground(new DetailLoadTask(this, isRefresh, isRequest));
        }
    }

    /**
     * Appends the next page: no loading view, not a refresh, and a request.
     */
    @Override
    public final void onLoadMore() {
        loadMessages(false, false, true);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Resets the current class type to 0 and unregisters the receiver, undoing what onCreate
        // set up.
        MessageStateManager.getInstance().setCurrentClassType(0);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    public void onBackPressed() {
        // When opened from a push, starts the message homepage with the skip-to-manage extra,
        // whose back press then leads to the main tabs; this page closes either way.
        if (fromPush) {
            Intent intent = new Intent(context, MessageCenterHomepageActivity.class);
            intent.putExtra("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", true);
            startActivity(intent);
        }
        finish();
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 holds no message and positions run one past the adapter index, so a tap at
        // position 3 reads item 2; the size check drops taps beyond the data.
        if (position <= 0) {
            return;
        }
        
        int index = position - 1;
        List datas = this.adapter.getDataList();
        if ((datas != null) && (datas.size() > index)) {
            MessageCenterInfo info = (MessageCenterInfo) datas.get(index);
            if (info != null) {
                int infoClassType = info.getMsgClassType();
                // Class type 3 opens the stored push content and passes whether it was already
                // read; empty content opens nothing.
                if (infoClassType == 3) {
                    String msgContent = info.getMsgContent();
                    long pushId = info.getPushId();
                    if (!TextUtils.isEmpty(msgContent)) {
                        NotificationUtils.openPushMessage(context, msgContent, pushId,info.getIsRead() == 1, false);
                    }
                } else if (infoClassType == 5) {
                    Intent intent = new Intent(context, PersonalMessagesActivity.class);
                    startActivity(intent);
                } else if (infoClassType == 6) {
                    // Skip types 2, 3, 7 and 8 share one screen opened with statSource 5, and
                    // types 4 and 5 share the URL jump. An unlisted skip type opens nothing but is
                    // still reported below.
                    switch (info.getMsgSkipType()) {
                        case 1:
                            JumpHelper.jumpToPage(context, 102, "0");
                            break;
                        case 2:
                        case 3:
                        case 7:
                        case 8:
                            Intent intent = new Intent(context, BranotroMainActivity.class);
                            intent.putExtra("statSource", "5");
                            startActivity(intent);
                            break;
                        case 4:
                        case 5:
                            JumpHelper.jumpByUrl(context, info.getMsgSkipTarget(), 1);
                            break;
                        case 6:
                            JumpHelper.jumpWithStatSource(context, "4");
                            break;
                    }
                } else {
                    JumpHelper.jumpByUrl(context, info.getMsgSkipTarget(), 1);
                }
                // Each tap on a non-null message is reported under event 1046 with this page's
                // class type and name, whichever branch ran.
                StatisticsReporter.getInstance();
                StatisticsReporter.reportMessageClick("1046", msgClassType, msgClassName, info.getMsgSkipType(), info.getMsgTitle());
            }
        }
    }

    /**
     * Stores the value first because onPhoneStateGranted reads it only after the asynchronous
     * permission answer; the phone-state request uses code 3.
     */
    public final void requestPhoneState(String phoneState) {
        pendingPhoneState = phoneState;
        String str = "android.permission.READ_PHONE_STATE";
        permissionHelper.requestPermission(str, 3);
    }

    @Override
    public final void onPhoneStateGranted(int requestCode) {
        StatusBarUtils.openWithPhoneState(this, pendingPhoneState);
    }

    @Override
    public final void onLoadFinished() {
    }

    @Override
    public final void requestPermissions(ArrayList permissions) {
        permissionHelper.showPermissionsDialog(permissions);
    }

    @Override
    public final void onPermissionDenied() {
        permissionHelper.handlePermissionDenied();
    }

    /**
     * Hands the grant results to the helper with the phone-state permission as the list; the
     * helper holds this activity as its PermissionCallback.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResult) {
        permissionHelper.handleRequestResult(requestCode,
                permissionHelper.toPermissionList(new String[]{"android.permission.READ_PHONE_STATE"}), grantResult);
    }

    /**
     * SUCCESS shows the list, and EMPTY and LOADING hide it. These three are also passed to
     * loadView, which gets the empty-message tip first for EMPTY. Any other state is only logged
     * and leaves both views as they are.
     */
    private void updateStatusView(LoadState stateloading) {
        boolean needHandle = true;
        VLog.d("MessageCenterDetailpageActivity", "updateStatusView" + "state:" + stateloading);
        switch (stateloading) {
        case SUCCESS:
            listView.setVisibility(View.VISIBLE);
            break;
        case EMPTY:
            listView.setVisibility(View.GONE);
            String warnMessage = null;
            if (TextUtils.isEmpty(warnMessage)) {
                loadView.setTipsResource(R.string.message_empty, R.drawable.load_empty_icon_bg);
                break;
            }
            loadView.setTipsWithIcon(warnMessage, R.drawable.load_empty_icon_bg);
            break;
        case LOADING:
            listView.setVisibility(View.GONE);
            break;
        default:
            needHandle = false;
            VLog.e("MessageCenterDetailpageActivity", "I don't need this state " + stateloading);
            break;
        }

        if (needHandle) {
            loadView.setState(stateloading);
        }
    }

    // Moves the loaded messages into the adapter and updates the list footer for the total count
    static void showLoadedMessages(MessageCenterDetailpageActivity activity, int totalCount) {
        // Copies pendingMessages into a new list before clearing it, so the list given to the
        // adapter still holds the messages after the clear.
        List list = new ArrayList<>();
        list.addAll(activity.pendingMessages);
        activity.adapter.updateMessages(list);
        activity.pendingMessages.clear();
        int count = activity.adapter.getCount();
        VLog.d("MessageCenterDetailpageActivity", "listItemCount = " + count + " currentMessageTotalNum = " + totalCount);
        // With 20 rows shown and a total of 45, the footer stays ready for another page; at 45 of
        // 45 it shows no more data. Zero rows switch to the empty view instead.
        if (count != 0) {
            activity.adapter.notifyDataSetChanged();
            activity.updateStatusView(LoadState.SUCCESS);
            if (count < totalCount) {
                activity.listView.finishLoadMore(false);
                return;
            }
            activity.listView.setNoMoreData();
            return;
        }
        activity.updateStatusView(LoadState.EMPTY);
    }
}
