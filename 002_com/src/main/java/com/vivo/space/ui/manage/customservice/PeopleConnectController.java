package com.vivo.space.ui.manage.customservice;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.jsonparser.customservice.CtsSendItem;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.PeopleMsgPuller;
import com.vivo.space.service.utils.PeopleClientIdUtil;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.PreferenceHelper;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.widget.customservice.CtsListView;
import com.vivo.space.widget.customservice.CtsMessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.obveto.NetConnectTask;
import app.obveto.PassthroughProcessor;

/**
 * The chat's line to the service desk: asks for a human agent, sends what the user types or picks
 * while the chat runs, and leaves the agent when the user ends the session. Answers (robot or
 * agent) come back by push and pull through CtsMessageManager.
 */
public final class PeopleConnectController {
    private static final String TAG = "PeopleConnectController";
    /** The service desk's message endpoint: connect ("kf"), messages and leave all go here. */
    static final String SEND_URL = "https://cust.example/kefu/manual/app/msg/send";
    /** A new connect is refused this soon after the user left an agent. */
    private static final long RECONNECT_INTERVAL = 10_000L;

    private final Context context;
    private final CtsListView listView;
    private final CtsMessageAdapter adapter;
    private final CommonEntryInfo commonEntry;
    /** The entry asked to go on to an agent at once (a deep link's biz scene 1). */
    private boolean autoConnect;
    private NetConnectTask connectTask;
    private NetConnectTask leaveTask;
    private final ArrayList<NetConnectTask> sendTasks = new ArrayList<NetConnectTask>();
    private boolean destroyed;

    public PeopleConnectController(Context context, CtsListView listView, CtsMessageAdapter adapter, CommonEntryInfo commonEntry) {
        this.context = context;
        this.listView = listView;
        this.adapter = adapter;
        this.commonEntry = commonEntry;
    }

    /**
     * The connect scene of a deep link: whether its entry goes on to an agent at once, and the
     * source type the chat reports ("1" intent data, "2" the intent's data URL).
     */
    public final void setConnectScene(boolean autoConnect, String sourceType) {
        this.autoConnect = autoConnect;
        CtsMessageManager.getInstance().setSourceType(sourceType);
    }

    /** A deep link or the common entrance asked for an agent at once. */
    final boolean isAutoConnect() {
        return autoConnect || commonEntry.isAutoConnect();
    }

