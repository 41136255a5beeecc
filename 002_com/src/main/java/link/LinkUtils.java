package link;

import android.content.Context;

import com.vivo.space.lib.base.BaseApplication;

import app.url.UrlUtils;

/**
 * Prepares a web link before it is opened: a link to one of the app's own hosts gets the device
 * ids its pages need; other links stay as they are.
 */
public final class LinkUtils {

    private LinkUtils() {
    }

    public static String resolveLink(Context context, String link) {
        return UrlUtils.appendDeviceIds(context, link);
    }

    public static String convertLink(Context context, String link) {
        return UrlUtils.appendDeviceIds(context, link);
    }

    public static String buildJumpUrl(Context context, String link) {
        return UrlUtils.appendDeviceIds(context, link);
    }

    public static String appendLinkParams(Context context, String link) {
        return UrlUtils.appendDeviceIds(context, link);
    }

    public static String processLink(Context context, String link) {
        return UrlUtils.appendDeviceIds(context, link);
    }

    public static String processLinkUrl(Context context, String link) {
        return UrlUtils.appendDeviceIds(context, link);
    }

    public static String wrapLink(String link) {
        return UrlUtils.appendDeviceIds(BaseApplication.getInstance(), link);
    }
}
