/*
 * Turns a push message's banner URI into an explicit Intent for the app's own package, using the
 * URI host as the jump target. Shared push metadata is copied into extras first: message id,
 * parsed skipType, read and self-push flags, jump content and message class. The host then selects
 * the action and any target-specific extras. Hosts in tabIdByHost, and userInfo, open the tab
 * activity in a fresh task. Other hosts keep the host as the action and get one of two flag sets.
 * The method returns null when the URI has no host.
 */
package com.vivo.space.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;
import config.ApiConfig;
import app.url.UrlUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PushJump {
    /**
     * Maps a host to a tab index for the tab activity. userInfo is handled separately but uses
     * index 4, the same as service. The double-brace initialiser creates an anonymous HashMap
     * subclass, which is why it declares its own serialVersionUID.
     */
    static Map<String, Integer> tabIdByHost = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 1L;

        {
            put("recommend", 0);
            put("forum", 2);
            put("shop", 1);
            put("service", 4);
        }
    };

    public static Intent buildPushIntent(Context context, String bannerUrl, long sendtime, boolean isClick, boolean isSelfPush, String jumpUrl, int messageType) {
        Uri uri = Uri.parse(bannerUrl);
        if (uri == null) {
            return null;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        Intent intent = new Intent();
        // Restricts resolution to the app's own components, so the custom action strings below
        // cannot be picked up by another package.
        intent.setPackage("com.vivo.space");
        int skipType = 0;
        String skipTypeString = uri.getQueryParameter("skipType");
        if (!TextUtils.isEmpty(skipTypeString)) {
            try {
                // A non-numeric value such as skipType=abc is logged and leaves skipType at 0.
                skipType = Integer.parseInt(skipTypeString);
            } catch (NumberFormatException e) {
                LogUtils.errorWithThrowable("PushJump", "ex", e);
            }
        }
        LogUtils.debug("PushJump", "action = " + host + " skipType = " + skipType + " notifyId =" + sendtime);
        // sendtime is used as the message id and is stored as a string.
        intent.putExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID", String.valueOf(sendtime));
        intent.putExtra("com.vivo.space.ikey.PUSH_SKIP_TYPE", skipType);
        intent.putExtra("com.vivo.space.ikey.PUSH_MESSAGE_IS_READ", isClick);
        intent.putExtra("com.vivo.space.ikey.FROM_NOTICE", isSelfPush);
        intent.putExtra("com.vivo.space.ikey.MESSAGE_PUSH_CONTENT", jumpUrl);
        intent.putExtra("com.vivo.space.ikey.MESSAGE_CLASS_TYPE", messageType);
        intent.putExtra("com.vivo.space.ikey.MESSAGE_SKIP_TYPE", -1);
        if (tabIdByHost.containsKey(host)) {
            intent.setAction("com.vivo.space.ui.VivoSpaceTabActivity");
            intent.putExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", tabIdByHost.get(host).intValue());
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            return intent;
        }
        intent.setAction(host);
        boolean clearTop = false;
        if ("link".equals(host)) {
            Matcher matcher = Pattern.compile("url=(.+)").matcher(bannerUrl);
            String webUrl = ApiConfig.DEFAULT_WEB_URL;
            if (matcher.find()) {
                String url = matcher.group(1);
                if (!TextUtils.isEmpty(url)) {
                    // Device ids are appended before the push id. Both are added only to a
                    // captured url, never to the default web URL.
                    webUrl = UrlUtils.appendDeviceIds(context, url);
                    webUrl = UrlUtils.appendPushId(sendtime, webUrl);
                }
            }
            intent.putExtra("com.vivo.space.ikey.WEB_URL", webUrl);
            clearTop = true;
        } else if ("category".equals(host)) {
            String id = uri.getQueryParameter("id");
            // A missing or empty id is sent as "0" instead of being left out.
            intent.putExtra("com.vivo.space.ikey.FID", TextUtils.isEmpty(id) ? String.valueOf(0) : id);
            clearTop = true;
        } else if ("topicDetail".equals(host)) {
            String tid = uri.getQueryParameter("id");
            intent.putExtra("tid", TextUtils.isEmpty(tid) ? String.valueOf(0) : tid);
            clearTop = true;
        } else if ("userInfo".equals(host)) {
            intent.setAction("com.vivo.space.ui.VivoSpaceTabActivity");
            intent.putExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", 4);
            // Uses the same new-task and clear-task pair as the tab hosts and returns before the
            // flag choice at the end.
            intent.setFlags(268468224);
            return intent;
        } else if ("productRegister".equals(host)) {
            // When the push switch check (a logged-in user) passes, the action stays
            // "productRegister".
            if (!com.vivo.push.PushSwitchChecker.isEnabled()) {
                // In that case the intent is rerouted to an agent activity, and the original host
                // travels in PUSH_ACTION.
                intent.setAction("com.vivo.space.ui.JumpAgentActivity");
                intent.putExtra("com.vivo.space.ikey.PUSH_ACTION", host);
            }
        } else if ("specialDetail".equals(host)) {
            String sid = uri.getQueryParameter("id");
            String id = TextUtils.isEmpty(sid) ? String.valueOf(0) : sid;
            // The id is added through a Bundle, and putExtras merges its keys into the intent's
            // extras. A missing id again falls back to "0".
            Bundle bundle = new Bundle();
            bundle.putString("com.vivo.space.ikey.SPECIAL_SID", id);
            intent.putExtras(bundle);
        } else if ("msg".equals(host)) {
            intent.putExtra("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", true);
        }
        // Only link, category and topicDetail take this branch. Every other host except userInfo
        // gets the four-flag set below.
        if (clearTop) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            intent.setFlags(335544320);
            return intent;
        }
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        intent.setFlags(874512384);
        return intent;
    }
}
