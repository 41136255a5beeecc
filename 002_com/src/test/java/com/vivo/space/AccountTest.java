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
        org.robolectric.shadows.ShadowSystemProperties.override("ro.product.country.region", "CN");
        VivoSpaceTabActivity tab = App.start();
        View bar = tab.findViewById(R.id.bottom_tab);
        bar.findViewById(VivoSpaceTabActivity.TAB_MEMBER).performClick();
        App.idle();
        MemberFragment member = (MemberFragment) tab.getSupportFragmentManager().findFragmentByTag("space_tab_3");
        assertNotNull(member);
        WebView web = member.getWebView();
        MemberJs js = (MemberJs) shadowOf(web).getJavascriptInterface("AppWebClient");
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.vivo.space.lib.utils.LogUtils.debugEnabled = true;
        js.invokeLocal("login", "");
        App.idle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        android.content.Intent[] found = new android.content.Intent[1];
        App.idleUntil(() -> {
            android.content.Intent i;
            while ((i = shadowOf(App.app()).getNextStartedActivity()) != null) {
                System.out.println("NEXT " + i);
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith("LoginMsgVerifyActivity")) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        com.evmerel.account.base.passport.activity.LoginMsgVerifyActivity login = org.robolectric.Robolectric.buildActivity(com.evmerel.account.base.passport.activity.LoginMsgVerifyActivity.class, found[0]).setup().get();
        App.idle();
        login.accountInput.setText("13900000009");
        login.verifyCodeButton.performClick();
        stubs.server.space.AccountArea area = App.server().area(stubs.server.space.AccountArea.class);
        App.idleUntil(() -> area.code("13900000009") != null);
        login.codeInput.setText(area.code("13900000009"));
        login.loginButton.performClick();
        App.idleUntil(() -> login.isFinishing());
        App.idleUntil(() -> account2.LoginHelper.isLoggedIn());
        account2.UserInfoManager u = account2.UserInfoManager.getInstance();
        System.out.println("USER openid=" + u.getOpenId() + " phone=" + u.getPhoneNum() + " token=" + u.getToken());
        System.out.println("REQ " + App.server().requests());
    }
}
