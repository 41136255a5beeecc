package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.vivo.space.ui.UnitedEntranceActivity;
import com.vivo.space.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void pageFromTheRegistrationApp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        App.launch();
        App.press(Dialog.BUTTON_POSITIVE);
        shadowOf(App.app()).getNextStartedActivity();
        Intent intent = new Intent("com.vivo.space.webView");
        intent.setPackage("com.vivo.space");
        intent.putExtra("com.vivo.space.ikey.WEB_URL", "https://store.example/wap/index.html");
        intent.putExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID", "10086");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Robolectric.buildActivity(UnitedEntranceActivity.class, intent).setup();
        App.idle();
        WebActivity web = resolved(WebActivity.class);
        WebView view = web.findViewById(R.id.webview_container).findViewById(R.id.contentView) instanceof android.view.ViewGroup
                ? (WebView) ((android.view.ViewGroup) web.findViewById(R.id.contentView)).getChildAt(0) : null;
        ShadowWebView shadow = shadowOf(view);
        System.out.println("REQ " + web.mRequestUrl);
        System.out.println("LOADED " + shadow.getLastLoadedUrl() + " HEADERS " + shadow.getLastAdditionalHttpHeaders());
        System.out.println("COOKIES " + CookieManager.getInstance().getCookie("https://store.example"));
        System.out.println("BRIDGE " + shadow.getJavascriptInterface("vivospace") + " " + shadow.getJavascriptInterface("AppWebClient"));
        System.out.println("TITLE " + ((TextView) web.findViewById(R.id.title_text)).getText() + " finishing " + web.isFinishing());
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
