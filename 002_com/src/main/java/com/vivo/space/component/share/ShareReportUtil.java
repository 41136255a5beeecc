/*
 * Share reporting helpers. A static block builds a map from each share channel's display string to
 * its report string. Both strings are read from resources through the application instance when
 * the class initializes. findQueryParameter pulls a URL query value by lowercase name.
 * reportWebShare sends a web view share event through BaseReporter and logs any failure instead of
 * throwing.
 */
package com.vivo.space.component.share;

import com.vivo.space.component.R;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;

import payment.bean.ExceptionLogger;

import java.util.HashMap;
import java.util.Set;

public final class ShareReportUtil {

    // 分享渠道名与上报名的映射
    static {
        // This runs at class initialization, so BaseApplication must already have its instance. A
        // missing string resource would fail the initialization of the whole class.
        new HashMap<String, String>() {
            {
                put(getStringResource(R.string.space_component_share_to_wechat), getStringResource(R.string.space_component_share_to_wechat_report));
                put(getStringResource(R.string.space_component_share_to_moment), getStringResource(R.string.space_component_share_to_moment_report));
                put(getStringResource(R.string.space_component_share_to_sms), getStringResource(R.string.space_component_share_to_sms_report));
                put(getStringResource(R.string.space_component_share_to_sina), getStringResource(R.string.space_component_share_to_sina_report));
                put(getStringResource(R.string.space_component_share_to_qqzone), getStringResource(R.string.space_component_share_to_qqzone_report));
                put(getStringResource(R.string.space_component_share_to_email), getStringResource(R.string.space_component_share_to_email_report));
                put(getStringResource(R.string.space_component_share_copy_link), getStringResource(R.string.space_component_share_to_copy_link_report));
                put(getStringResource(R.string.space_component_save_image), getStringResource(R.string.space_component_share_to_save_img_report));
                put(getStringResource(R.string.space_component_share_shop_poster), getStringResource(R.string.space_component_share_to_poster_report));
                put(getStringResource(R.string.space_component_share_to_qq), getStringResource(R.string.space_component_share_to_qq_report));
            }
        };
    }

    /**
     * Strings resolve through the application instance, so callers need no context of their own
     * but must call after that instance exists.
     */
    public static String getStringResource(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }

    /**
     * 查找url链接中某个参数名称对应的值
     *
     * @param url         url链接
     * @param paramsKeyLC 参数名称
     * @return 参数对应的值
     */
    public static String findQueryParameter(String url, String paramsKeyLC) {
        // A null or empty url or key returns null before any parsing.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramsKeyLC)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Set<String> pramNames = uri.getQueryParameterNames();
                if (pramNames != null) {
                    for (String paramName : pramNames) {
                        // Only the URL's parameter names are lowercased; paramsKeyLC is compared
                        // as given, so it must already be lowercase. For example, with the query
                        // ShareId=7 and key "shareid", the name ShareId lowercases to shareid,
                        // matches, and 7 is returned. The key "ShareId" would never match.
                        if (!TextUtils.isEmpty(paramName) && TextUtils.equals(paramsKeyLC, paramName.toLowerCase())) {
                            // The value is fetched with the name in its original case, since
                            // getQueryParameter matches names exactly. If names differ only in
                            // case, the first one listed wins.
                            return uri.getQueryParameter(paramName);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is logged and falls through to the null return.
            ExceptionLogger.log(e, new StringBuilder("params exception:"), "ShareReportUtil");
        }
        return null;
    }

    /**
     * webview页面分享事件上报
     */
    public static void reportWebShare(@NonNull String shareUrl, String exp_id, String type_source) {
        try {
            BasicFunctionReportParams params =
                    new BasicFunctionReportParams("web_view", "share_report_from");
            params.setSubName("web_view_share");
            params.setExceptionCode("0");
            params.setExceptionId(exp_id);
            // The type source and URL are joined with no separator: "a" and "b" give "ab", and a
            // null type_source adds the text "null" in front.
            params.setExtraMessage(type_source + shareUrl);
            BaseReporter.reportBasicFunctionData(params);
        } catch (Exception e) {
            // Reporting failures are logged and never reach the caller.
            LogUtils.errorWithThrowable("ShareReportUtil", "webShareReport: error ", e);
        }
    }
}
