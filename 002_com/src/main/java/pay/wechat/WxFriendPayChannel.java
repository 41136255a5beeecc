/*
 * Friend-pay channel: instead of paying directly, it sends the order's share link as a web-page
 * message to a WeChat chat. payShare checks the order info and whether WeChat is installed. It
 * then fires a delay-time request whose reply is only logged, and preloads the share image without
 * disk caching. ShareImageCallback then calls shareToWeiXin, which builds the message, trims text
 * and thumbnail to size limits, sends it, drops the pending order and, on failure, posts
 * OpenFailRunnable to the main thread.
 */
package pay.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.col._2sl.y4_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.payment.R;
import com.vivo.payment.cashier.CashierService;
import com.vivo.payment.network.PayRetrofitManager;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SelectedIndexHolder;

import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.logging.PayCallback;
import app.logging.PayManager;
import app.pay.channel.BasePayChannel;
import app.threading.MainThreadHelper;
import logging.ConcatLog;
import payment.bean.SubmitPayResponse;
import request.SubmitRequest;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public final class WxFriendPayChannel extends BasePayChannel {
    /**
     * Static, and only written inside shareToWeiXin, which clears the reference once the JPEG
     * bytes are taken.
     */
    private static Bitmap shareThumbnail;
    private Context context;


    public WxFriendPayChannel(PaymentBaseActivity payActivity) {
        super(payActivity);
        this.activity = payActivity;
        this.context = payActivity.getApplicationContext();
        this.channelId = "SHARE_PAY";
    }

    /**
     * Static accessor so that callbacks in the same package can reach the private context.
     */
    static Context getAppContext(WxFriendPayChannel channel) {
        return channel.context;
    }

    static boolean shareToWeiXin(final WxFriendPayChannel channel, final Context context, String title, String description, String url, Bitmap thumbnail) {
        // Locks on the channel, so shares through one channel run one after another.
        synchronized (channel){
            LogUtils.debug("WxFriendPayChannel", "shareToWeiXin() title=" + title + ",description=" + description + ",url=" + url + ",thumbnail=" + thumbnail);
            SelectedIndexHolder.setSelectedIndex(4);
            final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, y4_2.n());
            iwxapi.registerApp(y4_2.n());
            WXWebpageObject webpageObj = new WXWebpageObject();
            webpageObj.webpageUrl = url;
            WXMediaMessage wxMsg = new WXMediaMessage(webpageObj);
            if (!TextUtils.isEmpty(title) && title.length() > 128) {//长度控制在128个字符
                title = title.substring(0, 128);
            }
            wxMsg.title = title;
            if (!TextUtils.isEmpty(description) && description.length() > 256) {//长度控制在256个字符
                description = description.substring(0, 256);
            }
            wxMsg.description = description;
            // A mutable ARGB copy is painted white and the original is drawn over it, so
            // transparent areas come out white in the JPEG, which has no alpha channel.
            if (thumbnail != null) {//处理透明异常
                Bitmap returnBm = thumbnail.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(returnBm);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(thumbnail, 0, 0, null);
                shareThumbnail = returnBm;
            } else {
                // If this decode returns null, the block below is skipped and the message is sent
                // with no thumbData.
                shareThumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.space_payment_share_icon);
            }
            if (shareThumbnail != null) {
                // Scaled to a fixed 150x150, then compressed at quality 100, 95 and so on down to
                // 5, at most 20 passes, stopping at the first result under 32000 bytes.
                shareThumbnail = Bitmap.createScaledBitmap(shareThumbnail, 150, 150, true);
                byte[] res;
                int quality = 100;
                do {
                    Bitmap img = shareThumbnail;
                    ByteArrayOutputStream outS = new ByteArrayOutputStream();
                    img.compress(Bitmap.CompressFormat.JPEG, quality, outS);
                    res = outS.toByteArray();
                    try {
                        outS.close();
                    } catch (Exception io) {
                        LogUtils.errorWithThrowable("WxFriendPayChannel", "ex", io);
                    }
                    quality -= 5;
                } while (res.length >= 32000 && quality > 0);
                // If even quality 5 gives 32000 bytes or more, thumbData stays unset.
                if (res.length < 32000) {//将缩略图控制在32000字节以内
                    wxMsg.thumbData = res;
                }
                // Only the static reference is cleared; the bitmap is not recycled here.
                Bitmap bitmap = shareThumbnail;
                if (bitmap != null && !bitmap.isRecycled()) {
                    shareThumbnail = null;
                }

            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A fresh UUID for each request keeps the transaction ids distinct.
            req.transaction = UUID.randomUUID().toString();
            req.message = wxMsg;
            // WXSceneSession sends the message to a chat rather than to the timeline or
            // favourites.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            boolean openSuccess = iwxapi.sendReq(req);
            // The pending order is removed and the preference is written whether or not sendReq
            // succeeded.
            PayManager.getInstance().removePendingOrder(channel.merchantOrderNo);
            SettingPreferences.getInstance().putString("com.vivo.space.spkey.WX_FRIEND_PAY_ID", "WX_FRIEND_PAY");
            //如果分享打开失败，通知主线程提示用户
            if (!openSuccess) {
                // A toast has to be shown on the main thread, hence the post through the main
                // handler.
                MainThreadHelper.getInstance().getMainHandler().post(new OpenFailRunnable(channel,context));
            }
            return openSuccess;
        }

    }

    @Override
    public void payShare(String merchantOrderNo, SubmitPayResponse submitPayResponse, PayCallback orderInfo) {
        ConcatLog.log("wx friend pay invoke, merchantOrderNo = ", merchantOrderNo, "WxFriendPayChannel");
        Context context = this.context;
        // The failure is reported with -1 against the channel's stored merchantOrderNo, not the
        // argument passed in.
        if (orderInfo == null) {//容错处理
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo, this.channelId, -1, false);
            LogUtils.info("WxFriendPayChannel", "shopOrderInfo is error");
            return;
        }
        SelectedIndexHolder.setSelectedIndex(4);
        // Created with a null app id only to check that WeChat is installed; shareToWeiXin creates
        // and registers its own instance.
        IWXAPI  api = WXAPIFactory.createWXAPI(context, null);

        if (!api.isWXAppInstalled()) {//没安装微信调用支付通道失败处理
            LogUtils.debug("WxFriendPayChannel", "wx friend pay result err, not install.");
            // Reports -1002, the same not-installed code WxPayChannel uses, against the order
            // number from orderInfo.
            PayManager.getInstance().notifyPayResult(orderInfo.getOrderNo(), this.channelId, -1002, false);
        } else {
            SubmitRequest submitRequest = new SubmitRequest();
            submitRequest.setSubmitParam(orderInfo.getSubmitParam());
            CashierService cashierService = PayRetrofitManager.getShopRetrofit().create(CashierService.class);
            // Runs on the IO scheduler without being awaited; DelayTimeObserver only logs the
            // reply, so the share does not depend on it.
            cashierService.getWXFPayDelayTime(submitRequest).subscribeOn(Schedulers.io()).subscribe(new DelayTimeObserver());

            DownloadOption options = new DownloadOption();
            // DiskCacheStrategy.NONE keeps the downloaded image out of Glide's disk cache.
            options.setCacheLogic(DiskCacheStrategy.NONE);

            LogUtils.debug("WxFriendPayChannel", "requestWxPay() getShareImgUrl" + orderInfo.getShareImageUrl());

            NetImageLoader.preload(context, orderInfo.getShareImageUrl(), options, new ShareImageCallback(this, orderInfo), null);

            // Logged as success as soon as the preload starts; whether the share opened is known
            // only later, inside shareToWeiXin.
            ConcatLog.log("wx friend pay result succ, merchantOrderNo = ", merchantOrderNo, "WxFriendPayChannel");
        }
    }

}
