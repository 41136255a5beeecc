package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.alsavex.R;
import com.vivo.space.fenlalin.autocheck.NewAutoDetectActivity;
import com.vivo.space.fenlalin.lagcrash.LagCrashCheckActivity;
import com.vivo.space.fenlalin.main.FenlaLinActivity;
import com.vivo.space.fenlalin.manualcheck.ThirdAppCheckActivity;
import com.vivo.space.fenlalin.manualcheck.ManualCheckActivity;
import com.vivo.space.fenlalin.powercheck.BatteryCheckActivity;
import com.vivo.space.fenlalin.result.FenlaLinResultActivity;
import com.vivo.space.fenlalin.wlancheck.WlanCheckingActivity;
import com.vivo.space.ui.DeepLinkBridgeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.mmkv.ShadowMMKV;
import stubs.server.space.HardwareArea;

/** The hardware check, opened from its space:// links as another app opens them. */
@RunWith(RobolectricTestRunner.class)
public class HardwareTest {

    private static final String BRIDGE = "space://deeplink.example/deeplinkbridge?pageName=";

    /** A new user opens the page's link: the bridge asks for the agreement, then opens the page. */
    private static <T extends Activity> T openLink(String pageName, Class<T> type) throws Exception {
        App.server();
        ShadowMMKV.reset();
        // A new process: the app's bus holds no channels (an earlier check's "open the checking page").
        synchronized (com.vivo.space.lib.utils.LiveDataBus.getInstance()) {
            ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(com.vivo.space.lib.utils.LiveDataBus.getInstance(), "channels")).clear();
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(BRIDGE + pageName)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = App.app().getPackageManager().resolveActivity(view, 0);
        assertNotNull(info);
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), view).setup();
        App.idle();
        App.press(Dialog.BUTTON_POSITIVE);
        return App.next(type);
    }

    /** The same link opened again by a user who has accepted the agreement. */
    private static <T extends Activity> T openAgain(String pageName, Class<T> type) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(BRIDGE + pageName)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setClass(App.app(), DeepLinkBridgeActivity.class);
        Robolectric.buildActivity(DeepLinkBridgeActivity.class, view).setup();
        App.idle();
        return App.next(type);
    }

    /** The texts the screen shows, in view order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** The row of the list that shows the text. */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Whether the view shows in the list; if not, scrolls the list down a little. */
    private static boolean rowShown(RecyclerView list, int id) {
        View view = list.findViewById(id);
        if (view != null && view.isShown()) {
            return true;
        }
        list.scrollBy(0, 300);
        return false;
    }

    /** The showing dialog whose window shows the text, or null. */
    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text))) {
                return dialog;
            }
        }
        return null;
    }

    /** App.idleUntil with a longer limit, for the check's runs. */
    private static void idleUntil(int seconds, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            App.idle();
        }
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void checkHomeShowsTheServersEntries() throws Exception {
        FenlaLinActivity home = openLink("autodetect", FenlaLinActivity.class);
        App.idleUntil(() -> screen(home).contains("Third-party apps"));
        List<String> shown = screen(home);
        assertTrue(shown.toString(), shown.contains("Phone check"));
        assertTrue(shown.contains("Battery and charging"));
    }

    @Test
    public void secondVisitShowsTheStoredEntriesWhenTheServerHasNoCheck() throws Exception {
        FenlaLinActivity home = openLink("autodetect", FenlaLinActivity.class);
        App.idleUntil(() -> screen(home).contains("Third-party apps"));
        home.finish();
        HardwareArea area = App.server().area(HardwareArea.class);
        // The server stops serving the check page (service type 9: no network service).
        synchronized (area.main) {
            area.main.addProperty("serviceType", 9);
        }
        try {
            FenlaLinActivity again = openAgain("autodetect", FenlaLinActivity.class);
            App.idleUntil(() -> "No network".equals(ShadowToast.getTextOfLatestToast()));
            List<String> shown = screen(again);
            assertTrue(shown.toString(), shown.contains("Phone check"));
            assertTrue(shown.contains("Third-party apps"));
        } finally {
            synchronized (area.main) {
                area.main.addProperty("serviceType", 2);
            }
        }
    }

    @Test
    public void screenColoursCheckFromTheHomeReportsASpot() throws Exception {
        FenlaLinActivity home = openLink("autodetect", FenlaLinActivity.class);
        App.idleUntil(() -> screen(home).contains("Screen"));
        // The screen entry unfolds its problems; the bad point one runs the colours check.
        View screenEntry = rowWithText(home.findViewById(R.id.auto_rv), "Screen");
        screenEntry.findViewById(R.id.item_layout).performClick();
        App.idle();
        rowWithText(screenEntry.findViewById(R.id.subitem_rv), "Screen check bad point").performClick();
        ManualCheckActivity manual = App.next(ManualCheckActivity.class);
        manual.findViewById(R.id.trichromatic_red_view).performClick();
        manual.findViewById(R.id.trichromatic_green_view).performClick();
        manual.findViewById(R.id.trichromatic_blue_view).performClick();
        App.idle();
        // The user saw a spot on one of the colours.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Screen check error"));
        App.press(Dialog.BUTTON_NEGATIVE);
        FenlaLinResultActivity result = App.next(FenlaLinResultActivity.class);
        List<String> shown = screen(result);
        assertTrue(shown.toString(), shown.contains("1 to deal with"));
        assertTrue(shown.contains("Screen check trichromatic check"));
        assertTrue(manual.isFinishing());
    }

    @Test
    public void chargingPageShowsItsQuickChecksQuestionsAndTips() throws Exception {
        BatteryCheckActivity battery = openLink("chargecheck", BatteryCheckActivity.class);
        App.idleUntil(() -> screen(battery).containsAll(List.of("Why does my phone charge slowly?", "Phone hot")));
        List<String> shown = screen(battery);
        assertTrue(shown.toString(), shown.contains("Fault check charge"));
        // Questions of other troubles stay out.
        assertTrue(!shown.contains("Why does an app close by itself?"));
        // The tips follow further down.
        RecyclerView list = battery.findViewById(R.id.recycler);
        App.idleUntil(() -> {
            list.scrollBy(0, 100);
            return screen(battery).contains("Use the charger that came with the phone");
        });
    }

    /**
     * The one-tap check from the home, run to its end; then the manual checks, where the user
     * gives those answers for the speaker and the microphone; the result page.
     */
    private static FenlaLinResultActivity oneTapCheckWith(int speaker, int microphone) throws Exception {
        FenlaLinActivity home = openLink("autodetect", FenlaLinActivity.class);
        home.findViewById(R.id.quick_check_btn).performClick();
        org.robolectric.android.controller.ActivityController<NewAutoDetectActivity> started =
                Robolectric.buildActivity(NewAutoDetectActivity.class, shadowOf(App.app()).getNextStartedActivity()).setup();
        App.idle();
        NewAutoDetectActivity check = started.get();
        assertTrue(screen(check).contains("12 items to check"));
        // The phone-state, location and microphone permissions the checks ask for: granted on this
        // phone, whose player reads the microphone check's one-second beep.
        shadowOf(App.app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(App.app(),
                Uri.parse("android.resource://com.vivo.space/" + R.raw.space_hardware_fault_check_sound)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        check.findViewById(R.id.start_now).performClick();
        // The checks run one after another, each with its progress (about three seconds each).
        idleUntil(60, () -> dialogWith("Got it") != null);
        List<String> last = screen(check);
        assertTrue(last.toString(), last.contains("100") && last.contains("Compass"));
        // The reminder of the manual checks: do them, then see the result.
        App.press(Dialog.BUTTON_POSITIVE);
        // The check closes itself; the system ends it (its page stops listening for check steps).
        // This phone has no power-saving service for a stopped page to report to.
        assertTrue(check.isFinishing());
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        started.pause().stop().destroy();
        manualChecks(App.next(ManualCheckActivity.class), speaker, microphone);
        return resultWhenDone();
    }

    @Test
    public void oneTapCheckRunsAndShowsItsResult() throws Exception {
        FenlaLinResultActivity result = oneTapCheckWith(R.id.sound_noise, R.id.sound_small);
        List<String> shown = screen(result);
        // Robolectric's phone holds a SIM in slot one with mobile data off and no sensors (5), and
        // the user found the speaker noisy and the microphone quiet (2).
        assertTrue(shown.toString(), shown.contains("7 problems found"));
        assertTrue(shown.contains("Mobile data"));
        assertTrue(shown.contains("Compass abnormal"));
        assertTrue(shown.contains("Detect manual speaker"));
        assertTrue(shown.contains("Speaker check microphone"));
        assertTrue(shown.contains("Detect manual microphone checkFault check result small voice goto service center"));

        // Not helpful: the page offers the hot line and a box for what went wrong.
        RecyclerView list = result.findViewById(R.id.check_result_recycler_view);
        App.idleUntil(() -> rowShown(list, R.id.helpful_no));
        result.findViewById(R.id.helpful_no).performClick();
        App.idleUntil(() -> screen(result).contains("400-000-1234"));
        HardwareArea area = App.server().area(HardwareArea.class);
        assertEquals("0", area.votes.get(area.votes.size() - 1).get("evaluateFlag"));
        // An empty box sends nothing.
        int sent = area.feedback.size();
        result.findViewById(R.id.feedback_input_submit).performClick();
        App.idle();
        assertEquals(sent, area.feedback.size());
        ((EditText) result.findViewById(R.id.feedback_input_et)).setText("The compass never turns");
        result.findViewById(R.id.feedback_input_submit).performClick();
        App.idleUntil(() -> rowShown(list, R.id.feedback_submit_complete));
        assertTrue(screen(result).contains("Feedback input submit complete"));
        assertEquals("The compass never turns", area.feedback.get(area.feedback.size() - 1).get("feedbackContent"));
        assertEquals("Comprehensive check", area.feedback.get(area.feedback.size() - 1).get("troubleItemName"));
    }

    @Test
    public void oneTapCheckWithSpeakerAndMicrophoneHeardRight() throws Exception {
        List<String> shown = screen(oneTapCheckWith(R.id.sound_suc, R.id.sound_suc));
        // Only the phone's own five problems: the speaker and the microphone are not among them.
        assertTrue(shown.toString(), shown.contains("5 problems found"));
        assertTrue(!shown.contains("Detect manual speaker"));
        assertTrue(shown.stream().noneMatch(t -> t.startsWith("Detect manual microphone")));
    }

    @Test
    public void lagAndCrashPageShowsItsChecksAndTheServersQuestions() throws Exception {
        LagCrashCheckActivity lag = openLink("blockcheck", LagCrashCheckActivity.class);
        App.idleUntil(() -> screen(lag).contains("Why does an app close by itself?"));
        List<String> shown = screen(lag);
        assertTrue(shown.toString(), shown.contains("Fault check lag"));
        assertTrue(shown.contains("Fault check auto close restart"));
        // The charging questions belong to another trouble.
        assertTrue(!shown.contains("Why does my phone charge slowly?"));
    }

    @Test
    public void thirdPartyAppsPageListsTheAppsToCheck() throws Exception {
        ThirdAppCheckActivity third = openLink("thirdcheck", ThirdAppCheckActivity.class);
        App.idleUntil(() -> screen(third).contains("New auto else app"));
        List<String> shown = screen(third);
        assertTrue(shown.toString(), shown.contains("Fault check third app"));
        assertTrue(shown.contains("New auto we chat"));
        assertTrue(shown.contains("New auto game"));
    }

    @Test
    public void wlanCheckRunsItsItemToTheEnd() throws Exception {
        WlanCheckingActivity wlan = openLink("wlanChecking", WlanCheckingActivity.class);
        // Robolectric's phone has its WLAN on: the one item runs to 100.
        idleUntil(20, () -> screen(wlan).contains("100"));
        List<String> shown = screen(wlan);
        assertTrue(shown.toString(), shown.contains("WLAN connection"));
        assertTrue(shown.contains("Hand wlan detail check"));
    }

    /** From the check home, the screen entry's touch problem: the touch check alone. */
    private static ManualCheckActivity touchCheckFromTheHome() throws Exception {
        FenlaLinActivity home = openLink("autodetect", FenlaLinActivity.class);
        App.idleUntil(() -> screen(home).contains("Screen"));
        View screenEntry = rowWithText(home.findViewById(R.id.auto_rv), "Screen");
        screenEntry.findViewById(R.id.item_layout).performClick();
        App.idle();
        rowWithText(screenEntry.findViewById(R.id.subitem_rv), "Screen check touch insensitivity").performClick();
        return App.next(ManualCheckActivity.class);
    }

    @Test
    public void touchCheckPassesWhenEveryAreaIsTouched() throws Exception {
        ManualCheckActivity manual = touchCheckFromTheHome();
        ViewGroup area = manual.findViewById(R.id.layout_touch_area);
        for (int row = 0; row < area.getChildCount(); row++) {
            ViewGroup cells = (ViewGroup) area.getChildAt(row);
            for (int i = 0; i < cells.getChildCount(); i++) {
                cells.getChildAt(i).performClick();
            }
        }
        FenlaLinResultActivity result = App.next(FenlaLinResultActivity.class);
        List<String> shown = screen(result);
        assertTrue(shown.toString(), shown.contains("Fault check result header suc"));
        assertTrue(shown.toString(), shown.contains("Screen check touch insensitivity check"));
        assertTrue(manual.isFinishing());
    }

    @Test
    public void touchCheckFailsWhenTheUserReportsAnArea() throws Exception {
        ManualCheckActivity manual = touchCheckFromTheHome();
        // Part of the screen answers; then a volume key: the user says a part does not.
        ((ViewGroup) ((ViewGroup) manual.findViewById(R.id.layout_touch_area)).getChildAt(0)).getChildAt(0).performClick();
        manual.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_DOWN));
        App.idle();
        assertTrue(dialogWith("Screen check result dialog key down text") != null);
        App.press(Dialog.BUTTON_POSITIVE);
        FenlaLinResultActivity result = App.next(FenlaLinResultActivity.class);
        List<String> shown = screen(result);
        assertTrue(shown.toString(), shown.contains("1 to deal with"));
        assertTrue(shown.toString(), shown.contains("Screen check touch insensitivity check"));
    }

    /** Idles until the app starts the result page (other starts before it are passed over), and brings it up. */
    private static FenlaLinResultActivity resultWhenDone() throws Exception {
        return resultWhen(FenlaLinResultActivity.class);
    }

    /** Idles until the app starts that result page (other starts before it are passed over), and brings it up. */
    private static <T extends Activity> T resultWhen(Class<T> type) throws Exception {
        idleUntil(40, () -> {
            Intent next = shadowOf(App.app()).peekNextStartedActivity();
            while (next != null && (next.getComponent() == null
                    || !type.getName().equals(next.getComponent().getClassName()))) {
                shadowOf(App.app()).getNextStartedActivity();
                next = shadowOf(App.app()).peekNextStartedActivity();
            }
            return next != null;
        });
        return App.next(type);
    }

    /** The heat check on a phone whose battery is at that temperature (tenths of a degree), not charging. */
    private static List<String> heatCheckAt(int temperature) throws Exception {
        // The phone's shared storage, which every phone has, and its battery.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        App.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING));
        openLink("hotChecking", com.vivo.space.fenlalin.powercheck.hot.HotCheckingActivity.class);
        // It checks the power ranking, volume and brightness, then reports the phone's heat.
        return screen(resultWhenDone());
    }

    @Test
    public void heatCheckReportsAHotPhone() throws Exception {
        List<String> shown = heatCheckAt(470);
        assertTrue(shown.toString(), shown.contains("Phone temperature higher"));
        assertTrue(shown.contains("Check result suggest fever very high content"));
        assertTrue(shown.contains("See power ranking >"));
    }

    @Test
    public void heatCheckFindsACoolPhoneNormal() throws Exception {
        List<String> shown = heatCheckAt(350);
        assertTrue(shown.toString(), shown.contains("Phone temperature lower"));
        // No suggestions for a phone that is not hot.
        assertTrue(!shown.contains("Check result suggest fever very high content"));
    }

    @Test
    public void mobileNetworkCheckReportsMobileDataOff() throws Exception {
        // A user who has opened the app (its tab screen has asked for the notifications) opens the
        // check's link. The phone-state permission the check asks for: granted, and no other is
        // asked for. Robolectric's SIM has its mobile data off.
        App.start();
        shadowOf(App.app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        openAgain("mobileChecking", com.vivo.space.fenlalin.mobilecheck.MobileCheckActivity.class);
        FenlaLinResultActivity result = resultWhenDone();
        List<String> shown = screen(result);
        assertTrue(shown.toString(), shown.contains("1 problems found"));
        assertTrue(shown.contains("Fault check sim data"));
    }

    @Test
    public void callCheckRunsItsItems() throws Exception {
        Activity call = openLink("callChecking", com.vivo.space.fenlalin.callcheck.CallCheckActivity.class);
        idleUntil(20, () -> screen(call).contains("100"));
        List<String> shown = screen(call);
        assertTrue(shown.toString(), shown.contains("SIM card"));
        assertTrue(shown.contains("Fault check zen mode"));
    }

    @Test
    public void manualCheckLinkOpensTheTouchCheckFirst() throws Exception {
        ManualCheckActivity manual = openLink("manualChecking", ManualCheckActivity.class);
        touchEveryArea(manual);
        // The touch check passed: the receiver check follows.
        App.idleUntil(() -> manual.getSupportFragmentManager().findFragmentById(R.id.manual_fragment) instanceof com.vivo.space.fenlalin.manualcheck.EarPhoneCheckFragment);
    }

    private static void touchEveryArea(ManualCheckActivity manual) {
        ViewGroup area = manual.findViewById(R.id.layout_touch_area);
        for (int row = 0; row < area.getChildCount(); row++) {
            ViewGroup cells = (ViewGroup) area.getChildAt(row);
            for (int i = 0; i < cells.getChildCount(); i++) {
                cells.getChildAt(i).performClick();
            }
        }
    }

    /**
     * The manual checks in turn: every touch area answers, the receiver sounds right, the speaker
     * sounds as the user answers (right, noisy, quiet), and so does the microphone's recording
     * played back.
     */
    private static void manualChecks(ManualCheckActivity manual, int speaker, int microphone) throws Exception {
        touchEveryArea(manual);
        App.idleUntil(() -> manual.getSupportFragmentManager().findFragmentById(R.id.manual_fragment) instanceof com.vivo.space.fenlalin.manualcheck.EarPhoneCheckFragment);
        manual.findViewById(R.id.sound_suc).performClick();
        App.idleUntil(() -> manual.getSupportFragmentManager().findFragmentById(R.id.manual_fragment) instanceof com.vivo.space.fenlalin.manualcheck.SpeakerCheckFragment);
        manual.findViewById(speaker).performClick();
        App.idleUntil(() -> manual.getSupportFragmentManager().findFragmentById(R.id.manual_fragment) instanceof com.vivo.space.fenlalin.manualcheck.MicroPhoneFragment);
        // The microphone records while the beep sounds; when it ends, the recording plays back.
        assertTrue(screen(manual).toString(), screen(manual).stream().anyMatch(t -> t.matches("Recording \\d+ s")));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(screen(manual).toString(), screen(manual).contains("Speaker check top microphone playing"));
        manual.findViewById(microphone).performClick();
    }

    /**
     * The power check on a phone with a dim screen whose battery-health service (the device's)
     * reports that health, in percent of the battery's first capacity.
     */
    private static Activity powerCheckWithHealth(float health) throws Exception {
        android.provider.Settings.System.putInt(App.app().getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 60);
        org.robolectric.shadows.ShadowSystemProperties.override("persist.vivo.battery_health_support", "1");
        android.os.Messenger service = new android.os.Messenger(new android.os.Handler(android.os.Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                android.os.Message reply = android.os.Message.obtain();
                reply.getData().putFloat("batteryCapacity", health);
                try {
                    msg.replyTo.send(reply);
                } catch (android.os.RemoteException e) {
                    throw new AssertionError(e);
                }
            }
        });
        shadowOf(App.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.iqoo.powersaving.battery.health").setPackage("com.iqoo.powersaving"),
                new android.content.ComponentName("com.iqoo.powersaving", "BatteryHealthService"), service.getBinder());
        openLink("powerChecking", com.vivo.space.fenlalin.powercheck.PowerCheckActivity.class);
        Activity result = resultWhen(com.vivo.space.fenlalin.result.FenlaLinDynamicConfigResultActivity.class);
        // The server's configuration named the items; of them the phone checks health, the power
        // ranking, volume and brightness (the health stands in for the battery level).
        assertTrue(App.server().requests().contains("GET service-b.example/api/fenlalin/config/guide"));
        return result;
    }

    /** The page of the server's configuration for that battery health, in the result's web part. */
    private static String webPartOf(Activity result) throws Exception {
        App.idleUntil(() -> ((androidx.fragment.app.FragmentActivity) result).getSupportFragmentManager()
                .findFragmentById(R.id.space_hardware_detect_fragment_container_dynamic) != null);
        com.vivo.space.ui.alsavex.FenlaLinWebFragment web = (com.vivo.space.ui.alsavex.FenlaLinWebFragment)
                ((androidx.fragment.app.FragmentActivity) result).getSupportFragmentManager()
                        .findFragmentById(R.id.space_hardware_detect_fragment_container_dynamic);
        App.idle();
        return shadowOf((android.webkit.WebView) web.createWebView()).getLastLoadedUrl();
    }

    @Test
    public void powerCheckFindsAHealthyBattery() throws Exception {
        Activity result = powerCheckWithHealth(95f);
        List<String> shown = screen(result);
        assertTrue(shown.toString(), shown.contains("Dynamic check header good title"));
        assertTrue(shown.contains("Dynamic check battery capacity good"));
        assertTrue(shown.contains("95"));
        // The server's page for a healthy battery (its code 7, configuration A0102), shown in the
        // result's web part with the check's levels.
        assertEquals("https://support.example/fenlalin/battery-good?commonImmersive=1&showShareBtn=0&showMenuBtn=0"
                + "&hide_loading_progress=0&first_level=1&sec_level=12&result=7&from_source=2", webPartOf(result));
    }

    @Test
    public void powerCheckReportsAWornBattery() throws Exception {
        Activity result = powerCheckWithHealth(70f);
        List<String> shown = screen(result);
        assertTrue(shown.toString(), shown.contains("1 of 4 items abnormal"));
        assertTrue(shown.contains("Dynamic check battery capacity bad"));
        assertTrue(shown.contains("70"));
        // A worn battery is for the service centre.
        assertTrue(shown.contains("Dynamic check battery services"));
        // The server's page for a worn battery (its code 8), in the result's web part.
        assertTrue(webPartOf(result).startsWith("https://support.example/fenlalin/battery-worn?commonImmersive=1&"));
    }

    @Test
    public void allCheckLinkOpensTheOneTapCheck() throws Exception {
        NewAutoDetectActivity check = openLink("allcheck", NewAutoDetectActivity.class);
        List<String> shown = screen(check);
        assertTrue(shown.toString(), shown.contains("12 items to check"));
        assertTrue(shown.contains("Comprehensive check start"));
    }

    @Test
    public void oneTapCheckTurnedWithThePhoneShowsItsListOnce() throws Exception {
        FenlaLinActivity home = openLink("autodetect", FenlaLinActivity.class);
        home.findViewById(R.id.quick_check_btn).performClick();
        org.robolectric.android.controller.ActivityController<NewAutoDetectActivity> started =
                Robolectric.buildActivity(NewAutoDetectActivity.class, shadowOf(App.app()).getNextStartedActivity()).setup();
        App.idle();
        // The user turns the phone: the page keeps no configuration changes, so it is built again.
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        started.recreate();
        App.idle();
        NewAutoDetectActivity check = started.get();
        assertEquals(1, check.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.vivo.space.fenlalin.autocheck.AutoCheckListFragment).count());
        List<String> shown = screen(check);
        assertEquals(shown.toString(), 1, shown.stream().filter("12 items to check"::equals).count());
        assertEquals(1, shown.stream().filter("Comprehensive check start"::equals).count());
    }

    @Test
    public void screenPageShowsItsQuickChecksAndTheServersQuestion() throws Exception {
        Activity page = openLink("screencheck", com.vivo.space.fenlalin.screencheck.ScreenCheckActivity.class);
        App.idleUntil(() -> screen(page).contains("What is a dead pixel?"));
        List<String> shown = screen(page);
        assertTrue(shown.toString(), shown.contains("Fault check screen"));
        assertTrue(shown.contains("Screen check crack"));
        assertTrue(shown.contains("Screen check chromatic aberration"));
        // The charging questions belong to another trouble.
        assertTrue(!shown.contains("Why does my phone charge slowly?"));
    }

    @Test
    public void netAndCallPageShowsTheSimAndItsChecks() throws Exception {
        shadowOf(App.app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity page = openLink("netcallcheck", com.vivo.space.fenlalin.callcheck.NetAndCallCheckMainActivity.class);
        List<String> shown = screen(page);
        // Robolectric's SIM in slot one, whose radio reports off; the call and WLAN checks offered.
        assertTrue(shown.toString(), shown.contains("Data network"));
        assertTrue(shown.contains("Sim disable"));
        assertTrue(shown.contains("Fault check result call"));
        assertTrue(shown.contains("Fault check auto wlan"));
    }

    @Test
    public void lagCheckRunsToItsResult() throws Exception {
        openLink("lagChecking", com.vivo.space.fenlalin.lagcrash.LagCheckingActivity.class);
        // It checks the phone's battery saving, system version, memory and storage, then reports.
        List<String> shown = screen(resultWhenDone());
        assertTrue(shown.toString(), shown.contains("Fault check result header suc"));
        assertTrue(shown.contains("Hand lag check"));
        assertTrue(shown.contains("New auto ram memory"));
        assertTrue(shown.contains("New auto rom storage"));
    }

    /** The manual check link that the service chat's answer carries for one screen check (FakeFlowUtil's intent). */
    private static ManualCheckActivity screenCheckFromTheChat(String subFragment) throws Exception {
        // The chat is a screen of the app: the link starts from there.
        Activity chat = App.start();
        com.vivo.space.service.customservice.aillm.FakeFlowUtil.Companion.jumpToTargetPage(chat,
                "space://vivo.com/deeplinkbridge?pageName=manualChecking&subFragment=" + subFragment, null);
        Intent sent;
        do {
            sent = shadowOf(App.app()).getNextStartedActivity();
            assertNotNull(sent);
        } while (sent.getData() == null);
        ResolveInfo info = App.app().getPackageManager().resolveActivity(sent, 0);
        assertEquals(DeepLinkBridgeActivity.class.getName(), info.activityInfo.name);
        Robolectric.buildActivity(DeepLinkBridgeActivity.class, sent.setClass(App.app(), DeepLinkBridgeActivity.class)).setup();
        App.idle();
        return App.next(ManualCheckActivity.class);
    }

    @Test
    public void touchCheckFromTheChatEndsOnItsResult() throws Exception {
        ManualCheckActivity manual = screenCheckFromTheChat("screenTouchCheck");
        touchEveryArea(manual);
        FenlaLinResultActivity result = App.next(FenlaLinResultActivity.class);
        List<String> shown = screen(result);
        assertTrue(shown.toString(), shown.contains("Fault check result header suc"));
        assertTrue(shown.contains("Screen check touch insensitivity check"));
        assertTrue(manual.isFinishing());
    }

    @Test
    public void screenColoursCheckFromTheChatPasses() throws Exception {
        ManualCheckActivity manual = screenCheckFromTheChat("screenTrichromaticCheck");
        manual.findViewById(R.id.trichromatic_red_view).performClick();
        manual.findViewById(R.id.trichromatic_green_view).performClick();
        manual.findViewById(R.id.trichromatic_blue_view).performClick();
        App.idle();
        // The user saw no spot.
        App.press(Dialog.BUTTON_POSITIVE);
        FenlaLinResultActivity result = App.next(FenlaLinResultActivity.class);
        List<String> shown = screen(result);
        assertTrue(shown.toString(), shown.contains("Fault check result header suc"));
        assertTrue(shown.contains("Screen check trichromatic check"));
    }

    @Test
    public void crackedScreenResultOffersTheServersProtections() throws Exception {
        FenlaLinActivity home = openLink("autodetect", FenlaLinActivity.class);
        App.idleUntil(() -> screen(home).contains("Screen"));
        View screenEntry = rowWithText(home.findViewById(R.id.auto_rv), "Screen");
        screenEntry.findViewById(R.id.item_layout).performClick();
        App.idle();
        rowWithText(screenEntry.findViewById(R.id.subitem_rv), "Screen check crack").performClick();
        routeFromThisApp();
        FenlaLinResultActivity result = App.next(FenlaLinResultActivity.class);
        RecyclerView list = result.findViewById(R.id.check_result_recycler_view);
        App.idleUntil(() -> rowShown(list, R.id.insurance_use_btn));
        // The protections the server offers (space/hardware/insurance.json), with their terms.
        List<String> shown = screen(result);
        assertTrue(shown.toString(), shown.contains("Screen protection"));
        assertTrue(shown.contains("Accident protection"));
        assertTrue(shown.contains("Insurance deadline format 2027-1-9"));
        // The user turns the phone: the page redraws its cards, each protection still shown once.
        android.content.res.Configuration turned = new android.content.res.Configuration(result.getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        result.onConfigurationChanged(turned);
        App.idle();
        shown = screen(result);
        assertEquals(shown.toString(), 1, shown.stream().filter("Screen protection"::equals).count());
        assertEquals(1, shown.stream().filter("Accident protection"::equals).count());
        assertEquals(2, ((ViewGroup) result.findViewById(R.id.insurance_service_layout)).getChildCount());
        // The screen protection the server offers opens its protection page.
        View row = (View) withText(result.getWindow().getDecorView(), "Screen protection").getParent().getParent();
        row.findViewById(R.id.insurance_use_btn).performClick();
        App.idle();
        com.vivo.space.ewarranty.activity.BranotroProtectDetailActivity detail =
                App.next(com.vivo.space.ewarranty.activity.BranotroProtectDetailActivity.class);
        assertEquals(10001, detail.getIntent().getIntExtra("serviceId", 0));
        // The page of the phone's screen protection that the warranty server holds (space/warranty/devices.json).
        App.idleUntil(() -> screen(detail).contains("Term 2026-01-10-2027-01-09"));
    }

    /** The first view showing exactly that text. */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void slowChargingFromTheHomeShowsItsSuggestionsAndTheServersPage() throws Exception {
        FenlaLinActivity home = openLink("autodetect", FenlaLinActivity.class);
        App.idleUntil(() -> screen(home).contains("Battery and charging"));
        View entry = rowWithText(home.findViewById(R.id.auto_rv), "Battery and charging");
        entry.findViewById(R.id.item_layout).performClick();
        App.idle();
        rowWithText(entry.findViewById(R.id.subitem_rv), "New auto charging slow").performClick();
        Activity result = App.next(com.vivo.space.fenlalin.result.FenlaLinDynamicConfigResultActivity.class);
        List<String> shown = screen(result);
        assertTrue(shown.toString(), shown.contains("Check result suggest charging slow title"));
        assertTrue(shown.contains("Check result suggest charging slow content"));
        // The server's page for slow charging (configuration A03, page A0301), in the web part.
        assertTrue(webPartOf(result).startsWith("https://support.example/fenlalin/charging-slow?commonImmersive=1&"));
    }

    /**
     * ARouter keeps the Application it was first set up with in a static, once per JVM; a route
     * sent without a context starts from it. Each test is a new process of the app, so the router
     * is pointed at this test's Application.
     */
    private static void routeFromThisApp() throws Exception {
        org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", App.app());
    }
}
