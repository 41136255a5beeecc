/*
 * Holds the registry that UrlInterceptHelper reads: a fragment-to-action map and an ordered list
 * of fragments to search a link for. A static block fills both once at class load. When
 * preferences hold URLs for the comment pages, those replace the two built-in comment fragments.
 * matchListedUrl returns the first listed fragment contained in a link, and subclasses read
 * actionMap to turn it into an action.
 */
package app.url2;

import android.text.TextUtils;

import com.vivo.space.lib.sp.CachePreferences;

import java.util.ArrayList;
import java.util.HashMap;

public class UrlRules {
    /**
     * Protected so UrlInterceptHelper can look up the action for a matched fragment. Several
     * fragments share an action, such as the three login links on 1.
     */
    protected static HashMap<String, Integer> actionMap = new HashMap<>();

    /**
     * Match order matters: a link containing several fragments resolves to the earliest one in
     * this list.
     */
    private static ArrayList<String> interceptUrls = new ArrayList<>();

    static {
        actionMap.put("bbs.vivo.com.cn/member.php?mod=logging&action=login", 1);
        actionMap.put("shop.vivo.com.cn/wap/vivo-space-login-redirect", 1);
        actionMap.put("passport.vivo.com.cn/v3/web/login/authorize?client_id=30", 1);

        actionMap.put("https://kefu.vivo.com.cn/robot-vivo/h5.html", 3);
        actionMap.put("kefu.vivo.com.cn/robot-vivo/pcChat.html", 3);
        actionMap.put("https://www.vivo.com.cn/kefu", 3);

        actionMap.put("share.mp.qq.com/cgi/share.php", 4);
        actionMap.put("kefu.vivo.com.cn/robot-vivo/mobileChat.html", 4);
        actionMap.put("h5-appcont.vivo.com.cn/#/content", 5);
        actionMap.put("wap/my/comment/unRemark-prod", 6);
        actionMap.put("wap/my/comment/append", 7);
        actionMap.put("bbs.vivo.com.cn/newbbs/thread/", 9);

        actionMap.put("space://vivo.com/deeplinkbridge?pageName=pageLivePlayBack", 16);
        actionMap.put("space://vivo.com/deeplinkbridge?pageName=pageLivePlayIng", 17);

        actionMap.put("bbs.vivo.com.cn/wap/secondaryPage", 18);
        actionMap.put("https://shoplive.vivo.com.cn/?roomId", 19);

        interceptUrls.add("bbs.vivo.com.cn/member.php?mod=logging&action=login");
        interceptUrls.add("shop.vivo.com.cn/wap/vivo-space-login-redirect");
        interceptUrls.add("passport.vivo.com.cn/v3/web/login/authorize?client_id=30");

        interceptUrls.add("https://kefu.vivo.com.cn/robot-vivo/h5.html");
        interceptUrls.add("kefu.vivo.com.cn/robot-vivo/pcChat.html");
        interceptUrls.add("share.mp.qq.com/cgi/share.php");

        interceptUrls.add("kefu.vivo.com.cn/robot-vivo/mobileChat.html");
        interceptUrls.add("h5-appcont.vivo.com.cn/#/content");
        interceptUrls.add("wap/my/comment/unRemark-prod");

        interceptUrls.add("wap/my/comment/append");
        interceptUrls.add("bbs.vivo.com.cn/newbbs/thread/");
        interceptUrls.add("space://vivo.com/deeplinkbridge?pageName=pageLivePlayBack");

        interceptUrls.add("space://vivo.com/deeplinkbridge?pageName=pageLivePlayIng");
        interceptUrls.add("bbs.vivo.com.cn/wap/secondaryPage");
        interceptUrls.add("https://shoplive.vivo.com.cn/?roomId");

        // Read once, when the class initializes, so later changes to these preferences are not
        // seen by this class.
        String commentH5Url = CachePreferences.getInstance().getString("com.vivo.space.spkey.COMMENT_H5_URL", null);
        String commentAppendH5Url = CachePreferences.getInstance().getString("com.vivo.space.spkey.COMMENT_APPEND_H5_URL", null);
        // A stored comment URL replaces the built-in fragment in both tables. It keeps action 6 (7
        // in the next block) but moves the entry to the end of the list.
        if (!TextUtils.isEmpty(commentH5Url)) {
            interceptUrls.remove("wap/my/comment/unRemark-prod");
            actionMap.remove("wap/my/comment/unRemark-prod");
            interceptUrls.add(commentH5Url);
            actionMap.put(commentH5Url, 6);
        }

        if (!TextUtils.isEmpty(commentAppendH5Url)) {
            interceptUrls.remove("wap/my/comment/append");
            actionMap.remove("wap/my/comment/append");
            interceptUrls.add(commentAppendH5Url);
            actionMap.put(commentAppendH5Url, 7);
        }

        // Added last, so it is tried only after every other fragment, including any comment URLs
        // from preferences.
        interceptUrls.add("https://www.vivo.com.cn/kefu");
    }

    /**
     * 查找链接中包含的第一个已登记链接
     * @param url 链接
     * @return 匹配到的已登记链接，没有则返回null
     */
    protected static String matchListedUrl(String url) {
        // Null or empty input returns null. Otherwise matching is a plain substring test with no
        // host or path parsing. Example: a link containing newbbs/thread/123 returns the
        // newbbs/thread/ fragment.
        String targetUrl = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (String u : interceptUrls) {
            if (url.contains(u)) {
                targetUrl = u;
                break;
            }
        }
        return targetUrl;
    }
}
