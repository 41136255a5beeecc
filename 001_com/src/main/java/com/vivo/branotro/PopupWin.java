/*
 * Shows a registration prompt dialog over its own activity and manages notification 10001, which
 * leads back to GuideActivity. onCreate reads the qualify extras, cancels any posted notification
 * and keeps a notification builder in a static field. It then sends a finish broadcast and shows a
 * dialog whose text gains a screen-protection line when the device qualifies. The Back or Home key
 * finishes the activity and re-posts the notification from that static builder, so onCreate must
 * run first. cancelNotify works from any Context without an instance.
 */
package com.vivo.branotro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class PopupWin extends Activity {

    private final static String logTag = "BranoTro.PopupWin";
    Context context;
    private AlertDialog alertDialog;
    private boolean haveQualify;
    private int qualifyCode;
    private int validDay;
    private PendingIntent pendingIntent;
    /**
     * Static so cancelNotify can reach it without an instance; cancelNotify fetches the service
     * itself when no PopupWin has set it yet.
     */
    static NotificationManager notificationManager;
    /**
     * Filled in onCreate and read by both key handlers, so onCreate must run before either handler
     * posts the notification.
     */
    static Notification.Builder notificationBuilder;

    /**
     * These defaults match the extra defaults in onCreate: validDay 3, and qualifyCode -1, which
     * onCreate treats as having no qualify result.
     */
    public PopupWin() {
        context = this;
        haveQualify = false;
        qualifyCode = -1;
        validDay = 3;
    }

    public static void cancelNotify(Context context) {
        Log.d(logTag, "cancelNotify, mNotiManager=" + notificationManager);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService("notification");
        }
        // The id 10001 matches the one onCreate cancels and the key handlers post.
        notificationManager.cancel(10001);
    }

    private void sendFinishBroadcast() {
        Log.d(logTag, "************finishEwactivity");
        Intent intent = new Intent("com.vivo.branotro.FINISHEWACTIVITY");
        sendBroadcast(intent);
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(logTag, "************onAttachedToWindow");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "************onCreate");
        Intent intent = getIntent();
        if (intent != null) {
            haveQualify = intent.getBooleanExtra("qualify", false);
            validDay = intent.getIntExtra("validDay", 3);
            qualifyCode = intent.getIntExtra("qualifyCode", -1);
            Log.d(logTag, "haveQualify = " + haveQualify + ", mValidDay = " + validDay + ", mQualifyCode = " + qualifyCode);
        }
        notificationManager = (NotificationManager) getSystemService("notification");
        notificationManager.cancel(10001);
        Intent guideIntent = new Intent(this, GuideActivity.class);
        guideIntent.putExtra("from_notification", true);
        // Tapping the notification later opens GuideActivity with from_notification set to true.
        pendingIntent = PendingIntent.getActivity(this, 0, guideIntent, 0);
        notificationBuilder = NotificationUtils.buildNotificationBuilder(this, pendingIntent);
        sendFinishBroadcast();
        LayoutInflater factory = LayoutInflater.from(this);
        View textEntryView = factory.inflate(R.layout.popwin_dlg, null);
        TextView popwinContent = (TextView) textEntryView.findViewById(R.id.popwin_content);
        popwinContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        String textMsg = context.getResources().getString(R.string.logged_intro);
        boolean supportedModel = DeviceUtils.isSupportedModel();
        boolean haveProtection = supportedModel;
        // A qualifyCode from the Intent is stored before the model check is combined with it. For
        // example, 2 stores true and makes haveProtection true, 0 stores false and leaves
        // haveProtection equal to supportedModel, and -1 stores nothing.
        if (qualifyCode != -1) {
            haveProtection = qualifyCode > 0;
            DeviceUtils.setHaveScreenProtectionFromNet(context, haveProtection);
            haveProtection = supportedModel || haveProtection;
        }
        if (haveProtection) {
            // The extra line is added only when the Intent also marked the user as qualifying,
            // with validDay formatted into it, for example the default 3.
            if (haveQualify) {
                textMsg += "\n" + context.getResources().getString(R.string.screen_protection_intro_text, new Object[] { validDay });
            }
        }
        popwinContent.setText(textMsg);
        CheckBox checkBox = (CheckBox) textEntryView.findViewById(R.id.user_agreement_check);
        checkBox.setClickable(true);
        TextView link = (TextView) textEntryView.findViewById(R.id.user_agreement_link);
        link.setOnClickListener(new PopupAgreementClickListener(this));
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setOnCancelListener(new PopupCancelListener(this));

        builder.setView(textEntryView).setTitle(R.string.title_activity_branotro).setNeutralButton(R.string.register_imm_bt, new PopupDialogClickListener(this));
        if (alertDialog == null) {
            alertDialog = builder.create();
        }
        alertDialog.show();
        // -3 is DialogInterface.BUTTON_NEUTRAL; an AlertDialog creates its buttons only once
        // shown, which is why this lookup follows show().
        Button neutralButton = alertDialog.getButton(-3);

        // The neutral button is handed to the checkbox listener together with this activity.
        checkBox.setOnCheckedChangeListener(new ButtonToggleListener(this, neutralButton));
    }

    protected void onDestroy() {
        haveQualify = false;
        // The dialog is dismissed before super.onDestroy so it is not left attached to the window
        // of a finishing activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
        Log.d(logTag, "************onDestroy");
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(logTag, "************onDetachedFromWindow");
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(logTag, "onKeyDown,keyCode=" + keyCode);
        // Key codes 4 and 3 are KEYCODE_BACK and KEYCODE_HOME; either one finishes with the popup
        // animations and re-posts notification 10001 from the static builder.
        if ((keyCode == 4) || (keyCode == 3)) {
            finish();
            overridePendingTransition(R.anim.popwin_in, R.anim.popwin_out);
            notificationManager.notify(10001, notificationBuilder.build());
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d(logTag, "onKeyUp,keyCode=" + keyCode);
        // Same handling as onKeyDown; posting again under the same id updates the single
        // notification rather than adding another.
        if ((keyCode == 4) || (keyCode == 3)) {
            finish();
            overridePendingTransition(R.anim.popwin_in, R.anim.popwin_out);
            notificationManager.notify(10001, notificationBuilder.build());
        }
        return super.onKeyUp(keyCode, event);
    }

    protected void onPause() {
        super.onPause();
        Log.d(logTag, "************onPause");
    }

    protected void onResume() {
        Log.d(logTag, "************onResume");
        super.onResume();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(logTag, "************onWindowFocusChanged");
    }
}
