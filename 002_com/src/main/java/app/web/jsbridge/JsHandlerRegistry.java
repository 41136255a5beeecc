/*
 * Wires named Java handlers into an HtmlWebView so page scripts can call native code through the
 * JS bridge. Each handler receives the page's data string and a callback name. registerHandlers
 * installs one fixed set of handler objects, while each bind method installs a single handler that
 * parses the page's JSON. That handler either answers the page directly through callJs or passes
 * the parsed value, or the callback name itself, to a ResultCallback supplied by the host screen,
 * which can reply later. CalendarEventTask adds a calendar event off the main thread and then
 * loads the resulting JS call string into the web view.
 */
package app.web.jsbridge;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.logging.LogHelper;

import com.google.gson.JsonObject;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.pointsdk.PointSdk;
import com.vivo.space.forum.share.utils.ShareTextContentCallBack;
import com.vivo.space.forum.share.utils.ShareTextKeyboardCallBack;
import com.vivo.space.forum.share.utils.ShareTextLongTextCallBack;
import com.vivo.space.forum.share.utils.ShareTextLongTextEditCallBack;
import com.vivo.space.forum.share.utils.ShareTextLongVoteCallBack;
import com.vivo.space.forum.share.utils.ShareTextNotifyCallBack;
import com.vivo.space.forum.share.utils.ShareTextStatusCallBack;
import com.vivo.space.forum.share.utils.ShareTextSubtitleCallBack;
import com.vivo.space.forum.share.utils.ShareTextUtils;
import com.vivo.space.forum.share.utils.ShareTextVideoPreviewCallBack;
import com.vivo.space.forum.share.utils.ShareTextVoteDisabledCallBack;
import com.vivo.space.forum.utils.PostEditCallback;
import com.vivo.space.forum.utils.PostLongTextEditHelper;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.utils.CalendarReminderUtils;
import com.vivo.space.web.WebFragment;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.vcard.callback.OnActivationListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.json.JsonParserUtil2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.location2.LocationAuthorityHelper;

public final class JsHandlerRegistry {
    /**
     * Sink used by the bind methods to hand a parsed value, or the page's callback name, to the
     * host screen. It is invoked on whatever thread the bridge delivers the call on.
     */
    public interface ResultCallback<T> {
        void accept(T t);
    }

    /**
     * Background task that adds one calendar event and then runs the produced JS call string in
     * the web view. doInBackground runs on a worker thread, and onPostExecute runs on the main
     * thread with its result, as AsyncTask orders them.
     */
    public static final class CalendarEventTask extends AsyncTask<Void, Void, String> {
        /**
         * doInBackground casts this field back to CalendarEventResultHolder to read the result.
         * Any replacement must therefore still be that type, or the cast throws ClassCastException
         * on the worker thread.
         */
        protected CalendarReminderUtils.EventAddedCallback callback = new CalendarEventResultHolder();
        private String eventTitle;
        private String eventDescription;
        private long beginTime;
        private long endTime;
        private int reminderType;
        private int reminderOffset;
        /**
         * Held weakly so a pending task does not keep the page's view alive. If the view has been
         * collected by the time the task finishes, the result is simply dropped.
         */
        private WeakReference<CommonWebView> webView;

        /**
         * Stores the event fields unchanged for doInBackground. The HtmlWebView is kept only
         * through the weak reference.
         */
        public CalendarEventTask(String title, String description, long begin, long end, int type, int offset, HtmlWebView htmlWebView) {
            this.eventTitle = title;
            this.eventDescription = description;
            this.beginTime = begin;
            this.endTime = end;
            this.reminderType = type;
            this.reminderOffset = offset;
            this.webView = new WeakReference<>(htmlWebView);
        }

        @Override
        protected final String doInBackground(Void... params) {
            BaseApplication app = BaseApplication.getInstance();
            CalendarReminderUtils.EventAddedCallback eventAddedCallback = this.callback;
            CalendarReminderUtils.addCalendarEvent(app, this.eventTitle, this.eventDescription, this.beginTime, this.endTime,
                    this.reminderType, this.reminderOffset, eventAddedCallback);
            return ((CalendarEventResultHolder) eventAddedCallback).getResult();
        }

