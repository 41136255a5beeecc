/*
 * Answers whether a method name is supported. It reads "methodName" from the page's JSON and looks
 * it up, by exact case-sensitive match, in a fixed comma-separated list. It replies
 * {"result":"true"} or {"result":"false"} through the JS callback named in str2. The list is split
 * from the literal on every call. Adding a handler elsewhere does not change this answer unless
 * the name is also added to the string.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.space.lib.utils.LogUtils;
import app.json.JsonParserUtil2;

import org.json.JSONObject;

final class SupportedMethodCallBack implements CallBack {
    final HtmlWebView webView;

    SupportedMethodCallBack(HtmlWebView htmlWebView) {
        this.webView = htmlWebView;
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        try {
            // A missing "methodName" gives the null default. TextUtils.equals(null, entry) is
            // false for every non-null entry, so the reply is "false".
            String stringOrDefault = JsonParserUtil2.getStringOrDefault("methodName", new JSONObject(str), null);
            // The string is split on commas with no trimming, so entries must not carry spaces.
            // The list includes isSupportJSMethod itself, so a page can check for this very query.
            String[] strArrSplit = "showActivityRuleDialog,startNativeTencentFace,vivopayByUnifiedpayment,vivopayByBeldaTo,getVivoPayOpen,unionCreditPayComplete,refreshSpaceOrderList,getTencentFaceStatus,getRiskControlParameters,loadInThisPage,allowedPush,gotoSettingPage,isSupportJSMethod,isSupportMaintainMode,forumSignSuccess,notificationRecall,shopDetailNavRateShow,shopCommodityType,skipToHomePage,shopDetailNavShow,shopDetailNavPageChange,shopDetailNavMode,netWorkStatus,statusBarHeight,memberTitleAndStatusBarHeight,navBarHeight,setTitleBarVisible,shopCollectionCount,shopCouponCount,shopEncourageCount,refreshVerify,shopWaitingForPayNum,submitOrderSucess,getMainCurrentTab,viewDetailImages,viewChatGroupVideoImages,viewShopImages,skipToMap,shopNewBagReceiveResult,isVcardUsing,activation,unregister,shareImage,posterShareStatus,posterShare,requestFocusForWebviewEditInput,backOrForwardStepControlByH5,webDataReportByApp,showShare,showShareTakePost,getLocation,getBatteryHealth,getLocationEnable,openLocationService,getAccountInfo,logout,registerAccountLisenter,loginNoJump,uploadPointSDKEvent,setCommodityTabText,showShareWeb,addCalendarEvent,setEventReminder,updateLikeState,setStatusBarColor,openNewWebActivity,getContactPermission,getCameraPermission,isPermissionGranted,refreshTitle,screenVerifyResult,isTalkBackEnabled,setMemberHeadInfo,setMemberLoadError,showNotifyRecallDialog,jumpVivoPlusWXMiniProgram,jumpToWXMiniProgram,showEvaluationDialog,setNativeImmersiveTitleStyle,getNativeImmersiveTitleHeight,setNativeImmersiveVisible,userInfoForModel,modelInPutdata,modelInRecommendPartData,getCallingPkg,getNativeWindowModeStatus,getImeiAfterExplicated,getEmmcidAfterExplicated,ctsNotify,adapterScrollDividerLine,setFoldMultiWindowLarger,getStorageBean,getFoldAttachPageStatus,setReboundLayout,notifyPageStatus,getTemp,showEwDeviceShareDialog,jumpFindDevices,finishCurrentWebActivity,protectBuySuccess,getPadDeviceSN,getAppStartSource,getNonLocalDeviceCode,appointActivity,webLoadSuccess,getDemoMode,getSystemNoticeStatus,jumpSystemNotice,getAppGroupChatNoticeStatus,sendGroupChatAppMsg,getSharePostDetailBean,getJumpGroupChatDetailBean,updateGroupChatInfo,showSelectContactDialog,getEwDeviceInfo".split(",");
            JSONObject jSONObject = new JSONObject();
            int length = strArrSplit.length;
            boolean z = false;
            int i = 0;
            // Linear scan that stops at the first match. Duplicate entries would not change the
            // answer.
            while (true) {
                if (i >= length) {
                    break;
                }
                if (TextUtils.equals(stringOrDefault, strArrSplit[i])) {
                    z = true;
                    break;
                }
                i++;
            }
            // The result is the string "true" or "false", not a JSON boolean, so page code has to
            // compare strings.
            jSONObject.put("result", String.valueOf(z));
            this.webView.callJs(str2, null, jSONObject.toString());
        } catch (Exception e) {
            // On malformed JSON no reply is sent, so the page's callback does not fire.
            LogUtils.errorWithThrowable("JavaHandler", "isSupportJSMethod: ", e);
        }
    }
}
