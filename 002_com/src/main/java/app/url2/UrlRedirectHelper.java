/*
 * Redirects a link loaded in a web view to a native page when it contains one of this class's own
 * registered fragments, using a map and list kept apart from UrlRules. redirect scans redirectUrls
 * in order for the first contained fragment and turns it into an action. That action opens the
 * customer-service screen, a forum post, a forum secondary page or a live room, or hands the link
 * to the /app/parse_url router service. The boolean result says whether the link was taken over.
 */
package app.url2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.lib.arouter.ParseUrlArouterService;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.utils.LiveModuleHelper;
import com.vivo.space.utils.SpaceCommonUtil;

import route.RouterHelper;
import app.lifecycle.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 把webview中的链接重定向到对应页面的模块
 */
public final class UrlRedirectHelper {
    /**
     * Fragment-to-action table. Every fragment in redirectUrls has an entry here, which the
     * unboxing lookup in redirect relies on.
     */
    private static HashMap<String, Integer> actionMap = new HashMap<>();

    /**
     * Scan order for matching: the first fragment contained in the link wins.
     */
    private static ArrayList<String> redirectUrls = new ArrayList<>();

    static {
        actionMap.put("www.vivo.com.cn/service/questions", 1);
        actionMap.put("kefu.vivo.com.cn/robot-vivo/pcChat.html", 2);

        // Action 3 has no case in redirect, so links with this fragment go to the default parse
        // service.
        actionMap.put("h5-appcont.vivo.com.cn/#/content", 3);
        actionMap.put("bbs.vivo.com.cn/newbbs/thread/", 9);
        actionMap.put("bbs.vivo.com.cn/wap/secondaryPage", 18);
        actionMap.put("https://shoplive.vivo.com.cn/?roomId", 19);

        redirectUrls.add("www.vivo.com.cn/service/questions");
        redirectUrls.add("kefu.vivo.com.cn/robot-vivo/pcChat.html");

        redirectUrls.add("h5-appcont.vivo.com.cn/#/content");
        redirectUrls.add("bbs.vivo.com.cn/newbbs/thread/");
        redirectUrls.add("bbs.vivo.com.cn/wap/secondaryPage");
        redirectUrls.add("https://shoplive.vivo.com.cn/?roomId");
    }

    /**
     * @param url     webview中的链接
     * 跳转到相关界面
     */
    public static boolean redirect(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.error("UrlRedirectHelper", "url is empty");
            return false;
        }
        String targetUrl = null;
        if (!TextUtils.isEmpty(url)) {
            for (String u : redirectUrls) {
                if (url.contains(u)) {
                    targetUrl = u;
                    break;
                }
            }
        }
        // forbidNative=true blocks redirection even when a fragment has already matched.
        if (url.contains("forbidNative=true")) {
            LogUtils.debug("UrlRedirectHelper", "url forbid Redirect");
            return false;
        }
        // action stays 0 when nothing matched, which also reaches the default branch.
        int action = 0;
        if (!TextUtils.isEmpty(targetUrl)) {
            action = actionMap.get(targetUrl);
        }
        boolean intercepted = false;
        switch (action) {
            case 1:
                // If no service is found under /app/parse_url, intercepted stays false.
                ParseUrlArouterService parseUrlService = ((ParseUrlArouterService) RouterHelper.getService("/app/parse_url"));
                if (parseUrlService != null) {
                    intercepted = parseUrlService.parseUrl(context, url);
                }
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("source", "0");
                RouterHelper.getInstance().getClass();
                // Opens the customer-service activity with source 0. A non-Activity context needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity.
                Postcard sendService = RouterHelper.build("/service/custom_service_activity");
                sendService.withInt("intentFrom", 101);
                sendService.withBoolean("intentFlag", true);
                sendService.withBundle("intentBundle", bundle);
                if (!(context instanceof Activity)) {
                    sendService.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                sendService.navigation(context);
                intercepted = true;
                break;
            case 9:
                intercepted = SpaceCommonUtil.openPostIfNative(context, url);
                break;
            case 18:

                // An empty link or one without an id breaks out with intercepted still false.
                if (TextUtils.isEmpty(url)) {
                    break;
                }

                Uri uri = Uri.parse(url);
                String id = uri.getQueryParameter("id");
                if (TextUtils.isEmpty(id)) {
                    break;
                }
                RouterHelper.getInstance().getClass();
                Postcard router = RouterHelper.build("/forum/secondary/detail");
                router.withString("id", id);
                router.navigation(context);
                intercepted = true;

                break;
            case 19:
                if (TextUtils.isEmpty(url)) {
                    break;
                }
                Uri liveRoomUri = Uri.parse(url);
                String roomId = liveRoomUri.getQueryParameter("roomId");
                if (TextUtils.isEmpty(roomId)) {
                    break;
                }
                String timesId = liveRoomUri.getQueryParameter("liveTimesId");
                if (timesId == null) {
                    timesId = "";
                }
                // The live room always launches from the top activity here, with the fifth
                // argument false.
                LiveModuleHelper.routeToLiveByRequest(ActivityStack.getInstance().getTopActivity(), roomId, "", 0, false, true, timesId, false, false,
                        false, "", false);
                intercepted = true;
                break;
            default:
                ParseUrlArouterService service = ((ParseUrlArouterService) RouterHelper.getService("/app/parse_url"));
                if (service != null) {
                    intercepted = service.parseUrl(context, url);
                }
                break;

        }
        LogUtils.debug("UrlRedirectHelper", "intercept=" + intercepted + ", url=" + url);
        return intercepted;
    }
}
