/*
 * Sends share content to QQ, QZone, Weibo and WeChat and launches WeChat mini programs. The public
 * entry points first decide whether an image has to be loaded from the network. If it does, an
 * image-load callback receives the bitmap and later calls back into the package-private helpers.
 * Otherwise a Bundle or SDK message is built and sent at once. Bitmaps are drawn onto an opaque
 * background, then JPEG-encoded at falling quality until they fit a byte limit. After dispatch,
 * the QQ, QZone, Weibo and WeChat share paths record the chosen channel in SettingPreferences
 * under one shared key.
 */
package com.vivo.space.component.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.share2.ShareCallbackProxy;
import callback2.SdkClient;
import callback2.ShareCallback;

import com.amap.api.col._2sl.y4_2;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.space.component.imageloader.ComponentGlideOption;
import com.vivo.space.component.share.component.util.ShareUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SelectedIndexHolder;
import com.vivo.space.lib.utils.WeChatMiniProgramHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import app.image.ForumImageLoader;
import ui.toast.ToastUtils;

public final class SdkShareUtils {
    /**
     * Scratch bitmap for the WeChat thumbnail. It is written and cleared only inside
     * shareToWeChat, which is synchronized, so concurrent calls cannot replace it during
     * compression.
     */
    private static Bitmap thumbnail;
    /**
     * shareToWeChat treats scene 1 as the friends channel and any other scene, this one included,
     * as the other channel.
     */
    public static final int SCENE_SESSION;
    /**
     * Drawable used as the WeChat thumbnail when a non-image share has no bitmap and no mini
     * program thumb.
     */
    private static final int shareIconResId;

    static {
        SCENE_SESSION = 0;
        shareIconResId = com.vivo.space.component.R.drawable.space_component_share_icon;
    }

    /**
     * Skips the network check done in shareToQqWithImage, so imageUrl goes into the Bundle exactly
     * as given.
     */
    static void shareToQq(Context context, String title, String summary, String targetUrl, String imageUrl, ShareCallback callback, int shareType) {
        sendQqShare(context, title, summary, targetUrl, imageUrl, callback, shareType);
    }

    /**
     * Called by ShareImageCallback2 once the image is saved. saveState is the name reported by the
     * save task, and sendQZoneShare uses it to decide whether imagePath is attached.
     */
    static void shareLocalToQZone(String saveState, String title, String summary, String targetUrl, String imagePath, Activity activity, ShareCallbackProxy callback) {
        sendQZoneShare(saveState, title, summary, targetUrl, imagePath, activity, callback);
    }

    @SuppressLint({"NewApi"})
    public static byte[] compressToJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        byte[] data = stream.toByteArray();

        try {
            stream.close();
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SDKShareUtils", "ex=", e);
        }

