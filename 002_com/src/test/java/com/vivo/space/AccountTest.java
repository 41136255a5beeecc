package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.passport.CustomAlertDialog;
import com.evmerel.account.base.passport.LoginActivity2;
import com.evmerel.account.base.passport.PassportUtils;
import com.evmerel.account.base.passport.UrlConstants;
import com.evmerel.account.base.passport.activity.AccountBindPhoneActivity;
import com.evmerel.account.base.passport.activity.AccountDeleteActivity;
import com.evmerel.account.base.passport.activity.AccountInfoActivity;
import com.evmerel.account.base.passport.activity.ChangePassWordActivity;
import com.evmerel.account.base.passport.activity.ChoseRegionActivity;
import com.evmerel.account.base.passport.activity.FindPasswordActivity;
import com.evmerel.account.base.passport.activity.IdentifyVerifyActivity;
import com.evmerel.account.base.passport.activity.LoginActivity;
import com.evmerel.account.base.passport.activity.LoginMsgVerifyActivity;
import com.vivo.ic.multiwebview.CommonJsBridge;
import com.vivo.space.service.settings.SettingsActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.member.MemberFragment;
import com.vivo.space.ui.DeepLinkBridgeActivity;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;
import com.vivo.space.ui.third.ThirdPhoneAccountCenterActivity;
import com.vivo.space.ui.third.ThirdPhoneTokenActivity;
import com.vivo.space.web.js.MemberJs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import account2.LoginHelper;
import account2.UserInfoManager;
import stubs.server.space.AccountArea;

