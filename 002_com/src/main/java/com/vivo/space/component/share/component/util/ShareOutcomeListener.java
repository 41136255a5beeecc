package com.vivo.space.component.share.component.util;

/**
 * 分享结果监听器。
 * 
 * 用于接收分享操作的成功和失败回调。
 */
public interface ShareOutcomeListener {
    /**
     * 分享成功回调。
     */
    void onShareSuccess(String shareContentType);
    
    /**
     * 分享失败回调。
     */
    void onShareFailed(int shareContentType, String errorMsg);
}
