/*
 * Decides where the user goes when backing out of a page opened from an outside deep link, and
 * reports that return. The constructor records the launching intent, whether the caller is a third
 * party, and whether return is allowed. queryReturnPath checks a series of gates, pulls a
 * deep-link URL or page name from the intent and sends it to the server. FenbeTixCallback then
 * fills the result fields through the static accessors on the main thread. executeFenbeTix reads
 * those fields later, so it only navigates after a successful query; otherwise it runs the
 * caller's default handler. onClear cancels a query that is still running.
 */
package app.fenbetix;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.component.strategy.FenbeTixRetrofitService;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.utils.LiveUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import app.lifecycle.ActivityStack;
import app.util.ApkUtils;
import io.reactivex.schedulers.Schedulers;
import bridge.BridgeCenter;
import app.componentutil.ComponentCommonUtil;
import app.url.UrlUtils;
import mainthread.MainScheduler;
import app.obveto.CommonNetParams;
import app.obveto.NetConnectUtil;
import app.forum.ForumNavigator;
import security.WebSecUtils;

public final class FenbeTixManager {
    private final Intent intent;
    /**
     * Empty until a successful response supplies a jump URL. While empty, executeFenbeTix takes
     * the default path.
     */
    private String nextReturnPath = "";
    private String modelPageName = "";
    /**
     * The value "0" means no-limit is on; every other value, including the initial empty string,
     * means off.
     */
    private String isNoLimit = "";
    private String testId = "";
    private boolean allowReturn = false;
    /**
     * Stays null until queryReturnPath accepts a URL from the intent.
     */
    private String deepLinkUrl;
    private String deepLinkPageName;
    private boolean isThirdParty = false;
    private String callingPackage = "";
    /**
     * Set by FenbeTixCallback.onSubscribe and released by onClear.
     */
    private Disposable disposable = null;

    public FenbeTixManager(Intent intent, String callingPackage, boolean allowReturn) {
        this.intent = intent;
        this.callingPackage = callingPackage;
        // A null or empty package, or the app's own package, gives false. A package such as
        // "com.vivo.browser" gives true.
        this.isThirdParty = (TextUtils.isEmpty(callingPackage) || TextUtils.equals("com.vivo.space", callingPackage)) ? false : true;
        this.allowReturn = allowReturn;
    }

    /**
     * Leaves callingPackage empty, so the browser-package match in queryReturnPath never succeeds
     * and the whitelist check receives "".
     */
    public FenbeTixManager(Intent intent, boolean isThirdParty, boolean allowReturn) {
        this.intent = intent;
        this.isThirdParty = isThirdParty;
        this.allowReturn = allowReturn;
    }

    // Accessors used by FenbeTixCallback.
    static String getIsNoLimit(FenbeTixManager manager) {
        return manager.isNoLimit;
    }

    static String getModelPageName(FenbeTixManager manager) {
        return manager.modelPageName;
    }

    static String getNextReturnPath(FenbeTixManager manager) {
        return manager.nextReturnPath;
    }

    static String getTestId(FenbeTixManager manager) {
        return manager.testId;
    }

    static void setDisposable(FenbeTixManager manager, Disposable disposable) {
        manager.disposable = disposable;
    }

    static void setIsNoLimit(FenbeTixManager manager, String isNoLimit) {
        manager.isNoLimit = isNoLimit;
    }

    static void setModelPageName(FenbeTixManager manager, String modelPageName) {
        manager.modelPageName = modelPageName;
    }

    static void setNextReturnPath(FenbeTixManager manager, String nextReturnPath) {
        manager.nextReturnPath = nextReturnPath;
    }

    static void setTestId(FenbeTixManager manager, String testId) {
        manager.testId = testId;
    }

    /**
     * If any step throws, whether URI parsing, navigation or reporting, the exception is logged
     * and abTestHandler.onReturn runs as the fallback. This can happen even after navigation has
     * already started.
     */
    public final void executeFenbeTix(final String pageName, final BaseActivity baseActivity, final ReturnCallback abTestHandler) {
        if (TextUtils.isEmpty(this.nextReturnPath)) {
            LogUtils.debug("FenbeTixManager", "executeFenbeTix defaultStrategy");
            abTestHandler.onReturn();
            return;
        }
        // This default survives only when modelPageName is "1-2"; every other case overwrites it.
        String pageId = "1-2";
        try {
            LogUtils.debug("FenbeTixManager", "startHomePage mNextReturnPath = " + this.nextReturnPath);
            Uri uri = Uri.parse(this.nextReturnPath);
            ForumNavigator forumNavigator = BridgeCenter.getBridge();
            forumNavigator.startForumActivity(baseActivity, uri);
            // Reports the deep-link URL when present and falls back to the page name. For example,
            // a null URL with page name "p" reports "p".
            String deepLinkSource = TextUtils.isEmpty(deepLinkUrl) ? deepLinkPageName : deepLinkUrl;
            boolean noLimit = !TextUtils.isEmpty(this.isNoLimit) && TextUtils.equals("0", this.isNoLimit);
            // Maps the model page name to the reported page id.
            switch (modelPageName) {
                case "1-1": {
                    pageId = "1-1";
                    break;
                }
                case "1-2": {
                    break;
                }
                case "2": {
                    pageId = "1";
                    break;
                }
                case "3": {
                    pageId = "3";
                    break;
                }
                case "4": {
                    pageId = "2";
                    break;
                }
                case "5": {
                    pageId = "4";
                    break;
                }
                default: {
                    pageId = "0";
                    break;
                }
            }
            // With no-limit off, the mapped id is dropped. So modelPageName "3" with isNoLimit "1"
            // reports "0", not "3".
            if (!noLimit) {
                pageId = "0";
            }
            ComponentCommonUtil.reportClickBackFromOutSide(this.intent, this.allowReturn, pageId, pageName, this.modelPageName, noLimit, deepLinkSource, this.testId);
        } catch (Exception e) {
            LogUtils.error("FenbeTixManager", "startHomePage ex = " + e.getMessage());
            abTestHandler.onReturn();
        }
    }

