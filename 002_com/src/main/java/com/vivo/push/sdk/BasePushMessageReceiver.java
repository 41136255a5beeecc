/*
 * Turns each broadcast into a call on one overridable hook. onReceive reads the method extra,
 * drops the delivery when that extra is absent, or when isAllowNet is false and the kind is other
 * than clicked, arrived or transmission, then dispatches by kind. For arrived and clicked,
 * notification rebuilds the message. An arrived message is posted by notify unless the hook
 * answers null or intercepts it. The hooks do nothing by default, except that arrival asks for
 * display and isAllowNet allows every kind.
 */
package com.vivo.push.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

/**
 * The receiver the push service delivers to. A delivery names its kind in the "method" extra
 * (regId, arrived, clicked, transmission, publish) and carries the message fields as extras;
 * each kind goes to its callback; an arrived message the app does not intercept is shown as a
 * notification. Deliveries that need the network are dropped while
 * isAllowNet says no.
 */
public abstract class BasePushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_METHOD = "method";
    /**
     * Serves as both id and visible name of the channel that every posted notification goes into.
     */
    private static final String CHANNEL = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a missing method extra gives null, which the next check drops.
        String method = intent == null ? null : intent.getStringExtra(EXTRA_METHOD);
        // While isAllowNet is false, only regId, publish and unknown kinds return here; for
        // example, publish is dropped while clicked still goes on.
        if (method == null || (!isAllowNet(context) && !"clicked".equals(method)
                && !"arrived".equals(method) && !"transmission".equals(method))) {
            return;
        }
        switch (method) {
            case "regId":
                onReceiveRegId(context, intent.getStringExtra("regId"));
                break;
            case "arrived":
                UPSNotificationMessage arrived = notification(intent);
                NotifyArriveCallbackByUser answer = onNotificationMessageArrived(context, arrived);
                // A null answer suppresses display just as intercept true does. The default hook
                // answers with no intent and no intercept, so notify picks the tap target.
                if (answer != null && !answer.isIntercept()) {
                    notify(context, arrived, answer.getIntent());
                }
                break;
            case "clicked":
                onNotificationMessageClicked(context, notification(intent));
                break;
            case "transmission":
                // A missing msgId extra gives 0.
                onTransmissionMessage(context, new UnvarnishedMessage(intent.getLongExtra("msgId", 0L),
                        intent.getStringExtra("message")));
                break;
            case "publish":
                // A missing code extra gives 0.
                onPublish(context, intent.getIntExtra("code", 0), intent.getStringExtra("message"));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the message as the push service does: a tap opens the app's intent, or else the
     * message's link, or else the app.
     */
    private static void notify(Context context, UPSNotificationMessage message, Intent tap) {
        // With no intent from the app, a non-empty skipContent is opened as a URI with
        // ACTION_VIEW. It is limited to this app's package and tagged with the message id.
        // skipType is not consulted.
        if (tap == null && message.getSkipContent() != null && !message.getSkipContent().isEmpty()) {
            tap = new Intent(Intent.ACTION_VIEW, Uri.parse(message.getSkipContent())).setPackage(context.getPackageName());
            tap.putExtra("vivo_push_messageId", message.getMsgId());
        }
        // Last fallback: the app's own launch activity.
        if (tap == null) {
            tap = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        tap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        // The message id, cast to int, is both the PendingIntent request code and the notification
        // id. Two messages with id 5 therefore share one notification, and the second replaces the
        // first along with its tap intent through FLAG_UPDATE_CURRENT. Ids that differ only above
        // the low 32 bits collide the same way.
        Notification shown = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, (int) message.getMsgId(), tap,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify((int) message.getMsgId(), shown);
    }

    /**
     * Missing numeric extras default to 0, missing strings stay null, and params is left empty.
     */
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

    /**
     * Default answer: no intent of its own and no intercept, so onReceive posts the notification
     * with notify's fallback tap target. A subclass that returns null or intercepts must show the
     * message itself.
     */
    public NotifyArriveCallbackByUser onNotificationMessageArrived(Context context, UPSNotificationMessage message) {
        return new NotifyArriveCallbackByUser(null, false);
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onPublish(Context context, int code, String message) {
    }

    /**
     * The default lets every kind through; returning false drops regId and publish deliveries.
     */
    public boolean isAllowNet(Context context) {
        return true;
    }
}
