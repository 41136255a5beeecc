/*
 * Drives a face-verification flow requested by page script. handleFaceRecognition reports a start
 * event, checks that the JSON payload carries all five required fields, and passes a
 * FaceVerifyParams to startFaceSdk. startFaceSdk refuses to run in split-window or multi-landscape
 * layouts on wide screens, and otherwise initialises WbCloudFaceVerifySdk with a
 * FaceVerifyHandler. Failure paths answer the page through sendJsCallback with result false.
 * forwardJsCallback, reportFaceResult and showFaceErrorToast are package-level entry points for
 * other classes in this package.
 */
package app.web.jsbridge;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.TalkBackUtils;
import app.stats.VivoDataReportUtils;
import app.screen.ScreenSizeUtil;
import app.device.SystemInfoUtils;
import shop.FaceVerifyParams;
import account2.UserInfoManager;
import ui.toast.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds no instance state. The WebView, activity and JS callback name are passed in as parameters
 * on each call.
 */
public final class TencentFaceJsHandler {
    /**
     * str is the page's JSON and str2 the JS callback name. Each exit here, except the
     * startFaceSdk branch, replies with result false, including when parsing throws.
     */
    public static void handleFaceRecognition(HtmlWebView htmlWebView, FragmentActivity fragmentActivity, String str, String str2) {
        try {
            LogUtils.error("CashierJavaHandler", "call FaceRecoginitionManager.callTencentFaceRecognition data = " + str + "response =  " + str2);
            HashMap hashMap = new HashMap();
            hashMap.put("content", "startNativeTencentFace");
            hashMap.put("in_parameter", str);
            hashMap.put("out_parameter", "");
            hashMap.put("type", "1");
            // The start event is reported before validation, so empty or invalid requests are
            // counted as well. "type" is "1" here and "2" in reportFaceResult.
            VivoDataReportUtils.reportImmediateEvent("00604|077", hashMap);
            if (TextUtils.isEmpty(str)) {
                sendJsCallback(false, null, htmlWebView, str2);
                return;
            }
            JSONObject jSONObject = new JSONObject(str);
            // optString returns an empty string for a missing key. An absent field therefore fails
            // the emptiness check below rather than throwing.
            String strOptString = jSONObject.optString("thirdCertifyId");
            String strOptString2 = jSONObject.optString("faceRecordNo");
            String strOptString3 = jSONObject.optString("thirdAppId");
            String strOptString4 = jSONObject.optString("nonceStr");
            String strOptString5 = jSONObject.optString("sign");
            if (!TextUtils.isEmpty(strOptString) && !TextUtils.isEmpty(strOptString3) && !TextUtils.isEmpty(strOptString4) && !TextUtils.isEmpty(strOptString5) && !TextUtils.isEmpty(strOptString2)) {
                LogUtils.error("CashierJavaHandler", "call FaceRecoginitionManager.callTencentFaceRecognition method");
                // FaceVerifyParams takes faceRecordNo first, then the certify id, app id, nonce
                // and sign, which is a different order from the reads above.
                startFaceSdk(htmlWebView, fragmentActivity, new FaceVerifyParams(strOptString2, strOptString, strOptString3, strOptString4, strOptString5), str2);
                return;
            }
            LogUtils.error("CashierJavaHandler", "tencent has some param is null");
            sendJsCallback(false, null, htmlWebView, str2);
        } catch (Exception e) {
            LogUtils.error("CashierJavaHandler", e.getMessage());
            sendJsCallback(false, null, htmlWebView, str2);
        }
    }

