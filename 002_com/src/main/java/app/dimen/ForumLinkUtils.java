/*
 * Builds and opens forum links. One method appends a pageSource query parameter to thread and
 * video detail links, and another strips runs of combining-type marks from text. One method limits
 * a feature to brand devices at API 26 or higher, and two start web pages for creating a group
 * chat and for a group chat's detail. The methods are independent static helpers; the group chat
 * openers pass a fixed URL to CommonStartHelper.startWebPage, and the detail opener first stores a
 * ForumJumpGroupChatBean through GroupChatDataProvider.
 */
package app.dimen;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.space.component.forumauth.ForumJumpGroupChatBean;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.utils.CommonStartHelper;

import bridge.BridgeCenter;
import groupchat.GroupChatDataProvider;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * 论坛工具类
 *
 */
public final class ForumLinkUtils {

    public static final int DEFAULT_FLAG = 0;

    /**
     * 帖子或视频详情链接追加页面来源参数
     *
     * @param type  页面来源标识
     * @param value link或scheme的值
     * @return 新增参数后的link或者scheme值
     */
    public static final String addPageSourceParam(int type, String value) {
        // A null value yields an empty string, while a non-null link that matches none of the
        // three patterns comes back unchanged.
        String res = value;
        if (value == null) {
            return "";
        } else {
            // The two deeplink checks are case-sensitive prefix matches, but the forum thread
            // check looks for the path anywhere in the string, so it matches with any scheme in
            // front.
            boolean isThreadDetailUrl = StringsKt.startsWith(value, "app://app.example/deeplinkbridge?pageName=threadDetail", false);
            boolean isVideoDetailUrl = StringsKt.startsWith(value, "app://app.example/deeplinkbridge?pageName=videoDetail", false);
            boolean isThreadDetailUrlStart = StringsKt.contains(value, "bbs.forum.example/newbbs/thread/", false);

            if (isThreadDetailUrl || isVideoDetailUrl || isThreadDetailUrlStart) {
                // Any occurrence of pageSource, even as part of another parameter, leaves the link
                // as is, so the parameter is never added twice.
                if (StringsKt.contains(value, "pageSource", false)) {
                    return value;
                }
                res = value + "&pageSource=" + type;
                // Example: a link ending in /newbbs/thread/123 with type 3 becomes
                // /thread/123&pageSource=3; since it has no '?', the first '&' turns into '?',
                // giving /thread/123?pageSource=3.
                if (!StringsKt.contains(res, "?", false)) {
                    res = StringsKt.replaceFirst(res, "&", "?", false);
                }
                return res;
            }

            return res;
        }
    }

    /**
     * Matches runs of two or more consecutive characters from the listed ranges; a single such
     * character is not matched.
     */
    private static final Regex COMBINING_MARKS_REGEX =
            new Regex("([\\u0300-\\u036F\\u1AB0-\\u1AFF\\u1DC0-\\u1DFF\\u20D0-\\u20FF"
                    + "\\uFE20-\\uFE2F\\u0483-\\u0486\\u05C7\\u0610-\\u061A\\u0656-\\u065F\\u0670"
                    + "\\u06D6-\\u06ED\\u0711\\u0730-\\u073F\\u0743-\\u074A\\u0F18-\\u0F19\\u0F35\\u0F37"
                    + "\\u0F72-\\u0F73\\u0F7A-\\u0F81\\u0F84\\u0e00-\\u0eff\\uFC5E-\\uFC62]{2,})");

    /**
     * 去掉连续出现两个及以上的组合附加符号等字符
     *
     * @param source 原始文本
     * @return 处理后的结果
     */
    public static final String stripCombiningMarks(String source) {
        // Example: a letter followed by three marks from these ranges becomes the bare letter,
        // while a letter with only one mark keeps it.
        return COMBINING_MARKS_REGEX.replace(source, "");
    }

    /**
     * 检验设备是否满足条件（品牌机型且系统版本不低于 Android 8.0）
     *
     * @return 是否支持
     */
    public static final boolean isSupportedDevice() {
        if (!AppInfoUtils.isBrandPhone()) {
            return false;
        }
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * 打开群聊创建
     *
     * @param context 上下文
     */
    public static final void openGroupChatCreate(Context context) {
        if (context != null) {
            BridgeCenter.getBridge();
            CommonStartHelper.startWebPage(context,
                    "https://bbs.forum.example/all/chat/create?commonImmersive=1");
        }
    }

    /**
     * 打开群聊详情
     *
     * @param context 上下文
     * @param groupId 群id
     */
    public static final void openGroupChatDetail(Context context, String groupId,
                                                 String groupName, String groupDesc,
                                                 String groupIcon) {
        // An empty or null groupId ends the call before anything is stored or opened.
        if ((TextUtils.isEmpty(groupId))) {
            return;
        }
        if (context != null) {
            // Null name, description and icon become empty strings, so the stored bean never holds
            // null.
            if (groupName == null) {
                groupName = "";
            }
            if (groupDesc == null) {
                groupDesc = "";
            }
            if (groupId == null) {
                groupId = "";
            }
            if (groupIcon == null) {
                groupIcon = "";
            }
            // The bean is stored before the page starts, and the groupId is appended to the detail
            // URL as is.
            GroupChatDataProvider
                    .saveJumpBean(new ForumJumpGroupChatBean
                            (groupId, groupName, groupDesc, groupIcon));
            BridgeCenter.getBridge();
            CommonStartHelper.startWebPage(context,
                    "https://bbs.forum.example/all/chat/detail/"
                            + "?commonImmersive=1&groupId=" + groupId);
        }
    }
}
