/*
 * Keeps the push connection to the MQTT server alive and sends subscribe and unsubscribe requests
 * through the client held by ConnectionManager. connect() either starts a ConnectTask at once on a
 * shared thread pool or, when the last reconnect was too recent, sets an RTC alarm; the alarm
 * broadcast reaches AlarmReceiver, which starts the same background connect through the static
 * singleton. registerAlarm() must run before any connect() call that reaches the alarm branch,
 * because it creates the AlarmManager and PendingIntent that branch uses. Each subscribe and
 * unsubscribe call packs one protobuf entry per topic into the message body and reports failures
 * to an ActionListener.
 */
package com.vivo.push.server.mqtt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.push.core.android.service.ActionFailureCallback;
import com.vivo.push.core.client.mqttv3.MqttException;
import com.vivo.push.core.client.mqttv3.MqttMessage;
import com.vivo.push.core.client.mqttv3.MqttSubscribeException;
import com.vivo.push.core.client.mqttv3.MqttToken;
import com.vivo.push.core.proto.MqttPayload$SubscribePayload;
import com.vivo.push.core.proto.MqttPayload$SubscribePayload$Builder;
import com.vivo.push.core.proto.MqttPayload$SubscribeTopic;
import com.vivo.push.core.proto.MqttPayload$SubscribeTopic$Builder;
import com.vivo.push.core.proto.MqttPayload$UnSubscribePayload;
import com.vivo.push.core.proto.MqttPayload$UnSubscribePayload$Builder;
import com.vivo.push.core.proto.MqttPayload$UnSubscribeTopic;
import com.vivo.push.core.proto.MqttPayload$UnSubscribeTopic$Builder;
import com.vivo.push.data.app.model.AppInfo;
import com.vivo.push.server.cache.ServerConfigManager;
import com.vivo.push.util.DateFormatter;
import com.vivo.push.util.PreferenceHelper;
import com.vivo.push.util.PushLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MqttAction {
    /**
     * A cached pool shared by every instance, so several connect requests can run ConnectTask on
     * separate threads at the same time.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Package-visible so that AlarmReceiver, which the system creates without a reference to this
     * object, can reach the singleton; it stays null until getInstance() is first called.
     */
    static MqttAction instance;
    Context context;
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    private AlarmReceiver alarmReceiver;

    /**
     * Stores the application context rather than the caller's, so that the long-lived singleton
     * does not keep an Activity or Service alive.
     */
    private MqttAction(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that only one instance is ever created. Only the context from the first call
     * is used; later contexts are ignored.
     */
    public static synchronized MqttAction getInstance(Context context) {
        if (instance == null) {
            instance = new MqttAction(context);
        }
        return instance;
    }

    /**
     * Creates the alarm fields that connect() needs and registers a runtime receiver for the same
     * action. The intent is limited to this app's package, and the receiver only listens while it
     * is registered. Calling this again replaces the fields and registers a new receiver, but the
     * old one stays registered.
     */
    public final void registerAlarm() {
        Intent intent = new Intent("com.vivo.push.AlarmAciton.Connect");
        intent.setPackage(context.getPackageName());
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on each call, so
        // cancel() in connect() clears any alarm set before.
        this.alarmIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        this.alarmReceiver = new AlarmReceiver();
        IntentFilter intentFilter = new IntentFilter("com.vivo.push.AlarmAciton.Connect");
        // Registration errors are swallowed, so a failed registration only means that alarms will
        // not trigger a connect.
        try {
            this.context.registerReceiver(this.alarmReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    /**
     * Removes the receiver registered last; if it was never registered, the platform's
     * IllegalArgumentException is swallowed.
     */
    public final void unregisterAlarm() {
        try {
            this.context.unregisterReceiver(this.alarmReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Setting the stored time to 0 makes the next non-immediate connect() see a gap of the full
     * current epoch time, which is larger than any interval, so it connects at once.
     */
    public final void resetReconTimestamp() {
        PreferenceHelper helper = PreferenceHelper.getInstance(context);
        helper.putLong("com.vivo.push.recon_timestamp", 0L);
    }

    /**
     * With b true the interval check is skipped. Otherwise the time stored under the reconnect key
     * is compared with now to decide between connecting at once and setting an alarm. This method
     * only reads that time and never writes it.
     */
    public final void connect(boolean b) {
        // An existing or pending connection ends the call, and no alarm is set in that case.
        if (ConnectionManager.getInstance(context).isConnectedOrConnecting()) {
            PushLogger.log(context, "连接已连上或者正在连接，不需要重复连接。");
            return;
        }
        // "TMTI" holds the reconnect interval in seconds
        String value = ServerConfigManager.getInstance(context).getValueByKey("TMTI");
        // Defaults to 5 minutes when the setting is absent or not a number; a value such as "600"
        // gives 600000 ms.
        long sysGap = 300000L;
        if (value != null) {
            try {
                sysGap = 1000L * Long.parseLong(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        long curTime = -1;
        long lastConTime = -1;
        // When b is true both times stay -1, but the b test in the condition below short-circuits,
        // so they are never compared.
        if (!b) {
            curTime = System.currentTimeMillis();
            PreferenceHelper helper = PreferenceHelper.getInstance(context);
            lastConTime = helper.getLong("com.vivo.push.recon_timestamp", 0L);
            PushLogger.debug("MqttAction", "isImmedate = " + b + ", lastConTime = " + DateFormatter.format(lastConTime) + ",curTime = " + DateFormatter.format(curTime) + ", gap = " + sysGap);
        } else {
            PushLogger.debug("MqttAction", "isImmedate = " + b);
        }
        // Connects at once when forced, when the stored time is not earlier than now (for example,
        // the clock moved back), or when more time than the interval has passed. The fixed 1800000
        // ms (30 minutes) check caps the wait when the configured interval is longer. Example:
        // interval 600 s, last connect 100 s ago: 100000 is not > 600000 nor > 1800000, so an
        // alarm is set for last + 600000.
        if (b || lastConTime >= curTime || curTime - lastConTime > sysGap || curTime - lastConTime > 1800000L) {
            MqttAction mqttAction = getInstance(context);
            mqttAction.connectInBackground();
            PushLogger.debug("MqttAction", " >> connectImmediately >> ");
        } else {
            // The alarm time is absolute wall-clock time because the alarms below use RTC, which
            // also means they do not wake a sleeping device.
            long savePowerMode = lastConTime + sysGap;
            PushLogger.log(context, "连接时间间隔未到。(上次连接在" + DateFormatter.format(lastConTime) + " ；下次连接在" + DateFormatter.format(savePowerMode) + "； 当前间隔为：" + (value == null ? String.valueOf(sysGap / 1000) : value) + "秒)");
            PushLogger.debug("MqttAction", "connect, next connect time = " + DateFormatter.format(savePowerMode));
            int power = ServerConfigManager.getInstance(context).getSavePowerMode();
            // Cancels the alarm set before, so only one pending reconnect alarm exists at a time.
            this.alarmManager.cancel(this.alarmIntent);
            // Bit 8 of the save-power setting chooses set(), which from API 19 lets the system
            // batch and delay the alarm. Below API 19 set() is exact anyway, and otherwise
            // setExact() keeps the planned time.
            if ((power & 8) != 0) {
                this.alarmManager.set(AlarmManager.RTC, savePowerMode, this.alarmIntent);
            } else if (android.os.Build.VERSION.SDK_INT < 19) {
                this.alarmManager.set(AlarmManager.RTC, savePowerMode, this.alarmIntent);
            } else {
                this.alarmManager.setExact(AlarmManager.RTC, savePowerMode, this.alarmIntent);
            }
        }
        return;
    }

    /**
     * Returns at once; the connect runs on a pool thread inside ConnectTask, which is given this
     * instance.
     */
    final void connectInBackground() {
        executor.execute(new ConnectTask(this));
        PushLogger.debug("MqttAction", "connect ...");
    }

    /**
     * Returns null when there is no live connection or when the disconnect call throws; otherwise
     * it returns the client's token for the asynchronous disconnect.
     */
    public final MqttToken disconnect() {
        ConnectionManager manager = ConnectionManager.getInstance(context);
        MqttToken token = null;
        if (!manager.isConnected()) {
            return null;
        }

        try {
            // Logs a new Throwable so that the stack trace shows which caller asked for the
            // disconnect.
            PushLogger.trace("MqttAction",context.getPackageName() + "--disconnect--",new Throwable());

            token =
                    manager.getClient().disconnect(new ActionListener(context,
                            ActionListener.ActionType.DISCONNECT));
            // The state is set right after the request is issued, before the token completes, so
            // other code sees DISCONNECTED while the disconnect may still be in progress.
            manager.setState(ConnectionManager.ClientState.DISCONNECTED);
        } catch (MqttException e) {
            PushLogger.error("MqttAction", "Failed to disconnect the client with the handle ", e);
            ConnectionManager manager1 = manager;
            manager1.recordError("Client failed to disconnect");
        }
        return token;
    }

    /**
     * Every topic is subscribed at QoS 1. When msgBean is an AppInfo, each topic entry carries
     * that one app's key, package, app version and SDK version; otherwise entries hold only the
     * topic name. The same msgBean is handed to the listener for the result.
     */
    public final void subscribe(String clientHandle, String[] topic, Object msgBean) {
        int[] qos = new int[topic.length];
        for (int i = 0; i < qos.length; i++) {
            qos[i] = 1;
        }
        MqttPayload$SubscribePayload$Builder subBuilder = MqttPayload$SubscribePayload.newBuilder();
        for (String topicName : topic) {
            if (msgBean instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) msgBean;
                MqttPayload$SubscribeTopic$Builder subTopicBuilder = MqttPayload$SubscribeTopic.newBuilder();
                subTopicBuilder.setTopicName(topicName);
                subTopicBuilder.setAppKey(appInfo.getAppKey());
                subTopicBuilder.setAppPkgname(appInfo.getPkgName());
                subTopicBuilder.setAppVersion(appInfo.getAppVersion());
                subTopicBuilder.setSdkVersion(String.valueOf(appInfo.getSdkVersion()));
                subBuilder.addTopics(subTopicBuilder.build());
            } else {
                MqttPayload$SubscribeTopic$Builder subTopicBuilder = MqttPayload$SubscribeTopic.newBuilder();
                subTopicBuilder.setTopicName(topicName);
                subBuilder.addTopics(subTopicBuilder.build());
            }
        }
        // The serialized protobuf is sent as the body that goes with the subscribe request, next
        // to the plain topic array and QoS values.
        MqttMessage msg = new MqttMessage(subBuilder.build().toByteArray());
        ActionListener listener = new ActionListener(context, ActionListener.ActionType.SUBSCRIBE, msgBean);
        try {
            ConnectionManager.getInstance(context).getClient().subscribe(topic, qos, clientHandle, listener, msg);
        } catch (MqttSubscribeException e2) {
            PushLogger.error("MqttAction", "Failed to subscribe to" + topic[0] + ":size = " + topic.length + " the client with the handle ", e2);
        } catch (MqttException e) {
            PushLogger.error("MqttAction", "Failed to subscribe to" + topic[0] + ":size = " + topic.length + " the client with the handle ", e);
            listener.onFailure(new ActionFailureCallback(ConnectionManager.getInstance(context).getClient(), clientHandle, listener, topic), e);
        } catch (Exception e) {
            // Any other exception is wrapped into an MqttException for the listener. The throw and
            // catch that follow exist only to print the wrapped stack trace.
            listener.onFailure(new ActionFailureCallback(ConnectionManager.getInstance(context).getClient(), clientHandle, listener, topic), new MqttException(e));
            try {
                throw new MqttException(e);
            } catch (MqttException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Pairs topic[i] with msgBean[i], so topic must have at least as many entries as msgBean, or
     * the loop throws ArrayIndexOutOfBoundsException. All topics still go to subscribe(), but only
     * the first msgBean.length of them get a payload entry.
     */
    public final void subscribe(String clientHandle, String[] topic, Object[] msgBean) {
        int[] qos = new int[topic.length];
        for (int i = 0; i < qos.length; i++) {
            qos[i] = 1;
        }
        MqttPayload$SubscribePayload$Builder subBuilder = MqttPayload$SubscribePayload.newBuilder();
        for (int i = 0; i < msgBean.length; i++) {
            if (msgBean[i] instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) msgBean[i];
                MqttPayload$SubscribeTopic$Builder subTopicBuilder = MqttPayload$SubscribeTopic.newBuilder();
                subTopicBuilder.setTopicName(topic[i]);
                subTopicBuilder.setAppKey(appInfo.getAppKey());
                subTopicBuilder.setAppPkgname(appInfo.getPkgName());
                subTopicBuilder.setAppVersion(appInfo.getAppVersion());
                subTopicBuilder.setSdkVersion(String.valueOf(appInfo.getSdkVersion()));
                subBuilder.addTopics(subTopicBuilder.build());
            } else {
                MqttPayload$SubscribeTopic$Builder subTopicBuilder = MqttPayload$SubscribeTopic.newBuilder();
                subTopicBuilder.setTopicName(topic[i]);
                subBuilder.addTopics(subTopicBuilder.build());
            }
        }
        MqttMessage msg = new MqttMessage(subBuilder.build().toByteArray());
        ActionListener listener = new ActionListener(context, ActionListener.ActionType.SUBSCRIBE, msgBean);
        try {
            ConnectionManager.getInstance(context).getClient().subscribe(topic, qos, clientHandle, listener, msg);
        } catch (MqttSubscribeException e2) {
            PushLogger.error("MqttAction", "Failed to subscribe to" + topic[0] + ":size = " + topic.length + " the client with the handle ", e2);
        } catch (MqttException e) {
            PushLogger.error("MqttAction", "Failed to subscribe to" + topic[0] + ":size = " + topic.length + " the client with the handle ", e);
            listener.onFailure(new ActionFailureCallback(ConnectionManager.getInstance(context).getClient(), clientHandle, listener, topic), e);
        } catch (Exception e) {
            listener.onFailure(new ActionFailureCallback(ConnectionManager.getInstance(context).getClient(), clientHandle, listener, topic), new MqttException(e));
            try {
                throw new MqttException(e);
            } catch (MqttException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Unlike subscribe, an AppInfo adds only its app key to each topic entry; package, version and
     * SDK fields are not sent.
     */
    public final void unsubscribe(String clientHandle, String[] topic, Object msgBean) {
        MqttPayload$UnSubscribePayload$Builder builder = MqttPayload$UnSubscribePayload.newBuilder();
        for (String topicName : topic) {
            if (msgBean instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) msgBean;
                MqttPayload$UnSubscribeTopic$Builder topicBuilder = MqttPayload$UnSubscribeTopic.newBuilder();
                topicBuilder.setTopicName(topicName);
                topicBuilder.setAppKey(appInfo.getAppKey());
                builder.addTopics(topicBuilder.build());
            } else {
                MqttPayload$UnSubscribeTopic$Builder topicBuilder = MqttPayload$UnSubscribeTopic.newBuilder();
                topicBuilder.setTopicName(topicName);
                builder.addTopics(topicBuilder.build());
            }
        }
        MqttMessage mqttMessage = new MqttMessage(builder.build().toByteArray());
        ActionListener listener = new ActionListener(context, ActionListener.ActionType.UNSUBSCRIBE, msgBean);
        try {
            // Errors are handled as in subscribe: MqttSubscribeException is only logged, other
            // MqttExceptions reach listener.onFailure, and any other exception reaches it wrapped
            // in an MqttException.
            ConnectionManager.getInstance(context).getClient().unsubscribe(topic, clientHandle, listener, mqttMessage);
        } catch (MqttSubscribeException e2) {
            PushLogger.error("MqttAction", "Failed to subscribe to" + topic[0] + ":size = " + topic.length + " the client with the handle ", e2);
        } catch (MqttException e) {
            PushLogger.error("MqttAction", "Failed to subscribe to" + topic[0] + ":size = " + topic.length + " the client with the handle ", e);
            listener.onFailure(new ActionFailureCallback(ConnectionManager.getInstance(context).getClient(), clientHandle, listener, topic), e);
        } catch (Exception e) {
            ActionListener listenerAction = listener;
            String actionFailureCallback = clientHandle;
            listenerAction.onFailure(new ActionFailureCallback(ConnectionManager.getInstance(context).getClient(), actionFailureCallback, listenerAction, topic), new MqttException(e));
            try {
                throw new MqttException(e);
            } catch (MqttException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Builds one entry per msgBean element using topic[i], so topic needs at least msgBean.length
     * entries; the unsubscribe call itself gets the whole topic array.
     */
    public final void unsubscribe(String clientHandle, String[] topic, Object[] msgBean) {
        MqttPayload$UnSubscribePayload$Builder builder = MqttPayload$UnSubscribePayload.newBuilder();
        for (int i = 0; i < msgBean.length; i++) {
            if (msgBean[i] instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) msgBean[i];
                MqttPayload$UnSubscribeTopic$Builder topicBuilder = MqttPayload$UnSubscribeTopic.newBuilder();
                topicBuilder.setTopicName(topic[i]);
                topicBuilder.setAppKey(appInfo.getAppKey());
                builder.addTopics(topicBuilder.build());
            } else {
                MqttPayload$UnSubscribeTopic$Builder topicBuilder = MqttPayload$UnSubscribeTopic.newBuilder();
                topicBuilder.setTopicName(topic[i]);
                builder.addTopics(topicBuilder.build());
            }
        }
        MqttMessage mqttMessage = new MqttMessage(builder.build().toByteArray());
        ActionListener listener = new ActionListener(context, ActionListener.ActionType.UNSUBSCRIBE, msgBean);
        try {
            ConnectionManager.getInstance(context).getClient().unsubscribe(topic, clientHandle, listener, mqttMessage);
        } catch (MqttSubscribeException e2) {
            PushLogger.error("MqttAction", "Failed to subscribe to" + topic[0] + ":size = " + topic.length + " the client with the handle ", e2);
        } catch (MqttException e) {
            PushLogger.error("MqttAction", "Failed to subscribe to" + topic[0] + ":size = " + topic.length + " the client with the handle ", e);
            listener.onFailure(new ActionFailureCallback(ConnectionManager.getInstance(context).getClient(), clientHandle, listener, topic), e);
        } catch (Exception e) {
            ActionListener listenerAction = listener;
            String actionFailureCallback = clientHandle;
            listenerAction.onFailure(new ActionFailureCallback(ConnectionManager.getInstance(context).getClient(), actionFailureCallback, listenerAction, topic), new MqttException(e));
            try {
                throw new MqttException(e);
            } catch (MqttException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Static so that the system can create it without an outer instance; it finds the connection
     * logic only through MqttAction.instance.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushLogger.log(context.getApplicationContext(), "连接定时器时间到达..");
            PushLogger.debug("MqttAction", "Connect alarm time out, sMqttAction = " + String.valueOf(MqttAction.instance));
            // If no singleton exists yet (for example, the process was restarted and getInstance()
            // has not run), the alarm is ignored and no connect starts. The interval check is
            // bypassed because connectInBackground() is called directly.
            if (MqttAction.instance != null) {
                MqttAction.instance.connectInBackground();
            }
        }
    }
}
