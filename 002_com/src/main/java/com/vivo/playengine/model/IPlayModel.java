/*
 * Describes a playable list item: ids, share link, bitrate and proxy settings, positions and
 * loudness strings. It is also a CacheSlidingWindow.CacheResource. The defaults describe a
 * live-less, non-image video without inline DASH data: no MPD content, a null manifest and format
 * index 0.
 */
package com.vivo.playengine.model;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.vivo.playengine.preload.CacheSlidingWindow;

/**
 * 列表相关的VideoModel基础定义
 *
 */
public interface IPlayModel extends CacheSlidingWindow.CacheResource {
    /**
     * @return 当前视频播放Id
     */
    String playVideoUniqId();

    /**
     * @return 返回视频分享地址
     */
    String getShareUrl();

    /**
     * @return 是否多码率播放
     */
    boolean useMultiBitrate();

    /**
     * 设置是否使用代理
     * @param val 是否使用代理
     */
    void setUseProxy(boolean val);

    /**
     * @return 当前视频播放位置
     */
    int getCurrentPosition();

    /**
     * @return 图片浏览时序号
     */
    int getImagePosition();

    /**
     * @return 媒体的平均音量
     */
    String meanVolume();
    /**
     * @return 媒体的峰值音量
     */
    String maxVolume();
    default boolean useMpdContent() {
        return false;
    }
    default String getMpdContent(){
        return "";
    }

    default DashManifest getDashManifest(){
        return null;
    }
    default int getFormatIndex(){
        return 0;
    }
    default boolean isImage(){
        return false;
    }

    /**当前播放视频的uuid
     */
    default String videoId() {
        // uuid() is not declared here, so it comes from the extended CacheResource interface.
        return uuid();
    }

    /**
     * 是否是直播模型
     */
    default boolean isLive() {
        return false;
    }
}
