/*
 * Image-share callback for QQ. When the image file is ready, its path goes to
 * SdkShareUtils.shareToQqWithImage together with the description, URL, footer and content type
 * from the stored ShareContent. On failure only a short toast appears.
 */
package com.vivo.space.component.share.component.util;

import android.content.Context;
import android.widget.Toast;

import com.vivo.space.component.R;
import com.vivo.space.component.share.SdkShareUtils;

import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;
import ui.toast.ToastUtils;

/**
 * 分享图片回调处理器。
 * 
 * 实现ShareResultCallback接口，处理图片分享的成功和失败回调。
 */
public final class ShareImageCallbackHandler implements ShareResultCallback {
    final Context context;
    final ShareContent shareContent;
    /**
     * Handed straight to the SDK call; this class never invokes it itself.
     */
    final ShareCallbackProxy shareCallback;

    /**
     * 构造函数。
     * 
     * @param context Android 上下文，用于显示 Toast
     * @param shareContent 分享内容对象
     * @param shareCallback 分享回调代理，用于接收分享结果
     */
    ShareImageCallbackHandler(Context context, ShareContent shareContent, ShareCallbackProxy shareCallback) {
        this.context = context;
        this.shareContent = shareContent;
        this.shareCallback = shareCallback;
    }

    /**
     * 分享图片就绪回调。
     * 
     * @param filePath 分享图片的本地文件路径
     */
    @Override
    public void onShareImageReady(String filePath) {
        // 调用 SdkShareUtils 执行图片分享
        SdkShareUtils.shareToQqWithImage(
            context,
            shareContent.getDescription(),
            shareContent.getUrl(),
            shareContent.getFooter(),
            filePath,
            shareCallback,
            shareContent.getContentType()
        );
    }

    /**
     * 图片分享失败回调，显示错误提示给用户。
     */
    @Override
    public void onShareImageFailed() {
        // The failure path shows only the toast and makes no call on shareCallback.
        ToastUtils.makeToastFromResource(
            context, 
            R.string.space_component_share_image_fail, 
            Toast.LENGTH_SHORT
        ).show();
    }
}