        @Override
        protected final void onPostExecute(String url) {
            // The weak reference is resolved only here, on the main thread, where loadUrl is
            // expected to be called.
            CommonWebView view = this.webView.get();
            if (view != null) {
                view.loadUrl(url);
            }
        }
    }

    /**
     * Registers the general page handlers under their JS names. Most get the activity, the web
     * view or both so they can show UI or answer the page with callJs. Handlers that take neither
     * only act on the call and never reply through a view reference.
     */
    public static void registerHandlers(FragmentActivity activity, final HtmlWebView webView) {
        webView.addJavaHandler("shopCollectionCount", new CollectionCountHandler());
        webView.addJavaHandler("shopCouponCount", new CouponCountCallBack());
        webView.addJavaHandler("refreshVerify", new RefreshVerifyCallBack(activity));
        webView.addJavaHandler("shopWaitingForPayNum", new PaidOrderCountJsHandler());
        webView.addJavaHandler("submitOrderSucess", new SubmitOrderJsHandler(activity));
        webView.addJavaHandler("getMainCurrentTab", new TabIndexJsHandler(activity, webView));
        webView.addJavaHandler("viewShopImages", new ShopImagesCallBack(activity, webView));
        webView.addJavaHandler("viewDetailImages", new ViewDetailImagesJsHandler(activity, webView));
        webView.addJavaHandler("viewChatGroupVideoImages", new ChatGroupVideoJsHandler(activity));
        webView.addJavaHandler("skipToMap", new SkipToMapCallBack(activity));
        webView.addJavaHandler("shopNewBagReceiveResult", new NewBagReceiveCallback());
        webView.addJavaHandler("shareImage", new ShareCallBack(activity, webView));
        webView.addJavaHandler("netWorkStatus", new IsMobileHandler(activity, webView));
        webView.addJavaHandler("navBarHeight", new NavBarHeightHandler(activity, webView));
        webView.addJavaHandler("requestFocusForWebviewEditInput", new EmptyCallBack());
        webView.addJavaHandler("skipToHomePage", new SkipToHomeHandler(activity));
        webView.addJavaHandler("backOrForwardStepControlByH5", new BackForwardStepHandler(webView));
        webView.addJavaHandler("webDataReportByApp", new WebDataReportHandler());
        webView.addJavaHandler("showShare", new ShowShareHandler(activity, webView));
        webView.addJavaHandler("showShareTakePost", new ShowSharePostHandler(activity, webView));
        webView.addJavaHandler("notificationRecall", new NotificationRecallCallback(activity, webView));
        webView.addJavaHandler("forumSignSuccess", new ForumSignSuccessCallback());
        webView.addJavaHandler("addCalendarEvent", new NativeDialogCallBack(activity, webView));
        webView.addJavaHandler("setEventReminder", new NativeDialogAltCallBack(activity, webView));
        webView.addJavaHandler("shopEncourageCount", new CouponCountFloatCallBack());
        webView.addJavaHandler("isSupportMaintainMode", new MaintainModeJsHandler(webView));
        webView.addJavaHandler("openNewWebActivity", new OpenNewWebJsHandler(webView));
        webView.addJavaHandler("updateLikeState", new LikeStateJsHandler(activity));
        // The long text editor helper registers its own handlers for this web view at this point.
        // The branch below relies on that having happened first.
        PostLongTextEditHelper.getInstance().registerJavaHandlers(activity, webView);
        LogUtils.debug("JavaHandler", "isPermissionGranted");
        webView.addJavaHandler("isPermissionGranted", new PermissionCheckJsHandler(webView));
        webView.addJavaHandler("isSupportJSMethod", new SupportedMethodCallBack(webView));
        webView.addJavaHandler("loadInThisPage", new LoadInThisPageCallBack(webView));
        webView.addJavaHandler("allowedPush", new AllowedPushCallBack(webView));
        webView.addJavaHandler("gotoSettingPage", new GotoSettingPageHandler(activity));
        webView.addJavaHandler("memberTitleAndStatusBarHeight", new MemberTitleHeightHandler(webView));
        webView.addJavaHandler("screenVerifyResult", new ScreenVerifyJsHandler(activity));
        webView.addJavaHandler("isTalkBackEnabled", new TalkBackJsHandler(webView));
        webView.addJavaHandler("setMemberHeadInfo", new SetMemberHeadInfoCallBack());
        webView.addJavaHandler("setMemberLoadError", new MemberLoadErrorCallBack());
        webView.addJavaHandler("showNotifyRecallDialog", new NotifyRecallDialogCallBack(webView));
        webView.addJavaHandler("jumpVivoPlusWXMiniProgram", new MiniProgramJumpHandler(webView));
        webView.addJavaHandler("jumpToWXMiniProgram", new WxMiniProgramJsHandler(activity, webView));
        webView.addJavaHandler("showEvaluationDialog", new EvaluationDialogCallBack(webView));
        webView.addJavaHandler("getNativeImmersiveTitleHeight", new ImmersiveTitleHeightHandler(activity, webView));
        webView.addJavaHandler("getLocationEnable", new LocationStatusCallBack(webView));
        webView.addJavaHandler("userInfoForModel", new UserInfoCallBack(webView));
        webView.addJavaHandler("modelInPutdata", new ModelInputCallback(webView));
        webView.addJavaHandler("modelInRecommendPartData", new RecommendPartJsHandler(webView));
        webView.addJavaHandler("getCallingPkg", new CallingPkgCallBack(webView));
        webView.addJavaHandler("getBatteryHealth", new BatteryHealthHandler(webView));
        webView.addJavaHandler("getNativeWindowModeStatus", new WindowModeJsHandler(activity, webView));
        webView.addJavaHandler("getImeiAfterExplicated", new ImeiJsHandler(activity, webView));
        webView.addJavaHandler("getEmmcidAfterExplicated", new EmmcidJsHandler(activity, webView));
        int defaultType = ShareTextUtils.DEFAULT_TYPE;
        // The long text editor's own screen (PostLongTextActivity) keeps the helper's handlers
        // above for these names; every other page gets the share text editor's.
        if (!(activity instanceof PostEditCallback)) {
            webView.addJavaHandler("editLongText", new ShareTextNotifyCallBack(activity));
            webView.addJavaHandler("updateButtonState", new ShareTextLongTextEditCallBack(activity));
            webView.addJavaHandler("loadStatus", new ShareTextStatusCallBack(activity));
            webView.addJavaHandler("reUploadPic", new ShareTextLongTextCallBack(activity));
            webView.addJavaHandler("updateKeyBoardState", new ShareTextKeyboardCallBack(activity, webView));
            webView.addJavaHandler("editVoteInfo", new ShareTextLongVoteCallBack(activity));
            webView.addJavaHandler("beforeVoteDelete", new ShareTextSubtitleCallBack(activity));
            webView.addJavaHandler("beforeDeleteVideo", new ShareTextContentCallBack(activity));
        }
        // These two share text handlers are registered on every page, whatever the activity type,
        // unlike the group inside the branch above.
        webView.addJavaHandler("previewVideo", new ShareTextVideoPreviewCallBack(activity));
        webView.addJavaHandler("updatePublishDis", new ShareTextVoteDisabledCallBack(activity));
        // The remaining handlers cover storage, payment, device and group chat calls. Each one is
        // registered unconditionally, whatever the activity type.
        webView.addJavaHandler("ctsNotify", new RawMessageCallBack());
        webView.addJavaHandler("getStorageBean", new StorageBeanCallBack(webView));
        webView.addJavaHandler("getTemp", new GetTempCallBack(webView));
        // Payment related handlers begin here. Handlers built with the activity can start screens
        // from it, while those built with only the web view can answer the page.
        LogUtils.debug("CashierJavaHandler", "init()");
        webView.addJavaHandler("vivopayByUnifiedpayment", new VivopayCallBack(activity, webView));
        webView.addJavaHandler("vivopayByBeldaTo", new VivopayBeldaToHandler(activity, webView));
        webView.addJavaHandler("getVivoPayOpen", new VivopayOpenHandler(webView));
        webView.addJavaHandler("unionCreditPayComplete", new UnionCreditPayCompleteHandler(activity));
        webView.addJavaHandler("refreshSpaceOrderList", new RefreshStateHandler());
        webView.addJavaHandler("getTencentFaceStatus", new GetTencentFaceStatusCallBack());
        webView.addJavaHandler("getRiskControlParameters", new RiskControlCallBack(activity, webView));
        webView.addJavaHandler("startNativeTencentFace", new ForwardCallBack(activity, webView));
        webView.addJavaHandler("setFoldMultiWindowLarger", new FoldMultiWindowCallBack(activity, webView));
        webView.addJavaHandler("getFoldAttachPageStatus", new FoldAttachPageStatusCallBack(activity, webView));
        webView.addJavaHandler("showEwDeviceShareDialog", new ShowEwDeviceShareDialogCallBack(activity));
        webView.addJavaHandler("jumpFindDevices", new JumpFindDevicesCallBack(activity));
        webView.addJavaHandler("finishCurrentWebActivity", new FinishActivityCallBack(activity));
        webView.addJavaHandler("getPadDeviceSN", new GetPadDeviceSnCallBack(webView));
        webView.addJavaHandler("protectBuySuccess", new ProtectBuySuccessCallBack());
        webView.addJavaHandler("getNonLocalDeviceCode", new NonLocalDeviceCodeJsHandler(webView));
        webView.addJavaHandler("appointActivity", new AppointActivityJsHandler());
        webView.addJavaHandler("webLoadSuccess", new WebLoadSuccessCallBack(webView));
        webView.addJavaHandler("getDemoMode", new GetDemoModeCallBack(webView));
        webView.addJavaHandler("getAppStartSource", new AppStartSourceHandler(webView));
        webView.addJavaHandler("notifyPageStatus", new PageStatusJsHandler());
        webView.addJavaHandler("getSystemNoticeStatus", new GetSystemNoticeStatusCallBack(webView));
        webView.addJavaHandler("jumpSystemNotice", new JumpSystemNoticeCallBack(activity, webView));
        webView.addJavaHandler("getAppGroupChatNoticeStatus", new GroupChatNoticeCallBack(webView));
        webView.addJavaHandler("sendGroupChatAppMsg", new GroupChatAppMsgCallBack(activity, webView));
        webView.addJavaHandler("getSharePostDetailBean", new GetSharePostDetailCallBack(webView));
        webView.addJavaHandler("getJumpGroupChatDetailBean", new GroupChatDetailJsHandler(webView));
        webView.addJavaHandler("updateGroupChatInfo", new GroupChatInfoJsHandler(webView));
        webView.addJavaHandler("showSelectContactDialog", new ShareActivityCloseCallback(webView));
        webView.addJavaHandler("getEwDeviceInfo", new EwDeviceInfoHandler(webView));
    }