/**
 * Signing in through the app's own login screens (the passport screens, as on a phone
 * that is not the maker's), from the member tab's login entry, against the account stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The phone of a seeded account (space/account/accounts.json). */
    public static final String PHONE = "13800000001";

    /**
     * From the start, signs in as a user does: the member tab, its login entry, the phone number,
     * the code the server logged, submit. Returns the tab screen, signed in.
     */
    public static VivoSpaceTabActivity signIn() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        codeLogin(openLogin(tab), PHONE);
        // The login saves the user, then its phone number and the rest, off the main thread.
        App.idleUntil(() -> LoginHelper.isLoggedIn() && !UserInfoManager.getInstance().getPhoneNum().isEmpty());
        return tab;
    }

    /** On the code-login screen: the phone number, the code the server logged for it, submit. */
    private static void codeLogin(LoginMsgVerifyActivity login, String phone) throws Exception {
        login.accountInput.setText(phone);
        login.verifyCodeButton.performClick();
        AccountArea accounts = App.server().area(AccountArea.class);
        App.idleUntil(() -> accounts.code(phone) != null);
        login.codeInput.setText(accounts.code(phone));
        tap(login.loginButton);
    }

    /**
     * The member tab, then its login entry. The tab is a web page that Robolectric doesn't
     * render: its entry calls the page's bridge as the page does (AppWebClient.invokeLocal).
     * The region the device reports is mainland China's, where the code-login screen opens.
     */
    private static LoginMsgVerifyActivity openLogin(VivoSpaceTabActivity tab) throws Exception {
        ShadowSystemProperties.override("ro.product.country.region", "CN");
        tab.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_MEMBER).performClick();
        App.idle();
        MemberFragment member = (MemberFragment) tab.getSupportFragmentManager().findFragmentByTag("space_tab_" + VivoSpaceTabActivity.TAB_MEMBER);
        MemberJs page = (MemberJs) shadowOf(member.getWebView()).getJavascriptInterface("AppWebClient");
        page.invokeLocal("login", "");
        return started(LoginMsgVerifyActivity.class);
    }

    /** Idles until the app starts an activity of the type (passing over others), and brings it up. */
    private static <T extends Activity> T started(Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        App.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            while ((intent = shadowOf(App.app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        App.idle();
        return activity;
    }

    /** A user's tap, once 0.5 s have passed since the last one (the login screens ignore closer taps). */
    private static void tap(android.view.View view) throws InterruptedException {
        App.idleUntil(() -> System.currentTimeMillis() - PassportUtils.lastClickTime >= 500);
        view.performClick();
        App.idle();
    }

    @Test
    public void signInByPhoneAndCode() throws Exception {
        signIn();
        AccountArea accounts = App.server().area(AccountArea.class);
        AccountArea.Account account = accounts.account(PHONE);
        assertNull("the code is used once", accounts.code(PHONE));
        assertTrue(accounts.log().get(accounts.log().size() - 1).startsWith(PHONE + " "));
        UserInfoManager user = UserInfoManager.getInstance();
        assertEquals(account.openid, user.getOpenId());
        assertEquals(account.token, user.getToken());
        assertEquals(PHONE, user.getPhoneNum());
        // The passport provider holds the account the app reads.
        assertEquals(account.openid, BBKAccountManager.getInstance().getOpenid());
        assertEquals(PHONE, BBKAccountManager.getInstance().getPhonenum(false));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        LoginMsgVerifyActivity login = openLogin(App.start());
        login.accountInput.setText("13900000007");
        login.verifyCodeButton.performClick();
        AccountArea accounts = App.server().area(AccountArea.class);
        App.idleUntil(() -> accounts.code("13900000007") != null);
        String code = accounts.code("13900000007");
        login.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        tap(login.loginButton);
        App.idleUntil(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.isLoggedIn());
        assertNull(accounts.account("13900000007"));
    }

    @Test
    public void emptyNumberGetsNoCode() throws Exception {
        LoginMsgVerifyActivity login = openLogin(App.start());
        int sent = App.server().area(AccountArea.class).log().size();
        login.verifyCodeButton.performClick();
        App.idle();
        assertEquals(login.getString(com.evmerel.account.base.passport.R.string.accountsdk_msg_login_phone_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, App.server().area(AccountArea.class).log().size());
    }

    @Test
    public void signInByPassword() throws Exception {
        LoginMsgVerifyActivity codeLogin = openLogin(App.start());
        tap(codeLogin.oneKeyButton);
        LoginActivity2 login = started(LoginActivity.class);
        login.accountInput.setText("13800000002");
        login.passwordInput.setText("zhao-pass-2");
        login.policyCheck.setChecked(true);
        tap(login.loginButton);
        App.idleUntil(LoginHelper::isLoggedIn);
        AccountArea.Account account = App.server().area(AccountArea.class).account("13800000002");
        assertEquals(account.openid, UserInfoManager.getInstance().getOpenId());
        assertEquals(account.token, UserInfoManager.getInstance().getToken());
        assertTrue(login.isFinishing());
    }

    /**
     * After sign-in: the app's account listener hears the login, the member tab's page is loaded
     * again for the user, and the app's next request (the member's daily experience) carries the
     * user's openid and token in its cookies: the server credits that account, once a day.
     */
    @Test
    public void signedInUserReachesMemberTabAndLaterRequests() throws Exception {
        VivoSpaceTabActivity tab = signIn();
        AccountArea.Account account = App.server().area(AccountArea.class).account(PHONE);
        App.idleUntil(() -> account.experience == 1265);
        assertTrue(App.server().requests().contains("GET member.example/memberAPI/experience/add"));
        MemberFragment member = (MemberFragment) tab.getSupportFragmentManager().findFragmentByTag("space_tab_" + VivoSpaceTabActivity.TAB_MEMBER);
        App.idleUntil(() -> shadowOf(member.getWebView()).getReloadInvocations() > 0);
        assertEquals("once a day", 1265, account.experience);
    }

    /**
     * A new number's sign-in from the service tab's header: back on the tab, the header shows
     * the user (the nickname the server holds), not its log-in prompt.
     */
    @Test
    public void signInFromTheServiceTabsHeaderShowsTheUserThere() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        ShadowSystemProperties.override("ro.product.country.region", "CN");
        tab.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_MANAGE).performClick();
        App.idle();
        TextView user = tab.findViewById(com.vivo.space.service.R.id.sercvice_username);
        assertEquals(tab.getString(com.vivo.space.service.R.string.space_service_service_login), user.getText().toString());
        tab.findViewById(com.vivo.space.service.R.id.auth_header_left_unlogin).performClick();
        codeLogin(started(LoginMsgVerifyActivity.class), "13912345678");
        App.idleUntil(() -> "user5678".equals(((TextView) tab.findViewById(com.vivo.space.service.R.id.sercvice_username)).getText().toString()));
    }

    /**
     * Sign out: the service tab's settings icon, the settings screen's log-out
     * button. The app is signed out and the server's session is gone.
     */
    @Test
    public void signOutFromSettings() throws Exception {
        VivoSpaceTabActivity tab = signIn();
        AccountArea accounts = App.server().area(AccountArea.class);
        assertNotNull(accounts.account(PHONE).token);
        tab.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_MANAGE).performClick();
        App.idle();
        // The service tab's header is in its signed-in state (no log-in prompt).
        TextView user = tab.findViewById(com.vivo.space.service.R.id.sercvice_username);
        assertNotEquals(tab.getString(com.vivo.space.service.R.string.space_service_service_login), user.getText().toString());
        tab.findViewById(com.vivo.space.service.R.id.service_setting).performClick();
        SettingsActivity settings = started(SettingsActivity.class);
        RecyclerView list = settings.findViewById(com.vivo.space.service.R.id.common_listview);
        App.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        int rows = list.getAdapter().getItemCount();
        list.scrollToPosition(rows - 1);
        App.idle();
        settings.findViewById(com.vivo.space.service.R.id.switch_account).performClick();
        App.idleUntil(() -> !LoginHelper.isLoggedIn() && accounts.account(PHONE).token == null);
        assertFalse(BBKAccountManager.getInstance().isLogin());
        // The settings list keeps only the rows a signed-out user sees (no account rows, no button).
        App.idleUntil(() -> list.getAdapter().getItemCount() < rows);
    }

    /**
     * The account page (the passport's account and security page the app opens for the account):
     * a web page that gets the signed-in user's openid and token as cookies; the phone the page
     * binds is kept as the account's.
     */
    @Test
    public void accountPageCarriesTheUser() throws Exception {
        VivoSpaceTabActivity tab = signIn();
        AccountArea.Account account = App.server().area(AccountArea.class).account(PHONE);
        LoginHelper.getInstance().startAccountPage(tab);
        AccountInfoActivity page = started(AccountInfoActivity.class);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith("https://account-center.example/#/personalCenter"));
        String cookies = CookieManager.getInstance().getCookie("https://account-center.example");
        assertTrue(cookies, cookies.contains("vvc_openid=" + account.openid));
        assertTrue(cookies, cookies.contains("vvc_r=" + account.token));
    }

    /**
     * Deleting the account from the account page: the page's request (with the random number its
     * check handed out) reaches the server, and the server's answer, a plain success and not the
     * deletion's code, closes the page.
     */
    @Test
    public void deleteAccountPageClosesOnTheServersAnswer() throws Exception {
        VivoSpaceTabActivity tab = signIn();
        AccountArea.Account account = App.server().area(AccountArea.class).account(PHONE);
        LoginHelper.getInstance().startAccountPage(tab);
        started(AccountInfoActivity.class).webView.execute("vivobridge://jumpToDeleteAccount?data={}");
        AccountDeleteActivity page = started(AccountDeleteActivity.class);
        page.webView.execute("vivobridge://requestLogout?callback=onDeleted&data={\"code\":0,\"data\":{\"randomNum\":\"R1\"}}");
        App.idleUntil(page::isFinishing);
        assertNull(account.token);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    /**
     * Change password: a password login of an account whose password is too simple, the dialog's
     * reset, the new password typed twice; the server takes it with the random number it handed
     * out, and the user is signed in.
     */
    @Test
    public void changeSimplePassword() throws Exception {
        LoginActivity2 login = passwordLogin("13800000003", "123456");
        App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        ChangePassWordActivity change = started(ChangePassWordActivity.class);
        change.newPasswordInput.setText("sun-pass-33");
        change.confirmPasswordInput.setText("sun-pass-3");
        tap(change.findViewById(com.evmerel.account.base.passport.R.id.commit_pwd_btn));
        assertEquals(change.getString(com.evmerel.account.base.passport.R.string.accountsdk_password_not_same), ShadowToast.getTextOfLatestToast());
        change.confirmPasswordInput.setText("sun-pass-33");
        tap(change.findViewById(com.evmerel.account.base.passport.R.id.commit_pwd_btn));
        AccountArea accounts = App.server().area(AccountArea.class);
        App.idleUntil(() -> accounts.account("13800000003").passwordResets == 1);
        App.idleUntil(change::isFinishing);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        App.idleUntil(LoginHelper::isLoggedIn);
        assertEquals(accounts.account("13800000003").token, UserInfoManager.getInstance().getToken());
        assertFalse(accounts.account("13800000003").simplePwd);
    }

    /**
     * Find password: the password login screen's link, once the agreement is accepted, opens the
     * passport's page for it; the page reports the password reset and closes, and the screen
     * gives back success.
     */
    @Test
    public void findPasswordFromPasswordLogin() throws Exception {
        LoginMsgVerifyActivity codeLogin = openLogin(App.start());
        tap(codeLogin.oneKeyButton);
        LoginActivity2 login = started(LoginActivity.class);
        login.policyCheck.setChecked(true);
        tap(login.findPasswordView);
        FindPasswordActivity find = started(FindPasswordActivity.class);
        String url = shadowOf(find.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://usrsys.accounts-cn.example/#/retrievePassword?"));
        assertTrue(url, url.contains("page_from=1"));
        CommonJsBridge page = (CommonJsBridge) shadowOf(find.webView).getJavascriptInterface("android");
        page.invoke("operationBeforeFinish", "{\"type\":\"findPwd\",\"res\":true}", "");
        page.invoke("finishActivity", "", "");
        App.idle();
        assertTrue(find.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());
    }

    /**
     * Region choice: the password login screen's region row opens the passport's phone-code
     * page; the code the page hands back shows on the login screen.
     */
    @Test
    public void choseRegionPhoneCode() throws Exception {
        LoginMsgVerifyActivity codeLogin = openLogin(App.start());
        tap(codeLogin.oneKeyButton);
        LoginActivity2 login = started(LoginActivity.class);
        tap(login.regionPhoneLayout);
        ChoseRegionActivity region = started(ChoseRegionActivity.class);
        assertTrue(shadowOf(region.webView).getLastLoadedUrl().startsWith(UrlConstants.CHOSE_PHONE_CODE_URL + "?"));
        CommonJsBridge page = (CommonJsBridge) shadowOf(region.webView).getJavascriptInterface("android");
        page.invoke("selectPhoneCode", "{\"code\":200,\"regionCode\":\"HK\",\"regionName\":\"Hong Kong\",\"regionPhoneCode\":\"852\"}", "");
        App.idleUntil(region::isFinishing);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        assertEquals("+852", login.regionPhoneText.getText().toString());
    }

    /**
     * Bind phone: a password login of an account with no phone opens the binding screen; the
     * number typed gets a code, and the number and code go back with the server's bind number.
     * The account holds the phone and the user is signed in.
     */
    @Test
    public void bindPhoneAtPasswordLogin() throws Exception {
        AccountArea accounts = App.server().area(AccountArea.class);
        AccountArea.Account account = accounts.account("zhou_jie");
        LoginMsgVerifyActivity codeLogin = openLogin(App.start());
        tap(codeLogin.oneKeyButton);
        LoginActivity2 login = started(LoginActivity.class);
        // The account's name, not a phone: the screen's other login mode.
        tap(login.switchLoginView);
        assertFalse(login.phoneLoginMode);
        login.accountInput.setText("zhou_jie");
        login.passwordInput.setText("zhou-pass-4");
        login.policyCheck.setChecked(true);
        tap(login.loginButton);
        AccountBindPhoneActivity bind = started(AccountBindPhoneActivity.class);
        bind.phoneNumberInput.setText("13900000044");
        tap(bind.verifyCodeButton);
        App.idleUntil(() -> accounts.code("13900000044") != null);
        bind.verifyCodeInput.setText(accounts.code("13900000044"));
        tap(bind.commitButton);
        App.idleUntil(bind::isFinishing);
        assertEquals("13900000044", account.phone);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        // The user is saved field by field (the home may save it again): wait for the phone too.
        App.idleUntil(() -> LoginHelper.isLoggedIn()
                && "13900000044".equals(UserInfoManager.getInstance().getPhoneNum()));
        assertEquals(account.token, UserInfoManager.getInstance().getToken());
    }

    /**
     * Identity verification: a password login from a new device opens the verification screen,
     * which names the account's masked phone; the code sent to that phone signs the user in and
     * the server knows the device from then on.
     */
    @Test
    public void identityVerifiedAtLoginFromNewDevice() throws Exception {
        AccountArea accounts = App.server().area(AccountArea.class);
        AccountArea.Account account = accounts.account("13800000005");
        LoginActivity2 login = passwordLogin("13800000005", "wu-pass-5");
        IdentifyVerifyActivity verify = started(IdentifyVerifyActivity.class);
        assertEquals("A new device: the code goes to 138****0005", verify.tipText.getText().toString());
        tap(verify.countdownTimerText);
        // The code is sent, and the screen has the answer's random number that its commit sends.
        App.idleUntil(() -> accounts.code("13800000005") != null && verify.presenter.randomNum != null);
        verify.verifyCodeInput.setText(accounts.code("13800000005"));
        tap(verify.commitButton);
        App.idleUntil(verify::isFinishing);
        assertFalse(account.newDevice);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        App.idleUntil(LoginHelper::isLoggedIn);
        assertEquals(account.token, UserInfoManager.getInstance().getToken());
    }

    /**
     * The account centre on a phone that is not the maker's (Robolectric's): the settings' row
     * "Account and security" opens the passport's page; the push-token screen opens from its deep
     * link and shows the OAID the app keeps.
     */
    @Test
    public void accountCentreOnOtherPhones() throws Exception {
        VivoSpaceTabActivity tab = signIn();
        tab.findViewById(R.id.bottom_tab).findViewById(VivoSpaceTabActivity.TAB_MANAGE).performClick();
        App.idle();
        tab.findViewById(com.vivo.space.service.R.id.service_setting).performClick();
        SettingsActivity settings = started(SettingsActivity.class);
        RecyclerView list = settings.findViewById(com.vivo.space.service.R.id.common_listview);
        App.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        SpaceVListContent row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.vivo.space.service.R.id.manager_item_layout);
        assertEquals("Account and security", row.getTitleView().getText().toString());
        row.performClick();
        ThirdPhoneAccountCenterActivity centre = started(ThirdPhoneAccountCenterActivity.class);
        assertEquals("https://passport.example/#/login", shadowOf(centre.webFragment.getWebView()).getLastLoadedUrl());
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("space://deeplink.example/deeplinkbridge?pageName=thirdToken"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(App.app(), DeepLinkBridgeActivity.class);
        Robolectric.buildActivity(DeepLinkBridgeActivity.class, link).setup();
        ThirdPhoneTokenActivity token = started(ThirdPhoneTokenActivity.class);
        assertEquals(CachePreferences.getInstance().getString("com.vivo.space.spkey.OUT_OCPX_OAID", ""),
                ((TextView) token.findViewById(R.id.tv_oaid)).getText().toString());
    }

    /** The app's RSA helper pads what it seals (PKCS#1), so the private key's holder reads it back. */
    @Test
    public void rsaHelperSealsWhatThePrivateKeyReads() throws Exception {
        java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        java.security.KeyPair pair = generator.generateKeyPair();
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, pair.getPrivate());
        byte[] sealed = app.crypto.RsaUtils2.encrypt("13800000000".getBytes(), pair.getPublic());
        assertEquals("13800000000", new String(cipher.doFinal(sealed)));
    }

    /** A password listener added through the login helper hears the account's password check. */
    @Test
    public void addedPasswordListenerHearsTheCheck() throws Exception {
        VivoSpaceTabActivity tab = App.start();
        String[] heard = new String[1];
        LoginHelper.getInstance().addPasswordVerifyListener(result -> heard[0] = result);
        BBKAccountManager.getInstance().verifyPasswordInfo(1, "com.vivo.space", tab, "");
        Robolectric.buildActivity(IdentifyVerifyActivity.class).setup().destroy();
        assertEquals("com.vivo.space", heard[0]);
    }

    /** From the start, the password login screen with the account and password typed and sent. */
    private static LoginActivity2 passwordLogin(String account, String password) throws Exception {
        LoginMsgVerifyActivity codeLogin = openLogin(App.start());
        tap(codeLogin.oneKeyButton);
        LoginActivity2 login = started(LoginActivity.class);
        login.accountInput.setText(account);
        login.passwordInput.setText(password);
        login.policyCheck.setChecked(true);
        tap(login.loginButton);
        return login;
    }
}