    /**
     * Asks for a human agent. Refused (with a toast when notify is set) within 10 s of leaving
     * one, or while a session is already on. isPrev asks for pre-sales; source names the button
     * that asked.
     */
    public final void connectPeople(boolean isFront, boolean isPrev, String source, boolean notify) {
        VLog.d(TAG, "connectPeople isFront:" + isFront + " isPrev:" + isPrev + " source:" + source);
        if (destroyed) {
            return;
        }
        PreferenceHelper2.getInstance().putBoolean("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONNECT_FRONT", isFront);
        long lastExit = PreferenceHelper2.getInstance().getLong("com.vivo.space.spkey.CTSERVICE_PEOPLE_ACTIVE_EXIT", 0L);
        if (Math.abs(System.currentTimeMillis() - lastExit) <= RECONNECT_INTERVAL) {
            if (notify) {
                Toast.makeText(context, R.string.space_service_ctservice_people_connect_in_space, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        CtsMessageManager.getInstance().setExitFullWhenBack(false);
        if (CtsMessageManager.getInstance().isPeopleMode()) {
            if (notify) {
                Toast.makeText(context, R.string.space_service_ctservice_people_has_connect, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String clientId = PeopleClientIdUtil.getPeopleClientId();
        if (TextUtils.isEmpty(clientId)) {
            Toast.makeText(context, R.string.space_service_ctservice_people_connect_fail_normal, Toast.LENGTH_SHORT).show();
            return;
        }
        // INCONNECT until the desk answers; a failed request puts it back to NORMAL.
        CtsMessageManager.getInstance().setConnectState(ConnectState.INCONNECT);
        cancel(connectTask);
        HashMap<String, String> params = buildParams(clientId, "kf", "text", "10", isPrev ? "sale" : "cservice");
        connectTask = new NetConnectTask(context, new ConnectResultListener(this), null, SEND_URL, params);
        connectTask.setRequestMethod(1);
        connectTask.setParser(new PassthroughProcessor());
        connectTask.execute();
        PreferenceHelper.getInstance().putBoolean("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONNECT_PREV", isPrev);
    }

    final void onConnectResult(boolean failed) {
        if (failed) {
            CtsMessageManager.getInstance().setConnectState(ConnectState.NORMAL);
            if (!destroyed) {
                Toast.makeText(context, R.string.space_service_ctservice_people_connect_fail_normal, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The agent's answers (queue count, connected, messages) are pulled while the chat shows.
        PeopleMsgPuller.getInstance().startInViewPull(1);
    }

    /**
     * Sends one message (msgType "text", "image" or "video" with its content or uploaded URL) to
     * the desk; the item learns its send state.
     */
    final void sendMessage(String msgType, String content, CtsSendItem item, ServicePresenter presenter) {
        String clientId = PreferenceHelper2.getInstance().getString("com.vivo.space.spkey.CTSERVICE_PEOPLE_CLIENTID", "");
        if (TextUtils.isEmpty(clientId)) {
            clientId = PeopleClientIdUtil.getPeopleClientId();
            PreferenceHelper2.getInstance().putString("com.vivo.space.spkey.CTSERVICE_PEOPLE_CLIENTID", clientId);
        }
        HashMap<String, String> params = buildParams(clientId, content, msgType, "10", "");
        NetConnectTask task = new NetConnectTask(context, new SendResultCallback(presenter, item), null, SEND_URL, params);
        task.setRequestMethod(1);
        task.setParser(new PassthroughProcessor());
        sendTasks.add(task);
        task.execute();
    }

    /** The user ended the session: the desk is told (sendType "20") and pulling stops. */
    public final void exitService() {
        VLog.d(TAG, "exitService");
        PeopleMsgPuller.getInstance().stopPull();
        String clientId = PreferenceHelper2.getInstance().getString("com.vivo.space.spkey.CTSERVICE_PEOPLE_CLIENTID", "");
        cancel(leaveTask);
        leaveTask = new NetConnectTask(context, null, null, SEND_URL, buildParams(clientId, "退出人工", "text", "20", ""));
        leaveTask.setRequestMethod(1);
        leaveTask.setParser(new PassthroughProcessor());
        leaveTask.execute();
    }

    /** The request of the desk: who sends (push id and user), what and when, and the app's params. */
    private HashMap<String, String> buildParams(String pushId, String msg, String msgType, String sendType, String route) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pushId", pushId);
        if ("text".equals(msgType) || "image".equals(msgType) || "video".equals(msgType)) {
            map.put(msgType, msg);
        }
        map.put("msgType", msgType);
        map.put("userName", AccountManager2.getInstance().getUserName());
        map.put("userImg", AccountManager2.getInstance().getAvatarUrl());
        map.put("sendType", sendType);
        map.put("sendTime", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(route)) {
            map.put("skillGroupNo", route);
        }
        map.put("appCode", commonEntry.getAppSource());
        map.putAll(NetworkUtils.getCommonParams(context));
        return map;
    }

    private static void cancel(NetConnectTask task) {
        if (task != null) {
            task.cancel();
        }
    }

    public final void destroy() {
        destroyed = true;
        cancel(connectTask);
        for (NetConnectTask task : sendTasks) {
            cancel(task);
        }
        sendTasks.clear();
    }

    /**
     * The desk's answer to a connect request: anything but a delivered answer (status 300) puts
     * the chat back.
     */
    static final class ConnectResultListener implements NetConnectTask.ResultListener {
        private final PeopleConnectController controller;

        ConnectResultListener(PeopleConnectController controller) {
            this.controller = controller;
        }

        @Override
        public void onResult(boolean failed, String data, int code, Object obj) {
            VLog.d(TAG, "connect result " + data);
            controller.onConnectResult(failed || code != 300);
        }
    }

    /** The desk's answer to one message: the item shows sent or failed. */
    static final class SendResultCallback implements NetConnectTask.ResultListener {
        private final ServicePresenter presenter;
        private final CtsSendItem item;

        SendResultCallback(ServicePresenter presenter, CtsSendItem item) {
            this.presenter = presenter;
            this.item = item;
        }

        @Override
        public void onResult(boolean failed, String data, int code, Object obj) {
            presenter.onSendResult(item, !failed && code == 300);
        }
    }
}
