/*
 * Opens a forum board screen, either from an ID or from an ID taken out of a link.
 * openForumFromUrl first looks for a fid parameter in links that contain mod=forumdisplay. If none
 * is found, it falls back to a path pattern that ends in forum- followed by digits and a dash. A
 * board opens only when the extracted ID is numeric. openBoard packs the extras, starts the board
 * activity for a result and records the launch time in preferences.
 */
package com.vivo.space.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import numeric.NumericUtils;

public final class ForumBoardLauncher {

    /**
     * 打开ID为140的版块
     */
    public static void openDefaultZone(Context context) {
        openBoard(context, null, "140", null, false);
    }

    /**
     * 打开版块
     *
     * @param boardName   版块名称
     * @param forumId     版块ID
     * @param boardSource 从哪个部件或页面打开的
     * @param isFromLogo  是否是点击圈子logo进来的
     */
    public static void openBoard(Context context, String boardName, String forumId, String boardSource, boolean isFromLogo) {
        // The context must be an Activity, because it is cast for startActivityForResult; any
        // other context throws ClassCastException.
        Intent intent = new Intent(context, NewZoneDetailActivity.class);
        intent.putExtra("com.vivo.space.ikey.BOARD_NAME", boardName);
        intent.putExtra("forumId", forumId);
        // The icon URL extra is always sent as null.
        intent.putExtra("com.vivo.space.ikey.BOARD_ICON_URL", (String) null);
        intent.putExtra("com.vivo.space.ikey.BOARD_SOURCE", boardSource);
        intent.putExtra("com.vivo.space.ikey.IS_FROM_LOGO", isFromLogo);

        ((Activity) context).startActivityForResult(intent, 5);
        // Written after the activity is started, on every openBoard call, including
        // openDefaultZone.
        SettingPreferences.getInstance().putLong("com.vivo.space.spkey.BOARD_REFRESH_TIME", System.currentTimeMillis());
    }


    /**
     * 跳转到版块
     *
     * @param targetUrl  跳转的url
     * @param isFromLogo 是否是点击圈子logo进来的
     */
    public static void openForumFromUrl(Context context, String targetUrl, boolean isFromLogo) {
        String fid = null;
        // The checks on the two literal strings always pass, so the result depends only on the URL
        // being non-empty and containing mod=forumdisplay.
        boolean isSpaceLink = !TextUtils.isEmpty(targetUrl)
                && !TextUtils.isEmpty("mod=forumdisplay")
                && !TextUtils.isEmpty("fid=\\d{1,50}")
                && targetUrl.contains("mod=forumdisplay");
        if (isSpaceLink) {
            // Case-insensitive; takes the first fid= followed by 1 to 50 digits. For a URL with
            // &fid=52&page=2, the match is fid=52, and splitting on = gives 52.
            Pattern pattern = Pattern.compile("fid=\\d{1,50}", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(targetUrl);
            if (matcher.find()) {
                String str = matcher.group();
                try {
                    String[] ids = str.split("=");
                    fid = ids[1];
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("ForumCommonUtil", "ex", e);
                }
            }
        }

        // Fallback when no fid was found. For a match ending in forum-38-, splitting on - gives 38
        // at index 1. With no digits, as in forum--, the split leaves one element, so ids[1]
        // throws. The exception is logged and fid stays null.
        if (TextUtils.isEmpty(fid) && !TextUtils.isEmpty(targetUrl)) {
            Pattern pattern = Pattern.compile("forum.example.forum-(\\d*)?-", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(targetUrl);
            if (matcher.find()) {
                String str = matcher.group();
                try {
                    String[] ids = str.split("-");
                    fid = ids[1];
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("ForumCommonUtil", "ex", e);
                }
            }
        }

        // A null or empty fid opens nothing.
        if (!TextUtils.isEmpty(fid)) {
            // An ID that is not all digits is dropped without opening anything.
            boolean isForumId = NumericUtils.isNumeric(fid);
            if (isForumId) {
                openBoard(context, null, fid, null, isFromLogo);
            }
        }
    }
}
