/*
 * Sends broadcasts to running screens and checks each reaction. The guide logs a sent SMS and
 * finishes on a locale change; the user-info form follows connectivity and SIM changes and
 * finishes on FINISHEWACTIVITY. Broadcasts are delivered on the main looper, so each send is
 * followed by App.idle or a timed idle before asserting.
 */
package com.vivo.branotro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The receivers the app registers while its screens run. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void guideLogsTheSentSmsAndClosesOnLocaleChange() throws Exception {
        App.phone("860000000000061");
        GuideActivity guide = App.<GuideActivity>launch().get();

        // An ordered broadcast with initial result code RESULT_OK is how the receiver sees a
        // successful send; the log line under the guide's tag is the only outcome checked.
        guide.sendOrderedBroadcast(new Intent("android.intent.action.SENT_SMS_ACTION"), null, null, null,
                Activity.RESULT_OK, null, null);
        App.idle();
        assertTrue(ShadowLog.getLogsForTag("BranoTro.GuideActivity").stream()
                .anyMatch(log -> log.msg.equals("Success to send sms")));

        guide.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        App.idle();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void formFollowsNetworkSimAndFinishBroadcasts() throws Exception {
        // Airplane mode is set before the form opens, so it shows its SIM dialog during setup.
        Settings.Global.putInt(App.app().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        RegisterBranotroActivity unregistered = App.open(RegisterBranotroActivity.class, "860000000000062");
        Dialog simDialog = ShadowDialog.getLatestDialog();
        assertTrue(simDialog.isShowing());
        Settings.Global.putInt(App.app().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        // Clearing airplane mode changes nothing on screen until a connectivity broadcast makes
        // the form look again and close the dialog.
        App.app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        App.idle();
        assertFalse(simDialog.isShowing());
        unregistered.finish();

        // A registered phone drops the SIM prompt five seconds after the SIM changes.
        Settings.System.putInt(App.app().getContentResolver(), "com.vivo.branotro.REGISTER", 1);
        Settings.Global.putInt(App.app().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        RegisterBranotroActivity form = App.open(RegisterBranotroActivity.class, "860000000000062");
        simDialog = ShadowDialog.getLatestDialog();
        App.app().sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        // idleFor advances the main looper's clock by five seconds, so the delayed dismissal runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(simDialog.isShowing());

        App.app().sendBroadcast(new Intent("com.vivo.branotro.FINISHEWACTIVITY"));
        App.idle();
        // The finish broadcast reaches the form through the app, with no reference to the
        // activity.
        assertTrue(form.isFinishing());
    }
}