        return data;
    }

    /**
     * Returns a mutable ARGB_8888 copy filled with the color_e9e9e9 resource, with the source
     * drawn on top at the origin, so transparent pixels show that color. The source bitmap is left
     * untouched and null passes through as null.
     */
    public static Bitmap addColorBackground(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_e9e9e9));
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            return result;
        }
    }

    public static Bitmap addWhiteBackground(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            // -1 is 0xFFFFFFFF, opaque white; filling first keeps transparent areas from turning
            // dark once JPEG encoding drops alpha.
            canvas.drawColor(-1);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            return result;
        }
    }

    public static boolean isNetworkUrl(String url) {
        // Null counts as a network URL, so a null image takes the image-loader path. Any string
        // starting with http matches, https included.
        return url == null || url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Publishes a summary with at most one image to QZone using req_type 3. An empty imageUrl
     * leaves the list empty instead of adding an empty entry. Unlike the other share methods, it
     * records no share channel.
     */
    public static void shareSummary(String summary, String imageUrl, Activity activity, ShareCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("summary", summary);
        bundle.putInt("req_type", 3);
        ArrayList<String> imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrls.add(imageUrl);
        }

        bundle.putStringArrayList("imageUrl", imageUrls);
        SdkClient.setPermissionGranted(Build.MODEL);
        SdkClient client = SdkClient.createInstance2(BaseApplication.getInstance());
        // If createInstance2 returns null, nothing is sent and no error is raised.
        if (client != null) {
            client.publishToQzone2(activity, bundle, callback);
        }

    }

    /**
     * A network or null image is fetched by ForumImageLoader with the memory-only cache option,
     * and ShareImageCallback receives the result. A local path is sent at once.
     */
    public static void shareToQqWithImage(Context context, String title, String summary, String targetUrl, String imageUrl, ShareCallback callback, int shareType) {
        if (isNetworkUrl(imageUrl)) {
            LogUtils.debug("SDKShareUtils", "shareToQQNet()");
            ForumImageLoader.getInstance().displayImageWithSize(context, imageUrl, ComponentGlideOption.OPTION.COMPONENT_OPTIONS_ONLY_MEMORY_CACHE, new ShareImageCallback(context, title, summary, targetUrl, callback, shareType), 0, 0);
        } else {
            sendQqShare(context, title, summary, targetUrl, imageUrl, callback, shareType);
        }

    }

    /**
     * context must be an Activity, because it is cast when sending. Image share types send
     * req_type 5 with only the local image path; other types send req_type 1 with title, summary,
     * link and image. A missing image for an image share shows a toast and returns before any
     * channel is recorded. Otherwise the channel is saved even if the client could not be created.
     */
    private static void sendQqShare(Context context, String title, String summary, String targetUrl, String imageUrl, ShareCallback callback, int shareType) {
        Bundle bundle = new Bundle();
        if (ShareUtils.ShareActions.isImageShareType(shareType)) {
            if (TextUtils.isEmpty(imageUrl)) {
                ToastUtils.makeToastFromResource(context, com.vivo.space.component.R.string.space_component_share_image_fail, 0).show();
                return;
            }

            bundle.putInt("req_type", 5);
            bundle.putString("imageLocalUrl", imageUrl);
        } else {
            bundle.putInt("req_type", 1);
            bundle.putString("title", title);
            bundle.putString("summary", summary);
            bundle.putString("targetUrl", targetUrl);
            bundle.putString("imageUrl", imageUrl);
        }

        SdkClient.setPermissionGranted(Build.MODEL);
        SdkClient client = SdkClient.createInstance2(BaseApplication.getInstance());
        if (client != null) {
            client.shareToQQ2((Activity)context, bundle, callback);
        }

        SettingPreferences.getInstance().putString("com.vivo.space.spkey.SHARE_CHANNEL", "com.tencent.mobileqq.activity.JumpActivity");
    }

    /**
     * context must be an Activity. A network image goes through ShareImageCallback2, which saves
     * it to the cache before sharing. A local path is passed on with "savesuccess" so it can be
     * attached directly.
     */
    public static void shareToQZone(Context context, String title, String summary, String targetUrl, String imageUrl, ShareCallbackProxy callback) {
        if (isNetworkUrl(imageUrl)) {
            Activity activity = (Activity)context;
            LogUtils.debug("SDKShareUtils", "shareToQZoneNet()");
            ForumImageLoader.getInstance().displayImageWithSize(activity, imageUrl, ComponentGlideOption.OPTION.COMPONENT_OPTIONS_ONLY_MEMORY_CACHE, new ShareImageCallback2(activity, title, summary, targetUrl, callback), 0, 0);
        } else {
            sendQZoneShare("savesuccess", title, summary, targetUrl, imageUrl, (Activity)context, callback);
        }

    }

    /**
     * Always sends req_type 1 with title, summary and target URL, and an image list of zero or one
     * path. "qq_space" is recorded whether or not the client was created.
     */
    private static void sendQZoneShare(String saveState, String title, String summary, String targetUrl, String imagePath, Activity activity, ShareCallbackProxy callback) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("targetUrl", targetUrl);
        ArrayList<String> imageUrls = new ArrayList<>();
        // the image is only attached when it has been saved locally
        if (!TextUtils.isEmpty(imagePath) && saveState == "savesuccess") {
            imageUrls.add(imagePath);
        }

        bundle.putStringArrayList("imageUrl", imageUrls);
        SdkClient.setPermissionGranted(Build.MODEL);
        SdkClient client = SdkClient.createInstance2(BaseApplication.getInstance());
        if (client != null) {
            client.shareToQzone2(activity, bundle, callback);
        }

        SettingPreferences.getInstance().putString("com.vivo.space.spkey.SHARE_CHANNEL", "qq_space");
    }

    /**
     * context must be an Activity. With the Weibo app installed, an image share requires a bitmap
     * and sends it without compression, while other shares shrink the bitmap below 32000 bytes
     * when possible. Without the app, only the text is sent, placed in mediaObject rather than
     * textObject.
     */
    public static void shareToWeibo(Context context, String text, Bitmap bitmap, int shareType) {
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        IWBAPI client = WBAPIFactory.createWBAPI(context);
        client.registerApp(context, authInfo);
        if (client.isWBAppInstalled()) {
            // Returns null for a null bitmap, which the branches below rely on.
            bitmap = addWhiteBackground(bitmap);
            int quality;
            if (ShareUtils.ShareActions.isImageShareType(shareType)) {
                if (bitmap == null) {
                    ToastUtils.makeToastFromResource(context, com.vivo.space.component.R.string.space_component_share_image_fail, 0).show();
                    return;
                }
            } else if (bitmap != null) {
                quality = 100;

                // lower the JPEG quality until the image fits the size limit
                byte[] data;
                // Tries quality 100, 95 and so on down to 5, which is at most 20 encodes; after
                // the attempt at 5, quality becomes 0 and the loop ends. For example, 50000 bytes
                // at 100 and then 30000 at 95 stops after two tries.
                do {
                    data = compressToJpeg(bitmap, quality);
                    quality -= 5;
                } while(data.length >= 32000 && quality > 0);

                // If even quality 5 is too large, the flattened bitmap is sent at full size.
                if (data.length < 32000) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, new BitmapFactory.Options());
                }
            } else {
                bitmap = null;
            }

            WeiboMultiMessage message = new WeiboMultiMessage();
            if (!TextUtils.isEmpty(text)) {
                TextObject textObject = new TextObject();
                textObject.text = text;
                message.textObject = textObject;
            }

            if (bitmap != null) {
                ImageObject imageObject = new ImageObject();
                imageObject.setImageData(bitmap);
                message.imageObject = imageObject;
            }

            client.shareMessage((Activity)context, message, false);
        } else {
            WeiboMultiMessage message = new WeiboMultiMessage();
            if (!TextUtils.isEmpty(text)) {
                TextObject textObject = new TextObject();
                textObject.text = text;
                message.mediaObject = textObject;
            }

            client.shareMessage((Activity)context, message, false);
        }

        // Recorded after both branches, but not when an image share returns early for a missing
        // bitmap.
        SettingPreferences.getInstance().putString("com.vivo.space.spkey.SHARE_CHANNEL", "com.sina.weibo.composerinde.ComposerDispatchActivity");
    }

    /**
     * Returns whether the WeChat API accepted the request. The message type is picked in this
     * order: an image share, which needs a bitmap; a video, using webpageUrl as the video link; a
     * web page when path is empty; otherwise a mini program opened at path. Being synchronized
     * protects the static thumbnail field.
     */
    public static synchronized boolean shareToWeChat(Context context, String title, String description, String webpageUrl, Bitmap bitmap, int scene, boolean isVideo, int shareType, String path, Bitmap miniProgramThumb) {
        LogUtils.debug("SDKShareUtils", "shareToWeiXin:title " + title + " description " + description + " url " + webpageUrl);
        SelectedIndexHolder.setSelectedIndex(1);
        // non-zero for a web page share, whose thumbnail keeps the image's aspect ratio
        int webpageShare = 0;
        IWXAPI api = WXAPIFactory.createWXAPI(context, y4_2.n());
        api.registerApp(y4_2.n());
        WXImageObject imageObject = null;
        WXWebpageObject webpageObject = null;
        WXVideoObject videoObject = null;
        WXMiniProgramObject miniProgramObject = null;
        WXMediaMessage message;

        if (ShareUtils.ShareActions.isImageShareType(shareType)) {
            if (bitmap == null) {
                ToastUtils.makeToastFromResource(context, com.vivo.space.component.R.string.space_component_share_image_fail, 0).show();
                return false;
            }

            imageObject = new WXImageObject(bitmap);
            message = new WXMediaMessage(imageObject);
        } else if (isVideo) {
            videoObject = new WXVideoObject();
            videoObject.videoUrl = webpageUrl;
            message = new WXMediaMessage(videoObject);
        } else if (TextUtils.isEmpty(path)) {
            webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = webpageUrl;
            message = new WXMediaMessage(webpageObject);
            webpageShare = 1;
        } else {
            miniProgramObject = new WXMiniProgramObject();
            miniProgramObject.webpageUrl = webpageUrl;
            miniProgramObject.miniprogramType = 0;
            miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
            miniProgramObject.path = path;
            message = new WXMediaMessage(miniProgramObject);
        }

        String trimmed;
        // Example: a 200-character title becomes its first 128 characters, while a null or shorter
        // title is kept as is. The description is cut the same way at 256.
        if (!TextUtils.isEmpty(title) && title.length() > 128) {
            trimmed = title.substring(0, 128);
        } else {
            trimmed = title;
        }

        message.title = trimmed;
        if (!TextUtils.isEmpty(description) && description.length() > 256) {
            trimmed = description.substring(0, 256);
        } else {
            trimmed = description;
        }

        message.description = trimmed;
        // Image shares get no separate thumbnail; every other type tries to attach thumbData.
        if (!ShareUtils.ShareActions.isImageShareType(shareType)) {
            int thumbWidth;
            int maxThumbBytes;
            // A mini program share with its own thumb keeps that thumb's full size and allows up
            // to 128000 bytes. Any other share uses the flattened bitmap or the share icon, scaled
            // to 150 px wide and kept under 32000 bytes.
            if (!TextUtils.isEmpty(path) && miniProgramThumb != null) {
                thumbnail = addWhiteBackground(miniProgramThumb);
                thumbWidth = -1;
                maxThumbBytes = 128000;
            } else {
                if (bitmap != null) {
                    thumbnail = addWhiteBackground(bitmap);
                } else {
                    thumbnail = BitmapFactory.decodeResource(context.getResources(), shareIconResId);
                }

                thumbWidth = 150;
                maxThumbBytes = 32000;
            }

            // The -1 width set for mini program thumbs skips scaling entirely.
            if (thumbWidth > 0) {
                if (webpageShare != 0) {
                    int thumbHeight;
                    if (bitmap != null && bitmap.getHeight() != 0 && bitmap.getWidth() != 0) {
                        // Keeps the aspect ratio with integer math, multiplying first. For
                        // example, a 600x400 bitmap gives 150*400/600 = 100, so the thumbnail is
                        // 150x100. A zero dimension falls back to a 150x150 square.
                        thumbHeight = thumbWidth * bitmap.getHeight() / bitmap.getWidth();
                    } else {
                        thumbHeight = 0;
                    }

                    if (thumbHeight != 0) {
                        thumbnail = Bitmap.createScaledBitmap(thumbnail, thumbWidth, thumbHeight, true);
                    } else {
                        thumbnail = Bitmap.createScaledBitmap(thumbnail, thumbWidth, thumbWidth, true);
                    }
                } else {
                    // Video shares, and mini program shares without their own thumb, always get a
                    // 150x150 square.
                    thumbnail = Bitmap.createScaledBitmap(thumbnail, thumbWidth, thumbWidth, true);
                }
            }

            // lower the JPEG quality until the thumbnail fits the size limit
            int quality = 100;
            byte[] thumbData;
            // Same stepping as in shareToWeibo, with at most 20 encodes from quality 100 down to
            // 5.
            do {
                thumbData = compressToJpeg(thumbnail, quality);
                quality -= 5;
            } while(thumbData.length >= maxThumbBytes && quality > 0);

            // If the thumbnail is still over the limit at quality 5, the message goes out without
            // thumbData.
            if (thumbData.length < maxThumbBytes) {
                message.thumbData = thumbData;
            }

            // Only the shared field is cleared; the bitmap itself is not recycled.
            if (thumbnail != null && !thumbnail.isRecycled()) {
                thumbnail = null;
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A random UUID gives each request its own transaction id.
        req.transaction = UUID.randomUUID().toString();
        req.message = message;
        req.scene = scene;
        boolean sent = api.sendReq(req);
        if (!sent) {
            // The failure toast does not stop the channel from being recorded below.
            ToastUtils.makeToastFromResource(context, com.vivo.space.component.R.string.space_component_share_wx_open_fail, 0).show();
        }

        if (scene == 1) {
            SettingPreferences.getInstance().putString("com.vivo.space.spkey.SHARE_CHANNEL", "weixin_friends");
        } else {
            SettingPreferences.getInstance().putString("com.vivo.space.spkey.SHARE_CHANNEL", "com.tencent.mm.ui.tools.ShareImgUI");
        }

        return sent;
    }

    /**
     * Returns 2 for a null activity or empty userName, and 0 when WeChat is not installed.
     * Otherwise it returns 1, even if sending throws, because the exception is only logged.
     */
    public static int jumpToWeChatMiniProgram(FragmentActivity activity, String userName, String path, String miniProgramType) {
        if (activity != null && !TextUtils.isEmpty(userName)) {
            try {
                if (!WeChatMiniProgramHelper.isWeChatInstalled(activity)) {
                    LogUtils.debug("SDKShareUtils", "WeChat is not install");
                    return 0;
                }

                IWXAPI api = WXAPIFactory.createWXAPI(activity, y4_2.n());
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path;
                // Matches by substring and checks "2" first. So "12" gives 2, "1" gives 1, and
                // null, empty or "0" gives 0.
                if (!TextUtils.isEmpty(miniProgramType) && miniProgramType.contains("2")) {
                    req.miniprogramType = 2;
                } else if (!TextUtils.isEmpty(miniProgramType) && miniProgramType.contains("1")) {
                    req.miniprogramType = 1;
                } else {
                    req.miniprogramType = 0;
                }

                api.sendReq(req);
                LogUtils.debug("SDKShareUtils", "jump to WXMiniProgram");
            } catch (Exception e) {
                LogUtils.error("SDKShareUtils", "jumpToWXMiniProgram is error");
            }

            return 1;
        } else {
            LogUtils.error("SDKShareUtils", "params is error");
            return 2;
        }
    }
}
