/*
 * Turns a push message's URI string into an Intent for the app's own package and starts it,
 * falling back to the home tab. generateSkipIntent uses the URI host as the action key and copies
 * message metadata into extras. Hosts found in mTabLabelMap go straight to the tab activity. Other
 * hosts become the Intent action, with per-action extras such as a rebuilt web URL or an id that
 * defaults to "0". pushJump launches the result and calls startHomePage with tab 0 when no Intent
 * is produced or no activity matches.
 */
package com.vivo.push;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.forum.utils.DetailPageSource;
import com.vivo.space.lib.utils.LogUtils;

import app.dimen.ForumLinkUtils;
import app.lifecycle.ActivityStack;
import app.url.UrlUtils;
import route.RouterHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushJump {
    public static final String AFTERSERVICEINFO_LABEL = "afterServiceInfo";
    public static final String CATEGORY_LABEL = "category";
    public static final String CUSTOMERSERVICE_LABEL = "customerService";
    public static final String DEEPLINK_WEB_URL = "space://app.example/deeplinkbridge?pageName=web";
    public static final String FAQ_LABEL = "faq";
    public static final String FORUM_LABEL = "forum";
    public static final String LINK_LABEL = "link";
    public static final String MSG = "msg";
    public static final String ORDER_LABEL = "order";
    public static final String PARAMETER_ID = "id";
    public static final String PARAMETER_URL = "url=(.+)";
    public static final String PRODUCT_REG = "productRegister";
    public static final String RECOMMEND_LABEL = "recommend";
    public static final String SERVICE_LABEL = "service";
    public static final String SHOP_LABEL = "shop";
    public static final String SPACE_PKG_NAME = "com.vivo.space";
    public static final String SPECIAL_LABEL = "specialDetail";
    private static final String TAG = "PushJump";
    public static final String TOPICDETAIL_LABEL = "topicDetail";
    public static final String USERINFO_LABEL = "userInfo";

    /**
     * Maps a URI host to a home tab index. It is mutable, package-visible static state, and the
     * userInfo branch reuses index 4 without going through this map.
     */
    static Map<String, Integer> mTabLabelMap = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 1;

        {
            put("recommend", 0);
            put("forum", 2);
            put("shop", 1);
            put("service", 4);
        }
    };

    /**
     * Routes to the tab activity by path rather than by Intent action. The flag value depends on
     * whether that activity is already on top, and one more flag is added only when context is not
     * an Activity.
     */
    private static void startHomePage(Context context, int tabId, boolean backtoRecommend) {
        RouterHelper routerHelper = RouterHelper.getInstance();
        routerHelper.getClass();
        Postcard postcard = RouterHelper.build("/app/vivo_space_tab_activity").withInt("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", tabId).withBoolean("com.vivo.space.ikey.BACK_TO_RECOMMEND", backtoRecommend);
        if (ActivityStack.getInstance().isVivoTabOnTop()) {
            postcard.withFlags(874512384);
        } else {
            postcard.withFlags(67108864);
            if (!(context instanceof Activity)) {
                postcard.addFlags(268435456);
            }
        }
        postcard.navigation(context);
    }

    public static void pushJump(Context context, String extraInfo, long msgId, boolean isReaded, boolean isForeground, int classType) {
        // Title and content are passed as null, so those extras are stored as null.
        Intent intent = generateSkipIntent(context, extraInfo, msgId, isReaded, isForeground, null, null, classType);
        if (intent == null) {
            startHomePage(context, 0, false);
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.errorWithThrowable(TAG, "push startActivity err", e);
            startHomePage(context, 0, false);
        }
    }

    public static Intent generateSkipIntent(final Context context, String key, long msgId, boolean isReaded, boolean isForeground, String title, String content, int classType) {
        Uri uri = Uri.parse(key);
        if (uri == null) {
            return null;
        }
        String action = uri.getHost();
        // A URI with no host, for example a bare "forum", yields null here and pushJump then opens
        // tab 0.
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        Intent intent = new Intent();
        intent.setPackage(SPACE_PKG_NAME);
        String typeStr = uri.getQueryParameter("skipType");
        // A non-numeric skipType is logged and dropped, so PUSH_SKIP_TYPE stays absent rather than
        // defaulting.
        if (!TextUtils.isEmpty(typeStr)) {
            try {
                int type = Integer.parseInt(typeStr);
                LogUtils.debug(TAG, "skipType = " + type);
                intent.putExtra("com.vivo.space.ikey.PUSH_SKIP_TYPE", type);
            } catch (NumberFormatException ex) {
                LogUtils.errorWithThrowable(TAG, "ex", ex);
            }
        }
        LogUtils.debug(TAG, "action = " + action + " notifyId =" + msgId);
        // The id is stored as a String, while MESSAGE_SKIP_TYPE below is always -1 whatever
        // skipType held.
        intent.putExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID", String.valueOf(msgId));
        intent.putExtra("com.vivo.space.ikey.PUSH_MESSAGE_IS_READ", isReaded);
        intent.putExtra("com.vivo.space.ikey.FROM_NOTICE", isForeground);
        intent.putExtra("com.vivo.space.ikey.MESSAGE_PUSH_TITLE", title);
        intent.putExtra("com.vivo.space.ikey.MESSAGE_PUSH_CONTENT", content);
        intent.putExtra("com.vivo.space.ikey.MESSAGE_CLASS_TYPE", classType);
        intent.putExtra("com.vivo.space.ikey.MESSAGE_SKIP_TYPE", -1);
        intent.putExtra("com.vivo.space.spkey.FROM_OUTSIDE", true);
        intent.putExtra("com.vivo.space.spkey.FROM_OUTSIDE_URL", key);
        if (mTabLabelMap.containsKey(action)) {
            intent.setAction("com.vivo.space.ui.VivoSpaceTabActivity");
            intent.putExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", mTabLabelMap.get(action).intValue());
            intent.setFlags(268468224);
            return intent;
        }
        intent.setAction(action);
        if ("link".equals(action)) {
            String url = "https://forum.example/";
            Matcher matcher = Pattern.compile(PARAMETER_URL).matcher(key);
            if (matcher.find()) {
                String originUrl = matcher.group(1);
                if (!TextUtils.isEmpty(originUrl)) {
                    String newUrl = originUrl;
                    // Decoration runs in a fixed order: device ids first, then the push id, then
                    // page source 1. If there is no match or the capture is empty, the fixed forum
                    // URL is used.
                    newUrl = UrlUtils.appendDeviceIds(context, newUrl);
                    newUrl = UrlUtils.appendPushId(msgId, newUrl);
                    url = ForumLinkUtils.addPageSourceParam(1, newUrl);
                }
            }
            intent.putExtra("com.vivo.space.ikey.WEB_URL", url);
        } else if (CATEGORY_LABEL.equals(action)) {
            String categoryId = uri.getQueryParameter("id");
            // A missing or empty id becomes "0" rather than leaving the extra out.
            String FID = TextUtils.isEmpty(categoryId) ? String.valueOf(0) : categoryId;
            intent.putExtra("com.vivo.space.ikey.FID", FID);
        } else if (TOPICDETAIL_LABEL.equals(action)) {
            String categoryId2 = uri.getQueryParameter("id");
            String FID2 = TextUtils.isEmpty(categoryId2) ? String.valueOf(0) : categoryId2;
            // topicDetail carries its id under "tid", not FID, and tags the push page source.
            intent.putExtra("tid", FID2);
            intent.putExtra("pageSource", DetailPageSource.PAGE_SOURCE_PUSH.getValue());
        } else {
            // These actions return from within this branch with one flag value. link, category and
            // topicDetail fall through to the final return with a different value.
            if (USERINFO_LABEL.equals(action)) {
                intent.setAction("com.vivo.space.ui.VivoSpaceTabActivity");
                intent.putExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", 4);
                intent.setFlags(268468224);
            } else if (PRODUCT_REG.equals(action)) {
                // The redirect applies only while PushSwitchChecker reports disabled; otherwise
                // the Intent keeps the productRegister action unchanged.
                if (!PushSwitchChecker.isEnabled()) {
                    intent.setAction("com.vivo.space.ui.JumpAgentActivity");
                    intent.putExtra("com.vivo.space.ikey.PUSH_ACTION", action);
                }
            } else if (SPECIAL_LABEL.equals(action)) {
                String categoryId3 = uri.getQueryParameter("id");
                String FID3 = TextUtils.isEmpty(categoryId3) ? String.valueOf(0) : categoryId3;
                Bundle bundleData = new Bundle();
                // specialDetail passes its id under SPECIAL_SID, again defaulting to "0".
                bundleData.putString("com.vivo.space.ikey.SPECIAL_SID", FID3);
                intent.putExtras(bundleData);
            } else if (MSG.equals(action)) {
                intent.putExtra("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", true);
            }
            intent.setFlags(874512384);
            return intent;
        }
        intent.setFlags(335544320);
        return intent;
    }
}