    /**
     * Answers the page's statusBarHeight request with a JSON object holding the height. The value
     * comes from AppInfoUtils for the view's context, or is 0 when the fragment asks to ignore the
     * status bar.
     */
    public static void bindStatusBarHeight(final HtmlWebView webView, final WebFragment webFragment) {
        webView.addJavaHandler("statusBarHeight", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                // The captured web view is final, so this only guards against a null having been
                // passed in at bind time.
                if (webView == null) {
                    return;
                }
                JSONObject jSONObject = new JSONObject();
                try {
                    // Example: a fragment that ignores the status bar makes the page receive
                    // {"statusBarHeight":0}, whatever the real height is.
                    if (webFragment.shouldIgnoreStatusBar()) {
                        jSONObject.put("statusBarHeight", 0);
                    } else {
                        jSONObject.put("statusBarHeight", AppInfoUtils.getStatusBarHeight(webView.getContext()));
                    }
                } catch (JSONException e) {
                    LogUtils.errorWithThrowable("JavaHandler", "ex", e);
                }
                LogUtils.debug("JavaHandler", "statusBarHeight : " + jSONObject);
                webView.callJs(callbackName, null, jSONObject.toString());
            }
        });
    }

    /**
     * Treats posterShare as a pure trigger: the page's data is ignored and the callback receives
     * null in place of an Integer.
     */
    public static void bindPosterShare(final HtmlWebView webView, final ResultCallback<Integer> callback) {
        webView.addJavaHandler("posterShare", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                // A null callback is allowed; the call is then only logged.
                if (callback != null) {
                    callback.accept(null);
                }
                LogUtils.debug("JavaHandler", "posterShare");
            }
        });
    }

    /**
     * Reads isShow from the page's JSON and passes it to the callback. Data that is not a JSON
     * object throws inside the try, so the callback is skipped and the error only logged.
     */
    public static void bindPosterShareStatus(final HtmlWebView webView, final ResultCallback<Boolean> callback) {
        webView.addJavaHandler("posterShareStatus", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    Boolean bool = JsonParserUtil2.getBoolean("isShow", new JSONObject(data));
                    // Unboxing here means a null from getBoolean would throw before the callback
                    // runs. The catch below turns that into a log entry.
                    LogUtils.debug("JavaHandler", "posterShareStatus isShow=" + bool.booleanValue());
                    if (callback != null) {
                        callback.accept(bool);
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "ex", e);
                }
            }
        });
    }

    /**
     * Reads the strict boolean is_show; org.json getBoolean throws when the key is missing or not
     * a boolean. Unlike the neighbouring bind methods, the callback is not null-checked, so a null
     * callback only produces the logged exception.
     */
    public static void bindShowShareWeb(final HtmlWebView webView, final ResultCallback<Boolean> callback) {
        webView.addJavaHandler("showShareWeb", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    callback.accept(Boolean.valueOf(new JSONObject(data).getBoolean("is_show")));
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "loginNoJump error! ", e);
                }
            }
        });
    }

    /**
     * Forwards isShow for the shop detail navigation rate view. The unboxing on the next line runs
     * before the callback, so a null value throws and the callback is never reached.
     */
    public static void bindShopDetailNavRateShow(final HtmlWebView webView, final ResultCallback<Boolean> callback) {
        webView.addJavaHandler("shopDetailNavRateShow", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    Boolean bool = JsonParserUtil2.getBoolean("isShow", new JSONObject(data));
                    boolean booleanValue = bool.booleanValue();
                    if (callback != null) {
                        callback.accept(bool);
                    }
                    LogUtils.debug("JavaHandler", "shopDetailNavRateShow : " + booleanValue);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "ex", e);
                }
            }
        });
    }

    /**
     * Same flow as shopDetailNavRateShow, but for the shop detail navigation itself: isShow goes
     * to the callback, and any parse failure is logged instead.
     */
    public static void bindShopDetailNavShow(final HtmlWebView webView, final ResultCallback<Boolean> callback) {
        webView.addJavaHandler("shopDetailNavShow", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    Boolean bool = JsonParserUtil2.getBoolean("isShow", new JSONObject(data));
                    boolean booleanValue = bool.booleanValue();
                    if (callback != null) {
                        callback.accept(bool);
                    }
                    LogUtils.debug("JavaHandler", "shopDetailNavShow : " + booleanValue);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "ex", e);
                }
            }
        });
    }

    /**
     * Forwards the integer under number from the page's JSON. How a missing key is read is up to
     * JsonParserUtil2.getInt; invalid JSON is only logged.
     */
    public static void bindShopDetailNavPageChange(final HtmlWebView webView, final ResultCallback<Integer> callback) {
        webView.addJavaHandler("shopDetailNavPageChange", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    int num = JsonParserUtil2.getInt("number", new JSONObject(data));
                    if (callback != null) {
                        callback.accept(num);
                    }
                    LogUtils.debug("JavaHandler", "shopDetailNavPageChange : " + num);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "ex", e);
                }
            }
        });
    }

    /**
     * Same flow as shopDetailNavPageChange, reading the integer under mode.
     */
    public static void bindShopDetailNavMode(final HtmlWebView webView, final ResultCallback<Integer> callback) {
        webView.addJavaHandler("shopDetailNavMode", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    int num = JsonParserUtil2.getInt("mode", new JSONObject(data));
                    if (callback != null) {
                        callback.accept(num);
                    }
                    LogUtils.debug("JavaHandler", "shopDetailNavMode : " + num);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "ex", e);
                }
            }
        });
    }

    /**
     * Same flow as shopDetailNavPageChange, reading the integer under commodity_type.
     */
    public static void bindShopCommodityType(final HtmlWebView webView, final ResultCallback<Integer> callback) {
        webView.addJavaHandler("shopCommodityType", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    int num = JsonParserUtil2.getInt("commodity_type", new JSONObject(data));
                    if (callback != null) {
                        callback.accept(num);
                    }
                    LogUtils.debug("JavaHandler", "shopCommodityType : " + num);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "ex", e);
                }
            }
        });
    }

    /**
     * Collects the page's commodity_tab array into a list of strings, in array order. For example
     * {"commodity_tab":["A","B"]} gives the list [A, B].
     */
    public static void bindCommodityTabText(final HtmlWebView webView, final ResultCallback<ArrayList<String>> callback) {
        webView.addJavaHandler("setCommodityTabText", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    ArrayList<String> arrayList = new ArrayList<>();
                    // getJSONArray throws when commodity_tab is missing or not an array, so the
                    // callback then gets nothing rather than an empty list.
                    JSONArray jSONArray = new JSONObject(data).getJSONArray("commodity_tab");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        arrayList.add(jSONArray.getString(i));
                    }
                    if (callback != null) {
                        callback.accept(arrayList);
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "ex", e);
                }
            }
        });
    }

    /**
     * Passes commonImmersive as an int to the callback. The callback is not null-checked, so a
     * null one only produces a logged exception.
     */
    public static void bindTitleBarVisible(final HtmlWebView webView, final ResultCallback<Integer> callback) {
        webView.addJavaHandler("setTitleBarVisible", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    callback.accept(JsonParserUtil2.getInt("commonImmersive", new JSONObject(data)));
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "setTitleBarVisible error! ", e);
                }
            }
        });
    }

    /**
     * Gives the page's color value to the host and then echoes the page's own JSON back to its
     * callback as the reply.
     */
    public static void bindStatusBarColor(final HtmlWebView webView, final ResultCallback<String> callback) {
        webView.addJavaHandler("setStatusBarColor", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                LogHelper.logDebug("setStatusBarColor data: ", data, "JavaHandler");
                try {
                    JSONObject jSONObject = new JSONObject(data);
                    // A missing color key yields null, which the callback must accept.
                    String color = JsonParserUtil2.getStringOrDefault("color", jSONObject, null);
                    // The callback runs before the reply, so if it throws, the page receives no
                    // callback call at all.
                    callback.accept(color);
                    webView.callJs(callbackName, null, jSONObject.toString());
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "setStatusBarColor error! ", e);
                }
            }
        });
    }

    /**
     * Hands only the page's callback name to the host, which is then responsible for replying once
     * location service handling is done. The data string is ignored.
     */
    public static void bindOpenLocationService(final HtmlWebView webView, final ResultCallback<String> callback) {
        webView.addJavaHandler("openLocationService", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    callback.accept(callbackName);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "registrationChange error! ", e);
                }
            }
        });
    }

    /**
     * Like openLocationService, the host gets the callback name to reply to later. The page's data
     * is only logged and never parsed.
     */
    public static void bindLogout(final HtmlWebView webView, final ResultCallback<String> callback) {
        webView.addJavaHandler("logout", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                LogHelper.logDebug("logout data: ", data, "JavaHandler");
                try {
                    callback.accept(callbackName);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "logout error! ", e);
                }
            }
        });
    }

    /**
     * Same pattern as logout: the data is logged and the callback name is forwarded for a later
     * reply.
     */
    public static void bindLoginNoJump(final HtmlWebView webView, final ResultCallback<String> callback) {
        webView.addJavaHandler("loginNoJump", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                LogHelper.logDebug("loginNoJump data: ", data, "JavaHandler");
                try {
                    callback.accept(callbackName);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "loginNoJump error! ", e);
                }
            }
        });
    }

    /**
     * Registers the vcard status handler, which holds the web view so it can answer the page.
     */
    public static void bindVcardUsing(HtmlWebView webView) {
        webView.addJavaHandler("isVcardUsing", new VcardStatusCallback(webView));
    }

    /**
     * The activation handler gets the web view and the host's listener, so activation results can
     * reach both the page and the host.
     */
    public static void bindActivation(HtmlWebView webView, OnActivationListener listener) {
        webView.addJavaHandler("activation", new VCardActivationCallBack(webView, listener));
    }

    /**
     * Turns the page's JSON into a PointSdk event. The key field names the event, and every other
     * field becomes a string parameter. For example {"key":"e1","a":"1"} calls onEvent("e1",
     * {a=1}).
     */
    public static void bindUploadPointSdkEvent(final HtmlWebView webView) {
        webView.addJavaHandler("uploadPointSDKEvent", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    JSONObject jSONObject = new JSONObject(data);
                    HashMap<String, String> hashMap = new HashMap<>();
                    // Copies every top-level key as a string, including key itself. The next step
                    // strips it, so it is not also sent as a parameter.
                    Iterator<String> keys = jSONObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        hashMap.put(next, JsonParserUtil2.getStringOrDefault(next, jSONObject, null));
                    }
                    hashMap.remove("key");
                    // The event name is read from the original JSON object, not from the map.
                    // Removing it above therefore does not lose it.
                    PointSdk.getInstance().onEvent(JsonParserUtil2.getStringOrDefault("key", jSONObject, null), hashMap);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "setPointSDKEvent error! ", e);
                }
            }
        });
    }

    /**
     * Forwards the callback name so the host can request camera permission and then reply. The
     * page's data is ignored.
     */
    public static void bindCameraPermission(HtmlWebView webView, final ResultCallback<String> callback) {
        webView.addJavaHandler("getCameraPermission", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    callback.accept(callbackName);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "registrationChange error! ", e);
                }
            }
        });
    }

    /**
     * Same pattern as getCameraPermission, for contact permission.
     */
    public static void bindContactPermission(HtmlWebView webView, final ResultCallback<String> callback) {
        webView.addJavaHandler("getContactPermission", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                try {
                    callback.accept(callbackName);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "registrationChange error! ", e);
                }
            }
        });
    }

    /**
     * Forwards the callback name so the host can register its account listener and report changes
     * to the page. The data is only logged.
     */
    public static void bindRegisterAccountListener(HtmlWebView webView, final ResultCallback<String> callback) {
        webView.addJavaHandler("registerAccountLisenter", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                LogHelper.logDebug("registerAccountLisenter data: ", data, "JavaHandler");
                try {
                    callback.accept(callbackName);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "registerAccountLisenter error! ", e);
                }
            }
        });
    }

    /**
     * The unregister handler needs the activity, not the web view, so it replies to the page
     * through no view reference of its own.
     */
    public static void bindUnregister(FragmentActivity activity, HtmlWebView webView) {
        webView.addJavaHandler("unregister", new VCardUnregisterCallBack(activity));
    }

    /**
     * Same pattern as logout: the host gets the callback name and answers with the account info
     * later.
     */
    public static void bindAccountInfo(HtmlWebView webView, final ResultCallback<String> callback) {
        webView.addJavaHandler("getAccountInfo", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                LogHelper.logDebug("getAccountInfo data: ", data, "JavaHandler");
                try {
                    callback.accept(callbackName);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "getAccountInfo error! ", e);
                }
            }
        });
    }

    /**
     * Answers getLocation from the cached coordinates when the page asks for the cache and it is
     * still fresh. Every other path hands the callback name to the host to fetch a location.
     */
    public static void bindLocation(final HtmlWebView webView, final ResultCallback<String> callback) {
        webView.addJavaHandler("getLocation", new CallBack() {
            @Override
            public final void onCallBack(String data, String callbackName) {
                HtmlWebView htmlWebView = webView;
                LogHelper.logDebug("getLocation js data: ", data, "JavaHandler");
                try {
                    // Empty data skips the cache check and goes straight to the host callback.
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject jSONObject = new JSONObject(data);
                            boolean isLocationServiceEnabled = LocationAuthorityHelper.isLocationServiceEnabled(htmlWebView.getContext());
                            Boolean bool = JsonParserUtil2.getBoolean("useCache", jSONObject);
                            LogUtils.debug("JavaHandler", "getLocation js isOpenLocationService = " + isLocationServiceEnabled + ", useLocal = " + bool);
                            // The cache is only used when the page sets useCache and device
                            // location service is on. Otherwise control falls through to the host
                            // callback.
                            if (bool.booleanValue() && isLocationServiceEnabled) {
                                String expiredTimeText = JsonParserUtil2.getStringOrDefault("expiredTime", jSONObject, null);
                                LogUtils.debug("JavaHandler", "getLocation js expiredTime = " + expiredTimeText);
                                // Cached location expires after one day unless the page gives its own limit in seconds
                                long expiredTime = TextUtils.isEmpty(expiredTimeText) ? 86400L : JsonParserUtil2.getLong("expiredTime", jSONObject);
                                // When the preference has never been written, the default is now,
                                // so cacheTime comes out about 0. The coordinate check below then
                                // decides whether to use the cache.
                                long updateTime = CachePreferences.getInstance().getLong("com.vivo.space.spkey.USER_EXPIRED_TIME", System.currentTimeMillis());
                                long currentTimeMillis = System.currentTimeMillis();
                                // Age in whole seconds, compared with expiredTime in seconds.
                                // Example: a stored time 10,000,000 ms ago gives cacheTime 10000,
                                // under the default 86400, so the cache is used.
                                long cacheTime = (currentTimeMillis - updateTime) / 1000;
                                LogUtils.debug("JavaHandler", "getLocation js updateTime = " + updateTime + ", nowTime = " + currentTimeMillis + " cacheTime = " + cacheTime + " expiredTime = " + expiredTime);
                                String latitude = CachePreferences.getInstance().getString("com.vivo.space.spkey.USER_CURRENT_LATITUDE", "");
                                String longitude = CachePreferences.getInstance().getString("com.vivo.space.spkey.USER_CURRENT_LONGITUDE", "");
                                // Both coordinates must be non-empty. cacheTime must not be
                                // negative, which rejects stored times later than the current
                                // clock, and it must be below the limit.
                                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && cacheTime >= 0 && cacheTime < expiredTime) {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("latitude", latitude);
                                    jsonObject.addProperty("longitude", longitude);
                                    jsonObject.addProperty("isCache", Boolean.TRUE);
                                    // Replies to the page directly, marking the answer with
                                    // isCache true so the page can tell it from a fresh fix.
                                    htmlWebView.callJs(callbackName, null, jsonObject.toString());
                                    LogUtils.debug("JavaHandler", "getLocation js useLocal");
                                    // Returning here skips callback.accept, so the host is not
                                    // asked for a new location after a cached reply.
                                    return;
                                }
                                LogUtils.debug("JavaHandler", "getLocation js local null");
                            }
                        } catch (Exception e) {
                            LogUtils.errorWithThrowable("JavaHandler", "getLocation js e", e);
                        }
                    }
                    // Reached when the cache was not requested, not usable or failed. The host
                    // gets the callback name and must answer the page itself.
                    callback.accept(callbackName);
                } catch (Exception e2) {
                    LogUtils.errorWithThrowable("JavaHandler", "registrationChange error! ", e2);
                }
            }
        });
    }
}
