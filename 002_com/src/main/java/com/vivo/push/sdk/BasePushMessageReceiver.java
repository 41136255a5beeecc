package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

/**
 * The receiver the push service delivers to. A delivery names its kind in the "method" extra
 * (regId, arrived, clicked, transmission, publish) and carries the message fields as extras;
 * each kind goes to its callback. Deliveries that need the network are dropped while
 * isAllowNet says no.
 */
public abstract class BasePushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_METHOD = "method";

    @Override
    public void onReceive(Context context, Intent intent) {
        String method = intent == null ? null : intent.getStringExtra(EXTRA_METHOD);
        if (method == null || !isAllowNet(context)) {
            return;
        }
        switch (method) {
            case "regId":
                onReceiveRegId(context, intent.getStringExtra("regId"));
                break;
            case "arrived":
                NotifyArriveCallbackByUser answer = onNotificationMessageArrived(context, notification(intent));
                if (answer != null && !answer.isIntercept() && answer.getIntent() != null) {
                    answer.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(answer.getIntent());
                }
                break;
            case "clicked":
                onNotificationMessageClicked(context, notification(intent));
                break;
            case "transmission":
                onTransmissionMessage(context, new UnvarnishedMessage(intent.getLongExtra("msgId", 0L),
                        intent.getStringExtra("message")));
                break;
            case "publish":
                onPublish(context, intent.getIntExtra("code", 0), intent.getStringExtra("message"));
                break;
            default:
                break;
        }
    }

    private static UPSNotificationMessage notification(Intent intent) {
        UPSNotificationMessage message = new UPSNotificationMessage();
        message.setMsgId(intent.getLongExtra("msgId", 0L));
        message.setTitle(intent.getStringExtra("title"));
        message.setContent(intent.getStringExtra("content"));
        message.setCoverUrl(intent.getStringExtra("coverUrl"));
        message.setSkipType(intent.getIntExtra("skipType", 0));
        message.setSkipContent(intent.getStringExtra("skipContent"));
        return message;
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public NotifyArriveCallbackByUser onNotificationMessageArrived(Context context, UPSNotificationMessage message) {
        return new NotifyArriveCallbackByUser(null, false);
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onPublish(Context context, int code, String message) {
    }

    public boolean isAllowNet(Context context) {
        return true;
    }
}
