package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.web.js.InvokeHtmlJsInterface;
import route.RouterHelper;
import org.robolectric.shadows.ShadowToast;
import com.vivo.space.ui.UnitedEntranceActivity;
import com.vivo.space.ui.DeepLinkBridgeActivity;
import org.robolectric.shadows.ShadowDialog;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.js.ShopJsInterface;
import com.vivo.space.web.js.HtmlJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen as the registration app (001) opens it, and the page's calls into the app. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private static final String PAGE = "https://warranty-service.example/shop/protection?direct=1&imei=860000000000041";

    /** The intent 001's success page sends for its shop, from 001's package. */
    private static void fromRegistrationApp(String url, String fromPackage) {
        Intent intent = new Intent("com.vivo.space.webView");
        intent.setPackage("com.vivo.space");
        intent.putExtra("com.vivo.space.ikey.WEB_URL", url);
        intent.putExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID", "10086");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_REFERRER_NAME, fromPackage);
        Robolectric.buildActivity(UnitedEntranceActivity.class, intent).setup();
        App.idle();
    }

    @Test
    public void registrationAppOpensItsPageAndThePageCallsTheApp() throws Exception {
        App.start();
        fromRegistrationApp(PAGE, "com.vivo.branotro");
        WebActivity web = resolved(WebActivity.class);

        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        ShadowWebView page = shadowOf(view);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(PAGE + "&elapsedtime="));
        // No cookies for a host outside the app's cookie domains.
        assertNull(CookieManager.getInstance().getCookie("https://warranty-service.example"));
        assertEquals(View.VISIBLE, web.findViewById(R.id.title_bar).getVisibility());

        // The page's scripts see one bridge under two names; its shop cart count is kept.
        ShopJsInterface shop = (ShopJsInterface) page.getJavascriptInterface("AppWebClient");
        assertEquals(shop, page.getJavascriptInterface("vivospace"));
        shop.shopCartRefresh(2);
        assertEquals(2, SettingPreferences.getInstance().getInt("com.vivo.space.ikey.SHOP_CART_REFRESH", 0));

        // A page outside the app's sites can't use the app's commands (copy to the clipboard).
        ((InvokeHtmlJsInterface) shop).invokeLocal("copyText", "{\"info\":{\"copyText\":\"IMEI\"}}");
        App.idle();
        assertNull(((ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText());

        // The page's own back button with no history behind it leaves the screen.
        ((HtmlJsInterface) shop).goBack();
        App.idle();
        assertTrue(web.isFinishing());
    }

    /**
     * The route the app's own links use (a forum message, a post's link, a floating gift): the
     * page on the app's site opens with its URL; the page's scripts then call the app through its
     * bridge object as a page does (window.vivospace...): its title, a toast, copy text, sign in.
     */
    @Test
    public void routeOpensTheSitesPageAndItsBridgeDoesItsWork() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String url = "https://www.brand-one.example/event/member-day?id=7";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        ShadowWebView page = shadowOf(view);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(url + "&elapsedtime="));

        WebViewBridge bridge = new WebViewBridge(page);
        // The renderer hands the page's title: the title bar shows it. The page's head comes back
        // through the bridge (showSource): its share tags are read, and no share sheet opens.
        page.getWebChromeClient().onReceivedTitle(view, "Member day");
        App.idle();
        assertTrue(shows(web.getWindow().getDecorView(), "Member day"));
        // A title with a version number among its words shows too; a bare address doesn't.
        page.getWebChromeClient().onReceivedTitle(view, "Version 1.2.3.4 notes");
        App.idle();
        assertTrue(shows(web.getWindow().getDecorView(), "Version 1.2.3.4 notes"));
        page.getWebChromeClient().onReceivedTitle(view, "10.0.0.1");
        App.idle();
        assertFalse(shows(web.getWindow().getDecorView(), "10.0.0.1"));
        bridge.html().showSource("<head><meta name=\"weiTitle\" content=\"Member day gifts\"></head>");
        App.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet == null || !sheet.isShowing());

        bridge.invoke().invokeLocal("webToastShow", "{\"info\":{\"toast\":\"Signed up\"}}");
        App.idle();
        assertTrue(ShadowToast.showedToast("Signed up"));
        bridge.invoke().invokeLocal("copyText", "{\"info\":{\"copyText\":\"MEMBER7\"}}");
        App.idle();
        assertEquals("MEMBER7", ((ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // Signed out, the page's sign-in call opens the app's login screen.
        bridge.invoke().invokeLocal("login", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent login = shadowOf(web).getNextStartedActivity();
        assertEquals("com.evmerel.account.base.passport.activity.LoginActivityOverSeas", login.getComponent().getClassName());
    }

    /**
     * The deep links other apps send for a web page (webActivity, web, offlineweb): each opens the web
     * screen with the page's URL.
     */
    @Test
    public void deepLinksOpenTheWebScreenWithThePage() throws Exception {
        App.start();
        for (String page : new String[] {"webActivity", "web", "offlineweb"}) {
            String url = "https://www.brand-one.example/event/" + page;
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("space://vivo.com/deeplinkbridge?pageName=" + page
                    + "&uri=" + Uri.encode(url)));
            Robolectric.buildActivity(DeepLinkBridgeActivity.class, link).setup();
            App.idle();
            WebActivity web = App.next(WebActivity.class);
            WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
            String loaded = shadowOf(view).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith(url + "?elapsedtime="));
        }
    }

    /**
     * The cookies the web screen sets for a page: the app's config (fetched by the self-check job
     * while the app is in the background) names the sites that get them; a signed-in user's page
     * there then carries the user's open id and token, while a site outside gets none.
     */
    @Test
    public void signedInUsersPageOnTheConfiguredSitesCarriesTheirCookies() throws Exception {
        // (a mainland China phone, where the code sign-in opens: the passport reads the region
        // once per process, which this class's other tests share, so it is put back after)
        String country = com.evmerel.account.base.passport.RegionConfig.country;
        String region = com.evmerel.account.base.passport.RegionConfig.region;
        String countryCode = com.evmerel.account.base.passport.RegionConfig.countryCode;
        try {
            EntriesTest.signedIn();
            cookiesOfTheConfiguredSites();
        } finally {
            com.evmerel.account.base.passport.RegionConfig.country = country;
            com.evmerel.account.base.passport.RegionConfig.region = region;
            com.evmerel.account.base.passport.RegionConfig.countryCode = countryCode;
        }
    }

    private static void cookiesOfTheConfiguredSites() throws Exception {
        // The user leaves the app; the self-check job runs at midday with no screen open.
        app.lifecycle.ActivityStack.getInstance().getActivities().clear();
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(
                java.time.ZoneOffset.ofHours(12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour())));
        try {
            Robolectric.buildService(com.vivo.space.receiver.SelfCheckingJobService.class).create().get().onStartJob(null);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        App.idleUntil(() -> ".brand-one.example".equals(com.vivo.space.lib.sp.CachePreferences.getInstance()
                .getString("com.vivo.space.spkey.COOKIE_WHITE_COOKIE_LIST", "")));

        String url = "https://www.brand-one.example/event/member-day?id=14";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(App.app());
        App.next(WebActivity.class);
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(String.valueOf(cookies), cookies != null
                && cookies.contains("vvc_openid=" + Uri.encode(account2.UserInfoManager.getInstance().getOpenId()))
                && cookies.contains("vvc_r=" + Uri.encode(account2.UserInfoManager.getInstance().getToken())));
        assertNull(CookieManager.getInstance().getCookie("https://elsewhere.example/event"));
    }

    /**
     * A page that fails to load (the renderer reports the error): the screen shows its failed
     * state with a retry; the user's retry loads the page again.
     */
    @Test
    public void failedPageIsLoadedAgainOnRetry() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String url = "https://www.brand-one.example/event/member-day?id=10";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        ShadowWebView page = shadowOf(view);
        String loaded = page.getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url + "&elapsedtime="));

        page.getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", loaded);
        page.getWebViewClient().onPageFinished(view, loaded);
        App.idle();
        View failed = web.findViewById(com.vivo.space.forum.R.id.web_loading_view);
        App.idleUntil(() -> failed.isShown() && retry(failed) != null);
        // (a marker: the loads before the retry are passed over)
        view.loadUrl("about:blank");
        retry(failed).performClick();
        App.idle();
        assertEquals(loaded, page.getLastLoadedUrl());
    }

    /** The shown button of the failed state's view. */
    private static View retry(View root) {
        if (root instanceof com.torviria.widget.button.VButton && root.isShown() && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = retry(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The title bar's share: the page asks for it (its bridge call showShareWeb), the title bar's
     * menu then offers "share to", and that item opens the share sheet for the page.
     */
    @Test
    public void titleBarMenuSharesThePage() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String url = "https://www.brand-one.example/event/member-day?id=8";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Member day");
        App.idle();
        // (the page's script calls the web view SDK's bridge: vivobridge://HANDLER?callback=FUNC&data=JSON)
        ((com.vivo.ic.multiwebview.CommonWebView) view).execute("vivobridge://showShareWeb?callback=&data=" + Uri.encode("{\"is_show\":true}"));
        App.idle();

        web.findViewById(R.id.title_menu_icon).performClick();
        App.idle();
        android.widget.ListPopupWindow popup = shadowOf(App.app()).getLatestListPopupWindow();
        assertTrue(popup.isShowing());
        android.widget.ListView items = popup.getListView();
        int share = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (shows(items.getChildAt(i), web.getString(R.string.space_web_share_to))) {
                share = i;
            }
        }
        assertTrue("no share item", share >= 0);
        items.performItemClick(items.getChildAt(share), share, share);
        App.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        // The sheet's copy-link target: the share text and the page's link on the clipboard.
        TextView copy = text(sheet.getWindow().getDecorView(), web.getString(com.vivo.space.component.R.string.space_component_share_copy_link));
        ((View) copy.getParent()).performClick();
        App.idle();
        String copied = ((ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(copied, copied.contains(url));
    }

    /**
     * The web view SDK's bridge as a page on the app's site calls it
     * (vivobridge://HANDLER?callback=FUNC&data=JSON): the account's sign-in state (no system
     * account app on this phone: the page's function is called with no data), the status bar's
     * height for the page's header, and opening another page in a new web screen.
     */
    @Test
    public void pageCallsTheSdkBridgeForAccountHeaderAndNewPage() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String url = "https://www.brand-one.example/event/member-day?id=9";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        com.vivo.ic.multiwebview.CommonWebView view = (com.vivo.ic.multiwebview.CommonWebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        ShadowWebView page = shadowOf(view);

        view.execute("vivobridge://getAccountInfo?callback=onAccount&data=" + Uri.encode("{}"));
        App.idle();
        assertEquals("onAccount()", page.getLastEvaluatedJavascript());

        view.execute("vivobridge://statusBarHeight?callback=onBar&data=" + Uri.encode("{}"));
        App.idle();
        String bar = page.getLastEvaluatedJavascript();
        assertTrue(bar, bar.matches("onBar\\(\"\\{\\\\\"statusBarHeight\\\\\":\\d+\\}\"\\)"));

        String next = "https://www.brand-one.example/event/member-day/rules";
        view.execute("vivobridge://openNewWebActivity?callback=&data=" + Uri.encode("{\"url\":\"" + next + "\"}"));
        App.idle();
        WebActivity opened = App.next(WebActivity.class);
        WebView nextView = (WebView) ((ViewGroup) opened.findViewById(R.id.contentView)).getChildAt(0);
        String loaded = shadowOf(nextView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(next + "?elapsedtime="));
    }

    /**
     * The page asks whether the phone is on mobile data (netWorkStatus: on Wi-Fi, it is not),
     * then sends the user to a tab of the main screen (skipToHomePage): the main screen opens on
     * that tab and the web screen closes.
     */
    @Test
    public void pageCallsTheBridgeForTheNetworkAndTheMainScreensTab() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        android.net.ConnectivityManager connectivity = App.app().getSystemService(android.net.ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        String url = "https://www.brand-one.example/event/member-day?id=13";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        com.vivo.ic.multiwebview.CommonWebView view = (com.vivo.ic.multiwebview.CommonWebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);

        view.execute("vivobridge://netWorkStatus?callback=onNet&data=" + Uri.encode("{}"));
        App.idle();
        assertEquals("onNet(\"{\\\"isMobile\\\":false}\")", shadowOf(view).getLastEvaluatedJavascript());

        view.execute("vivobridge://skipToHomePage?callback=&data=" + Uri.encode("{\"page_index\":3}"));
        App.idle();
        Intent main = shadowOf(web).getNextStartedActivity();
        assertEquals(VivoSpaceTabActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", 0));
        assertTrue(web.isFinishing());
    }

    /**
     * The page's file input for pictures: the phone's picker opens (the system's, outside the
     * app) and the picture chosen there is handed to the page.
     */
    @Test
    public void pagesFileInputGetsThePicturePickedOnThePhone() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String url = "https://www.brand-one.example/event/member-day?id=11";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        android.net.Uri[][] handed = {null};
        android.webkit.WebChromeClient.FileChooserParams params = new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[] {"image/*"};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        };
        assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> handed[0] = uris, params));
        App.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        assertEquals("image/*", inner.getType());
        Uri picture = Uri.parse("content://media/external/images/media/31");
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        App.idle();
        assertTrue(handed[0] != null && handed[0].length == 1);
        assertEquals(picture, handed[0][0]);
    }

    /**
     * The page on the app's site asks for what the app knows of the user and the phone
     * (userInfoForModel: signed out, no age or sex; the phone's model), then for a share of its
     * own link (showShare): the share sheet opens and its copy-link target copies that link.
     */
    @Test
    public void pageCallsTheBridgeForUserInfoAndItsOwnShare() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String url = "https://www.brand-one.example/event/member-day?id=12";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        com.vivo.ic.multiwebview.CommonWebView view = (com.vivo.ic.multiwebview.CommonWebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        ShadowWebView page = shadowOf(view);

        view.execute("vivobridge://userInfoForModel?callback=onUser&data=" + Uri.encode("{}"));
        App.idle();
        String answer = page.getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("onUser(\""));
        org.json.JSONObject user = new org.json.JSONObject(new org.json.JSONArray("[" + answer.substring("onUser(".length(), answer.length() - 1) + "]").getString(0));
        assertEquals(-1, user.getInt("age"));
        assertEquals(0, user.getInt("sex"));
        assertEquals(app.device.SystemInfoUtils.getPhoneMarketName(), user.getString("model"));

        String link = "https://www.brand-one.example/event/member-day/invite?code=77";
        view.execute("vivobridge://showShare?callback=&data=" + Uri.encode("{\"title\":\"Member day\",\"summary\":\"Gifts for members\",\"sharedUrl\":\"" + link + "\"}"));
        App.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        TextView copy = text(sheet.getWindow().getDecorView(), web.getString(com.vivo.space.component.R.string.space_component_share_copy_link));
        ((View) copy.getParent()).performClick();
        App.idle();
        String copied = ((ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(copied, copied.contains(link));
    }

    /**
     * The page's share settings through its bridge (window.vivospace): its callbacks for a share's
     * start and end (setShareStartCallBack, setshareCallBack) and its channels (setShareChannelData:
     * a copy-link target with the page's own link), then its share button (doshare): the share
     * sheet opens with that target, whose tap copies the link and tells the page the channel; when
     * the user is back on the screen the page hears that the share ended.
     */
    @Test
    public void pageSetsItsShareChannelsAndCallbacksThenSharesThroughTheBridge() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String url = "https://www.brand-one.example/event/member-day?id=15";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        ShadowWebView page = shadowOf(view);
        HtmlJsInterface html = new WebViewBridge(page).html();

        html.setShareStartCallBack("onShareStart");
        html.setshareCallBack("onShared");
        String link = "https://www.brand-one.example/event/member-day/share?id=15";
        html.setShareChannelData("{\"copy\":{\"title\":\"Member day\",\"weiLink\":\"" + link + "\"}}", true);
        App.idle();
        html.doshare();
        App.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        TextView copy = text(sheet.getWindow().getDecorView(), web.getString(com.vivo.space.component.R.string.space_component_share_copy_link));
        ((View) copy.getParent()).performClick();
        App.idle();
        String copied = ((ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(copied, copied.contains(link));
        assertEquals("javascript:onShareStart('link')", page.getLastLoadedUrl());

        // (the user leaves the screen and comes back)
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(web);
        instrumentation.callActivityOnResume(web);
        App.idle();
        assertEquals("javascript:onShared(',1')", page.getLastLoadedUrl());

        // New channels replace them: the next share copies the new link.
        String other = "https://www.brand-one.example/event/member-day/share?id=15&round=2";
        html.setShareChannelData("{\"copy\":{\"title\":\"Member day\",\"weiLink\":\"" + other + "\"}}");
        App.idle();
        html.doshare();
        App.idle();
        sheet = ShadowDialog.getLatestDialog();
        copy = text(sheet.getWindow().getDecorView(), web.getString(com.vivo.space.component.R.string.space_component_share_copy_link));
        ((View) copy.getParent()).performClick();
        App.idle();
        copied = ((ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(copied, copied.contains(other));
    }

    /**
     * The page's other calls into the app on the web screen: a contact picked on the phone
     * (pickContact: the contacts permission is asked, the phone's picker opens, the contact picked
     * there is handed to the page's function), its videos played full screen (videoFullScreen,
     * videoForFullScreen), the shop's sign-in (shopLogin, login, also with a stray % in the
     * address), its pull to refresh
     * (enablePullRefresh: the page goes back to its top), its load monitor (window.android:
     * sendError, sendResource, logged) and, gone on to the member site, the app's version too low
     * for it (showLowVersionTips, reported).
     */
    @Test
    public void pageCallsTheBridgeForAContactVideosSignInAndItsMonitor() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String url = "https://www.brand-one.example/event/member-day?id=16";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        ShadowWebView page = shadowOf(view);
        HtmlJsInterface html = new WebViewBridge(page).html();

        html.pickContact("onContact");
        App.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, ask.intent.getAction());
        shadowOf(App.app()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        web.onRequestPermissionsResult(ask.requestCode, new String[] {android.Manifest.permission.READ_CONTACTS}, new int[] {0});
        App.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(android.provider.ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        // (the phone's contacts: one contact with a number)
        Uri contact = Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_URI, "5");
        org.robolectric.fakes.RoboCursor person = new org.robolectric.fakes.RoboCursor();
        person.setColumnNames(java.util.Arrays.asList("_id", "display_name", "has_phone_number"));
        person.setResults(new Object[][] {{"5", "Ann Lee", "1"}});
        org.robolectric.fakes.RoboCursor number = new org.robolectric.fakes.RoboCursor();
        number.setColumnNames(java.util.Arrays.asList("contact_id", "data1"));
        number.setResults(new Object[][] {{"5", "13800000005"}});
        shadowOf(App.app().getContentResolver()).setCursor(contact, person);
        shadowOf(App.app().getContentResolver()).setCursor(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, number);
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        App.idle();
        assertEquals("javascript:onContact('Ann Lee','13800000005')", page.getLastLoadedUrl());

        com.vivo.space.web.js.VideoJsInterface video = (com.vivo.space.web.js.VideoJsInterface) page.getJavascriptInterface("vivospace");
        String clip = "https://www.brand-one.example/event/member-day/clip.mp4";
        video.videoFullScreen(clip);
        App.idle();
        Intent played = shadowOf(web).getNextStartedActivity();
        assertEquals(com.vivo.space.ui.media.MediaActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(Uri.parse(clip), played.getData());
        video.videoForFullScreen(clip, "{\"name\":\"Member day\",\"time\":\"01:30\"}");
        App.idle();
        played = shadowOf(web).getNextStartedActivity();
        assertEquals(Uri.parse(clip), played.getData());
        assertTrue(played.getExtras().get("com.vivo.space.ikey.VIDEO_DATA") instanceof com.vivo.space.jsonparser.data.VideoData);

        video.shopLogin();
        App.idle();
        assertEquals("com.evmerel.account.base.passport.activity.LoginActivityOverSeas", shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        video.login(Uri.encode(url));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("com.evmerel.account.base.passport.activity.LoginActivityOverSeas", shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        video.login("50%off");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("com.evmerel.account.base.passport.activity.LoginActivityOverSeas", shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        View container = web.findViewById(R.id.webview_container);
        container.scrollTo(0, 300);
        new WebViewBridge(page).invoke().enablePullRefresh("true");
        assertEquals(0, container.getScrollY());

        com.vivo.space.web.js.WebViewMonitorJsInterface monitor = (com.vivo.space.web.js.WebViewMonitorJsInterface) page.getJavascriptInterface("android");
        monitor.sendError("https://www.brand-one.example/event/static/missing.js");
        monitor.sendResource("{\"name\":\"member-day.js\",\"duration\":12}");
        String logged = org.robolectric.shadows.ShadowLog.getLogsForTag("VivoSpace.WebViewMonitor").toString();
        assertTrue(logged, logged.contains("msg is: https://www.brand-one.example/event/static/missing.js")
                && logged.contains("timing is: {\"name\":\"member-day.js\",\"duration\":12}"));

        // The page goes on to the member site's page, which finds the app's version too low for it.
        page.getWebViewClient().onPageStarted(view, "https://member.portal.example/wap/rules", null);
        int reported = com.vivo.analytics.VivoDataReport.getInstance().getSentCount("");
        html.showLowVersionTips("9.0");
        assertEquals(reported + 1, com.vivo.analytics.VivoDataReport.getInstance().getSentCount(""));
    }

    /** The app's page links on to a page outside the app's sites: that page can't copy to the clipboard. */
    @Test
    public void pageGoneOnOutsideTheSitesCantUseTheAppsCommands() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String url = "https://www.brand-one.example/event/member-day?id=10";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://news.example/story?id=10", null);
        new WebViewBridge(shadowOf(view)).invoke().invokeLocal("copyText", "{\"info\":{\"copyText\":\"MEMBER10\"}}");
        App.idle();
        assertNull(((ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText());
    }

    /**
     * The member tab's page calls its bridge (window.AppWebClient) as the page does: its status
     * bar colour (logged), its videos full screen, its share channels and share button (the share
     * sheet copies the page's link), its version too low for the page (reported), its pull to
     * refresh (the page goes back to its top), its header's divider when the page scrolls (the
     * header's blur shows), and a link the app opens (a web screen with it).
     */
    @Test
    public void memberTabsPageCallsItsBridge() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        tab.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_MEMBER).performClick();
        App.idle();
        com.vivo.space.ui.member.MemberFragment member = (com.vivo.space.ui.member.MemberFragment) tab.getSupportFragmentManager()
                .findFragmentByTag("space_tab_" + VivoSpaceTabActivity.TAB_MEMBER);
        com.vivo.space.web.js.MemberJs js = (com.vivo.space.web.js.MemberJs) shadowOf(member.getWebView()).getJavascriptInterface("AppWebClient");
        assertEquals(js, shadowOf(member.getWebView()).getJavascriptInterface("vivospace"));

        js.setStatusBarColor("#ff6600");
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("VivoSpace.MemberJs").toString().contains("setStatusBarColor() color=#ff6600"));

        String clip = "https://member.portal.example/wap/clip.mp4";
        js.videoFullScreen(clip);
        App.idle();
        Intent played = shadowOf(tab).getNextStartedActivity();
        assertEquals(com.vivo.space.ui.media.MediaActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(Uri.parse(clip), played.getData());
        js.videoForFullScreen(clip, "{\"name\":\"Members\",\"time\":\"00:45\"}");
        App.idle();
        played = shadowOf(tab).getNextStartedActivity();
        assertEquals(Uri.parse(clip), played.getData());
        assertTrue(played.getExtras().get("com.vivo.space.ikey.VIDEO_DATA") instanceof com.vivo.space.jsonparser.data.VideoData);

        String link = "https://member.portal.example/wap/invite?code=9";
        js.setShareChannelData("{\"copy\":{\"title\":\"Members\",\"weiLink\":\"" + link + "\"}}");
        App.idle();
        js.doshare();
        App.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        TextView copy = text(sheet.getWindow().getDecorView(), tab.getString(com.vivo.space.component.R.string.space_component_share_copy_link));
        ((View) copy.getParent()).performClick();
        App.idle();
        String copied = ((ClipboardManager) App.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(copied, copied.contains(link));

        int reported = com.vivo.analytics.VivoDataReport.getInstance().getSentCount("");
        js.showLowVersionTips("9.0");
        assertEquals(reported + 1, com.vivo.analytics.VivoDataReport.getInstance().getSentCount(""));

        View container = member.getView().findViewById(R.id.webview_container);
        container.scrollTo(0, 300);
        js.enablePullRefresh("true");
        assertEquals(0, container.getScrollY());

        ViewGroup header = member.getView().findViewById(R.id.root_blur_layout);
        js.adapterScrollDividerLine(false);
        App.idle();
        assertEquals(0.0F, header.getChildAt(0).getTag(com.torviria.core.R.id.tag_child_view_material_blur_alpha));
        js.adapterScrollDividerLine(true);
        App.idle();
        assertEquals(1.0F, header.getChildAt(0).getTag(com.torviria.core.R.id.tag_child_view_material_blur_alpha));

        String rules = "https://www.brand-one.example/event/member-day/rules";
        js.openUrlByNative(rules);
        App.idle();
        WebActivity opened = App.next(WebActivity.class);
        WebView view = (WebView) ((ViewGroup) opened.findViewById(R.id.contentView)).getChildAt(0);
        String loaded = shadowOf(view).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(rules + "?elapsedtime="));
    }

    /**
     * On a phone of an operator's list (where the app updates itself), the page asks the app to
     * check for an update (checkupdate): the app asks the update server with its version, gets the
     * newer release, downloads it and hands it to the installer; the member tab's page asks the
     * same.
     */
    @Test
    public void pageChecksForAnUpdateThatIsDownloadedAndInstalled() throws Exception {
        org.robolectric.shadows.ShadowSystemProperties.override("ro.vivo.op.entry", "CMCC_RWA");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // (each test is a new process of the app: the upgrade library that the start sets up here,
        // which other processes leave unset, is put back after)
        try {
            VivoSpaceTabActivity tab = App.start();
            String url = "https://www.brand-one.example/event/member-day?id=17";
            RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
            WebActivity web = App.next(WebActivity.class);
            WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);

            new WebViewBridge(shadowOf(view)).html().checkupdate();
            Intent install = installed();
            stubs.server.space.UpgradeArea upgrades = App.server().area(stubs.server.space.UpgradeArea.class);
            int version = App.app().getPackageManager().getPackageInfo(App.app().getPackageName(), 0).versionCode;
            assertTrue(upgrades.asked().contains(version));
            assertTrue(upgrades.fetched().contains("space_99.0.0.0.apk"));
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertTrue(String.valueOf(install.getData()), install.getData().getPath().endsWith("space_99.0.0.0.apk"));

            // The member tab's page asks the same.
            web.finish();
            tab.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_MEMBER).performClick();
            App.idle();
            com.vivo.space.ui.member.MemberFragment member = (com.vivo.space.ui.member.MemberFragment) tab.getSupportFragmentManager()
                    .findFragmentByTag("space_tab_" + VivoSpaceTabActivity.TAB_MEMBER);
            ((com.vivo.space.web.js.MemberJs) shadowOf(member.getWebView()).getJavascriptInterface("AppWebClient")).checkupdate();
            assertTrue(installed().getData().getPath().endsWith("space_99.0.0.0.apk"));
        } finally {
            com.vivo.upgradelibrary.UpgrageModleHelper.sContext = null;
        }
    }

    /** The installer's start that the app makes next (passing over other starts). */
    private static Intent installed() throws InterruptedException {
        Intent[] install = {null};
        App.idleUntil(() -> {
            Intent started;
            while ((started = shadowOf(App.app()).getNextStartedActivity()) != null) {
                if ("application/vnd.android.package-archive".equals(started.getType())) {
                    install[0] = started;
                }
            }
            return install[0] != null;
        });
        return install[0];
    }

    /**
     * The offline package: with the tab screen the app asks the turbo server for its config, then
     * for the resource pack (sending the hash of the pack it holds: none yet), fetches the pack,
     * unpacks it and indexes it; the web screen's page then gets its script from the pack, not
     * from the network. A page's html and a script the pack doesn't hold still go to the network.
     */
    @Test
    public void offlinePackageServesThePagesScript() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String url = "https://www.brand-one.example/event/member-day.html";
        RouterHelper.build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url).navigation(tab);
        WebActivity web = App.next(WebActivity.class);
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0);
        String script = "https://www.brand-one.example/event/static/member-day.js";
        // (the engine fetches the pack some seconds after its start: the clock is moved on while waiting)
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return load(view, script) != null;
        });
        android.webkit.WebResourceResponse served = load(view, script);
        byte[] seed;
        try (java.io.InputStream in = stubs.server.space.MediaArea.class.getClassLoader().getResourceAsStream("space/media/turbo/member-day.js")) {
            seed = in.readAllBytes();
        }
        assertTrue(java.util.Arrays.equals(seed, served.getData().readAllBytes()));
        assertNull(load(view, url));
        assertNull(load(view, "https://www.brand-one.example/event/static/other.js"));
    }

    /** What the page's web view client answers for a request of the page, as the renderer asks it. */
    private static android.webkit.WebResourceResponse load(WebView view, String url) {
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return url.endsWith(".html");
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return new java.util.HashMap<>();
            }
        };
        return shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request);
    }

    /** The text view under root that holds text, or null. */
    private static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown text view under root holds text. */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The bridge object the page's scripts see under its names. */
    private static final class WebViewBridge {
        final ShadowWebView page;

        WebViewBridge(ShadowWebView page) {
            this.page = page;
        }

        HtmlJsInterface html() {
            return (HtmlJsInterface) page.getJavascriptInterface("vivospace");
        }

        InvokeHtmlJsInterface invoke() {
            return (InvokeHtmlJsInterface) page.getJavascriptInterface("vivospace");
        }
    }

    /** The activity the app started last by an action, resolved as the system does, brought up. */
    private static <T extends Activity> T resolved(Class<T> type) {
        Intent intent = shadowOf(App.app()).getNextStartedActivity();
        ResolveInfo info = App.app().getPackageManager().resolveActivity(intent, 0);
        assertEquals(type.getName(), info.activityInfo.name);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        App.idle();
        return activity;
    }
}
