package com.vivo.space.component.share.component.util;

/**
 * 分享结果回调接口。
 * 
 * 用于图片分享结果的处理，支持成功和失败回调。
 */
public interface ShareResultCallback {
    /**
     * 分享图片就绪回调。
     * 
     * @param filePath 分享的图片文件路径
     */
    void onShareImageReady(String filePath);
    
    /**
     * 图片分享失败回调。
     */
    void onShareImageFailed();
}
