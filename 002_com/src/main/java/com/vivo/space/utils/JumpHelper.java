package com.vivo.space.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.forum.utils.ForumBoardLauncher;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.jsonparser.data.VideoData;

import route.RouterHelper;

/**
 * Opens the pages the older screens link to: a user's personal page, a board, a post, a web page
 * or a tab of the main screen. Each goes through the launcher the current screens use.
 */
public final class JumpHelper {

    private JumpHelper() {
    }

    // Users

    public static void openUserPage(Context context, String openId) {
        ForumRouterHelper.openPersonalPage(context, openId);
    }

    public static void openUser(Context context, String openId) {
        openUserPage(context, openId);
    }

    public static void openUserCenter(Context context, String openId) {
        openUserPage(context, openId);
    }

    public static void openUserCenter(Context context, String openId, String userNameId) {
        openUserPage(context, openId);
    }

    public static void jumpToUserSpace(Context context, String openId) {
        openUserPage(context, openId);
    }

    public static void openUserSpace(Context context, boolean fromList, String userName, String openId,
            boolean fromPush) {
        openUserPage(context, openId);
    }

    // Boards and posts

    public static void openForum(Context context, String boardName, String forumId, String typeId,
            String boardSource) {
        ForumBoardLauncher.openBoard(context, boardName, forumId, boardSource, false);
    }

    public static void openPost(Context context, String tid, String pageId, boolean fromPush) {
        ForumRouterHelper.openPostDetailDefault(tid);
    }

    public static void openTopic(Context context, String tid, String pageId, boolean fromPush) {
        openPost(context, tid, pageId, fromPush);
    }

    public static void openThread(Context context, String forumId, String pageId, String tid) {
        openPost(context, tid, pageId, false);
    }

    // Web pages and links

    /**
     * Opens the link natively where the app has a page for it, else as a web page; fromPush marks
     * a start from outside the app.
     */
    public static void openUrl(Context context, String url, boolean fromPush, boolean unused) {
        CommonStartHelper.startWebPageIfUrl(context, url, fromPush);
    }

    public static void openWebPage(Context context, String url, boolean fromPush, boolean unused) {
        openUrl(context, url, fromPush, unused);
    }

    public static void openLink(Context context, String url, boolean fromPush, boolean unused) {
        openUrl(context, url, fromPush, unused);
    }

    public static void jumpByUrl(Context context, String url, int type) {
        JumpUtils.jump(context, url, null);
    }

    public static void jump(Context context, String url, WebIntentData data) {
        JumpUtils.jump(context, url, data);
    }

    public static void jump(Context context, String url, int type) {
        jumpByUrl(context, url, type);
    }

    public static void jump(Context context, String url, boolean fromPush, boolean unused) {
        openUrl(context, url, fromPush, unused);
    }

    public static void jumpToFullScreenVideo(Context context, String url, VideoData videoData) {
        SpaceCommonUtil.openVideoFullScreen(context, url, videoData);
    }

    // Main screen

    public static void jumpToMainTab(Context context, int tab, boolean backToRecommend) {
        CommonStartHelper.startHomePage2(context, tab, backToRecommend, false);
    }

    public static void startMainActivity(Context context, int tab, boolean backToRecommend) {
        jumpToMainTab(context, tab, backToRecommend);
    }

    public static void startMainPage(Context context) {
        jumpToMainTab(context, 0, false);
    }

    /** The main screen at the tab a push's skip type names (the skip type is the tab). */
    public static void startBySkipType(Context context, int skipType, boolean backToRecommend) {
        jumpToMainTab(context, skipType, backToRecommend);
    }

    /** The settings screen. */
    public static void openSettings(Context context) {
        RouterHelper.getInstance().build("/service/settings_activity").navigation(context);
    }

    /** The editor of a new forum post. */
    public static void openPostEditor(Context context) {
        RouterHelper.getInstance().build("/forum/shareMoment").navigation(context);
    }

    /**
     * The message list a notice leads back to, opened at its manage view; a context that is no
     * Activity starts it in a new task.
     */
    public static void startMessageList(Context context) {
        Postcard postcard = RouterHelper.getInstance().build("/app/message_session_list_activity")
                .withBoolean("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", true);
        if (!(context instanceof Activity)) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(context);
    }
}
