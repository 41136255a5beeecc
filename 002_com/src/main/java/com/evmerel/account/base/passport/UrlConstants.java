/*
 * Every address is built on the single HOST, so changing it moves all pages and requests together.
 * The addresses with /#/ point at routes of web pages, and the rest are request addresses. The
 * value, not the naming style, tells which kind a constant is.
 */
package com.evmerel.account.base.passport;

/** Addresses of the passport server's pages and requests. */
public final class UrlConstants {
    /**
     * Scheme and host with no trailing slash; each path below begins with its own slash.
     */
    private static final String HOST = "https://passport.example";

    public static final String passwordLoginUrl = HOST + "/v3/login/password";
    public static final String openIdLoginUrl = HOST + "/v3/login/openid";
    public static final String OAUTH_LOGIN_URL = HOST + "/v3/login/oauth";
    /**
     * Used by both the SMS-login code request and the bind-phone screen's get-code button.
     */
    public static final String sendVerifyCodeUrl = HOST + "/v3/verify-code/send";
    /**
     * Posted to by the bind-phone screen's commit button.
     */
    public static final String commitVerifyCodeUrl = HOST + "/v3/verify-code/commit";
    public static final String registerUrl = HOST + "/#/register";
    public static final String setPwdUrl = HOST + "/v3/password/set";
    public static final String oauthStateUrl = HOST + "/v3/oauth/state";
    /**
     * RegionConfig.isChinaMainland picks between this and the overseas policy page for the
     * set-password agreement link.
     */
    public static final String domesticPolicyUrl = HOST + "/#/policy";
    public static final String overseasPolicyUrl = HOST + "/#/policy/global";
    /**
     * A display name, not an address, kept beside the policy links.
     */
    public static final String privacyName = "Privacy Policy";

    public static final String REGISTER_URL = HOST + "/v3/register";
    public static final String REGISTER_VERIFY_URL = HOST + "/v3/register/verify";
    /**
     * The change-password screen posts its request here.
     */
    public static final String RESET_PWD_URL = HOST + "/v3/password/reset";
    public static final String MODIFY_PWD_NEXT_TIME = HOST + "/v3/password/later";
    public static final String REMOVE_ACCOUNT = HOST + "/v3/account/remove";
    public static final String REQUEST_LOGOUT_URL = HOST + "/v3/logout";
    /**
     * SwitchRetryTask asks this address again, sending only the client id.
     */
    public static final String THIRD_PARTY_LOGIN_STATE_URL = HOST + "/v3/third-party/state";
    public static final String OAUTH_BIND = HOST + "/#/oauth/bind";
    public static final String DEFAULT_VERIFY_URL = HOST + "/#/verify";
    public static final String VERIFY_ACCOUNT_URL = HOST + "/#/verify/account";
    public static final String VERIFY_EMAIL_URL = HOST + "/#/verify/email";
    public static final String VERIFY_PHONE_URL = HOST + "/#/verify/phone";
    public static final String CHOSE_REGION_URL = HOST + "/#/region";
    public static final String CHOSE_PHONE_CODE_URL = HOST + "/#/phone-code";
    public static final String DELETE_ACCOUNT_PAGE = HOST + "/#/account/delete";
    public static final String DELETE_ACCOUNT_PAGE_OVERSEA = HOST + "/#/account/delete/global";
    public static final String CHILD_PROTECT_URL = HOST + "/#/child/protect";
    public static final String CHILD_BIND_PHONE_URL = HOST + "/#/child/bind-phone";
    public static final String CHILD_DELETE_URL = HOST + "/#/child/delete";

    private UrlConstants() {
    }
}
