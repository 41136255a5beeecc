package com.vivo.branotro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.vivo.branotro.utils.CommonUtils;

import dalvik.system.VMRuntime;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSubscriptionManager;

import stubs.server.WarrantyServer;

/**
 * Starts the app from its launcher on a phone with one ready SIM, against the stand-in servers.
 * The app's AsyncTasks run their requests at once; their results come with idle().
 */
final class App {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone: IMEI (a fresh one per test keeps the server's registrations apart) and SIM. */
    static void phone(String imei) throws Exception {
        WarrantyServer.start();
        // Android hands the app's target SDK to the runtime as it binds the app; Robolectric does not.
        VMRuntime.getRuntime().setTargetSdkVersion(app().getApplicationInfo().targetSdkVersion);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TelephonyManager telephony = app().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setImei(0, imei);
        shadowOf(telephony).setSubscriberId("460001234567890");
        shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(app().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo());
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1);
    }

    /** A phone registered through the guide: by SMS at home, over the network abroad. */
    static GuideActivity register(String imei) throws Exception {
        phone(imei);
        GuideActivity guide = App.<GuideActivity>launch().get();
        guide.findViewById(R.id.register_imm_btn).performClick();
        if (!CommonUtils.isTestEnvironment()) {
            press(DialogInterface.BUTTON_POSITIVE);
        }
        idle();
        return guide;
    }

    /** An activity brought up on its own, on a phone whose user allowed the app's permissions. */
    static <T extends Activity> T open(Class<T> type, String imei) throws Exception {
        phone(imei);
        shadowOf(app()).grantPermissions(app().getPackageManager().getPackageInfo(app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** The launcher's start, with the permission request answered as a user allowing all. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> launch() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<T> controller = Robolectric.buildActivity(
                (Class<T>) Class.forName(launcher.getComponent().getClassName()), launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        if (request == null) {
            return controller;
        }
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        // The system's permission screen pauses the app while it asks.
        controller.pause();
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        controller.resume();
        idle();
        return controller;
    }

    static ShadowApplication shadowApp() {
        return shadowOf(app());
    }

    static void noNetwork() {
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** A button of the dialog on top. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, brought up. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
