/*
 * Runs the human-agent chat channel. It opens a session, sends text, image and video messages,
 * sends device, account and order details, and closes the session. Each request is a parameter map
 * from buildRequestParams, run through a NetConnectTask. When the connect reply reports success,
 * connectPeopleListener asks the inherited callback to load the order list. Queued message sends
 * use sendResultListener, and the connect reply is passed on to it too; that listener updates the
 * send item, its listener and its database row. Picked media first goes through MediaUploader,
 * whose onImageUpLoaded turns each uploaded URL into a message task. Shared state sits in
 * CtsMessageManager and in preferences holding the client id; release cancels pending work and
 * sets hasDestroyed so later upload results are dropped.
 */
package com.vivo.space.service.customservice;

import upload.file.KeyValueHolder;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.Toast;

import app.exposure.ServiceReporter;
import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import app.face.text.FaceManager;
import app.stats.VivoDataReportUtils;
import app.util.AppUtils;

import account2.LoginHelper;
import account2.UserInfoManager;
import account3.ResponseInfo;
import cts.CtsUserTraceMonitor;
import app.device.SystemInfoUtils;
import utils.SystemUtils2;

import com.google.gson.Gson;
import com.vivo.ic.BaseLib;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.CtsSendResult;
import com.vivo.space.service.jsonparser.customservice.PeopleConnInfo;
import com.vivo.space.service.jsonparser.customservice.SendMsgParser;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import com.vivo.space.service.jsonparser.data.serverbean.UserRoleBean;
import com.vivo.space.service.utils.PeopleClientIdUtil;
import com.vivo.space.service.widget.customservice.CtsAdapter;
import com.vivo.space.service.widget.customservice.CtsRecyclerView;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 人工服务
 */
public final class CtsPeopleNetManager extends BaseCustomServiceList implements MediaUploader.UploadCallback {

    private static final String TAG = "CtsPeopleNetManager";

    /**
     * Pending connect request, kept so the next connectPeople or release can cancel it before it
     * finishes.
     */
    private NetConnectTask connectTask;

