/*
 * Receives the outcome of preloading the share image and sends the WeChat share in every case
 * except a load that has only started. A loaded bitmap becomes the thumbnail. A cleared or failed
 * load shares with no bitmap, so shareToWeiXin falls back to the bundled icon. Title, description
 * and URL are read from the order info when the share is sent, and each result is logged.
 */
package pay.wechat;

import android.graphics.Bitmap;

import app.image.LoadCallback;
import app.logging.PayCallback;

import com.vivo.space.lib.utils.LogUtils;

final class ShareImageCallback implements LoadCallback {

    final WxFriendPayChannel channel;
    final PayCallback orderInfo;

    ShareImageCallback(WxFriendPayChannel channel, PayCallback orderInfo) {
        this.channel = channel;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onLoadCleared() {
        LogUtils.debug("WxFriendPayChannel", "onResourceCancel() ");
        boolean result = WxFriendPayChannel.shareToWeiXin(channel, WxFriendPayChannel.getAppContext(channel), orderInfo.getShareTitle(), orderInfo.getShareDescription(), orderInfo.getShareUrl(), null);
        LogUtils.debug("WxFriendPayChannel", "onResourceCancel() result=" + result);
    }

    @Override
    public void onLoadStarted() {
        LogUtils.debug("WxFriendPayChannel", "onResourceStart()");

    }

    @Override
    public void onBitmapLoaded(Bitmap resource) {
        LogUtils.debug("WxFriendPayChannel", "onResourceFinish() bitmap=" + resource);
        // shareToWeiXin draws on a copy of this bitmap, so the loader's own bitmap is not painted
        // over.
        boolean result = WxFriendPayChannel.shareToWeiXin(channel, WxFriendPayChannel.getAppContext(channel), orderInfo.getShareTitle(), orderInfo.getShareDescription(), orderInfo.getShareUrl(), resource);
        LogUtils.debug("WxFriendPayChannel", "onResourceFinish() result=" + result);

    }

    @Override
    public void onLoadFailed() {
        LogUtils.debug("WxFriendPayChannel", "onResourceFailed() ");
        boolean result = WxFriendPayChannel.shareToWeiXin(channel, WxFriendPayChannel.getAppContext(channel), orderInfo.getShareTitle(), orderInfo.getShareDescription(), orderInfo.getShareUrl(), null);
        LogUtils.debug("WxFriendPayChannel", "onResourceFailed() result=" + result);

    }


}