    /**
     * Runs the same query without a listener, so responses only update this manager's fields.
     */
    public final void checkFenbeTix() {
        queryReturnPath(null);
    }

    /**
     * On devices that are not vivo phones the method does nothing. On vivo phones, each failed
     * gate below returns silently without sending a request.
     */
    public final void queryReturnPath(LiveUtils liveUtils) {
        if (AppInfoUtils.isVivoPhone()) {
            boolean isAgree = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
            LogUtils.debug("PrivacyUtils", "isNew isAgree = " + isAgree);
            if (!isAgree) {
                return;
            }
            if (NetConnectUtil.isNoNetwork(BaseApplication.getInstance())) {
                LogUtils.debug("FenbeTixManager", "isConnected false");
                return;
            }
            // Continues only when the landing activity is the sole entry on the stack. Any further
            // activity means the user is already navigating inside the app.
            if (ActivityStack.getInstance().getSize() > 1) {
                LogUtils.debug("FenbeTixManager", "isOnlyExistLandingPage false");
                return;
            }
            // Passes when either flag is set. It stops only when return is disallowed and the
            // caller is not a third party.
            if (!this.allowReturn && !this.isThirdParty) {
                LogUtils.debug("FenbeTixManager", "checkOptionPass false");
                return;
            }
            Intent intent = this.intent;
            if (intent != null) {
                SafeIntent safeIntent = new SafeIntent(intent);
                // Only VIEW intents can supply a URL. The "uri" extra is preferred, and the
                // intent's data URI parameter is used only when that extra is empty.
                if (TextUtils.equals("android.intent.action.VIEW", safeIntent.getAction())) {
                    String stringExtra = safeIntent.getStringExtra("uri");
                    if (TextUtils.isEmpty(stringExtra)) {
                        Uri data = this.intent.getData();
                        if (data != null) {
                            stringExtra = UrlUtils.getUriParam(data);
                        }
                    }
                    if (!TextUtils.isEmpty(stringExtra) && !stringExtra.contains("file://")) {
                        if (WebSecUtils.isSecureDomain(stringExtra) && ("com.vivo.browser".equals(this.callingPackage) || "com.android.browser".equals(this.callingPackage) || "com.vivo.minibrowser".equals(this.callingPackage))) {
                            this.deepLinkUrl = stringExtra;
                        }
                        // The URL is kept if its domain passes the security check or the calling
                        // package is whitelisted. Otherwise deepLinkUrl keeps its earlier value.
                        if (WebSecUtils.isSecureDomain(stringExtra) || ApkUtils.isDeepLinkWhitelisted(this.callingPackage)) {
                            this.deepLinkUrl = stringExtra;
                        }
                    }
                }
                // The page name is read for any action, not only VIEW, and may be null.
                this.deepLinkPageName = safeIntent.getStringExtra("pageNameFromOutDeepLink");
            }
            StringBuilder sb = new StringBuilder("checkOptionPass mUrlFromDeepLink = ");
            sb.append(this.deepLinkUrl);
            sb.append(" mPageNameFromDeepLink = ");
            sb.append(this.deepLinkPageName);
            LogUtils.debug("FenbeTixManager", sb.toString());
            // At least one of URL or page name is needed; without either, no request is sent.
            if (TextUtils.isEmpty(this.deepLinkUrl) && TextUtils.isEmpty(this.deepLinkPageName)) {
                return;
            }
            final HashMap<String, String> buildBaseParams = CommonNetParams.buildBaseParams();
            if (!TextUtils.isEmpty(this.deepLinkUrl)) {
                buildBaseParams.put("landingPageUrl", this.deepLinkUrl);
            }
            if (!TextUtils.isEmpty(this.deepLinkPageName)) {
                buildBaseParams.put("dpServiceName", this.deepLinkPageName);
            }
            // The request runs on the IO scheduler and the callback runs on the main scheduler, so
            // fields change on the main thread. This catch sees only synchronous setup failures;
            // network errors reach FenbeTixCallback.onError.
            try {
                GsonProvider.getRetrofit().create(FenbeTixRetrofitService.class)
                        .queryFenbeTix(buildBaseParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainScheduler.get())
                        .subscribe(new FenbeTixCallback(this, liveUtils));
            } catch (Exception e) {
                LogUtils.error("FenbeTixManager", "queryReturnPath rxJava error");
            }
        }
    }

    /**
     * Returns false before any response arrives, because isNoLimit starts out empty.
     */
    public final boolean isNoLimitEnabled() {
        return TextUtils.equals("0", this.isNoLimit);
    }

    /**
     * Does nothing when no query was started or it already finished disposing. After disposal, the
     * callback no longer updates this manager.
     */
    public final void onClear() {
        Disposable disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
            this.disposable = null;
            LogUtils.debug("FenbeTixManager", "onClear");
        }
    }
}