    /**
     * Takes the validated parameters and the JS callback name in str. It either blocks the flow
     * with a reply and a toast, or starts the SDK, which owns any later reply.
     */
    public static void startFaceSdk(HtmlWebView htmlWebView, FragmentActivity fragmentActivity, FaceVerifyParams faceVerifyParams, String str) {
        // A null activity returns with only a log, so the page receives no reply on this path.
        if (fragmentActivity == null) {
            LogUtils.error("CashierJavaHandler", "input data is null or baseActivity is null");
            return;
        }
        // Both conditions must hold to block. A narrow screen in split mode goes on to the SDK,
        // and so does a wide screen in a full window.
        if (ScreenSizeUtil.getRealScreenWidth(fragmentActivity) > ScreenSizeUtil.getMediumScreenThreshold(fragmentActivity) && (SystemInfoUtils.isInMultiLandscapeApps() || SystemInfoUtils.isInSplitWindowMode(fragmentActivity))) {
            LogUtils.info("CashierJavaHandler", "callTencentFaceRecognition isSplitScreenMode true");
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("code", 9000);
                jSONObject.put("msg", "请在全屏状态下使用扫描识别功能");
                // The error JSON is placed under "data" as a string. The page therefore receives
                // JSON text nested inside a string value.
                sendJsCallback(false, jSONObject.toString(), htmlWebView, str);
            } catch (Exception e) {
                LogUtils.info("CashierJavaHandler", "tencent jumpToResultActivity err ");
            }
            ToastUtils.makeToastFromString(fragmentActivity, 0, "请在全屏状态下使用扫描识别功能").show();
            return;
        }
        // InputData combines the page's fields with the open id read from UserInfoManager at call
        // time, a fixed "1.0.0" and GRADE mode.
        Bundle bundle = new Bundle();
        // the last argument is the licence key of the face verification SDK
        bundle.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(faceVerifyParams.getCertifyId(), faceVerifyParams.getFaceRecordNo(), faceVerifyParams.getAppId(), "1.0.0", faceVerifyParams.getNonce(), UserInfoManager.getInstance().getOpenId(), faceVerifyParams.getSign(), FaceVerifyStatus.Mode.GRADE, "YOUR_KEY_LICENCE"));
        // Voice prompts are turned on only when TalkBack is enabled.
        bundle.putBoolean("playVoice", TalkBackUtils.isTalkBackEnabled());
        LogUtils.error("CashierJavaHandler", "tencent WbCloudFaceVerifySdk start initSdk");
        // No reply is sent here. Any later answer to the page depends on the FaceVerifyHandler,
        // which is given the activity, WebView and callback name.
        WbCloudFaceVerifySdk.getInstance().initSdk(fragmentActivity, bundle, new FaceVerifyHandler(fragmentActivity, htmlWebView, str));
    }

    /**
     * Builds {"result": z, "data": str}. JSONObject.put with a null value removes the key, so the
     * failures from handleFaceRecognition reach the page as just {"result":false}. Errors are
     * swallowed silently.
     */
    private static void sendJsCallback(boolean z, String str, HtmlWebView htmlWebView, String str2) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("result", z);
            jSONObject.put("data", str);
            LogUtils.error("CashierJavaHandler", "excuteJsCallBack = " + jSONObject);
            htmlWebView.callJs(str2, null, jSONObject.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Package-visible pass-through to the private sendJsCallback, for other classes in this
     * package.
     */
    static void forwardJsCallback(boolean z, String str, HtmlWebView htmlWebView, String str2) {
        sendJsCallback(z, str, htmlWebView, str2);
    }

    /**
     * Reports the outcome string as out_parameter with type "2", under the same event id as the
     * start report in handleFaceRecognition.
     */
    static void reportFaceResult(String str) {
        HashMap hashMap = android.support.v4.media.d_2.b("content", "startNativeTencentFace", "in_parameter", "");
        hashMap.put("out_parameter", str);
        hashMap.put("type", "2");
        VivoDataReportUtils.reportImmediateEvent("00604|077", hashMap);
    }

    /**
     * Chooses a toast by the error domain in str and, for the native-process domain only, by the
     * code in str2. Unknown domains or codes show nothing. For example, the params domain ignores
     * str2 entirely, while the native-process domain with code 41006 shows no toast.
     */
    static void showFaceErrorToast(FragmentActivity fragmentActivity, String str, String str2) {
        if ("DrareZoErrorDomainParams".equals(str) || "DrareZoErrorDomainCompareNetwork".equals(str)) {
            ToastUtils.makeToastFromString(fragmentActivity, 0, "系统错误，请稍后重试").show();
            return;
        }
        if ("DrareZoErrorDomainLoginNetwork".equals(str) || "DrareZoErrorDomainGetInfoNetwork".equals(str)) {
            ToastUtils.makeToastFromString(fragmentActivity, 0, "网络异常，请确保网络连接正常后重试").show();
            return;
        }
        if (!"DrareZoErrorDomainNativeProcess".equals(str)) {
            return;
        }
        if ("41002".equals(str2)) {
            ToastUtils.makeToastFromString(fragmentActivity, 0, "请检查是否已经打开摄像头权限").show();
            return;
        }
        // These codes share the same message as the params and compare-network domains.
        if ("41003".equals(str2) || "41004".equals(str2) || "41009".equals(str2) || "41012".equals(str2) || "41013".equals(str2) || "41014".equals(str2)) {
            ToastUtils.makeToastFromString(fragmentActivity, 0, "系统错误，请稍后重试").show();
            return;
        }
        if ("41005".equals(str2)) {
            ToastUtils.makeToastFromString(fragmentActivity, 0, "请勿晃动人脸,保持姿势").show();
            return;
        }
        if ("41007".equals(str2)) {
            ToastUtils.makeToastFromString(fragmentActivity, 0, "系统超时，请稍后重试").show();
        } else if ("41008".equals(str2)) {
            ToastUtils.makeToastFromString(fragmentActivity, 0, "请保持人脸在检测框中").show();
        } else if ("41010".equals(str2)) {
            ToastUtils.makeToastFromString(fragmentActivity, 0, "操作太频繁，请稍后再试").show();
        }
    }
}
