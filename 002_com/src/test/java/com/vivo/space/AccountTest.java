package com.vivo.space;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.member.MemberFragment;
import com.vivo.space.web.js.MemberJs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void scratch() throws Exception {
        App.launch();
        App.press(android.content.DialogInterface.BUTTON_POSITIVE);
        android.content.Intent in = shadowOf(App.app()).getNextStartedActivity();
        in.putExtra("tabIndex", "3");
        VivoSpaceTabActivity tab = org.robolectric.Robolectric.buildActivity(VivoSpaceTabActivity.class, in).setup().get();
        App.idle();
        MemberFragment member = (MemberFragment) tab.getSupportFragmentManager().findFragmentByTag("space_tab_3");
        assertNotNull(member);
        WebView web = member.getWebView();
        MemberJs js = (MemberJs) shadowOf(web).getJavascriptInterface("AppWebClient");
        js.invokeLocal("login", "");
        App.idleUntil(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        System.out.println("NEXT " + shadowOf(App.app()).peekNextStartedActivity());
        System.out.println("REQ " + App.server().requests());
    }
}
