package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
