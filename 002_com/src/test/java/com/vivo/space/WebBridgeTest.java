/*
 * Drives the web screen's JavaScript bridge under Robolectric and checks what each handler answers
 * and does. Each test gets a Page, either opened through the app's route or found as the web view
 * inside an editor screen. It wraps that view's incompatibility handler so anything a handler
 * throws is collected as a fault. Page.call runs one handler by executing a bridge URL, then reads
 * the answer from a newly loaded javascript: URL or from the last evaluated script. The main test
 * runs a table of Rows in order, and later rows depend on state that earlier rows leave behind
 * (permissions granted, notifications off, counts stored).
 */
package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.NotCompatiblityHandler;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import route.RouterHelper;

/**
 * The web view SDK's bridge handlers that the web screen registers for its page, each called as a
 * page on the app's site calls it (vivobridge://HANDLER?callback=FUNC&data=JSON): none throws,
 * each answers its callback with its value, and each does its work (a value kept, an event told to
 * the app's screens, a screen opened, a dialog shown, the web screen closed).
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /**
     * The page every opened web screen loads. Page.call restores the web view's URL to this after
     * a handler loads a javascript: URL.
     */
    private static final String URL = "https://www.brand-one.example/event/member-day?id=21";

    /** What the app's screens are told on its event bus while the page calls. */
    public static final class Events {
        /**
         * Simple class names of every posted event, in the order they were posted. Checks remove
         * the name they expect, so one posting satisfies only one check.
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(Object event) {
            // Subscribing with parameter type Object receives every event posted while registered,
            // because EventBus by default also delivers an event to subscribers of its supertypes.
            seen.add(event.getClass().getSimpleName());
        }
    }

    /** The web screen the route opens, its page view, and what its handlers threw. */
    static final class Page {
        /**
         * The screen the route is started from; the tests set it from App.start() or from a
         * signed-in session before calling open().
         */
        VivoSpaceTabActivity tab;
        /**
         * Stays null for pages found inside editor screens, and then both draining loops skip
         * their work.
         */
        WebActivity web;
        CommonWebView view;
        ShadowWebView shadow;
        final List<String> faults = new ArrayList<>();
        /**
         * Name of the handler being called, so faults the SDK reports through the wrapped handler
         * are labelled with it.
         */
        String current;

        /** The route the app's links use opens the page on the web screen. */
        Page open() {
            // Starts the web screen through the same route path and URL extra that the app's links
            // use, launched from the tab screen.
            RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", URL).navigation(tab);
            web = App.next(WebActivity.class);
            // The page's CommonWebView is taken as the first child of the contentView container.
            view = (CommonWebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
            shadow = shadowOf(view);
            return watch();
        }

        /** What the page's handlers throw is kept. */
        Page watch() {
            // The view's own handler is read by reflection so the wrapper can forward to it,
            // keeping the app's handling while the test records each report.
            NotCompatiblityHandler app = ReflectionHelpers.getField(view, "mNotCompatiblityHandler");
            view.setNotCompatiblityHandler(new NotCompatiblityHandler() {
                public void catchNotCompatiblityByLocal(String url, Exception e) {
                    faults.add(current + " threw " + e);
                    app.catchNotCompatiblityByLocal(url, e);
                }

                public void catchNotCompatiblityByWeb(String msg, String method) {
                    faults.add(current + ": " + msg);
                    app.catchNotCompatiblityByWeb(msg, method);
                }
            });
            // getNextStartedActivity pops one queued intent per call, so this empty loop drains
            // everything the screen started while opening. That leaves started(page) to see only
            // what a handler starts.
            while (web != null && shadowOf(web).getNextStartedActivity() != null) {
                // (what the screen started on opening is passed over)
            }
            return this;
        }

        /**
         * The page calls a handler with its callback "on" + handler; returns what the app
         * answered on the page (its callback called, or a javascript: url loaded), or null.
         */
        String call(String handler, String data) {
            // Logs are cleared so the scan below sees only what this call logged.
            ShadowLog.clear();
            current = handler;
            // The URL before the call, compared after it to tell whether the handler loaded a new
            // javascript: URL.
            String url = shadow.getLastLoadedUrl();
            // Drains any intents left from the previous call, so a check that reads the next
            // started intent gets this handler's.
            while (web != null && shadowOf(web).getNextStartedActivity() != null) {
                // (what the last call started was looked at)
            }
            // Sets the sentinel "none" as the last evaluated script; if it is still "none" after
            // the call, the handler evaluated nothing and call returns null.
            view.evaluateJavascript("none", null);
            // Uri.encode keeps the JSON's quotes, braces and any & from breaking the query. For
            // example {"count":0} travels as one data parameter instead of being split.
            view.execute("vivobridge://" + handler + "?callback=on" + handler + "&data=" + Uri.encode(data));
            // Runs the work the handler posted, so answers and started screens exist before they
            // are read.
            App.idle();
            // Keeps error-level items from the listed tags. An item counts when it has a
            // throwable, or, with a tag ending in ".JavaHandler", even without one.
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // (the handlers log what they catch as errors under these tags)
                if (item.type == Log.ERROR && (item.throwable != null || item.tag.endsWith(".JavaHandler"))
                        && (item.tag.endsWith("JavaHandler") || item.tag.endsWith("ShareTextH5Helper")
                        || item.tag.endsWith("SDKShareUtils") || item.tag.endsWith("CalendarHelper"))) {
                    faults.add(handler + ": " + item.msg + " " + item.throwable);
                }
            }
            // A changed javascript: URL is taken as the answer first; otherwise the answer is the
            // last evaluated script.
            String loaded = shadow.getLastLoadedUrl();
            if (loaded != null && loaded.startsWith("javascript:") && !loaded.equals(url)) {
                // (a javascript: url runs in the page and leaves it where it is: Robolectric's view
                // takes it for the page's url, so the page's url is put back)
                ReflectionHelpers.setField(shadow, "originalUrl", url);
                // Both shadow fields are reset so the next call's comparison starts from the
                // page's URL and not from this script.
                ReflectionHelpers.setField(shadow, "lastUrl", url);
                return loaded;
            }
            String answer = shadow.getLastEvaluatedJavascript();
            return "none".equals(answer) ? null : answer;
        }
    }

    /** The script that calls the page's function with one string. */
    private static String js(String function, String value) {
        // JSONObject.quote escapes and wraps the value. For example js("ongetDemoMode", "0") gives
        // ongetDemoMode("0"), and a JSON value has its inner quotes escaped as \".
        return function + "(" + JSONObject.quote(value) + ")";
    }

    /** A handler the page calls, the data its code reads, the answer it gives, the work it does. */
    private interface Check {
        /**
         * Gets the Page after the call and what call returned, which is null when the handler
         * answered nothing. A thrown assertion fails the test.
         */
        void check(Page page, String answer) throws Exception;
    }

    /**
     * One step of the main test's table. A null check means the row only requires that the call
     * adds no faults.
     */
    private static final class Row {
        final String handler;
        final String data;
        final Check check;
        /** The user's taps are apart (the app drops a second tap within 0.6 s). */
        boolean later;

        Row(String handler, String data, Check check) {
            this.handler = handler;
            this.data = data;
            this.check = check;
        }
    }

    private static Row row(String handler, String data, Check check) {
        return new Row(handler, data, check);
    }

    /**
     * Marks a row so the main loop first idles the main looper 700 ms, more than the 600 ms within
     * which the app drops a second tap.
     */
    private static Row later(Row row) {
        row.later = true;
        return row;
    }

    /** The handler's callback gets this value. */
    private static Row answers(String handler, String data, String value) {
        // Expects the callback "on" + handler called with the value as a quoted string. For
        // example, getTemp with value 31.2 must answer ongetTemp("31.2").
        return row(handler, data, (page, answer) -> assertEquals(handler, js("on" + handler, value), answer));
    }

    /** The app's screens are told this event. */
    private static Row tells(String handler, String data, String event, Events events) {
        // List.remove returns false when the name is absent, so the assertion fails and prints
        // every event seen. Removing it lets a later row expect the same event again.
        return row(handler, data, (page, answer) -> assertTrue(handler + " " + events.seen, events.seen.remove(event)));
    }

    /** The screen the handler started (its intent), as the system gets it. */
    private static Intent started(Page page) {
        // Pops the oldest intent the web screen started since the last drain, or returns null when
        // none is queued.
        return shadowOf(page.web).getNextStartedActivity();
    }

    /** The dialog the handler showed, then closed by the user. */
    private static void shows(Page page, String handler, String type) {
        // The most recently shown dialog is taken to be the handler's. Matching the class name by
        // suffix allows nested or unreadable class names.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(handler + " " + dialog, dialog != null && dialog.isShowing() && dialog.getClass().getName().endsWith(type));
        // Dismissing and idling closes the dialog before the next row, so the next row's latest
        // dialog is its own.
        dialog.dismiss();
        App.idle();
    }

    @Test
    public void everyHandlerOfThePageAnswersAndDoesItsWork() throws Exception {
        Page page = new Page();
        // The tab screen has to be started first because open() launches the web screen from it.
        page.tab = App.start();
        // (the phone's battery, as the system keeps its last state)
        App.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 312));
        page.open();
        Events events = new Events();
        // Registered after open(), so events posted while the screen opened are not in seen.
        EventBus.getDefault().register(events);
        // Status bar height of the web screen; the rows expect statusBarHeight as this value and
        // nativeImmersiveTitleHeight as 50 + bar, so a 24 px bar would give 74.
        int bar = com.vivo.space.lib.utils.AppInfoUtils.getStatusBarHeight(page.web);
        // A one-element array so the receiver can set the flag while the variable itself stays
        // effectively final.
        boolean[] notPaidBroadcast = {false};
        // Registered on the action the app uses for the unpaid order count, so the
        // submitOrderSucess row can check that a local broadcast was sent.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(page.web).registerReceiver(new android.content.BroadcastReceiver() {
            public void onReceive(android.content.Context context, Intent intent) {
                notPaidBroadcast[0] = true;
            }
        }, new android.content.IntentFilter("com.vivo.space.action.UPDATE_NOT_PAID_ORDER_COUNT"));
        // Page URL used by loadInThisPage, which must load it in the same view, and as the shared
        // URL of showShareTakePost.
        String next = "https://www.brand-one.example/event/member-day/rules";
        // Rows run in this order, and several depend on earlier ones. getContactPermission first
        // asks and then grants, so the later permission rows answer true. shopWaitingForPayNum
        // stores 0, submitOrderSucess broadcasts, and then 2 is stored. allowedPush first answers
        // true and then turns notifications off, so the rows after it answer false and -1.
        // getAppStartSource's check takes the text between "ongetAppStartSource(" and the final
        // ")", parses it as a one-element JSON array to undo the quoting, and reads pkgname from
        // the string inside.
        Row[] rows = {
            // values the page asks for
            answers("getMainCurrentTab", "{}", "{\"index\":-1}"),
            answers("navBarHeight", "{}", "{\"navBarHeight\":" + app.device.NavigationUtils.getNavigationBarHeight(page.web) + "}"),
            answers("isSupportMaintainMode", "{}", "{\"maintainMode\":\"false\"}"),
            answers("isPermissionGranted", "{\"code\":\"android.permission.RECORD_AUDIO\"}", "{\"checkPermission\":\"android.permission.RECORD_AUDIO\",\"hasPermission\":false}"),
            answers("isSupportJSMethod", "{\"methodName\":\"showShare\"}", "{\"result\":\"true\"}"),
            answers("allowedPush", "{}", "{\"allowedPush\":true}"),
            answers("memberTitleAndStatusBarHeight", "{}", "{\"statusBarHeight\":" + bar + ",\"memberTitleHeight\":50}"),
            answers("getNativeImmersiveTitleHeight", "{}", "{\"nativeImmersiveTitleHeight\":" + (50 + bar) + "}"),
            answers("isTalkBackEnabled", "{}", "false"),
            answers("getLocationEnable", "{}", "{\"locationStatus\":2}"),
            row("modelInPutdata", "{}", (p, answer) -> assertTrue(answer, answer.startsWith("onmodelInPutdata(\"{\\\"code\\\":-1,"))),
            answers("getCallingPkg", "{}", app.startsource.PushMessageInfo.EMPTY_STRING),
            answers("getBatteryHealth", "{}", "{\"batteryHealth\":\"-1\"}"),
            answers("getNativeWindowModeStatus", "{}", "{\"isInSplitWindow\":false,\"isInMultiWindow\":false,\"isInSmallWindow\":false}"),
            answers("getImeiAfterExplicated", "{}", "{\"imei\":\"" + app.device.DeviceIdProvider.getImei(App.app()) + "\"}"),
            answers("getEmmcidAfterExplicated", "{}", "{\"emmcid\":\"" + app.device.DeviceIdProvider.getEmmcId() + "\"}"),
            row("getStorageBean", "{}", (p, answer) -> assertTrue(answer, answer.startsWith("ongetStorageBean(\"{\\\"mAvailRam\\\":"))),
            answers("getTemp", "{}", "31.2"),
            answers("getVivoPayOpen", "{}", "{\"open\":false}"),
            answers("getFoldAttachPageStatus", "{}", "{\"foldAttachPageStatus\":" + com.vivo.space.lib.utils.FoldScreenStatusUtils.isHalfScreenStatus(page.web) + ",\"foldAttachPageShow\":false}"),
            answers("getNonLocalDeviceCode", "{}", ""),
            answers("getDemoMode", "{}", "0"),
            row("getAppStartSource", "{}", (p, answer) -> assertEquals(app.startsource.StartingSourceHelper.lastPackage,
                    new JSONObject(new org.json.JSONArray("[" + answer.substring("ongetAppStartSource(".length(), answer.length() - 1) + "]").getString(0)).getString("pkgname"))),
            answers("getSystemNoticeStatus", "{}", "1"),
            answers("getAppGroupChatNoticeStatus", "{}", "1"),
            answers("getSharePostDetailBean", "{}", "null"),
            answers("getJumpGroupChatDetailBean", "{}", "null"),
            answers("getEwDeviceInfo", "{}", "{\"deviceAuthCode\":\"\"}"),
            answers("setStatusBarColor", "{\"color\":\"#ff0000\"}", "{\"color\":\"#ff0000\"}"),
            // (denied, the app asks the user for the permission; granted, the page gets it)
            row("getContactPermission", "{}", (p, answer) -> {
                // Without the phone state permission the handler asks the system for it instead of
                // answering.
                assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(p).getAction());
                // Granting now lets the next getContactPermission and getCameraPermission rows
                // answer true.
                shadowOf(App.app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA);
            }),
            answers("getContactPermission", "{}", "{\"hasImeiPermisson\":true}"),
            answers("getCameraPermission", "{}", "{\"hasCameraPermisson\":true}"),
            answers("isVcardUsing", "{}", "{\"isVcardUsing\":\"false\"}"),
            answers("activation", "{\"phoneNum\":\"13800000000\",\"operatorType\":1}", "{\"activeStatus\":false}"),
            row("registerAccountLisenter", "{}", (p, answer) -> assertEquals("onregisterAccountLisenter()", answer)),
            row("setFoldMultiWindowLarger", "{\"normalScreen\":true}", (p, answer) -> {
                // The handler answers with an empty string after changing orientation.
                assertEquals(js("onsetFoldMultiWindowLarger", ""), answer);
                // normalScreen true requests landscape; the next row's false requests portrait.
                assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.web.getRequestedOrientation());
            }),
            row("setFoldMultiWindowLarger", "{\"normalScreen\":false}", (p, answer) ->
                    assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.web.getRequestedOrientation())),
            // values kept, and the app's screens told
            row("shopWaitingForPayNum", "{\"count\":0}", (p, answer) -> assertEquals(0,
                    com.vivo.space.lib.sp.SettingPreferences.getInstance().getInt("com.vivo.space.ikey.SHOP_NOT_PAID_ORDER_COUNT", -1))),
            row("submitOrderSucess", "{}", (p, answer) -> assertTrue(notPaidBroadcast[0])),
            row("shopWaitingForPayNum", "{\"count\":2}", (p, answer) -> {
                // Read with default 0, where the count-0 row used -1, so each default differs from
                // the value its row expects.
                assertEquals(2, com.vivo.space.lib.sp.SettingPreferences.getInstance().getInt("com.vivo.space.ikey.SHOP_NOT_PAID_ORDER_COUNT", 0));
                // Storing the nonzero count also posts an event to the app's screens.
                assertTrue(events.seen.remove("LoadedFlag"));
            }),
            tells("shopCollectionCount", "{\"count\":3}", "UserInfoEventModel", events),
            row("forumSignSuccess", "{\"state\":2}", (p, answer) -> {
                // Signing in on the forum posts an event to the screens.
                assertTrue(events.seen.remove("DeviceInfoUtils"));
                // Stores a local timestamp; any value above the default 0 shows it was written.
                assertTrue(com.vivo.space.lib.sp.CachePreferences.getInstance().getLong("com.vivo.space.spkey.FORUM_SIGIN_LOCAL_STAMP", 0) > 0);
            }),
            tells("updateLikeState", "{\"tid\":\"9\",\"likeState\":true}", "LikeRecord", events),
            tells("setMemberHeadInfo", "{\"userName\":\"U\",\"avatar\":\"a\"}", "LabelPair", events),
            tells("setMemberLoadError", "{\"showLoadLayout\":true,\"exeReLoad\":false}", "FlagPair", events),
            tells("shopNewBagReceiveResult", "{\"result\":true}", "StateFlags", events),
            tells("ctsNotify", "{\"a\":1}", "MessageEvent", events),
            tells("refreshSpaceOrderList", "{}", "ActiveFlag", events),
            tells("getTencentFaceStatus", "{\"status\":\"1\"}", "TencentFaceResultEvent", events),
            tells("protectBuySuccess", "{}", "EmptyMarker", events),
            tells("appointActivity", "{\"id\":\"3\",\"appoint\":true}", "NewProductRefresh", events),
            tells("notifyPageStatus", "{\"isDisableScrollBack\":true}", "ShopInfo", events),
            tells("updateGroupChatInfo", "{\"groupId\":\"g\",\"isShow\":true}", "ForumUpdateGroupChatEventModel", events),
            row("backOrForwardStepControlByH5", "{\"step\":2}", (p, answer) -> assertEquals(2, ((com.vivo.space.web.widget.HtmlWebView) p.view).getScrollOffset())),
            // screens of the app and of the phone
            row("skipToMap", "{\"longitude\":\"113.9\",\"latitude\":\"22.5\",\"storeName\":\"Store\",\"bdCoordinate\":false}", (p, answer) -> {
                // The map is opened as an ACTION_VIEW intent whose data carries the latitude.
                Intent map = started(p);
                assertEquals(Intent.ACTION_VIEW, map.getAction());
                assertTrue(map.getDataString(), map.getDataString().contains("22.5"));
            }),
            row("jumpFindDevices", "{}", (p, answer) -> assertEquals("com.vivo.findphone", started(p).getComponent().getPackageName())),
            row("jumpSystemNotice", "{}", (p, answer) -> assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started(p).getAction())),
            row("viewChatGroupVideoImages", "{\"browse\":{\"imageIndex\":0,\"videoAndImages\":[{\"imageUrl\":\"https://www.brand-one.example/a.jpg\"}]}}", (p, answer) -> {
                // A one-element array lets the idleUntil lambda keep the intent it finds.
                Intent[] preview = {null};
                // The preview starts only after posted work runs, so the main looper is idled
                // until an intent appears.
                App.idleUntil(() -> (preview[0] = started(p)) != null);
                assertEquals(com.vivo.space.forum.activity.ForumImagePreViewActivity.class.getName(), preview[0].getComponent().getClassName());
                // Building and setting up the preview with that intent must not throw.
                org.robolectric.Robolectric.buildActivity(com.vivo.space.forum.activity.ForumImagePreViewActivity.class, preview[0]).setup();
                App.idle();
            }),
            // (the app asks the page for its comments' pictures; the renderer gives the value, here
            // the page's comment with its pictures)
            row("viewDetailImages", "{}", (p, answer) -> {
                // The app asks the page for its comment images by loading this script, and the
                // answer arrives through the evaluation callback.
                assertEquals("javascript:window.showShopCommentImageInfo;", answer);
                // Feeds the renderer's value by hand, with two pictures and imageIndex 1, to the
                // callback the handler registered.
                p.shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"browse\":{\"imageIndex\":1,\"spuId\":\"77\",\"videoAndImages\":["
                        + "{\"imageUrl\":\"https://img.cdn.example/shop/c1.jpg\"},{\"imageUrl\":\"https://img.cdn.example/shop/c2.jpg\"}],"
                        + "\"nick\":\"Lin\",\"estimate\":\"Sharp at night\"}}");
                Intent[] preview = {null};
                App.idleUntil(() -> (preview[0] = started(p)) != null);
                assertEquals(com.vivo.space.shop.comment.CommentImagePreviewActivity.class.getName(), preview[0].getComponent().getClassName());
                // Both pictures from videoAndImages reach the preview, and imageIndex 1 becomes
                // selectImageindex.
                assertEquals(2, preview[0].getParcelableArrayListExtra("bigImageList").size());
                assertEquals(1, preview[0].getIntExtra("selectImageindex", -1));
                com.vivo.space.shop.comment.CommentImagePreviewActivity pictures = org.robolectric.Robolectric.buildActivity(
                        com.vivo.space.shop.comment.CommentImagePreviewActivity.class, preview[0]).setup().get();
                App.idle();
                // The preview opens on the chosen picture, item 1 of the pager.
                assertEquals(1, ((androidx.viewpager.widget.ViewPager) pictures.findViewById(com.vivo.space.shop.R.id.comment_view_pager)).getCurrentItem());
                // The comment's estimate and nick from the page's value show under the picture.
                assertEquals("Sharp at night", ((android.widget.TextView) pictures.findViewById(com.vivo.space.shop.R.id.comment_content_tv)).getText().toString());
                assertTrue(((android.widget.TextView) pictures.findViewById(com.vivo.space.shop.R.id.comment_nick_name)).getText().toString().contains("Lin"));
                // (the chosen picture loads from the image server and shows on its page)
                com.vivo.space.shop.comment.CommentImagePreviewFragment chosen = (com.vivo.space.shop.comment.CommentImagePreviewFragment) pictures.getFragment(1);
                App.idleUntil(() -> {
                    // Each pass moves the main looper on 100 ms so the image load's posted work
                    // can finish.
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                    return chosen.getBitmap() != null;
                });
                android.widget.ImageView photo = chosen.getView().findViewById(com.vivo.space.shop.R.id.big_photo_view);
                // The photo view must show a BitmapDrawable holding the very bitmap the fragment
                // loaded.
                assertTrue(String.valueOf(photo.getDrawable()), photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                        && ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap() == chosen.getBitmap());
            }),
            row("loadInThisPage", "{\"url\":\"" + next + "\"}", (p, answer) -> assertTrue(p.shadow.getLastLoadedUrl(), p.shadow.getLastLoadedUrl().startsWith(next))),
            // dialogs
            row("shareImage", "{\"imageUrl\":\"https://www.brand-one.example/a.jpg\",\"shareTitle\":\"T\",\"isSharePoster\":false}", (p, answer) -> {
                // shareImage answers status true before its dialog shows.
                assertEquals(js("onshareImage", "{\"status\":\"true\"}"), answer);
                shows(p, "shareImage", "ShareBaseDialog");
            }),
            row("showShareTakePost", "{\"title\":\"T\",\"summary\":\"S\",\"sharedUrl\":\"" + next + "\"}", (p, answer) -> shows(p, "showShareTakePost", "ShareBasePosterDialog")),
            row("posterShare", "{}", (p, answer) -> {
                // The app asks the page for its poster by loading this script; the poster dialog
                // shows as well.
                assertEquals("javascript:appPosterInfo()", answer);
                shows(p, "posterShare", "ShareWebPosterDialog");
            }),
            row("showEvaluationDialog", "{}", (p, answer) -> {
                shows(p, "showEvaluationDialog", "u_2");
                // Showing the dialog stores a version above the default 0.
                assertTrue(com.vivo.space.lib.sp.CachePreferences.getInstance().getInt("com.vivo.space.spkey.EVALUATION_DIALOG_VERSION", 0) > 0);
            }),
            // handed to a host SDK (its stand-in): no WeChat on this phone
            row("jumpVivoPlusWXMiniProgram", "{\"path\":\"/p\"}", (p, answer) -> assertEquals("javascript:spaceJumpVivoPlusFail()", answer)),
            row("jumpToWXMiniProgram", "{\"userName\":\"gh\",\"path\":\"/p\",\"miniprogramType\":\"0\"}", (p, answer) -> assertEquals("javascript:spaceJumpWXMiniProgramNotInstall()", answer)),
            row("vivopayByBeldaTo", "{}", (p, answer) -> assertEquals("javascript:vivopayByBeldaToCallback('', 'false', '-1005')", answer)),
            later(row("showEwDeviceShareDialog", "{\"nonLocalDeviceCode\":\"c\",\"nonLocalDeviceType\":\"1\",\"nonLocalModelName\":\"m\"}", (p, answer) -> {
                // This dialog appears only after posted work, so the looper is idled until it
                // shows.
                App.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
                shows(p, "showEwDeviceShareDialog", "ShareBasePosterDialog");
            })),
            row("getLocation", "{}", (p, answer) -> shows(p, "getLocation", "u_2")),
            // the page of the user's long text: its edit opens the post in the share text editor
            row("editLongText", "{\"tid\":\"9001\"}", (p, answer) -> {
                // One-element array so the lambda keeps the editor intent it finds.
                Intent[] editor = {null};
                App.idleUntil(() -> (editor[0] = started(p)) != null);
                assertEquals(com.vivo.space.forum.share.activity.ShareMomentAndTextActivity.class.getName(), editor[0].getComponent().getClassName());
            }),
            row("getRiskControlParameters", "{}", (p, answer) -> {
                // The answer is evaluated only after posted work, so the looper is idled until the
                // callback's script appears.
                App.idleUntil(() -> p.shadow.getLastEvaluatedJavascript().startsWith("ongetRiskControlParameters("));
                assertTrue(p.shadow.getLastEvaluatedJavascript().contains("imei"));
            }),
            // handed to the face verification SDK (its stand-in)
            row("startNativeTencentFace", "{\"thirdCertifyId\":\"c1\",\"faceRecordNo\":\"r1\",\"thirdAppId\":\"a1\",\"nonceStr\":\"n1\",\"sign\":\"s1\"}", (p, answer) -> {
                // The handler passes the page's values to the face verification SDK; its
                // singleton's inputData field is read back by reflection.
                com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk.InputData order = ReflectionHelpers.getField(
                        com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk.getInstance(), "inputData");
                // faceRecordNo becomes the order number and thirdCertifyId the face id.
                assertEquals("r1", order.orderNo);
                assertEquals("c1", order.faceId);
            }),
            // no throw
            row("requestFocusForWebviewEditInput", "{}", null),
            row("webDataReportByApp", "{\"cfrom\":\"081|001|55|077\",\"sku_id\":\"5\"}", null),
            row("shopCouponCount", "{\"count\":4}", null),
            row("shopEncourageCount", "{\"count\":1.5}", null),
            row("unregister", "{}", null),
            row("uploadPointSDKEvent", "{\"key\":\"a\",\"x\":\"1\"}", null),
            row("webLoadSuccess", "{}", null),
            row("refreshTitle", "{\"url\":\"Rules\"}", null),
            row("setTitleBarVisible", "{\"commonImmersive\":1}", null),
            row("posterShareStatus", "{\"isShow\":true}", null),
            row("shopDetailNavRateShow", "{\"isShow\":true}", null),
            row("shopDetailNavShow", "{\"isShow\":true}", null),
            row("shopDetailNavPageChange", "{\"number\":1}", null),
            row("shopDetailNavMode", "{\"mode\":1}", null),
            row("shopCommodityType", "{\"commodity_type\":1}", null),
            row("setCommodityTabText", "{\"commodity_tab\":[\"Item\",\"Reviews\",\"Details\",\"More\"]}", (p, answer) -> {
                // (the shop detail page's nav shows the page's tabs, in the page's order)
                com.vivo.space.web.widget.WebNavView nav = p.web.findViewById(com.vivo.ic.dm.R.id.nav_view);
                // The nav view's four text views, in this order, carry the page's four tabs.
                android.widget.TextView[] tabs = {nav.getRightTextView(), nav.getCloseTextView(), nav.getLeftTextView(), nav.getTitleTextView()};
                String[] texts = {"Item", "Reviews", "Details", "More"};
                // Each tab shows its text from the page's list and is visible.
                for (int i = 0; i < tabs.length; i++) {
                    assertEquals(texts[i], tabs[i].getText().toString());
                    assertEquals(android.view.View.VISIBLE, tabs[i].getVisibility());
                }
            }),
            row("setNativeImmersiveTitleStyle", "{}", null),
            row("setNativeImmersiveVisible", "{\"nativeImmersiveVisible\":1}", null),
            row("openLocationService", "{}", null),
            row("logout", "{}", null),
            row("loginNoJump", "{}", null),
            row("modelInRecommendPartData", "{}", null),
            row("sendGroupChatAppMsg", "{\"msg\":\"m\"}", null),
            row("showSelectContactDialog", "{}", null),
            row("getPadDeviceSN", "{}", (p, answer) -> assertEquals(null, answer)),
            // the user turned the app's notifications off: the page asks to have them back
            row("allowedPush", "{}", (p, answer) -> {
                assertEquals(js("onallowedPush", "{\"allowedPush\":true}"), answer);
                // With notifications off, the following rows expect allowedPush false, status -1,
                // and the recall dialogs.
                shadowOf(App.app().getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
            }),
            answers("allowedPush", "{}", "{\"allowedPush\":false}"),
            answers("getSystemNoticeStatus", "{}", "-1"),
            row("notificationRecall", "{}", (p, answer) -> shows(p, "notificationRecall", "u_2")),
            row("showNotifyRecallDialog", "{\"title\":\"T\",\"type\":\"1\",\"source\":1}", (p, answer) -> shows(p, "showNotifyRecallDialog", "u_2")),
            row("gotoSettingPage", "{}", (p, answer) -> assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started(p).getAction())),
        };
        // try/finally unregisters the subscriber even when a check fails, since the default
        // EventBus is shared across tests.
        try {
            for (Row row : rows) {
                if (row.later) {
                    // Only rows marked later wait, so consecutive taps are not dropped as repeats.
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
                }
                String answer = page.call(row.handler, row.data);
                if (row.check != null) {
                    row.check.check(page, answer);
                }
            }
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Compared with an empty list so a failure prints every fault collected across all rows.
        assertEquals(new ArrayList<String>(), page.faults);
    }

    /**
     * The page's calls that close the web screen: its own close (finishCurrentWebActivity), a
     * failed screen verification (screenVerifyResult), a passed identity check (refreshVerify:
     * kept, and handed back to the screen that asked), a finished credit payment
     * (unionCreditPayComplete: told to the app's screens).
     */
    @Test
    public void pageClosesItsScreen() throws Exception {
        Page page = new Page();
        page.tab = App.start();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // Each open() starts a new web screen, so each step checks a fresh screen's finishing
            // state.
            page.open().call("finishCurrentWebActivity", "{}");
            assertTrue(page.web.isFinishing());

            page.open().call("screenVerifyResult", "{\"result\":true}");
            // A passing result posts an event and leaves the screen open; the failing result below
            // closes it.
            assertTrue(events.seen.remove("o1_2"));
            assertTrue(!page.web.isFinishing());
            page.call("screenVerifyResult", "{\"result\":false}");
            assertTrue(page.web.isFinishing());

            page.open().call("refreshVerify", "{\"result\":true}");
            assertTrue(page.web.isFinishing());
            // The asking screen receives RESULT_OK with verified true, and the result is also
            // stored in preferences.
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(page.web).getResultCode());
            assertTrue(shadowOf(page.web).getResultIntent().getBooleanExtra("verified", false));
            assertTrue(com.vivo.space.lib.sp.SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false));

            page.open().call("unionCreditPayComplete", "{}");
            // The finished payment is posted to the screens before the web screen closes.
            assertTrue(events.seen.remove("UnionCreditPayResultEvent"));
            assertTrue(page.web.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(new ArrayList<String>(), page.faults);
    }

    /** The phone's calendar (its content provider), as the system keeps it. */
    public static final class PhoneCalendar extends android.content.ContentProvider {
        /**
         * Rows kept per table, keyed by the URI's first path segment, so inserts into events and
         * extendedproperties stay apart.
         */
        final java.util.Map<String, List<android.content.ContentValues>> tables = new java.util.HashMap<>();

        public boolean onCreate() {
            return true;
        }

        private List<android.content.ContentValues> table(Uri uri) {
            // computeIfAbsent creates an empty table on first use, so querying a table nothing was
            // inserted into returns an empty cursor.
            return tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new ArrayList<>());
        }

        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {"_id", "account_name", "account_type"});
            List<android.content.ContentValues> rows = table(uri);
            for (int i = 0; i < rows.size(); i++) {
                // _id is the row's 1-based position, so the first inserted row has id 1.
                cursor.addRow(new Object[] {i + 1, rows.get(i).getAsString("account_name"), rows.get(i).getAsString("account_type")});
            }
            return cursor;
        }

        public Uri insert(Uri uri, android.content.ContentValues values) {
            table(uri).add(values);
            // Returns the URI without its query and with the table's new size as the id; the first
            // event inserted gets .../events/1, which the page later receives as '1'.
            return android.content.ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), table(uri).size());
        }

        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            // Updates and deletes change nothing and report zero rows.
            return 0;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * The page adds its event to the phone's calendar (addCalendarEvent): not yet allowed, the app
     * asks for the calendar; allowed, the event goes into the phone's calendar and the page gets
     * its id; then the page sets the event's reminder (setEventReminder).
     */
    @Test
    public void pageAddsItsEventToThePhonesCalendar() throws Exception {
        Page page = new Page();
        page.tab = App.start();
        // Registers the provider under the calendar authority, so the app's calendar reads and
        // writes land in its tables.
        PhoneCalendar calendar = org.robolectric.Robolectric.setupContentProvider(PhoneCalendar.class, "com.android.calendar");
        page.open();
        String event = "{\"web_calendar_title\":\"Member day\",\"web_calendar_description\":\"Gifts\","
                + "\"web_calendar_start_time\":1900000000000,\"web_calendar_end_time\":1900003600000}";
        page.call("addCalendarEvent", event);
        // Without calendar permissions the handler requests them instead of adding the event.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(page).getAction());

        shadowOf(App.app()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        // A fresh screen is opened after granting, so the repeated call runs with both permissions
        // in place.
        page.open().call("addCalendarEvent", event);
        // The event is added after posted work, so the looper is idled until the callback URL
        // loads.
        App.idleUntil(() -> String.valueOf(page.shadow.getLastLoadedUrl()).startsWith("javascript:setCalendarEventCallback"));
        // (the page gets the event's id and the calendar's account, which it hands back for the reminder)
        assertEquals("javascript:setCalendarEventCallback('1', 'com.vivo.space', 'com.vivo.space')", page.shadow.getLastLoadedUrl());
        android.content.ContentValues added = calendar.tables.get("events").get(0);
        assertEquals("Member day", added.getAsString("title"));
        assertEquals("Gifts", added.getAsString("description"));
        // Start and end times pass through unchanged; they lie 3,600,000 ms (one hour) apart.
        assertEquals(1900000000000L, (long) added.getAsLong("dtstart"));
        assertEquals(1900003600000L, (long) added.getAsLong("dtend"));
        page.call("setEventReminder", "{\"web_calendar_event_id\":1,\"web_calendar_account_name\":\"com.vivo.space\",\"web_calendar_account_type\":\"com.vivo.space\",\"web_calendar_has_alarm\":true}");
        // The reminder goes into the extendedproperties table, which exists only after the first
        // insert into it.
        App.idleUntil(() -> calendar.tables.containsKey("extendedproperties"));
        android.content.ContentValues reminder = calendar.tables.get("extendedproperties").get(0);
        assertEquals("reminder_alert_type", reminder.getAsString("name"));
        // event_id matches the id 1 the page got back from the insert.
        assertEquals(1, (int) reminder.getAsInteger("event_id"));
        assertEquals("1", reminder.getAsString("value"));
        assertEquals(new ArrayList<String>(), page.faults);
    }

    /** The page shares its poster (shareImage, isSharePoster): its picture loads and shows in place of the spinner. */
    @Test
    public void posterWhosePictureLoadsShowsIt() throws Exception {
        Page page = new Page();
        page.tab = App.start();
        // isSharePoster true opens the poster dialog, which loads the picture from imageUrl.
        page.open().call("shareImage", "{\"imageUrl\":\"https://img.cdn.example/posters/member-day.png\",\"shareTitle\":\"T\",\"isSharePoster\":true}");
        Dialog poster = ShadowDialog.getLatestDialog();
        android.view.View picture = poster.findViewById(com.vivo.space.component.R.id.image_poster);
        // Idles until the poster picture is visible; the spinner must then be invisible.
        App.idleUntil(() -> picture.isShown());
        assertEquals(android.view.View.INVISIBLE, poster.findViewById(com.vivo.space.component.R.id.progressbar).getVisibility());
        assertEquals(new ArrayList<String>(), page.faults);
    }

    /**
     * The page shares its poster (shareImage, isSharePoster): a poster whose picture fails to load
     * closes its dialog at once.
     */
    @Test
    public void posterWhosePictureFailsToLoadClosesItsDialog() throws Exception {
        Page page = new Page();
        page.tab = App.start();
        // This URL is expected to fail to load, after which the dialog closes itself.
        page.open().call("shareImage", "{\"imageUrl\":\"https://img.cdn.example/posters/none\",\"shareTitle\":\"T\",\"isSharePoster\":true}");
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(poster), poster != null && poster.getClass().getName().endsWith("ShareWebPosterDialog"));
        // The dialog closes only once the failed load is handled, so the looper is idled until it
        // is no longer showing.
        App.idleUntil(() -> !poster.isShowing());
        assertEquals(new ArrayList<String>(), page.faults);
    }

    /**
     * A signed-in user's page keeps the user's coupon and encouragement counts; the share text
     * editor's page (the forum's web editor in the long text tab) calls the editor through the
     * same bridge: its toolbar, its publish button, the questions before a vote or a
     * video is removed, the vote's editor and the video's preview; a circle's long text editor
     * answers the same names with its own handlers.
     */
    @Test
    public void signedInPagesKeepTheUsersCountsAndCallTheShareTextEditor() throws Exception {
        // The signed-in tab screen is used for every route in this test.
        VivoSpaceTabActivity tab = AccountTest.signIn();
        // A signed-in user's page on the app's site: the counts it gives are kept for the user.
        Page site = new Page();
        site.tab = tab;
        site.open().call("shopCouponCount", "{\"count\":4}");
        site.call("shopEncourageCount", "{\"count\":1.5}");
        // Counts are stored as strings in preferences, 4 as "4" and 1.5 as "1.5".
        assertEquals("4", com.vivo.space.lib.sp.SettingPreferences.getInstance().getString("couponCount", ""));
        assertEquals("1.5", com.vivo.space.lib.sp.SettingPreferences.getInstance().getString("encourageCount", ""));
        assertEquals(new ArrayList<String>(), site.faults);

        // (the phone's storage, where the editor's picture picker looks)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        // TOPIC_VIEW_FROM 6 selects the share editor's entry; idling one second lets its tabs and
        // fragments set up.
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6).navigation(tab);
        com.vivo.space.forum.share.activity.ShareMomentAndTextActivity editor = App.next(com.vivo.space.forum.share.activity.ShareMomentAndTextActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        com.vivo.space.lib.widget.torviria.SpaceVTabLayout tabs = editor.findViewById(com.vivo.space.forum.R.id.tab_layout);
        // Tab index 1 is the long text tab, whose fragment is then found by the tag "f1".
        tabs.getTabAt(1).select();
        App.idle();
        com.vivo.space.forum.share.fragment.ShareTextFragment text =
                (com.vivo.space.forum.share.fragment.ShareTextFragment) editor.getSupportFragmentManager().findFragmentByTag("f1");
        // A Page without web or tab: the view is found inside the fragment, and watch() wraps its
        // handler the same way open() does.
        Page page = new Page();
        page.view = (CommonWebView) webView(text.requireView());
        page.shadow = shadowOf(page.view);
        page.watch();

        page.call("loadStatus", "{\"status\":0}");
        // Status 0 hides the fragment's load view.
        assertEquals(android.view.View.GONE, text.requireView().findViewById(com.vivo.space.forum.R.id.load_view).getVisibility());
        page.call("updateButtonState", "{\"img\":\"0\",\"link\":\"1\",\"face\":\"1\",\"keyboard\":\"1\"}");
        page.call("updateKeyBoardState", "{\"keyBoardState\":true}");
        page.call("updatePublishDis", "{\"disabled\":false}");
        // Publishing enabled sets the editor's bottomBarActive flag; disabled clears it.
        assertTrue((Boolean) ReflectionHelpers.getField(editor, "bottomBarActive"));
        page.call("updatePublishDis", "{\"disabled\":true}");
        assertTrue(!(Boolean) ReflectionHelpers.getField(editor, "bottomBarActive"));

        // The data here is plain text, not JSON; the handler still asks before removing the vote.
        page.call("beforeVoteDelete", "v1");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Each question dialog is dismissed so the next call's dialog is the latest one.
        ShadowDialog.getLatestDialog().dismiss();
        page.call("beforeDeleteVideo", "{\"fileId\":\"f2\"}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        App.idle();

        page.call("editVoteInfo", "{\"title\":\"Best shot\"}");
        // Read from the editor screen, since this page has no web screen.
        Intent vote = shadowOf(editor).getNextStartedActivity();
        assertEquals(com.vivo.space.forum.activity.ForumPostLongVoteTextActivity.class.getName(), vote.getComponent().getClassName());
        org.robolectric.Robolectric.buildActivity(com.vivo.space.forum.activity.ForumPostLongVoteTextActivity.class, vote).setup();
        App.idle();
        page.call("previewVideo", "{\"fileId\":\"f2\",\"url\":\"/sdcard/DCIM/harbour.mp4\"}");
        Intent preview = shadowOf(editor).getNextStartedActivity();
        // The video preview gets the page's file path as an extra.
        assertEquals("/sdcard/DCIM/harbour.mp4", preview.getStringExtra("FORUM_VIDEO_PATH"));
        assertEquals(com.vivo.space.forum.activity.ForumVideoConfirmActivity.class.getName(), preview.getComponent().getClassName());
        org.robolectric.Robolectric.buildActivity(com.vivo.space.forum.activity.ForumVideoConfirmActivity.class, preview).setup();
        App.idle();
        // Must complete without adding faults; nothing else is checked.
        page.call("reUploadPic", "{\"picUrl\":\"/sdcard/DCIM/lighthouse.jpg\",\"fileId\":\"f3\",\"isOrigin\":false}");
        assertEquals(new ArrayList<String>(), page.faults);

        // The long text editor of a circle (PostLongTextActivity) answers the same names itself.
        RouterHelper.build("/forum/postLongText").withString("CIRCLE_NAME", "Photography").withString("CIRCLE_ID", "51")
                .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 2).navigation(tab);
        // TOPIC_VIEW_FROM 2 and the circle extras open the circle's long text editor; idling one
        // second lets its web view load.
        com.vivo.space.forum.activity.PostLongTextActivity circle = App.next(com.vivo.space.forum.activity.PostLongTextActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Page longText = new Page();
        // The circle editor's web view is found by searching its whole window from the decor view.
        longText.view = (CommonWebView) webView(circle.getWindow().getDecorView());
        longText.shadow = shadowOf(longText.view);
        longText.watch();
        longText.call("loadStatus", "{\"status\":0}");
        longText.call("updateButtonState", "{\"img\":\"1\",\"link\":\"1\",\"face\":\"1\",\"keyboard\":\"1\"}");
        longText.call("updateKeyBoardState", "{\"keyBoardState\":false}");
        longText.call("beforeVoteDelete", "v1");
        longText.call("beforeDeleteVideo", "{\"fileId\":\"f2\"}");
        longText.call("editVoteInfo", "{\"title\":\"Best shot\"}");
        // Read from the circle screen, where editVoteInfo starts the vote editor.
        assertEquals(com.vivo.space.forum.activity.ForumPostLongVoteTextActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
        longText.call("reUploadPic", "{\"picUrl\":\"/sdcard/DCIM/lighthouse.jpg\",\"fileId\":\"f3\",\"isOrigin\":false}");
        longText.call("editLongText", "{\"tid\":\"9001\"}");
        assertEquals(new ArrayList<String>(), longText.faults);
    }

    /**
     * Depth-first search in child order that returns the first CommonWebView, or null when the
     * tree has none.
     */
    private static android.view.View webView(android.view.View root) {
        if (root instanceof CommonWebView) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.view.View found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * On a phone with the system's account app (version 24 on): the page's sign-out call (logout)
     * asks first, then opens the account's page where the user signs out.
     */
    @Test
    public void withTheAccountAppThePagesSignOutOpensTheAccountsPage() throws Exception {
        Page page = new Page();
        page.tab = App.start();
        android.content.pm.PackageInfo account = new android.content.pm.PackageInfo();
        account.packageName = "com.evmerel.account";
        // Version code 24 is the lowest the test's description gives for the sign-out path through
        // the account app.
        account.versionCode = 24;
        account.applicationInfo = new android.content.pm.ApplicationInfo();
        account.applicationInfo.packageName = "com.evmerel.account";
        // Installing the package makes the account app visible to the package manager before the
        // page opens.
        shadowOf(App.app().getPackageManager()).installPackage(account);
        page.open();

        page.call("logout", "{}");
        // The sign-out asks first with a dialog, whose positive button is clicked below.
        com.torviria.widget.dialog.VDialog ask = (com.torviria.widget.dialog.VDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.f(Dialog.BUTTON_POSITIVE).performClick();
        App.idle();
        // Confirming opens the account app's info screen, where the user signs out.
        assertEquals("com.evmerel.account.base.passport.activity.AccountInfoActivity", started(page).getComponent().getClassName());
        assertEquals(new ArrayList<String>(), page.faults);
    }
}