    /**
     * Pending disconnect request; the next disConnectPeople cancels it before building a new one.
     */
    private NetConnectTask disconnectTask;
    /**
     * Used for strings, toasts and as the request context; connectPeople and the connect listener
     * also check whether it is a CustomServiceActivity so they can reset its AI model.
     */
    private ContextWrapper context;
    /**
     * Uploads picked media and reports each result through onImageUpLoaded; release cancels its
     * uploads.
     */
    private MediaUploader mediaSender;
    /**
     * Fallback names read once in the constructor: the user name is used by buildRequestParams
     * when the account has none, the member name by connectPeople when the level name is empty.
     */
    private String defaultUserName;
    private String defaultMember;
    /**
     * Set only by release; once true, onImageUpLoaded drops any upload result that arrives later.
     */
    private boolean hasDestroyed = false;
    /**
     * Whether the last connectPeople asked for the pre-sale route; copied into the PeopleConnInfo
     * when the client id is missing.
     */
    private boolean isPrev = false;
    /**
     * Result handler for queued message sends and, through connectPeopleListener, for the connect
     * request. It acts only when isSuccess is false and a result object is present. Inside that
     * branch a CtsSendResult with code 0 counts as delivered (state 1); any other code, or any
     * other object type, counts as failed (state -1).
     */
    private final NetConnectTask.ResultListener sendResultListener = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean isSuccess, String msg, int availCredit, Object obj) {
            if (!isSuccess && obj != null) {
                CtsSendItem sendItem = null;
                int sendState = -1;
                if (obj instanceof CtsSendResult) {
                    CtsSendResult sendResult = (CtsSendResult) obj;
                    sendItem = sendResult.getSendItem();
                    if (sendResult.getCode() == 0) {
                        sendState = 1;
                    } else if (sendItem != null) {
                        removeById(sendItem.getTaskIndex());
                        sendItem.setSendState(-1);
                        if (sendItem.getSendResultListener() != null) {
                            sendItem.getSendResultListener().onFailure();
                        }
                    }
                }

                // Delivered: the reply timer is marked with the current time, and the item is
                // marked sent before any pull starts.
                if (sendState == 1) {
                    CtsMessageManager.getInstance().getReplyTimer().markNow();
                    if (sendItem != null) {
                        removeById(sendItem.getTaskIndex());
                        sendItem.setSendState(1);
                        CtsSendItem.SendResultListener listener = sendItem.getSendResultListener();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    // A new pull is started only while a session is live.
                    if (CtsMessageManager.getInstance().isInSession()) {
                        PeopleMsgPuller.getInstance().startInViewPull(0);
                    }

                    // Only items that carry message text are reported; an item without text skips
                    // the event and the trace.
                    if (sendItem != null && !TextUtils.isEmpty(sendItem.getMsgInfo()) && sendItem.getMsgInfo() != null) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("content", sendItem.getMsgInfo());
                        map.put("msgType", "send");
                        VivoDataReportUtils.reportImmediateEvent("00405|077", map);
                        CtsUserTraceMonitor.reportTrace(107, "user send is success, success msg: " + sendItem.getMsgInfo());
                    }
                } else {
                    if (sendItem != null) {
                        CtsUserTraceMonitor.reportTrace(106, "user send is failed, failed msg: " + sendItem.getMsgInfo());
                    }
                }

                // The database row is written for both outcomes with sendState 1 or -1, and an
                // empty DbUri is passed as a null Uri. For example, a CtsSendResult with code 3
                // leaves sendState at -1, so -1 is stored.
                if (sendItem != null) {
                    Uri uri = TextUtils.isEmpty(sendItem.getDbUri()) ? null : Uri.parse(sendItem.getDbUri());
                    loader.updateDataBase(uri, sendItem.getDbId(), null, sendState, 0);
                }
            }
        }
    };

    /**
     * Default names are read from resources once, and a single uploader is created here and reused
     * for every media send.
     */
    public CtsPeopleNetManager(ContextWrapper context, CtsRecyclerView mRecyclerView, CtsAdapter mAdapter) {
        super(mRecyclerView, mAdapter);
        this.context = context;
        defaultUserName = context.getString(R.string.space_service_ctservice_people_default_username);
        defaultMember = context.getString(R.string.space_service_ctservice_people_default_member);
        mediaSender = new MediaUploader();
    }

    /**
     * Route override from setSkillGroup; "none" or empty lets connectPeople choose the route
     * itself.
     */
    private String skillGroup = "none";

    /**
     * Starts a human-agent session unless the user left one within the last ten seconds or one is
     * already live. isPrev picks the pre-sale route when there is neither a skill group override
     * nor a configured service type. btnClicked is stored as the last service tag and reported,
     * and sendItem goes to the connect parser and is stored on CtsMessageManager.
     */
    public void connectPeople(boolean isPrev, String btnClicked, CtsSendItem sendItem) {
        LogUtils.d(TAG, "connectPeople isFront:" + true + " isPrev:" + isPrev + " source:" + btnClicked);

        Context context = this.context;
        if (context == null) {
            return;
        }

        // The front-connect flag is written before any early return, so it is set even when the
        // connect is refused.
        SettingPreferences.getInstance().putBoolean("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CONNECT_FRONT", true);
        // 设置是否优先连接售前
        this.isPrev = isPrev;
        long lastExitTime = SettingPreferences.getInstance().getLong("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_ACTIVE_EXIT", 0L);
        LogUtils.d(TAG, "lastExitTime: " + lastExitTime);
        LogUtils.d(TAG, "System.currentTimeMillis(): " + System.currentTimeMillis());

        // Math.abs refuses timestamps on either side of now. With an exit saved at 50_000 and a
        // clock of 58_000, the gap is 8_000, which is at most 10_000, so a toast is shown and
        // nothing is sent. At 61_000 the gap is 11_000 and the connect goes ahead.
        if (Math.abs(System.currentTimeMillis() - lastExitTime) <= 10_000L) {
            Toast.makeText(context, context.getResources().getText(R.string.space_service_ctservice_people_connect_in_space), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reset before the in-session check, so it is cleared even when the user is told a session
        // already exists.
        CtsMessageManager.getInstance().setExitFullWhenBack(false);
        if (CtsMessageManager.getInstance().isInSession()) {
            Toast.makeText(context, context.getResources().getText(R.string.space_service_ctservice_people_has_connect), Toast.LENGTH_SHORT).show();
            LogUtils.d(TAG, "connectPeople just return");
            return;
        }

        if (context instanceof CustomServiceActivity) {
            LogUtils.d(TAG, "connectPeople cancelStreamOut");
            ((CustomServiceActivity) context).resetAiLlmModel();
        }

        boolean isSkillExclusive = CtsMessageManager.getInstance().isSkillExclusive();
        // Top customers always connect as skill exclusive, whatever the stored flag says.
        if (CtsUserRoleHelper.getInstance().isTopCustomer()) {
            isSkillExclusive = true;
        }


        // The state becomes INCONNECT before the old task is cancelled; the missing-client-id
        // branch below returns it to NORMAL, and the connect listener does the same on failure.
        CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.INCONNECT);
        NetRequestUtils.cancelIfRunning(connectTask);

        String clientID = PeopleClientIdUtil.getPeopleClientId();
        LogUtils.d(TAG, "clientID:" + clientID);
        // Without a client id no request is sent. The loader instead gets the generic failure text
        // and a PeopleConnInfo marked front and failed once, carrying the pre-sale flag.
        if (TextUtils.isEmpty(clientID)) {
            CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.NORMAL);
            String errorMsg = null;
            String func = "";
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = context.getString(R.string.space_service_ctservice_people_connect_fail_normal);
                func = context.getString(R.string.space_service_ctservice_people_connect_fail_normal_func);
            }

            PeopleConnInfo connInfo = new PeopleConnInfo();
            connInfo.setFuncInfo(func);
            connInfo.markFront();
            connInfo.setPrev(this.isPrev);
            connInfo.markFailedOne();
            loader.notifyConnectFailed(errorMsg, connInfo);

            return;
        }

        String member = UserInfoManager.getInstance().getLevelName();

        // A set skillGroup wins. Otherwise a configured service type is used, and without one the
        // route is "sale" or "cservice" by isPrev. For example, skillGroup "none", isPrev true and
        // an empty service type give "sale".
        String sk;
        if (!"none".equals(skillGroup) && !TextUtils.isEmpty(skillGroup)) {
            sk = skillGroup;
        } else {
            sk = isPrev ? "sale" : "cservice";
            if (!TextUtils.isEmpty(CtsConfig.INSTANCE.getConfig().getServiceType())) {
                sk = CtsConfig.INSTANCE.getConfig().getServiceType();
            }
        }

        // The identifier is kept if SystemUtils2 accepts it, or if it is 14 hex characters, or if
        // it is 8 hex characters not starting with "80". Anything else, including null, is sent as
        // "".
        String imei = SystemInfoUtils.getDeviceIdentifier(context);
        // For example, "0123456789abcd" passes the 14-character test and is kept, while an
        // 8-character hex value starting with "80" is blanked unless SystemUtils2 accepts it.
        if (!SystemUtils2.isValidImei(imei) && (TextUtils.isEmpty(imei) || (imei.length() == 14
                ? !Pattern.compile("[0-9a-fA-F]{14}").matcher(imei).find()
                : imei.length() != 8 || !Pattern.compile("[0-9a-fA-F]{8}").matcher(imei).find()
                || "80".equals(imei.substring(0, 2))))) {
            imei = "";
        }
        String immuno = "";
        String url = "";
        // The account status is sent as the gender field and its URL as the address; both stay
        // empty strings when no account info is loaded.
        ResponseInfo info = UserInfoManager.getInstance().getUserAccountInfo();
        if (info != null) {
            immuno = String.valueOf(info.getStatus());
            url = info.getUrl();
        }
        UserData userData = new UserData();
        userData.setMember(TextUtils.isEmpty(member) ? defaultMember : member);
        userData.setLineup(isSkillExclusive);
        userData.setSkill(sk);
        userData.setTelNum(UserInfoManager.getInstance().getPhoneNum());
        userData.setOpenid(UserInfoManager.getInstance().getOpenId());
        userData.setImei(imei);
        userData.setAddress(url);
        userData.setVaid(SystemInfoUtils.getVaidIdentifier());
        userData.setGender(immuno);
        // Role fields are set only when the synchronous role lookup returns a value; otherwise
        // they are left unset.
        UserRoleBean.RoleInfo roleInfo = CtsUserRoleHelper.getInstance().getUserRoleSync();
        if (roleInfo != null) {
            userData.setLevel(roleInfo.getLevel());
            userData.setLevelName(roleInfo.getLevelName());
            userData.setIsHighEndModel(roleInfo.getHighEndModel());
            userData.setGameVip(roleInfo.getGameVip());
        }

        // The whole profile travels as one JSON string in the userData parameter.
        String mUserData = new Gson().toJson(userData);
        List<String> userExtendTag = new ArrayList<String>();
        userExtendTag.add("userData");

        SendMsgParser sendMsgParser = new SendMsgParser(sendItem);
        // The opening request is the text "kf" with sendType "10", the JSON profile, and the
        // chosen route as skillGroupNo.
        HashMap<String, String> map = buildRequestParams(clientID, "kf", "text", mUserData, "10", sk);
        connectTask = new NetConnectTask(context, connectPeopleListener, sendMsgParser, "https://cust.vivo.com.cn/kefu/manual/app/msg/send", map);
        connectTask.setForceDecrypt();
        connectTask.setExtra(true);
        connectTask.setRequestMethod(1);
        connectTask.setParser(new PassthroughProcessor());
        connectTask.execute();

        // Stored only after the request has started, so a connect refused above leaves the
        // previous value.
        CachePreferences.getInstance().putBoolean("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CONNECT_PREV", isPrev);
        // The exclusive flag is used up by this connect: it is cleared, so the next connect reads
        // false unless it is set again or the user is a top customer.
        if (isSkillExclusive) {
            CtsMessageManager.getInstance().setSkillExclusive(false);
        }
        CtsMessageManager.getInstance().setLastServiceTag(btnClicked);
        CtsMessageManager.getInstance().setSendItem(sendItem);

        ServiceReporter.getInstance().reportPeopleConnect(btnClicked,
                sk, isSkillExclusive, CtsMessageManager.getInstance().getBizType(),
                CtsMessageManager.getInstance().getBizSubType(), CtsMessageManager.getInstance().getBizSource(), sendItem);
    }

    /**
     * Handles the connect reply. It counts as failure unless the task succeeded or returned a
     * CtsSendResult with code 0. Failure resets the connect state to NORMAL. Success asks for the
     * order list with an OrderListCallback bound to this manager and resets the activity's AI
     * model. Either way, the result is then passed to sendResultListener so the opening send item
     * is updated.
     */
    private final NetConnectTask.ResultListener connectPeopleListener = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean isSuccess, String msg, int availCredit, Object obj) {
            LogUtils.d(TAG, "mConnectPeopleParseListener data: " + msg);
            boolean total = !isSuccess;
            if (total) {
                if (obj instanceof CtsSendResult) {
                    CtsSendResult sendResult = (CtsSendResult) obj;
                    if (sendResult.getCode() == 0) {
                        total = false;
                    }
                }
            }
            if (total) {
                CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.NORMAL);
                ServiceReporter.getInstance().reportKeyNode("connect_people_failed", "send");
                CtsUserTraceMonitor.reportTrace(106, "people connect failed");
            } else {
                sendInfoAndRecord();
                ServiceReporter.getInstance().reportKeyNode("connect_people_success", "send");
                CtsUserTraceMonitor.reportTrace(107, "people connect success");
                LogUtils.d(TAG, "sendInfoAndRecord");
                if (context instanceof CustomServiceActivity) {
                    LogUtils.d(TAG, "connectPeople cancelStreamOut2");
                    ((CustomServiceActivity) context).resetAiLlmModel();
                }
            }
            sendResultListener.onResult(isSuccess, msg, availCredit, obj);
        }

        private void sendInfoAndRecord() {
            LogUtils.d(TAG, "sendInfoAndRecord");
            // 订单列表加载完成后再发送用户信息
            callback.loadOrderList(new OrderListCallback(CtsPeopleNetManager.this));
        }
    };

    /**
     * 发送用户IP等信息
     */
    void sendClientInfo() {
        // Sends text messages with the stored client id. The first is a multi-line summary:
        // business name, page, game source, IP, phone model, system and app versions, account
        // level and order numbers. The second, sent only when present, is the saved bot
        // conversation.
        String clientID = SettingPreferences.getInstance().getString("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CLIENTID", "");
        StringBuilder builder = new StringBuilder();
        CtsConfig config = CtsConfig.INSTANCE;
        String bizName = config.getConfig().getBizName();
        // An empty business name falls back to the app name.
        if (TextUtils.isEmpty(bizName)) {
            bizName = context.getString(com.vivo.space.lib.R.string.space_lib_app_name_ch);
        }
        builder.append(context.getString(R.string.space_service_ctservice_robot_biz_name)).append(bizName).append("\n");
        String bbk;
        // A null draft becomes "" because a switch on a null String throws NullPointerException;
        // any unknown value leaves page empty, and its line is skipped.
        if (config.getConfig().getDraft() == null) {
            bbk = "";
        } else {
            bbk = config.getConfig().getDraft();
        }
        String page;
        switch (bbk) {
            case "neigou":
                page = context.getString(R.string.space_service_cts_page_neigou);
                break;
            case "shop":
                page = context.getString(R.string.space_service_cts_page_shop);
                break;
            case "recycle":
                page = context.getString(R.string.space_service_cts_page_recycle);
                break;
            default:
                page = "";
                break;
        }

        if (!TextUtils.isEmpty(page)) {
            builder.append(context.getString(R.string.space_service_ctservice_robot_page_name)).append(page).append("\n");
        }
        // Game lines appear only with a source tag; the VIP line also needs a role whose gameVip
        // is above zero.
        if (!TextUtils.isEmpty(config.getConfig().getSourceTag())) {
            builder.append(context.getString(R.string.space_service_ctservice_robot_game_package)).append(config.getConfig().getSourceTag()).append("\n");
            builder.append(context.getString(R.string.space_service_ctservice_robot_game_name)).append(config.getConfig().getSourceId()).append("\n");
            CtsUserRoleHelper roleHelper = CtsUserRoleHelper.getInstance();
            UserRoleBean.RoleInfo roleInfo = roleHelper.getUserRoleSync();
            if (roleInfo != null && roleInfo.getGameVip() > 0) {
                builder.append(context.getString(R.string.space_service_ctservice_robot_game_viplevel)).append(roleInfo.getGameVip()).append("\n");
            }
        }

        String ip = "";
        try {
            Context appContext = BaseLib.getContext().getApplicationContext();
            WifiManager wm = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            // With Wi-Fi off, the address comes from the network interfaces; with Wi-Fi on, it
            // comes from the Wi-Fi connection info. Any exception, including a missing service,
            // leaves ip empty.
            if (!wm.isWifiEnabled()) {
                ip = getLocalIpAddress();
            } else {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                if (wifiInfo != null) {
                    int ipAddress = wifiInfo.getIpAddress();
                    // The int holds the address low byte first: 0x0100A8C0 gives 192.168.0.1.
                    // Masking each shifted value with 0xFF keeps bytes above 127 from turning
                    // negative.
                    ip = ((ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF));
                }
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "ex", ex);
            ip = "";
        }
        builder.append("ip：" + ip).append("\n");
        String model = SystemInfoUtils.getPhoneMarketName();
        builder.append(context.getString(R.string.space_service_user_phone_model) + "：").append(model).append("\n");
        String version = SystemInfoUtils.getSystemProperty("ro.build.version.bbk", "");
        builder.append(context.getString(R.string.space_service_ctservice_robot_phone_system_ver)).append(version).append("\n");
        builder.append(String.format(context.getString(R.string.space_service_settings_check_update_tips), AppUtils.getInstance().getVersionName())).append("\n");
        String level = "";
        ResponseInfo info = UserInfoManager.getInstance().getUserAccountInfo();
        if (info != null) {
            level = String.valueOf(info.getLevel());
        }
        // The level stays empty without account info; the blank line separates the order section.
        builder.append(context.getString(R.string.space_service_personal_edit_page_age) + "：").append(level).append("\n\n");
        builder.append(context.getString(com.vivo.space.lib.R.string.space_lib_message_center_order)).append("\n");
        ArrayList<ShopOrder> orders = callback.getOrders();
        // A null order list adds only the order heading.
        if (orders != null) {
            for (ShopOrder order : orders) {
                builder.append(order.getOrderNo()).append("\n");
            }
        }

        String clientInfo = builder.toString();
        List<String> userExtendTag = new ArrayList<String>();
        userExtendTag.add("userData");
        // No userData and no route are sent with this summary.
        HashMap<String, String> map = buildRequestParams(clientID, clientInfo, "text", "", "10", "");

        // No listener or parser is given, so the outcome of this send is not handled here.
        NetConnectTask task = new NetConnectTask(context, null, null, "https://cust.vivo.com.cn/kefu/manual/app/msg/send", map);
        task.setForceDecrypt();
        task.setRequestMethod(1);
        task.setParser(new PassthroughProcessor());
        task.execute();


        ServiceReporter.getInstance().reportKeyNode("send_order", "send");

        // The bot history is read and cleared before sending, so it is handed over once whether or
        // not the request succeeds; an empty history sends nothing.
        String clientID2 = SettingPreferences.getInstance().getString("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CLIENTID", "");
        CtsBotHistory history = CtsBotHistory.INSTANCE;
        String hist = history.getHistoryStr();
        history.clear();

        if (!TextUtils.isEmpty(hist)) {
            List<String> userExtendTag2 = new ArrayList<String>();
            userExtendTag2.add("userData");
            HashMap<String, String> map2 = buildRequestParams(clientID2, hist, "text", "", "10", "");

            NetConnectTask task2 = new NetConnectTask(context, null, null, "https://cust.vivo.com.cn/kefu/manual/app/msg/send", map2);
            task2.setForceDecrypt();
            task2.setRequestMethod(1);
            task2.setParser(new PassthroughProcessor());
            task2.execute();
            LogUtils.d(TAG, "success sendHistory");

            ServiceReporter.getInstance().reportKeyNode("send_history", "send");
        }
    }


    /**
     * Orders a media batch by type code before it is turned into send items.
     */
    private Comparator<PickedMedia> mediaComparator = new PickedMediaComparator();

    /**
     * 发送人工文字或媒体消息
     *
     * @param msg      消息
     * @param fileUrl  文件地址
     * @param fileType 文件类型
     * @param sendItem 消息对象
     */
    private void sendPeopleTask(String msg, String fileUrl, String fileType, CtsSendItem sendItem) {
        // Queues one message send. A null sendItem is created by the loader as a text item.
        LogUtils.d(TAG, "execPeopleNetTask text:" + msg + " fileUrl:" + fileUrl);
        PeopleMsgPuller.recordLastFlagTime("user");
        if (sendItem == null) {
            boolean isInSession2 = false;
            sendItem = loader.addSendItem(msg, null, null, isInSession2, true, true);
        }
        // The item gets the current position as its task index, the task is tagged with the same
        // value, and position then advances. For example, at position 3 the item gets task index 3
        // and tag "3", and position becomes 4.
        sendItem.setTaskIndex(position);
        SendMsgParser sendMsgParser2 = new SendMsgParser(sendItem);
        String clientID = SettingPreferences.getInstance().getString("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CLIENTID", "");

        HashMap<String, String> map;

        // With no file URL, the text is sent after FaceManager rewrites its face markup; otherwise
        // the URL is sent under the given file type.
        if (TextUtils.isEmpty(fileUrl)) {
            msg = FaceManager.getInstance().replaceFaceFormat(msg, true);
            map = buildRequestParams(clientID, msg, "text", "", "10", "");
        } else {
            map = buildRequestParams(clientID, fileUrl, fileType, "", "10", "");
        }

        List<String> userExtendTag = new ArrayList<String>();
        userExtendTag.add("userData");
        NetConnectTask task = new NetConnectTask(context, sendResultListener, sendMsgParser2, "https://cust.vivo.com.cn/kefu/manual/app/msg/send", map);
        task.setForceDecrypt();
        task.setRequestMethod(1);
        task.setParser(new PassthroughProcessor());
        task.setTag(String.valueOf(position));
        task.setExtra(sendItem);
        // The task is kept in items so release can cancel it, and execution is posted to the
        // recycler view 100 ms later rather than run here.
        items.add(task);
        position++;
        recyclerView.postDelayed(new SendTaskRunnable(task), 100L);
    }

    /**
     * Upload callback: the key is the uploaded URL and the value is the CtsSendItem. An empty key
     * marks the item failed, tells its listener and stores state -1.
     */
    public void onImageUpLoaded(KeyValueHolder resultReturn) {
        LogUtils.d(TAG, "onImageUpLoaded mHasDestroyed:" + hasDestroyed + " resultReturn:" + resultReturn);
        // After release every result is dropped.
        if (hasDestroyed) {
            return;
        }
        if (resultReturn == null) {
            return;
        }

        CtsSendItem sendItem = (CtsSendItem) resultReturn.getValue();
        if (TextUtils.isEmpty(resultReturn.getKey())) {
            if (sendItem.getSendResultListener() != null) {
                sendItem.getSendResultListener().onFailure();
            }
            sendItem.setSendState(-1);
            Uri uri = TextUtils.isEmpty(sendItem.getDbUri()) ? null : Uri.parse(sendItem.getDbUri());
            loader.updateDataBase(uri, sendItem.getDbId(), null, -1, 0);
        } else {
            // With an active service, media type 2 is sent as a video and anything else as an
            // image. The row is saved with state 0, and the outcome is written later by the send
            // task's listener.
            if (CtsMessageManager.getInstance().isInService()) {
                String imageUrl = resultReturn.getKey();
                sendItem.getPictureItem().setImageUrl(imageUrl);
                if (sendItem.getPictureItem().getMediaType() == 2) {
                    sendPeopleTask(null, imageUrl, "video", sendItem);
                } else {
                    sendPeopleTask(null, imageUrl, "image", sendItem);
                }

                Uri uri = TextUtils.isEmpty(sendItem.getDbUri()) ? null : Uri.parse(sendItem.getDbUri());
                loader.updateDataBase(uri, sendItem.getDbId(), sendItem.getPictureItem().toString(), 0, 0);
            } else {
                // Without an active service nothing goes to an agent. The URL is added to the bot
                // history, with video URLs prefixed by the chat-video label, and the item is
                // marked sent with state 1.
                String imageUrl = resultReturn.getKey();
                sendItem.getPictureItem().setImageUrl(imageUrl);
                String str = imageUrl;
                if (sendItem.getPictureItem().getMediaType() == 2) {
                    str = context.getString(R.string.space_service_ctservice_chat_video) + imageUrl;
                }
                recordSendMessage(str);

                if (sendItem.getSendResultListener() != null) {
                    sendItem.getSendResultListener().onSuccess();
                }
                sendItem.setSendState(1);
                Uri uri = TextUtils.isEmpty(sendItem.getDbUri()) ? null : Uri.parse(sendItem.getDbUri());
                loader.updateDataBase(uri, sendItem.getDbId(), sendItem.getPictureItem().toString(), 1, 0);

                // Outside a session, a notice item is added and the view is refreshed.
                if (!CtsMessageManager.getInstance().isInSession()) {
                    loader.addPlainTextItem(context.getString(R.string.space_service_ctservice_people_send_picture), true);
                    presenter.notifyRefresh(null);
                }
            }
        }
    }



    /**
     * 记录最后发送的消息
     * @param msg
     */
    public static void recordSendMessage(String msg){
        // Empty text is not recorded; other text is appended to CtsBotHistory, which
        // sendClientInfo later sends and clears.
        if (TextUtils.isEmpty(msg)){
            return;
        }

        CtsBotHistory.INSTANCE.addSendMsg(msg, "2", 1);
    }


    /**
     * 发送消息
     *
     * @param content  消息内容
     * @param sendItem 消息对象
     */
    public void sendTextMessage(String content, CtsSendItem sendItem) {
        // Text path: with no file URL or type, sendPeopleTask treats content as text.
        sendPeopleTask(content, null, null, sendItem);
    }

    // 退出人工服务
    public void disConnectPeople() {
        // Cancels any earlier disconnect and sets the state to FINISH before the request is sent.
        // The exit text then goes out with sendType "20" and is reported as a sent message.
        LogUtils.d(TAG, "disConnectPeople");
        NetRequestUtils.cancelIfRunning(disconnectTask);
        CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.FINISH);
        String clientID = SettingPreferences.getInstance().getString("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CLIENTID", "");
        HashMap<String, String> disconnectMap = buildRequestParams(clientID, "退出人工", "text", "", "20", "");
        disconnectTask = new NetConnectTask(context, null, null, "https://cust.vivo.com.cn/kefu/manual/app/msg/send", disconnectMap);
        disconnectTask.setForceDecrypt();
        disconnectTask.setRequestMethod(1);
        disconnectTask.setParser(new PassthroughProcessor());
        disconnectTask.execute();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("content", "退出人工");
        map.put("msgType", "send");
        VivoDataReportUtils.reportImmediateEvent("00405|077", map);
    }

    /**
     * Uploads one picked media item. Without a sendItem, one is created through the loader from a
     * one-element list. The upload is posted to the recycler view 100 ms later.
     */
    public void sendSingleMedia(PickedMedia media, CtsSendItem sendItem) {
        LogUtils.d(TAG, "dealSendMessage single media");
        presenter.peopleMsgScrollBottom();

        if (sendItem == null) {
            ArrayList<PickedMedia> list = new ArrayList<PickedMedia>();
            list.add(media);
            List<CtsSendItem> sendItemList = loader.addPictureItems(list);
            sendItem = sendItemList.get(0);
        }

        CustomServicePictureParser pictureParser = new CustomServicePictureParser();
        pictureParser.setSendItem(sendItem);
        final ArrayList<PickedMedia> mediaList = new ArrayList<PickedMedia>();
        mediaList.add(media);
        final ArrayList<CustomServicePictureParser> parserList = new ArrayList<CustomServicePictureParser>();
        parserList.add(pictureParser);

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaSender.upload(mediaList, parserList, CtsPeopleNetManager.this);
            }
        }, 100L);
    }

    /**
     * Sorts the list in place by media type code before the loader creates items, so the items and
     * parsers follow the same order as the list handed to the uploader. The upload is posted 100
     * ms later.
     */
    public void sendMediaList(ArrayList<PickedMedia> mediaList) {
        LogUtils.d(TAG, "dealSendMessage mediaList");
        presenter.peopleMsgScrollBottom();

        Collections.sort(mediaList, mediaComparator);
        List<CtsSendItem> sendItems = loader.addPictureItems(mediaList);
        final ArrayList<CustomServicePictureParser> parserList = new ArrayList<CustomServicePictureParser>();

        for (CtsSendItem sendItem : sendItems) {
            CustomServicePictureParser pictureParser = new CustomServicePictureParser();
            pictureParser.setSendItem(sendItem);
            parserList.add(pictureParser);
        }

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaSender.upload(mediaList, parserList, CtsPeopleNetManager.this);
            }
        }, 100L);
    }

    /**
     * Takes effect on the next connectPeople; "none" or empty restores the default route choice.
     */
    public void setSkillGroup(String skillGroup) {
        this.skillGroup = skillGroup;
    }

    /**
     * Cancels every queued send, empties the queue, resets position to 0 and marks the manager
     * destroyed, then cancels the connect request and any uploads.
     */
    public void release() {
        for (NetConnectTask item : items) {
            NetRequestUtils.cancelIfRunning(item);
        }
        items.clear();
        position = 0;
        hasDestroyed = true;
        NetRequestUtils.cancelIfRunning(connectTask);
        mediaSender.cancelUpload();
        LoginHelper.getInstance().removeListener(null);
    }

    /**
     * Builds the shared parameter map. The message goes under a key named after type only for
     * text, image or video, while msgType always carries type. An empty user name falls back to
     * the default, and skillGroupNo is added only for a non-empty route. appCode is "paradise"
     * when there is no config. The common parameters are merged last, so they replace any key of
     * the same name.
     */
    public HashMap<String, String> buildRequestParams(String pushId, String msg, String type, String userData, String sendType, String route) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pushId", pushId);
        if (TextUtils.equals(type, "text")) {
            map.put("text", msg);
        } else if (TextUtils.equals(type, "image")) {
            map.put("image", msg);
        } else if (TextUtils.equals(type, "video")) {
            map.put("video", msg);
        }
        map.put("msgType", type);
        String userName = UserInfoManager.getInstance().getUsername();
        map.put("userName", TextUtils.isEmpty(userName) ? defaultUserName : userName);
        map.put("userImg", UserInfoManager.getInstance().getUserAvatar());
        map.put("userData", userData);
        map.put("sendType", sendType);
        // 以毫秒为单位
        map.put("sendTime", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(route)) {
            map.put("skillGroupNo", route);
        }
        CustomServiceConfig config = CtsConfig.INSTANCE.getConfig();
        if (config == null) {
            map.put("appCode", "paradise");
        } else {
            map.put("appCode", config.getChannel());
        }
        map.putAll(NetRequestUtils.getCommonParams(context));
        return map;
    }

    /**
     * Walks every interface and keeps a non-IPv6 address other than 127.0.0.1. The break leaves
     * only the inner loop, so a later interface with such an address replaces an earlier one.
     * Returns null when none is found or listing fails.
     */
    public static String getLocalIpAddress() {
        String ip = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en != null) {
                while (en.hasMoreElements()) {
                    NetworkInterface nif = en.nextElement();
                    Enumeration<InetAddress> inet = nif.getInetAddresses();
                    while (inet.hasMoreElements()) {
                        InetAddress ip6 = inet.nextElement();
                        if (!(ip6 instanceof Inet6Address) && !"127.0.0.1".equals(ip6.getHostAddress())) {
                            ip = ip6.getHostAddress();
                            break;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            LogUtils.e(TAG, "ex", e);
        }
        return ip;
    }
}
