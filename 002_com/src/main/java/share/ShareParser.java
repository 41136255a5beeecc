/*
 * Static helpers for share screens: two cached lookups (app version name and display metrics) and
 * two JSON parsers that turn share data into beans. Both parsers use the same regex. When a bean
 * has no mini-program path but does have a link, they take the path, image and title from the
 * link's query text. They then replace that part of the link with a fixed marker parameter.
 */
package share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.glide.GlideImageDownloader;
import player.log.PlayerSdkLog;
import share2.ShareInfoBean;
import share2.ShareShopJsBean;

public final class ShareParser {
    public static final int NO_FLAGS = 0;

    /**
     * An empty value means the name has not been looked up yet. TextUtils.isEmpty also treats null
     * as empty, so a null version name is looked up again on the next call.
     */
    private static String cachedVersionName = "";
    private static DisplayMetrics cachedMetrics = null;

    public static String getAppVersionName(Context context) {
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        } else
        {
            try {
                // 获取到的versionName可能为null
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), NO_FLAGS);
                cachedVersionName = pi.versionName;

                if (cachedVersionName == null) {
                    return "";
                }
            } catch (Throwable e) {
                e.printStackTrace();
                PlayerSdkLog.error("c", e.getMessage());
            }
        }

        return cachedVersionName;
    }




    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Filled once from the first caller's context and then shared. Later calls return the same
        // object whatever context they pass.
        if (cachedMetrics == null) {
            cachedMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(cachedMetrics);
        }

        return cachedMetrics;
    }

    public static ShareInfoBean parseMiniShare(String json) {
        ShareInfoBean resultBean = null;
        // Null or empty input returns null without calling Gson.
        if (json == null || json.length() == 0) return resultBean;
        try {
            resultBean = new Gson().fromJson(json, ShareInfoBean.class);
            if (resultBean.getMiniPath() == null || resultBean.getMiniPath().length() == 0) {
                // With neither a path nor a link there is nothing to extract, so the bean is
                // returned as parsed.
                if (resultBean.getSharedUrl() == null || resultBean.getSharedUrl().length() == 0) return resultBean;
                String content = resultBean.getSharedUrl();
                // 从分享链接中提取小程序路径、图片和标题
                Pattern p = Pattern.compile("miniPath=([^&]+)(&miniImg=([^&]+)|)(&miniTitle=([^&]+)|)");
                // Example: the link a?miniPath=p1&miniImg=i1&miniTitle=t1&k=1 gives p1, i1 and t1
                // as groups 1, 3 and 5. Image and title are optional through the empty
                // alternatives, but they only match in that order, right after the path. If one is
                // missing or out of order, its group is null.
                Matcher m = p.matcher(content);
                if (m.find()) {
                    resultBean.setMiniPath(m.group(1));
                    // Values already in the bean win; the link supplies the image and title only
                    // when those are null or empty.
                    resultBean.setImageUrl(resultBean.getImageUrl() != null && resultBean.getImageUrl().length() != 0
                            ? resultBean.getImageUrl() : m.group(3));
                    resultBean.setTitle(resultBean.getTitle() != null && resultBean.getTitle().length() != 0
                            ? resultBean.getTitle() : m.group(5));
                    // Only the matched span is replaced, so the example link becomes a? followed
                    // by the marker and then &k=1.
                    content = m.replaceFirst("replaceMiniVivoSpace=true");
                    resultBean.setSharedUrl(content);
                }
            }
        } catch (Exception e) {
            // Any parse or access failure is logged and gives a null result. parseShareData, by
            // contrast, lets exceptions reach its caller.
            LogUtils.errorWithThrowable("ShareViewModel", "parse mini share failed", e);
            return null;
        }
        return resultBean;
    }

    public static ShareShopJsBean parseShareData(String json) {
        if(json == null || json.length() == 0) {
            LogUtils.error("ShareViewModel", "ShareJsonParser data is null");
            return null;
        } else {
            Gson gson = new Gson();
            ShareShopJsBean shareShopJsBean = gson.fromJson(json, ShareShopJsBean.class);
            if(shareShopJsBean.getDialogAdvIcon() != null && shareShopJsBean.getDialogAdvIcon().length() != 0) {
                // An advert icon is passed to the image downloader with the application instance
                // as soon as it is present, before the rest of the bean is checked.
                GlideImageDownloader.downloadImage2(BaseApplication.getInstance(), shareShopJsBean.getDialogAdvIcon());
            }

            // Without a wxFriend section the bean is returned unchanged.
            if(shareShopJsBean.getWxFriend() == null) {
                return shareShopJsBean;
            } else {
                if(shareShopJsBean.getWxFriend().getMiniPath() == null || shareShopJsBean.getWxFriend().getMiniPath().length() == 0) {
                    if(shareShopJsBean.getWxFriend().getWeiLink() == null || shareShopJsBean.getWxFriend().getWeiLink().length() == 0) {
                        return shareShopJsBean;
                    }

                    // The same pattern as in parseMiniShare, read from the link: the path always
                    // goes to miniPath, the image to miniImg and the title to miniTitle, each of
                    // those two only when that field is empty.
                    Pattern p = Pattern.compile("miniPath=([^&]+)(&miniImg=([^&]+)|)(&miniTitle=([^&]+)|)");
                    Matcher m = p.matcher(shareShopJsBean.getWxFriend().getWeiLink());

                    String content;
                    if(m.find()) {
                        shareShopJsBean.getWxFriend().setMiniPath(m.group(1));
                        if(shareShopJsBean.getWxFriend().getMiniImg() == null || shareShopJsBean.getWxFriend().getMiniImg().length() == 0) {
                            shareShopJsBean.getWxFriend().setMiniImg(m.group(3));
                        }

                        if(shareShopJsBean.getWxFriend().getMiniTitle() == null || shareShopJsBean.getWxFriend().getMiniTitle().length() == 0) {
                            shareShopJsBean.getWxFriend().setMiniTitle(m.group(5));
                        }

                        // weiLink is overwritten with the rewritten link, so the returned bean
                        // carries the marker in place of the path, image and title parameters.
                        content = m.replaceFirst("replaceMiniVivoSpace=true");
                        shareShopJsBean.getWxFriend().setWeiLink(content);
                    }
                }

                return shareShopJsBean;
            }
        }
    }



}
