/*
 * Checks three rules. A refused permission request ends in a dialog that leads to the app's system
 * settings. Results that arrive while the guide is paused become a notification. The sub storage
 * id is cut from an MD5 of part of the card id. The first test builds GuideActivity directly
 * rather than through App.launch, so it can answer the request itself with refusals.
 */
package com.vivo.branotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Rules the jobs rest on: refused permissions, results that come while away, the storage id. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void refusedPermissionsLeadToTheAppsSettings() throws Exception {
        App.phone("860000000000071");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Lets 200 ms of main-looper time pass, as App.launch does, before reading the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.PermissionsRequest request = shadowOf(guide).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, given here for each of three permissions.
        guide.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1, -1, -1});

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message names the app and the refused groups, joined by commas.
        assertEquals(guide.getString(R.string.permission_request_message, guide.getString(R.string.app_name),
                "Phone, SMS, Location"), shadowOf(dialog).getMessage().toString());
        App.press(AlertDialog.BUTTON_POSITIVE);
        Intent settings = App.shadowApp().getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.vivo.branotro", settings.getDataString());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void resultsWhileAwayBecomeANotification() throws Exception {
        App.phone("860000000000072");
        ActivityController<GuideActivity> controller = App.launch();
        GuideActivity guide = controller.get();
        guide.isPopupActivate = true;
        // Pausing makes the guide count as away, so the results below go to the status bar instead
        // of the screen.
        controller.pause();
        NotificationManager notifications = guide.getSystemService(NotificationManager.class);

        // State 0 gives the failure text; state 2 then posts under the same id 10010, replacing it
        // with the success text and a tap that opens the success page.
        guide.handleActivateState(0);
        Notification failed = shadowOf(notifications).getNotification(10010);
        assertEquals(guide.getString(R.string.regist_fail_tips), shadowOf(failed).getContentText());
        guide.handleActivateState(2);
        Notification registered = shadowOf(notifications).getNotification(10010);
        assertEquals(guide.getString(R.string.background_activation_success_statusbar),
                shadowOf(registered).getContentText());
        assertEquals(RegistSuccessActivity.class.getName(),
                shadowOf(registered.contentIntent).getSavedIntent().getComponent().getClassName());
        // A success while away also finishes the guide.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void subStorageIdIsCutFromTheMd5OfTheCid() {
        String cid = "150100414a4e4d3452024a1c5fd4e17b00";
        // The expected value recomputes the rule: of this 34-character cid, keep characters 0 to
        // 17 and 20 to 31 (30 in all), hash them with MD5 and take hex characters 16 to 23.
        assertEquals(DigestUtils.md5Hex(cid.substring(0, 18) + cid.substring(20, cid.length() - 2)).substring(16, 24),
                DeviceUtils.deriveSubEmmcId(cid));
        // An 8-character cid is too short to cut, and yields "" rather than an exception.
        assertEquals("", DeviceUtils.deriveSubEmmcId("15010041"));
    }
}
