/*
 * After a WebDetail is deserialized, joins its share link, share icon, video, H5 and rich-text
 * URLs with baseUrl. It then appends deviceType and isiqoo query parameters to the H5 and
 * rich-text URLs when they are non-empty. Objects of any other type are left untouched.
 */
package com.vivo.tipshelper.util;

import android.text.TextUtils;

import com.vivo.tipshelper.data.bean.WebDetail;
import com.vivo.tipshelper.util.common.ReflectUtil;

final class WebDetailUrlFixer extends AbstractJsonDeserializer<Object> {
    final String baseUrl;

    WebDetailUrlFixer(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    final void onDeserialized(Object obj) {
        if (obj instanceof WebDetail) {
            WebDetail webDetail = (WebDetail) obj;
            webDetail.setShareLink(CommonUtils.joinUrl(baseUrl, webDetail.getShareLink()));
            webDetail.setShareIconUri(CommonUtils.joinUrl(baseUrl, webDetail.getShareIconUri()));
            webDetail.setVideoUri(CommonUtils.joinUrl(baseUrl, webDetail.getVideoUri()));
            webDetail.setJumpH5Url(CommonUtils.joinUrl(baseUrl, webDetail.getJumpH5Url()));
            if (!TextUtils.isEmpty(webDetail.getJumpH5Url())) {
                // The device type comes from a system property, with "phone" used both as the
                // default and when the property is empty. Example: H5 url "p?a=1" becomes
                // "p?a=1&deviceType=phone&isiqoo=<flag>".
                String device = ReflectUtil.getSystemProperties("ro.vivo.device.type", "phone");
                if (TextUtils.isEmpty(device)) {
                    device = "phone";
                }
                webDetail.setJumpH5Url(webDetail.getJumpH5Url() + (webDetail.getJumpH5Url().contains("?") ? "&" : "?") + "deviceType=" + device + "&isiqoo=" + CommonUtils.isIqooSeries());
            }
            webDetail.setRichTextUrl(CommonUtils.joinUrl(baseUrl, webDetail.getRichTextUrl()));
            if (!TextUtils.isEmpty(webDetail.getRichTextUrl())) {
                String device2 = ReflectUtil.getSystemProperties("ro.vivo.device.type", "phone");
                if (TextUtils.isEmpty(device2)) {
                    device2 = "phone";
                }
                webDetail.setRichTextUrl(webDetail.getRichTextUrl() + (webDetail.getRichTextUrl().contains("?") ? "&" : "?") + "deviceType=" + device2 + "&isiqoo=" + CommonUtils.isIqooSeries());
            }
        }
    }
}
